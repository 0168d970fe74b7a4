package unnamed;

import annotations.Nullable2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class EditorPanel extends JPanel implements ActionListener {
    private static String context = null;

    public static void setContext(String context) {
        EditorPanel.context = context;
    }

    public static String getContext() {
        return context;
    }

    protected Target currentItem;
    protected boolean itemChanged = false;
    private boolean busy = false;
    protected Context2 owner = null;

    public Context2 getOwner() {
        return owner;
    }

    public synchronized void setBusy(boolean b) {
        busy = b;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setItem(@Nullable2 Target item) {
        Target normalized = item;
        if (normalized != null) {
            Target previous = this.currentItem;
            normalized = normalizeItem(normalized);
            if (previous != null && previous == normalized) {
                return;
            }
        }
        this.currentItem = normalized;
        this.itemChanged = true;
    }

    private Target normalizeItem(Target item) {
        Target result = item;
        if (result instanceof UserDataMarker) {
            Target base = ((UserDataMarker) result).getBase();
            if (base instanceof Document2) {
                Document2 document = (Document2)base;
                document.setProperty(ItemType.LIST_ASSEMBLY, null);
                return document;
            }
        }
        return result;
    }

    public boolean replaceItem(Target oldItem, Target newItem) {
        if (currentItem == oldItem) {
            setItem(newItem);
            return true;
        }
        return false;
    }

    protected static final String textKey;

    protected static Map<Class<? extends Target>, EditorFactory> editorFactories = new HashMap<Class<? extends Target>, EditorFactory>();
    protected void registerEditor(Class<? extends Target> key, EditorFactory factory) {
        editorFactories.put(key, factory);
    }

    public static JPanel createHeaderPanel() {
        JPanel result = new JPanel();
        String currentContext = getContext();
        result.setLayout(new BoxLayout(result, BoxLayout.PAGE_AXIS));
        result.setOpaque(true);
        result.setPreferredSize(new Dimension(300, 100));

        JPanel headerPanel = new JPanel(new GridBagLayout());
        headerPanel.setOpaque(true);

        result.add(headerPanel);
        headerPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(""),
                BorderFactory.createEmptyBorder(5,5,5,5)
        ));

        JLabel titleLabel = new JLabel(Messages.get(strings[1]), JLabel.CENTER);
        titleLabel.setForeground(Color.red);
        headerPanel.add(titleLabel, ComponentBinder.at(0,0));

        if (currentContext != null)
            Guard.setStates(new Guard[1]);

        return result;
    }

    public EditorPanel(Context2 owner) {
        super();
        this.owner = owner;
        if (Guard.getState() != null)
            EditorPanel.setContext("");
    }

    public abstract void update();

    public void actionPerformed(ActionEvent e) {

    }

    public void onItemChanged(Target item) {
        if (isBusy() || item != this.currentItem)
            return;
        update();
    }

    public void onModelChanged(ModelEvent event) {
        if (isBusy() || event == null)
            return;
        if (event.isConsumed())
            return;
        if (event.getItem() != this.currentItem)
            return;
        update();
    }

    public void onUpdateEvent(UpdateEvent event) {
        if (isBusy() || event == null)
            return;
        if (event.getElement() == null)
            return;
        if (event.getElement().getTarget() != this.currentItem)
            return;

        update();
    }

    public void forceUpdate() {
        itemChanged = true;
        update();
    }

    // Decodes the packed string table: each XOR-masked segment is followed by the length of the next one.
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "s\u00114_|7\u0018\u0014u\u0014-_z*\u0006q\u001e!G;6\u0019u\u0014-_z*";
        int packedLength = "s\u00114_|7\u0018\u0014u\u0014-_z*\u0006q\u001e!G;6\u0019u\u0014-_z*".length();
        char segmentLength = '\u0007';
        int pos = -1;
        setContext(null);
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 28;
                        break;
                    case 1:
                        mask = 124;
                        break;
                    case 2:
                        mask = 72;
                        break;
                    case 3:
                        mask = 39;
                        break;
                    case 4:
                        mask = 25;
                        break;
                    case 5:
                        mask = 84;
                        break;
                    default:
                        mask = 122;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (12 ^ mask));
                j++;
            } while (j < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += segmentLength) < packedLength) {
                segmentLength = packed.charAt(pos);
                continue;
            }
            break;
        }
        strings = decoded;
        textKey = decoded[0];
    }
    private static final String[] strings;
}
