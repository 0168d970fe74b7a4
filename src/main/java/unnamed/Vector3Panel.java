package unnamed;

import org.jogamp.vecmath.Point3d;

import java.awt.Insets;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import net.miginfocom.swing.MigLayout;

/**
 * A panel that edits a {@link Point3d} object
 */
public class Vector3Panel extends JPanel {

    private static final long serialVersionUID = 1L;

    /** Spinner step */
    private static float step = 0.5f;

    /** Create a numeric spinner model */
    private SpinnerNumberModel createModel() {
        SpinnerNumberModel model = new SpinnerNumberModel(0f, null, null, step);
        model.addChangeListener(this::fireChange);
        return model;
    }
    /** Caption */
    private String title = "";

    /** Label border */
    private EmptyBorder labelBorder = new EmptyBorder(0, 5, 0, 0);

    /** Border border */
    private TitledBorder border = new TitledBorder(null, STRINGS[8],
                                                   TitledBorder.LEADING, TitledBorder.TOP, null, null);

    /** X-axis spinner */
    private JSpinner xSpinner;

    /** Y-axis spinner */
    private JSpinner ySpinner;

    /** Z-axis spinner */
    private JSpinner zSpinner;

    /** Lock button */
    private JToggleButton lockButton;

    /** Spinners container */
    private JPanel spinnerPanel;

    /** Change listeners */
    private final List<Consumer<Point3d>> listeners;

    /** Decoded string constants */
    private static final String[] STRINGS;

    static {
        String[] strings = new String[19];
        int count = 0;
        String data = "}A\u0006}{X^RW\u0008EyF]\u00058X\u0016\nSrF^FaVVrM\u0008EyF]\u0005>X\u0016\rEyF]\u00059X\u00160MCJ}\u000fjsIZ\u0005~\u0010C<\\PI\u007f\u001dU\u0008JsIZ\u000bz\u0016A\u0006pyIEJx\u0008OrYTQyX\u0016";
        int dataLength = "}A\u0006}{X^RW\u0008EyF]\u00058X\u0016\nSrF^FaVVrM\u0008EyF]\u0005>X\u0016\rEyF]\u00059X\u00160MCJ}\u000fjsIZ\u0005~\u0010C<\\PI\u007f\u001dU\u0008JsIZ\u000bz\u0016A\u0006pyIEJx\u0008OrYTQyX\u0016".length();
        int chunkLength = '\u0002';
        int position = -1;
        int key = 32;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            // XOR each character with the key and a position-dependent mask
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 6;
                        break;
                    case 1:
                        mask = 60;
                        break;
                    case 2:
                        mask = 10;
                        break;
                    case 3:
                        mask = 17;
                        break;
                    case 4:
                        mask = 5;
                        break;
                    case 5:
                        mask = 42;
                        break;
                    default:
                        mask = 88;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                STRINGS = strings;
                break;
            }
            // switch to the second block of encoded data
            data = "\u000e2\r\u0016Nt\u0013]{\u0006\u0008\u00016\u001a6\n:\u001d\u001c.D0\u000c<!\u00093\\\u001a\n:'5&A\u0002 <!3\u0005\n%\u000e\r\u0016\u0008\u000e2\r\u0016Nq\u0013]\u000e\u00044\u000e\u0014\u001dnW\u00046\r\u0015\u00092\u001c\u000e\u00018\u0002\u00111)\\\u001b2\u0013T\u001e/T\u0008\u000e2\r\u0016Nw\u0013]\r\u000e2\r\u0016Np\u0013]{\u0006\u0008\u00016\u0008\u00049\u0012\u001f\u001a2\u0013]";
            dataLength = "\u000e2\r\u0016Nt\u0013]{\u0006\u0008\u00016\u001a6\n:\u001d\u001c.D0\u000c<!\u00093\\\u001a\n:'5&A\u0002 <!3\u0005\n%\u000e\r\u0016\u0008\u000e2\r\u0016Nq\u0013]\u000e\u00044\u000e\u0014\u001dnW\u00046\r\u0015\u00092\u001c\u000e\u00018\u0002\u00111)\\\u001b2\u0013T\u001e/T\u0008\u000e2\r\u0016Nw\u0013]\r\u000e2\r\u0016Np\u0013]{\u0006\u0008\u00016\u0008\u00049\u0012\u001f\u001a2\u0013]".length();
            chunkLength = '\r';
            position = -1;
            key = 107;
            lastPart = true;
        }
    }

    /**
     * Create the panel
     *
     * @param title   the panel title
     * @param lockEnabled allow locking
     */
    public Vector3Panel(String title, boolean lockEnabled) {
        listeners = new CopyOnWriteArrayList<>();
        boolean strict = Checks.isStrict();

        setTitle(title);

        setLayout(new MigLayout(STRINGS[9], STRINGS[1], ""));

        spinnerPanel = new JPanel();
        spinnerPanel.setLayout(new MigLayout(STRINGS[18], STRINGS[11], STRINGS[0]));
        add(spinnerPanel, STRINGS[12]);

        // x-axis label
        JLabel xLabel = new JLabel("X");
        spinnerPanel.add(xLabel, STRINGS[13]);
        xLabel.setBorder(new CompoundBorder(xLabel.getBorder(), labelBorder));

        // add x-axis spinner
        xSpinner = new JSpinner();
        spinnerPanel.add(xSpinner, STRINGS[17]);
        xSpinner.setModel(createModel());

        // y-axis label
        JLabel yLabel = new JLabel("Y");
        yLabel.setBorder(new CompoundBorder(yLabel.getBorder(), labelBorder));
        spinnerPanel.add(yLabel, STRINGS[2]);

        // add y-axis spinner
        ySpinner = new JSpinner();
        spinnerPanel.add(ySpinner, STRINGS[5]);
        ySpinner.setModel(createModel());

        // z-axis label
        JLabel zLabel = new JLabel("Z");
        zLabel.setBorder(new CompoundBorder(zLabel.getBorder(), labelBorder));
        spinnerPanel.add(zLabel, STRINGS[4]);

        // add z-axis spinner
        zSpinner = new JSpinner();
        spinnerPanel.add(zSpinner, STRINGS[10]);
        zSpinner.setModel(createModel());

        // create lock button
        lockButton = new JToggleButton("");
        if (lockEnabled) {
            lockButton.setToolTipText(STRINGS[6]);
            int iconSize = 16;
            String resource = STRINGS[14];

            // set button icon
            URL toggleURL = ResourceLocator.getBasedResource(resource + STRINGS[3]);
            lockButton.setIcon(EdgePainter.load(toggleURL, iconSize));

            // set locked icon
            toggleURL = ResourceLocator.getBasedResource(resource + STRINGS[7]);
            lockButton.setSelectedIcon(EdgePainter.load(toggleURL, iconSize));

            // set hover icon
            toggleURL = ResourceLocator.getBasedResource(resource + STRINGS[15]);
            lockButton.setRolloverIcon(EdgePainter.load(toggleURL, iconSize));
            lockButton.setMargin(new Insets(-2, 0, -2, 0));
            spinnerPanel.add(lockButton, STRINGS[16]);
        }

        if (strict) {
            Guard.warmUp(new Guard[4]);
        }
    }

    /**
     * Add a change listener
     *
     * @param listener listener delegate
     * @return <b>true</b> for successful add
     */
    public boolean addListener(Consumer<Point3d> listener) {
        return listeners.add(listener);
    }

    /**
     * Remove listener
     *
     * @param listener listener delegate to remove
     * @return <b>true</b> when listener was present
     */
    public boolean removeListener(Consumer<Point3d> listener) {
        return listeners.remove(listener);
    }

    /** Pass the event to listeners */
    private void fireChange(ChangeEvent changeEvent) {
        boolean strict = Checks.isStrict();
        Iterator<Consumer<Point3d>> iterator = listeners.iterator();
        if (strict) {
            iterator.next().accept(getValue());
        }
        while (iterator.hasNext()) {
            Consumer<Point3d> listener = iterator.next();
            listener.accept(getValue());
        }
    }

    /**
     * Create the panel
     *
     * @param title the panel title
     */
    public Vector3Panel(String title) {
        this(title, true);
    }

    /**
     * Set the title value
     *
     * @param title the value to set
     */
    private void setTitle(String title) {
        boolean active = Checks.isActive();
        // avoid null caption
        this.title = title == null ? "" : title;
        if (this.title.equals("")) {
            this.title = "";
            setBorder(null);
            if (!active) {
                this.border.setTitle(this.title);
                setBorder(border);
            }
        } else {
            this.border.setTitle(this.title);
            setBorder(border);
        }
        revalidate();
    }

    /**
     * Return the spinner value
     *
     * @param spinner the spinner to query
     * @return associate float (or 0)
     */
    private float getSpinnerValue(JSpinner spinner) {
        if (spinner == null) {
            return 0f;
        }
        return ((Number) spinner.getValue()).floatValue();
    }

    /**
     * Return the numeric value of the panel
     *
     * @return the Point3d value
     */
    public Point3d getValue() {
        return new Point3d(getSpinnerValue(xSpinner),
                           getSpinnerValue(ySpinner),
                           getSpinnerValue(zSpinner));
    }

    /** Set the current value for the panel */
    public void setValue(Point3d value) {
        if (value == null) {
            value = new Point3d(0.0, 0.0, 0.0);
        }
        xSpinner.setValue(value.getX());
        ySpinner.setValue(value.getY());
        zSpinner.setValue(value.getZ());
    }
}
