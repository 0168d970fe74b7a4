package unnamed;

/**
 * The licence actions the licence window's buttons carry as their action command.
 */
public enum ActionType2 {
    NONE,
    ACTIVATE_LICENSE,
    DEACTIVATE_LICENSE;

    /** The action of a button's action command; {@link #NONE} for any other command. */
    public static ActionType2 fromCommand(String command) {
        if (command != null) {
            for (ActionType2 type : values()) {
                if (type.name().equals(command)) {
                    return type;
                }
            }
        }
        return NONE;
    }
}
