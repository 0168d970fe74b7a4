package app.cache;

/**
 * The pixel size an image is made at, named by its width in thousands of pixels.
 */
public enum Resolution {
    _1K("1K"),
    _2K("2K"),
    _4K("4K"),
    _8K("8K");

    private final String label;

    Resolution(String label) {
        this.label = label;
    }

    /** The names of the sizes, in order, for a choice. */
    public static String[] labels() {
        Resolution[] values = values();
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            labels[i] = values[i].label;
        }
        return labels;
    }

    /** The size ultra-high-definition panoramas are tiled at: the largest. */
    public static final Resolution UHD = _8K;

    /** The size's name ("2K"). */
    public String getLabel() {
        return label;
    }

    /** The width of an image of this size, in pixels (1K = 1024). */
    public int getWidth() {
        return Integer.parseInt(label.substring(0, label.length() - 1)) * 1024;
    }
}
