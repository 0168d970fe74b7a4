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
        return CollectionUtil.toList(new PropertyDef[] {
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

    @Override
    public Object createShape() {
        Sphere2 sphere2 = (Sphere2) items.get(0);
        CompositeRoute shell = (CompositeRoute) items.get(1);
        BaseShape base = BaseShape.createFrom(sphere2, shell);

        if (base == null) return new BaseShape[0];
        base.setRange(sphere2.getStart(), sphere2.getEnd());
        base.commit();
        return base;
    }

    // Decodes the string table of this class.
    static {
        String[] v = new String[7];
        int n = 0;
        String s = "";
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
            s = "";
            n2 = s.length();
            n3 = 49;
            j = -1;
            mask = 99;
            secondPart = true;
        }
        strings = v;
    }
}
