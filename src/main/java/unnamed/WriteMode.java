package unnamed;

/**
 * How an export reports the problems it meets while writing: {@link #DEFAULT} logs them.
 */
public enum WriteMode implements ActionItemView {
    DEFAULT;

    @Override
    public void addItem(String item) {
        Log.logger.warn(item);
    }
}
