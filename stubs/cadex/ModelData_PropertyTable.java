package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

import java.util.LinkedHashMap;
import java.util.Map;

/** Named properties of a scene-graph element. */
public class ModelData_PropertyTable {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void Add(Base_UTF16String name, Object value) {
        values.put(name.toString(), value);
    }

    /** The value of a property, or null. */
    public Object Value(Base_UTF16String name) {
        return values.get(name.toString());
    }

    /** Hands every property to the visitor by its type. */
    public void Accept(ModelData_PropertyTable$VoidVisitor visitor) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Base_UTF16String key = new Base_UTF16String(e.getKey());
            Object v = e.getValue();
            if (v instanceof Integer) {
                visitor.Apply(key, (Integer) v);
            } else if (v instanceof Number) {
                visitor.Apply(key, ((Number) v).doubleValue());
            } else {
                visitor.Apply(key, new Base_UTF16String(String.valueOf(v)));
            }
        }
    }
}
