package unnamed;

import java.io.File;

import org.jogamp.vecmath.Matrix4d;

/**
 * A model format as the import dialog groups the chosen files by it: whether files of it may be
 * imported recursively (their groups as parts) and merged with their metadata, and how such a file
 * is read. The program's own archives (MSZ, VSZ) carry their units and metadata, so those choices
 * are not theirs to make.
 */
public interface ImportGroup extends FileFormat, DocumentFormat {

    /** Whether the file is one of this format (by its extension). */
    default boolean accepts(File file) {
        XmlFileFilter type = FileResolver.fromFile(file);
        return type != null && accepts(type);
    }

    /** Whether the files' groups may be imported as separate parts. */
    default boolean allowsRecursion() {
        return !UnitFormatter.isSpecialType(this);
    }

    /** Whether the files are read with the units and placement chosen in the dialog. */
    default boolean isRecursive() {
        return !UnitFormatter.isSpecialType(this);
    }

    /** Whether the files' metadata may be merged into the project's. */
    default boolean allowsMerge() {
        return !UnitFormatter.isSpecialType(this);
    }

    /** What describes the format in the import log (the format itself). */
    default ImportGroup getDescriptor() {
        return this;
    }

    /** The format's name as the import log shows it. */
    default String getLabel() {
        String description = getDescription();
        return description != null ? description : name();
    }

    @Override
    default String getDescription() {
        return name();
    }

    @Override
    default Messages getCategory() {
        return DEFAULT_CATEGORY;
    }

    @Override
    default FileResolver[] getFields() {
        return new FileResolver[] { new FileResolver(getExtension()) };
    }

    @Override
    default SupportLevel getSupport() {
        return SupportLevel.FULL;
    }

    @Override
    default boolean hasOptions() {
        return false;
    }

    @Override
    default boolean isBinary() {
        return false;
    }

    @Override
    default boolean canSaveTrack(XmlFileFilter filter) {
        return getSupport().canWrite() && accepts(filter);
    }

    /** Reads the loader's file into its document; null when it cannot be read (the loader's log says why). */
    @Override
    default Document2 openSession(DocumentLoader3 loader) {
        try {
            return loader.openDocument();
        } catch (LoadException e) {
            loader.getLog().addEntry(loader.getFile().getName(), e.getMessage());
            return null;
        }
    }

    /** Reads a file placed by a transform and adds its document below the target node's document. */
    @Override
    default boolean importFile(File file, Node2 target, ActionInfo info, Matrix4d transform) {
        DocumentLoader3 loader = new DocumentLoader3(Context2.getInstance(), file);
        loader.setHandler(transform);
        Document2 document = openSession(loader);
        if (document == null) {
            info.addMessage(file.getName(), loader.getDetails().getSummary());
            return false;
        }
        if (target instanceof Document2 parent) {
            parent.addChild(document);
            return true;
        }
        return false;
    }
}
