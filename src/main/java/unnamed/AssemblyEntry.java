package unnamed;

import cadex.Base_UTF16String;
import cadex.ModelData_Assembly;

/**
 * An assembly being walked: its name and part number, to match it when the walk leaves it.
 */
public class AssemblyEntry {

    /** Name of the property that holds an assembly's part number. */
    public static final String PART_NUMBER = "PartNumber";

    private final ModelData_Assembly assembly;
    final String name;
    final Base_UTF16String partNumber;

    public AssemblyEntry(ModelData_Assembly assembly) {
        this.assembly = assembly;
        this.name = assembly.Name().toString();
        Object number = assembly.Properties() == null ? null
                : assembly.Properties().Value(new Base_UTF16String(PART_NUMBER));
        this.partNumber = new Base_UTF16String(number == null ? "" : number.toString());
    }

    /** Whether this entry is the one of that assembly. */
    public boolean matches(ModelData_Assembly other) {
        return assembly == other;
    }
}
