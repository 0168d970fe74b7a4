package unnamed;

import java.util.Locale;

/**
 * Resolves the names the metadata scripts use: a name is a system property (-Dname=...), else an
 * environment variable (dots as underscores, upper case).
 */
public final class ScriptParser {

    private ScriptParser() {
    }

    /** The value of a name, or null when it is not set. */
    public static String resolveName(String name) {
        String value = System.getProperty(name);
        if (value == null) {
            value = System.getenv(name.replace('.', '_').toUpperCase(Locale.ROOT));
        }
        return value;
    }

    /**
     * Binds a value of a rule to a target: a literal {@code $key} becomes the target's property of
     * that key ({@code $name}: its name); any other value stays as it is.
     */
    public static MetaValue evaluateExpression(MetaValue expression, Target target) {
        if (!(expression instanceof Literal) || target == null) {
            return expression;
        }
        String text = expression.asString();
        if (!text.startsWith("$") || text.length() < 2) {
            return expression;
        }
        String key = text.substring(1);
        return new Literal("name".equals(key) ? target.getName() : target.getProperty(key));
    }
}
