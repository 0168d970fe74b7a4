package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConfigOption implements Setting {
    public static final String defaultLabel;

    public static final String helpLabel;

    protected final String name;

    protected Position2 type = Position2.STRING;

    private Text minValue;

    private Text maxValue;

    protected Visibility displayMode = Visibility.HIDDEN;

    protected Visibility editMode = Visibility.HIDDEN;

    protected Access access = Access.READ_ONLY;

    @Override
    public String name() { return this.name;
    }

    public String getKey() { return this.name;
    }

    @Override
    public Position2 getType() { return this.type;
    }

    public Text getMinValue() { return this.minValue;
    }

    @Override
    public Messages getMinValueView() { return this.getMinValue();
    }

    public Text getMaxValue() { return this.maxValue;
    }

    public Visibility getDisplayMode() { return this.displayMode;
    }

    public Visibility getEditMode() { return this.editMode;
    }

    @Override
    public Access getAccess(final Target t) { return(t instanceof BaseItem && ((BaseItem) t).isReadOnly()? Access.READ_ONLY: this.access);
    }

    @NotNull
    public static List<ConfigOption> getRegistry() { return ConfigOption.hasRegistry()? ConfigOption.registry: new ArrayList<>(0);
    }

    public static void setRegistry(final List<ConfigOption> r) { ConfigOption.registry = r;
    }

    public static boolean hasRegistry() { return ConfigOption.registry != null;
    }

    protected static List<ConfigOption> registry = null;

    @Nullable
    public static ConfigOption findByName(final String key) {
        if (!ConfigOption.hasRegistry()) {
            return null;
        }
        for (final ConfigOption option : ConfigOption.getRegistry()) {
            if (option.hasName(key)) {
                return option;
            }
        }
        return null;
    }

    public ConfigOption(@NotNull final String name) {
        this.name = Objects.requireNonNull(name);
    }

    public Object readValue(final Target o) {
        if (o instanceof BaseItem) {
            final Object test = ((BaseItem) o).getProperty(this.getKey());
            if (test instanceof String){
                return(String) test;
            }
            return "";
        } else {
            Log.logger.warn(ConfigOption.messages[14], o.getClass().getSimpleName(), this.getKey());
            return null;
        }
    }

    @Override
    public boolean writeValue(final Target t, final Object value, final boolean confirm) {
        if (t instanceof BaseItem) {
            if (value instanceof String){
                ((BaseItem) t).setProperty(this.getKey(), value, confirm);
            }
            return true;
        } else {
            Log.logger.error(ConfigOption.messages[4] + this.getKey() + ConfigOption.messages[13] + t.getClass().getSimpleName());
            return false;
        }
    }

    public void setMaxValue(final String value) { this.maxValue = new Text(value);
    }

    public void setMinValue(final String value) { this.minValue = new Text(value);
    }

    protected boolean parseAccess(String value) {
        try {
            access = Access.valueOf(value);
            return true;
        } catch (IllegalArgumentException ex) {
            Log.logger.error(value + messages[5]);
            return false;
        }
    }

    protected boolean parseType(String value) {
        Position2 t = CollectionUtil.parseEnum(Position2.class, value);
        if (t == null) {
            Log.logger.error(value + messages[12]);
            return false;
        }
        type = t;
        return true;
    }

    protected boolean parseDisplayMode(String value) {
        try {
            displayMode = Visibility.valueOf(value);
            return true;
        } catch (IllegalArgumentException ex) {
            Log.logger.error(value + messages[11]);
            return false;
        }
    }

    protected boolean parseEditMode(String value) {
        try {
            editMode = Visibility.valueOf(value);
            return true;
        } catch (IllegalArgumentException ex) {
            Log.logger.error(value + messages[8]);
            return false;
        }
    }

    public static String getString(BaseItem i, String key) {
        Object test = i.getProperty(key);
        if (test instanceof String) {
            return (String) test;
        } else {
            return null;
        }
    }

    public static String getString(BaseItem i) {
        return ConfigOption.getString(i, messages[16]);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append(messages[6] + this.getKey());
        b.append(messages[1] + this.getType());
        b.append(messages[7] + this.getMinValue());
        b.append(messages[9] + this.getMaxValue());
        b.append(messages[2] + this.getDisplayMode().name());
        b.append(messages[10] + this.getEditMode().name());
        b.append(messages[15] + this.getAccess((Target) null).name());
        return b.toString();
    }

    public static boolean matches(final UserDataMarker o, final StringFilter test) { return test.accepts(ConfigOption.getString((BaseItem) o.getBase()));
    }

    public static boolean matchesAny(final UserDataMarker o, final List<StringFilter> tests) {
        if (CollectionUtil.isEmpty(tests)) {
            return true;
        }
        for (final StringFilter test : tests) {
            if (test.accepts(ConfigOption.getString((BaseItem) o.getBase()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Access getAccess(final TargetView target) { return this.getAccess((Target) target);
    }

    @Override
    public Object getValue(final TargetView target) { return this.readValue((Target) target);
    }

    private static final String[] messages;

    // Decodes the string table from its two encoded parts
    static {
        String[] decoded = new String[17];
        int count = 0;
        String data = "\u0017r6R\u0008s7.[V\u0009s\u007f\u0010s7>KU\u001c%>nzOI\u0008,e7\u0007\u001br<CS\u0000=\u0018\u001cv4LI\u0018i(e3VCL=7rzMV\u0018 0yz\u0012\u007f~)\u0002H\u0003i>t9GU\u001fi2x>G\u0007\u0010g.KI\u0002i\u0007s77KHVi\u0010\u007f~)\u0002H\u0003i:s3V\u0006\u0001&;r\u0007s77C^Vi";
        int length = data.length();
        int chunk = 4;
        int key = 31;
        int pos = -1;
        boolean secondPart = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunk).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 64;
                        break;
                    case 1:
                        mask = 8;
                        break;
                    case 2:
                        mask = 69;
                        break;
                    case 3:
                        mask = 61;
                        break;
                    case 4:
                        mask = 57;
                        break;
                    case 5:
                        mask = 115;
                        break;
                    default:
                        mask = 86;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            } while (++index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunk;
            if (pos < length) {
                chunk = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            data = "\u0017S[\"+|\rV\u001cZ#x(\u0013\u001b\u001aMf,g\r_\u001aM6.iT\u001b\u001eQ\"'\u0012\u001b\u001aMf,g\rT\u0003J/-f\rO\nN#\u0006\u001b\u0007Qf#(\u0017zSE;b`BW\u0017Mf,g\rT\u0003J/-f\r@\u000e\n\u0017S_%!m^HI\u001e\u0004U\u0012S#";
            length = data.length();
            chunk = 13;
            pos = -1;
            key = 123;
        }
        messages = decoded;
        helpLabel = messages[0];
        defaultLabel = messages[3];
    }
}
