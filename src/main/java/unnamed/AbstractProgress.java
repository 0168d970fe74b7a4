package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import java.util.function.BiConsumer;

/**
 * Tracks the progress of a task as a position out of a total and reports changes to an optional
 * {@link #listener}, which receives the percentage and a message.
 */
public abstract class AbstractProgress {
    protected int position = 0;
    @Nullable
    protected BiConsumer<Float, Messages> listener = null;
    public void reset(){
        setPosition(0, Messages.RESET);
    }
    public boolean increment(@Nullable Messages messages) {
        return setPosition(getPosition() + 1 , messages);
    }
    public int getPosition() {
        return position;
    }
    public float getPercent() {
        return (100f * getPosition()) / getTotal();
    }
    public abstract  int getTotal();
    private static final String toStringFormat;

    @Override
    public String toString() {
        return String.format(toStringFormat, getPosition(), getTotal(), getPercent());
    }
    public void setListener(@Nullable BiConsumer<Float, Messages> listener){
        this.listener = listener;
    }
    @Nullable
    public BiConsumer<Float, Messages> getListener(){
        return this.listener;
    }
    public boolean sendMessage(@Nullable Messages messages){
        if (getListener() == null) return false;
        getListener().accept(null, messages);
        return true;
    }
    public boolean setPosition(int position, @Nullable Messages m){
        if (position > getTotal()) return false;

        this.position = position;
        if (this.getListener() != null) getListener().accept(getPercent(), m);
        return true;
    }
    public abstract boolean update(int value);
    public boolean isComplete() {
        return getPosition() >= getTotal();
    }
    @Nullable
    public abstract SubTask getSubTask();
    @Nullable
    public AbstractProgress getSubProgress() {
        SubTask m = getSubTask();
        return m == null ? null : m.getProgress();
    }
    public void complete(@Nullable Messages messages){
        setPosition(getTotal(), messages);
    }
    @NotNull
    public AbstractProgress self(){
        return this;
    }

    // Decodes the format used by toString().
    static {
        char[] chars = "\u0010Ap\nK\u0005@\u0010\u000bnI\n\u0000A".toCharArray();
        int i = 0;
        do {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 18;
                    break;
                case 1:
                    mask = 2;
                    break;
                case 2:
                    mask = 120;
                    break;
                case 3:
                    mask = 8;
                    break;
                case 4:
                    mask = 8;
                    break;
                case 5:
                    mask = 2;
                    break;
                default:
                    mask = 79;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (39 ^ mask));
            i++;
        } while (i < chars.length);
        toStringFormat = new String(chars).intern();
    }
    public AbstractProgress() {
    }

    /** The range this progress lies within, or null. */
    @Nullable
    protected Range ownerNode;

    /** The range this progress lies within, or null. */
    @Nullable
    public Range getOwnerNode() {
        return ownerNode;
    }

    /** Whether the progress can count up to a position: not beyond its total. */
    public boolean isReachable(int position) {
        return position <= getTotal();
    }
}
