package unnamed;

// -----
// A binding connects an item with the metadata object it is currently
// "bound" to, and holds the value of that binding.
// -----
public class Binding {
	private Item source;
	private java.lang.Object value = null;
	private Metadata owner;
	
	public Binding(Item source_, Metadata owner_) {
		source = source_;
		owner = owner_;
	}
	
	public Item getSource() {
		return source;
	}
	
	public java.lang.Object getValue() {
		return value;
	}
	
	public void setValue(java.lang.Object value_) {
		value = value_;
	}
	
	public Metadata getOwner() {
		return owner;
	}
}
