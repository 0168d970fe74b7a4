package unnamed;

/**
 * A box item that stands for a region (a document's box grown by a margin).
 */
public class SpecialItem extends BoxEntry {

    public SpecialItem(BoxFactory factory) {
        super(factory);
    }
}
