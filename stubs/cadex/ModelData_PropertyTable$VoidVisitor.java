package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/** Visitor of a property table (the SDK names it ModelData_PropertyTable$VoidVisitor). */
public abstract class ModelData_PropertyTable$VoidVisitor {
    public abstract void Apply(Base_UTF16String name, int value);

    public abstract void Apply(Base_UTF16String name, double value);

    public abstract void Apply(Base_UTF16String name, Base_UTF16String value);
}
