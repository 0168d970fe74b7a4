package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * One condition of a filter: a field of the tested object (or the object itself when the field is
 * null), an operator and the value it is compared with.
 */
public class FilterCondition {

    private final String field;
    private final Operator operator;
    private final Object value;
    private final ValueType type;

    public FilterCondition(String field, Operator operator, Object value, ValueType type) {
        this.field = field;
        this.operator = operator;
        this.value = value;
        this.type = type;
    }

    public boolean matches(Object obj) {
        Object subject = field == null ? obj : fieldValue(obj, field);
        if (subject == null || value == null) {
            return false;
        }
        if (type == ValueType.V_DECIMAL) {
            double left;
            double right;
            try {
                left = Double.parseDouble(subject.toString());
                right = Double.parseDouble(value.toString());
            } catch (NumberFormatException e) {
                return false;
            }
            switch (operator) {
                case O_LESS_OR_EQUAL:
                    return left <= right;
                case O_HIGHER_OR_EQUAL:
                    return left >= right;
                default:
                    return false;
            }
        }
        String text = subject.toString();
        switch (operator) {
            case O_CONTAINS_CASE_SENSITIVE:
                return text.contains(value.toString());
            case O_STARTS_WITH:
                return text.startsWith(value.toString());
            default:
                return false;
        }
    }

    /** The named value of an object: a map entry, a getter or a public field. */
    private static Object fieldValue(Object obj, String name) {
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).get(name);
        }
        try {
            Method getter = obj.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
            return getter.invoke(obj);
        } catch (ReflectiveOperationException e) {
            try {
                Field f = obj.getClass().getField(name);
                return f.get(obj);
            } catch (ReflectiveOperationException e2) {
                return null;
            }
        }
    }

    /**
     * The value type a filter's {@code type} names: {@code number} (or {@code decimal}) compares
     * numbers, {@code text} (or {@code string}) texts; an enum name is taken as it is.
     *
     * @throws IllegalArgumentException
     *         for any other name.
     */
    public static ValueType fromText(String name) {
        switch (name.trim().toLowerCase()) {
            case "number":
            case "decimal":
                return ValueType.V_DECIMAL;
            case "text":
            case "string":
                return ValueType.V_STRING;
            default:
                return ValueType.valueOf(name.trim());
        }
    }

    /**
     * The operator a filter's {@code operator} names: {@code atmost}, {@code atleast},
     * {@code contains}, {@code starts}; an enum name is taken as it is.
     *
     * @throws IllegalArgumentException
     *         for any other name.
     */
    public static Operator fromNumber(String name) {
        switch (name.trim().toLowerCase()) {
            case "atmost":
                return Operator.O_LESS_OR_EQUAL;
            case "atleast":
                return Operator.O_HIGHER_OR_EQUAL;
            case "contains":
                return Operator.O_CONTAINS_CASE_SENSITIVE;
            case "starts":
                return Operator.O_STARTS_WITH;
            default:
                return Operator.valueOf(name.trim());
        }
    }
}
