package unnamed;

import java.io.File;

import org.jogamp.vecmath.Matrix4d;

/**
 * A model format the CAD Exchange plugin reads: its files are converted through CAD Exchanger
 * into documents (see {@link CadExchangePlugin}). The formats read only; none is written.
 */
public abstract class CadFormat implements FileFormat, DocumentFormat {

    /** The category the CAD formats are listed under. */
    public static final Messages CATEGORY = new Messages("format.category.cad");

    private final String name;
    private final String descriptionKey;
    private final FileResolver[] fields;

    /**
     * @param name
     *        the format's short name, e.g. "STL".
     * @param descriptionKey
     *        the key of the format's description.
     * @param fields
     *        the file types of the format's files.
     */
    protected CadFormat(String name, String descriptionKey, FileResolver[] fields) {
        this.name = name;
        this.descriptionKey = descriptionKey;
        this.fields = fields;
    }

    /** The format's short name, e.g. "STL". */
    @Override
    public String name() {
        return name;
    }

    @Override
    public String getDescription() {
        return Messages.get(descriptionKey);
    }

    @Override
    public Messages getCategory() {
        return CATEGORY;
    }

    @Override
    public FileResolver[] getFields() {
        return fields;
    }

    @Override
    public SupportLevel getSupport() {
        return SupportLevel.READ;
    }

    @Override
    public boolean isBinary() {
        return true;
    }

    @Override
    public boolean canSaveTrack(XmlFileFilter fileNameFilter) {
        return false;
    }

    /** Whether a file name has one of the format's extensions. */
    @Override
    public boolean accepts(XmlFileFilter fileNameExt) {
        for (FileResolver field : fields) {
            if (field.acceptName(fileNameExt.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Converts the loader's file into a document; null when it cannot (no licence, unreadable file). */
    @Override
    public Document2 openSession(DocumentLoader3 loader) {
        return CadExchangePlugin.loadModel(loader, CadExchangePlugin.pluginClassLoader);
    }

    /**
     * Converts a file and puts its document below the target document.
     *
     * @param matrix
     *        the transform the file's points are converted with, or null for none.
     * @return whether the file was converted and put below the target document.
     */
    @Override
    public boolean importFile(File selectedFile, Node2 targetRoot, ActionInfo msgPane, Matrix4d matrix) {
        DocumentLoader3 loader = new DocumentLoader3(Context2.getDefault(), selectedFile) {
            @Override
            public DocumentFormat getFormat() {
                return CadFormat.this;
            }
        };
        loader.setHandler(matrix);
        Document2 document = openSession(loader);
        if (document == null) {
            msgPane.addMessage(getDescription(), Messages.get("format.cad.failed") + " " + selectedFile.getName());
            return false;
        }
        if (targetRoot instanceof Document2) {
            ((Document2) targetRoot).addChild(document);
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return getDescription();
    }
}
