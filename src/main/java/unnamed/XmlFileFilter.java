package unnamed;

import java.util.Locale;

/**
 * A filter on the files of one extension (case ignored), e.g. "xml" or ".lock".
 */
public class XmlFileFilter extends BaseFileFilter {

    private final String extension;

    /**
     * Constructs the filter of an extension.
     *
     * @param extension
     *        the extension, with or without a leading "*." or ".".
     */
    public XmlFileFilter(String extension) {
        String e = extension.startsWith("*") ? extension.substring(1) : extension;
        this.extension = e.startsWith(".") ? e.substring(1) : e;
    }

    /** The extension with its leading dot, e.g. ".xml". */
    public String getExtension() {
        return "." + extension;
    }

    /** The extension without a dot, e.g. "xml". */
    public String getName() {
        return extension;
    }

    @Override
    protected boolean acceptName(String name) {
        return name.toLowerCase(Locale.ROOT).endsWith(getExtension().toLowerCase(Locale.ROOT));
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && ((XmlFileFilter) other).extension.equalsIgnoreCase(extension);
    }

    @Override
    public int hashCode() {
        return extension.toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        return "*" + getExtension();
    }
}
