package unnamed;

/**
 * Brings documents into the project's resource list.
 */
public final class DocumentImporter {

    private DocumentImporter() {
    }

    /**
     * Adds a document to the resource list the resource dialog shows, and shows the list again.
     *
     * @param dialog
     *        the resource dialog.
     * @param document
     *        the document.
     * @param settings
     *        the profile; the document is marked as brought in by its user.
     * @param context
     *        the running program.
     *
     * @return true when the document was added; false when the list holds a file of its name.
     */
    public static boolean importDocument(SettingsDialog dialog, Document2 document, Settings settings,
            ActiveProject context) {
        document.setOriginUser(settings.getName());
        boolean added = dialog.getModel().addResource(document);
        if (added) {
            Log.logger.info("Resource added: " + document.getSource());
            dialog.getModel().reload();
            dialog.refresh(new DataChangeEvent(context, "resources"));
        } else {
            Log.logger.warn("The resource list already holds " + document.getFileName());
        }
        return added;
    }
}
