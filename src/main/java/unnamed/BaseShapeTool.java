package unnamed;

import java.util.List;

import javax.swing.JToolBar;

public class BaseShapeTool extends ToolHandler {
    private static final String[] strings;

    public BaseShapeTool(List<Choice> choices, int maxCount) {
        super(choices, maxCount);
    }

    public BaseShapeTool(JToolBar parent, int maxItems) {
        super(parent, maxItems);
    }

    public BaseShapeTool(int maxItems, List<ButtonFactory> choices) {
        super(maxItems, choices);
    }

    @Override
    public List<PropertyDef> getProperties() {
        return CollectionUtil.asList(new PropertyDef[] {
                new PropertyDef(Sphere2.class, new Messages(strings[0]), strings[6]),
                new PropertyDef(CompositeRoute.class, new Messages(strings[2]), strings[3])
        });
    }

    @Override
    public Messages getTitle() {
        return new Messages(strings[5]);
    }

    @Override
    public String getDescription() {
        return strings[4];
    }

    @Override
    public boolean isValid(Object value) {
        if (!super.isValid(value)) return false;

        if (maxItems == 1 && !((CompositeRoute) value).isComplete()) {
            Log.logger.error(strings[1]);
            return false;
        }
        return true;
    }

    /** A click in a view takes the part it selected, when that part is the next input. */
    @Override
    protected boolean addEvent(ClickEvent click) {
        Node2 picked = Application.getSelectedNode();
        if (picked instanceof ToolEvent && isValid(picked)) {
            add((ToolEvent) picked);
            return true;
        }
        return false;
    }

    @Override
    public Object createShape() {
        Sphere2 sphere2 = (Sphere2) items.get(0);
        CompositeRoute shell = (CompositeRoute) items.get(1);
        BaseShape base = BaseShape.createFrom(sphere2, shell);

        if (base == null) return new BaseShape[0];
        base.setRange(sphere2.getStart(), sphere2.getEnd());
        base.commit();
        base.attachTo(Application.getDocument(), (String) null);
        return base;
    }

    // Decodes the string table of this class.
    static {
        String[] v = new String[7];
        int n = 0;
        String s = "WPKD]\u0001\u0014ETLNA\u0005[FAPD\\\u000c[ECWL^\u001d\u001faY]\u0001\\\u0006\u0000AT\u0018RF\u000c\u0019Y\u0011QR\u000e\u0007\u001aA\u0011[NC\u0019\u0019PE]\u001aWPKD]\u0001\u0014ETLNA\u0005[FY]MBG\u0005G^UQZ\u0005FY]MB";
        int n2 = s.length();
        int n3 = 27;
        int j = -1;
        int mask = 18;
        boolean secondPart = false;

        for (;;) {
            j++;
            char[] c = s.substring(j, j + n3).toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 39;
                        break;
                    case 1:
                        key = 35;
                        break;
                    case 2:
                        key = 42;
                        break;
                    case 3:
                        key = 51;
                        break;
                    case 4:
                        key = 60;
                        break;
                    case 5:
                        key = 123;
                        break;
                    default:
                        key = 103;
                        break;
                }
                c[i] = (char) (c[i] ^ (mask ^ key));
                i++;
            } while (i < c.length);
            v[n++] = new String(c).intern();

            if ((j += n3) < n2) {
                n3 = s.charAt(j);
                continue;
            }
            if (secondPart) {
                break;
            }
            s = "\u0009!\"5,8ed\"(#:8w,!95\u007fwbd!i#/pa6%i11|$%`;?*lad3!53t*\u0013&!:5,pe4%=?0t*0)=<:\u000670!5-}";
            n2 = s.length();
            n3 = 49;
            j = -1;
            mask = 99;
            secondPart = true;
        }
        strings = v;
    }
}
