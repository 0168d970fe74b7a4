package unnamed;

/**
 * Opens {@link ItemEditorDialog} on the options of a new, empty document handle, with the program's
 * context (which the dialog follows for data changes) started first when none runs.
 */
class ItemEditorLauncher implements Runnable {

    @Override
    public void run() {
        if (ActiveProject.getInstance() == null) {
            new ActiveProject();
        }
        DocumentHandle handle = new DocumentHandle();
        ItemEditorDialog dialog = new ItemEditorDialog(handle, null);
        dialog.setVisible(true);
        System.out.println(dialog.isConfirmed() ? handle.getItemCount() : -1);
    }
}
