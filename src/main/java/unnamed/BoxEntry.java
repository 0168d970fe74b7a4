package unnamed;

/**
 * A box item of a document, made from a box shape ({@link BoxFactory}): the box's corners placed by
 * the shape's frame.
 */
public class BoxEntry extends DocumentHandle {

    public BoxEntry(BoxFactory factory) {
        include(factory.getMin());
        include(factory.getMax());
        transform(factory.getTransform());
        setConfig(factory.getConfig());
        setName(factory.getLabel());
    }

    /**
     * A new item of a kind made from a box shape and added to a document.
     *
     * @param label the item's name (the shape's label if null)
     * @param document the document it is added to, or null
     */
    public static <T extends BoxEntry> T create(BoxFactory factory, Class<T> type, String label, Document2 document) {
        T entry = convert(factory, type);
        if (entry != null) {
            if (label != null) {
                entry.setName(label);
            }
            if (document != null) {
                document.add(entry);
            }
        }
        return entry;
    }

    /** A new item of a kind made from a box shape; null for no shape or a kind that cannot be made. */
    public static <T extends BoxEntry> T convert(BoxFactory factory, Class<T> type) {
        if (factory == null) {
            return null;
        }
        try {
            return type.getConstructor(BoxFactory.class).newInstance(factory);
        } catch (ReflectiveOperationException e) {
            Log.logger.error(Log.stackTrace(e));
            return null;
        }
    }
}
