package unnamed;

/**
 * Closing the InputDialog window answers its option pane with CLOSED_OPTION.
 */
class DialogWindowListener3 extends DialogWindowListener2 {

    DialogWindowListener3(InputDialog dialog) {
        super(dialog.getOptionPane());
    }
}
