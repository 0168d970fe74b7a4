package app.cache;

/**
 * Receiver of the images of cached pages.
 *
 * @param <T>
 *        type of the values it receives.
 */
public interface ImageSink<T> {
    /**
     * The sink that takes every image as soon as it is asked for.
     */
    ImageSink<Object> DIRECT = new ImageSink<Object>() {
        @Override
        public boolean isReady(PageEvent<? extends Object> event) {
            return true;
        }

        @Override
        public String toString() {
            return "direct";
        }
    };

    /**
     * Returns the sink that takes every image as soon as it is asked for.
     *
     * @return the direct sink.
     */
    @SuppressWarnings("unchecked")
    static <T> ImageSink<T> instance() {
        return (ImageSink<T>) DIRECT;
    }

    /**
     * Returns whether this sink takes the value of a page now.
     *
     * @param event
     *        the page's value offered.
     *
     * @return true if it takes it now.
     */
    boolean isReady(PageEvent<? extends T> event);

    /**
     * A sink standing for an owner (a view) in the listener lists of the items it shows.
     *
     * @param owner the owner
     * @return the sink; its {@link #getOwner()} is the owner.
     */
    static <T> ImageSink<T> create(Object owner) {
        return new ImageSink<T>() {
            @Override
            public boolean isReady(PageEvent<? extends T> event) {
                return true;
            }

            @Override
            public Object getOwner() {
                return owner;
            }

            @Override
            public String toString() {
                return "sink of " + owner;
            }
        };
    }

    /** What the sink stands for, or null. */
    default Object getOwner() {
        return null;
    }

    /** As {@link #create(Object)}: RenderJob's name for it. */
    static <T> ImageSink<T> of(Object owner) {
        return create(owner);
    }
}
