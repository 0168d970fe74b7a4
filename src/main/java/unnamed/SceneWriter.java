package unnamed;

import org.jogamp.vecmath.Matrix4d;

import cadex.Base_UTF16String;
import cadex.ModelData_Appearance;
import cadex.ModelData_Assembly;
import cadex.ModelData_Color;
import cadex.ModelData_Instance;
import cadex.ModelData_Model;
import cadex.ModelData_Part;
import cadex.ModelData_PropertyTable;
import cadex.ModelData_SceneGraphElement;
import cadex.ModelData_Texture;
import cadex.ModelData_TextureSet;
import cadex.ModelData_Transformation;

import annotations.Nullable2;

import java.awt.Color;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public class SceneWriter extends ModelData_Model.VoidElementVisitor {

    private final Stack<StackEntry> elementStack;
    private final Stack<ModelData_Transformation> transformStack;
    private final Stack<PropertyTable> propertyStack;
    private Context2 writerContext;
    private final Session pathState;
    private final boolean preferSolid;
    private final boolean exportNames;
    private Map<ModelData_Appearance, Path> texturePaths = new HashMap<>();

    public Path getTexturePath(ModelData_Appearance appearance) {
        return texturePaths.get(appearance);
    }

    private final MeshConverter converter;
    private String currentPartName = "";
    private int partCounter = 0;
    private Stack<AssemblyEntry> assemblyStack = new Stack<>();

    private ArchiveWriter out;
    private String fileName;
    private String title;
    private boolean embedTextures;

    static final int assemblyTypeId;
    static final int instanceTypeId;
    static final int partTypeId;
    private static final String[] strings;

    // decodes the string table, then reads the element type ids
    static {
        String[] decoded = new String[26];
        int count = 0;
        String data = "A\u0008]\u0014\u007f'\u001em\u0009(\u0005A\u000cq<\u000f2F\u0003m\u0008J?I\u0008\u000e\u0001n9\u0018i\u0014O\u000e},]`\u0007]@s&\u000fmFZ\u0008\u007f']g\u0008K@j,\u0005|\u0013\\\u0005%i\u0012f\nW@j!\u0018(\u0000G\u0012m=]a\u0015\u000e\u0015m,\u0019\u0008I\u0015]\u0005s+\u0011q\u0013(\u000eO\u0013>'\u0012(\u0016O\u0012ji\u0013}\u000bL\u0005l\u000fk\u0009@\u0016{;\u0009m\u0002\u000e\u0006l&\u0010(\u000e(\u0016O\u0012ji\u0013}\u000bL\u0005ls]\u0004X\u0007\\\u0014\u0011|\u0003V\u0014k;\u0018{FK\r|,\u0019l\u0003J\u0018K\u0009[\u000czi\u0013g\u0012\u000e\u0012{(\u0019(\u0007\u000e\u0014{1\u0009}\u0014K\u0009^\u000f]\u0009j \u0013oF\"K\u0009[\u000czi\u0013g\u0012\u000e\u0017l \u0009mFZ\u0008{i\u0018f\u0002\u000e\u000fxi\u001c(\u0001\\\u000fk9\u0012A\u0008F\u0005l \u0009m\u0002\u000e\u0003q%\u0012}\u0014\u0014@%K\u0009[\u000czi\u0013g\u0012\u000e\u0017l \u0009mFZ\u0008{i\u000e|\u0007\\\u0014>&\u001b(\u0012F\u0005>-\u001c|\u0007%I\u0015]\u0005s+\u0011qFUPci\u0018f\u0002]@w'\u000ea\u0002K@\u007f:\u000em\u000bL\u000cgi\u00069\u001b";
        int length = "A\u0008]\u0014\u007f'\u001em\u0009(\u0005A\u000cq<\u000f2F\u0003m\u0008J?I\u0008\u000e\u0001n9\u0018i\u0014O\u000e},]`\u0007]@s&\u000fmFZ\u0008\u007f']g\u0008K@j,\u0005|\u0013\\\u0005%i\u0012f\nW@j!\u0018(\u0000G\u0012m=]a\u0015\u000e\u0015m,\u0019\u0008I\u0015]\u0005s+\u0011q\u0013(\u000eO\u0013>'\u0012(\u0016O\u0012ji\u0013}\u000bL\u0005l\u000fk\u0009@\u0016{;\u0009m\u0002\u000e\u0006l&\u0010(\u000e(\u0016O\u0012ji\u0013}\u000bL\u0005ls]\u0004X\u0007\\\u0014\u0011|\u0003V\u0014k;\u0018{FK\r|,\u0019l\u0003J\u0018K\u0009[\u000czi\u0013g\u0012\u000e\u0012{(\u0019(\u0007\u000e\u0014{1\u0009}\u0014K\u0009^\u000f]\u0009j \u0013oF\"K\u0009[\u000czi\u0013g\u0012\u000e\u0017l \u0009mFZ\u0008{i\u0018f\u0002\u000e\u000fxi\u001c(\u0001\\\u000fk9\u0012A\u0008F\u0005l \u0009m\u0002\u000e\u0003q%\u0012}\u0014\u0014@%K\u0009[\u000czi\u0013g\u0012\u000e\u0017l \u0009mFZ\u0008{i\u000e|\u0007\\\u0014>&\u001b(\u0012F\u0005>-\u001c|\u0007%I\u0015]\u0005s+\u0011qFUPci\u0018f\u0002]@w'\u000ea\u0002K@\u007f:\u000em\u000bL\u000cgi\u00069\u001b".length();
        int chunkLength = 8;
        int position = -1;
        outer:
        while (true) {
            int key = 48;
            String chunk = data.substring(++position, position + chunkLength);
            int stage = -1;
            while (true) {
                String value = decode(chunk, key);
                if (stage == 0) {
                    decoded[count++] = value;
                    if ((position += chunkLength) >= length) {
                        strings = decoded;
                        assemblyTypeId = ModelData_Assembly.GetTypeId();
                        instanceTypeId = ModelData_Instance.GetTypeId();
                        partTypeId = ModelData_Part.GetTypeId();
                        break outer;
                    }
                    chunkLength = data.charAt(position);
                } else {
                    decoded[count++] = value;
                    if ((position += chunkLength) < length) {
                        chunkLength = data.charAt(position);
                        continue outer;
                    }
                    data = "{R\u0013R&yD\u0001e\u0017\u0017U\u0007P&5O;NRK0|U1\u001a\u0013Rb|U1W\u0010'U\u001eU&f\u0001$H\u0017Z'gS1^\u00100_\u0006]+yRtS\u001c_.`E1^$\u0017U\u0007P&5O;NRK0|U1\u001a\u0006T'5R [\u0000HbzGt[R[0zT$\u0009\u0000_\nH7gDn\u001a\u00071V\u0017Q'{U\u0006<[\u001cX.p\u0007\u0011V\u0017Q'{U";
                    length = "{R\u0013R&yD\u0001e\u0017\u0017U\u0007P&5O;NRK0|U1\u001a\u0013Rb|U1W\u0010'U\u001eU&f\u0001$H\u0017Z'gS1^\u00100_\u0006]+yRtS\u001c_.`E1^$\u0017U\u0007P&5O;NRK0|U1\u001a\u0006T'5R [\u0000HbzGt[R[0zT$\u0009\u0000_\nH7gDn\u001a\u00071V\u0017Q'{U\u0006<[\u001cX.p\u0007\u0011V\u0017Q'{U".length();
                    chunkLength = 7;
                    position = -1;
                }
                key = 108;
                chunk = data.substring(++position, position + chunkLength);
                stage = 0;
            }
        }
    }

    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 56;
                    break;
                case 1:
                    mask = 86;
                    break;
                case 2:
                    mask = 30;
                    break;
                case 3:
                    mask = 80;
                    break;
                case 4:
                    mask = 46;
                    break;
                case 5:
                    mask = 121;
                    break;
                default:
                    mask = 77;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public SceneWriter(String userName, Clip clip, boolean detailed2, boolean preferSolid, boolean exportNames,
            Matrix4d projection, Context2 cc, MeshConverter converter, boolean assembly, ArchiveWriter documentWriter,
            String sessionName, String clipTitle, boolean embed) {
        this.elementStack = new Stack<>();
        this.transformStack = new Stack<>();
        this.propertyStack = new Stack<>();
        this.writerContext = cc;
        this.preferSolid = preferSolid;
        this.exportNames = exportNames;
        this.pathState = new Session(0);
        this.converter = converter;
        this.out = documentWriter;
        this.fileName = sessionName;
        this.title = sessionName;
        boolean includeDetails = false;
        this.embedTextures = embed;
        boolean includeSolid = false;

        String description = "";
        if (null != this.title && !this.title.equals("")) {
            description += !CollectionUtil.isEmpty(description) ? ", " : "";
            description += strings[6] + this.title;
        }
        if (includeDetails) {
            description += !CollectionUtil.isEmpty(description) ? ", " : "";
            description += strings[20];
        }
        if (includeSolid) {
            description += !CollectionUtil.isEmpty(description) ? ", " : "";
            description += strings[19];
        }
        if (this.embedTextures) {
            description += !CollectionUtil.isEmpty(description) ? ", " : "";
            description += strings[9];
        }
        DocumentWriter.writeHeader("", "",
                0, "", null, "", description,
                cc, this.out, this.fileName);
        try {
            this.out.writeUTF(strings[17]);
        } catch (IOException e) {
            Log.LOG.error(strings[14]);
            Log.LOG.error(Log.traceOf(e));
        }

        ModelData_Transformation transformation = new ModelData_Transformation();
        transformStack.push(transformation);
        synchronized (lock()) {
            Date now = new Date();

            Document2 data = new Document2(cc);
            data.setName(userName, false);
            data.setCreated(now);
            data.setModified(now, false);

            StackEntry entry = new StackEntry(data);
            beginElement(entry);
        }
    }

    private void beginElement(StackEntry entry) {
        this.elementStack.add(entry);
        try {
            this.out.writeUTF(strings[23]);
        } catch (IOException e) {
            Log.LOG.error(strings[21]);
            Log.LOG.error(Log.traceOf(e));
        }
        entry.getKey().write(new DataWriter()
                .output(this.out).fileName(this.fileName).title(this.title));
    }

    private void endElement() {
        this.elementStack.pop();
        try {
            this.out.writeUTF(strings[2]);
        } catch (IOException e) {
            Log.LOG.error(strings[12]);
            Log.LOG.error(Log.traceOf(e));
        }
    }

    private StackEntry peekElement() {
        return this.elementStack.peek();
    }

    private Object lock() {
        return CollectionUtil.monitorFor(this.writerContext, this);
    }

    @Override
    public void Apply(ModelData_Part part) {
        this.converter.reportProgress(++this.partCounter);
        this.pathState.depth++;
        logElement(part);
        currentPartName = part.Name().toString();

        ModelData_Appearance resolvedAppearance = resolveAppearance(part);

        part.Accept(new PartVisitor(
                currentTransform(), preferSolid, exportNames, converter, resolvedAppearance));
        this.pathState.depth--;
    }

    @Override
    public boolean VisitEnter(ModelData_Assembly assembly) {
        logElement(assembly);

        String assemblyName = assembly.Name().toString();
        if (!CollectionUtil.isEmpty(assemblyName)) {
            AssemblyEntry entry = new AssemblyEntry(assembly);
            this.assemblyStack.add(entry);
            logAssembly(assemblyName, entry.partNumber);
            pushGroup(assemblyName, colorOf(assembly));
        }
        return true;
    }

    @Override
    public void VisitLeave(ModelData_Assembly assembly) {
        String name = assembly.Name().toString();
        if (CollectionUtil.isEmpty(name)) {
            return;
        }

        AssemblyEntry entry = this.assemblyStack.peek();
        if (entry.matches(assembly)) {
            this.assemblyStack.pop();
            endElement();
            return;
        }

        Log.LOG.error(CollectionUtil.format(strings[15],
                new Object[]{assembly.Name().toString(), entry.name}));
    }

    @Override
    public boolean VisitEnter(ModelData_Instance instance) {
        this.pathState.depth++;

        logElement(instance);

        ModelData_Transformation transformation = new ModelData_Transformation();
        if (instance.HasTransformation()) {
            transformation = instance.Transformation();
        }
        // combine with current transform
        ModelData_Transformation combined = this.currentTransform().Multiplied(transformation);
        this.transformStack.push(combined);
        return true;
    }

    @Override
    public void VisitLeave(ModelData_Instance instance) {
        this.transformStack.pop();
        this.pathState.depth--;
    }

    protected void logElement(ModelData_SceneGraphElement element) {
        ModelData_PropertyTable table = element.Properties();

        PropertyTable propertyTable = null;

        if (null != table) {
            ApplyVisitor applyVisitor = new ApplyVisitor(pathState.depth);
            table.Accept(applyVisitor);
            propertyTable = applyVisitor.getTable();
        }
        propertyStack.push(propertyTable);

        String name = element.Name().toString();
        int typeid = element.TypeId();
        String elementName = strings[25];

        if (typeid == assemblyTypeId) {
            elementName = strings[4];
        }

        if (typeid == instanceTypeId) {
            elementName = strings[0];
            ModelData_SceneGraphElement reference = ModelData_Instance.Cast(element).Reference();
            Base_UTF16String deferencedName = reference != null ? reference.Name() : null;
            name = (deferencedName != null) ? new Base_UTF16String(deferencedName).toString() : "";
        }

        if (typeid == partTypeId) {
            elementName = strings[8];
        }

        Log.LOG.debug(pathState.indent() + strings[11] + elementName + " " + name);

        Color elementColor = colorOf(element);
        Log.LOG.debug(pathState.indent() + strings[1] + elementColor);
    }

    static Color colorOf(ModelData_SceneGraphElement element) {
        Color color = null;
        ModelData_Appearance appearance = element.Appearance();
        ModelData_Color temp = new ModelData_Color();
        if (appearance != null && appearance.ToColor(temp)) {
            color = new Color(temp.R(), temp.G(), temp.B());
        }
        return color;
    }

    @Nullable2
    public ModelData_Appearance resolveAppearance(ModelData_SceneGraphElement node) {
        ModelData_Appearance appearance = node.Appearance();
        if (appearance == null)
            return null;

        ModelData_TextureSet textureSet = appearance.TextureSet();
        if (textureSet == null)
            return appearance;

        int count = 0;
        ModelData_TextureSet.TextureIterator iterator = new ModelData_TextureSet.TextureIterator(textureSet);
        while (iterator.HasNext()) {
            ModelData_Texture tex = iterator.Next();
            Log.LOG.debug(strings[22] + tex.Name());
            try {
                tex.Accept(new TextureVisitor(appearance, texturePaths));
            } catch (Exception ex) {
                Log.LOG.error(strings[10]);
                Log.LOG.error(Log.traceOf(ex));
            }
            count++;
        }
        if (count > 1)
            Log.LOG.error(strings[3]);

        return appearance;  // original appearance
    }

    protected ModelData_Transformation currentTransform() {
        return transformStack.peek();
    }

    protected void logAssembly(String name, Base_UTF16String partNumber) {
        this.pathState.countAssembly();
        if (!partNumber.IsEmpty()) {
            Log.LOG.debug(name + strings[7] + partNumber.toString());
        } else {
            Log.LOG.debug(name + strings[5]);
        }
    }

    private void pushGroup(String name, Color groupColor) {
        final StackEntry parentEntry = peekElement();
        synchronized (lock()) {
            Date now = new Date();
            PropertyTable propertyTable = null;

            if(!propertyStack.isEmpty()) {
                propertyTable = propertyStack.pop();
            }

            Document2 data = new Document2(this.writerContext);
            data.setName(name, false);

            data.setCreated(now);
            data.setUpdated(now);

            if (propertyTable != null) {
                Iterator it = propertyTable.entries().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Object> pair = (Map.Entry) it.next();
                    data.setProperty(pair.getKey(), pair.getValue(), false);
                }
            }

            if (null != groupColor) {
                data.setColor(groupColor);
            } else {
                Color inherited = findInheritedColor(parentEntry, 0);
                if (inherited != null) {
                    data.setColor(inherited);
                }
            }

            StackEntry entry = new StackEntry(data);
            beginElement(entry);
        }
    }

    public Color findInheritedColor(StackEntry entry, int depth) {
        StackEntry parent;
        if (entry != null && entry.getElement() != null && entry.getElement().getParent() != null) {
            parent = new StackEntry(entry.getElement().getParent());
            Color color = parent.getColor();
            if (color == null) {
                Color recursiveResult = this.findInheritedColor(parent, ++depth);
                color = recursiveResult;
                Log.LOG.debug(strings[13] + color + " " + depth);
                return null;
            }
            return color;
        }
        return null;
    }

    public void writeElement(DocumentHandle handle, Color color) {
        if (color != null)
            handle.applyColor(color, false, false);

        Date now = new Date();
        handle.setCreated(now);
        handle.setModified(now, false);

        handle.prepare();

        PropertyTable propertyTable = null;
        if(!propertyStack.isEmpty()) {
            propertyTable = propertyStack.pop();
        }

        if (propertyTable != null) {
            Iterator it = propertyTable.entries().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> pair = (Map.Entry) it.next();
                handle.setProperty(pair.getKey(), pair.getValue(), false);
            }
        }

        if (CollectionUtil.isEmpty(handle.getLabel()))
            handle.setLabel(currentPartName, false);
        try {
            this.out.writeUTF(strings[24]);
            DataWriter dataContainer = new DataWriter()
                    .output(this.out).fileName(fileName).title(title)
                    .option(false).path(null).paths(null);
            handle.write(dataContainer);
            handle.writeContent();
            handle.finish();
            this.out.writeUTF(strings[16]);
        } catch (IOException e) {
            Log.LOG.error (strings[18]);
            Log.LOG.error(Log.traceOf(e));
        }
    }

}
