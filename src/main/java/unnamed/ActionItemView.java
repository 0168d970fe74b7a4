package unnamed;

import java.awt.Component;
import java.util.Collections;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * A view that lists the messages an action reports, one item a message.
 */
public interface ActionItemView {

    /** Adds a message to the list. */
    void addItem(String item);

    /** Logs a message of a level and adds it to the list. */
    default void log(LogLevel level, String text) {
        Log.logger.log(level.getValue(), text);
        addItem(level + ": " + text);
    }

    /** Logs an error. */
    default void error(String text) {
        log(LogLevel.ERROR, text);
    }

    /** Logs information. */
    default void info(String text) {
        log(LogLevel.INFO, text);
    }

    /** Logs a message of a level. */
    default void logText(LogLevel level, String text) {
        log(level, text);
    }

    /** Logs a warning. */
    default void logMessage(Messages message) {
        log(LogLevel.WARNING, message.toString());
    }

    /** Logs an exception as an error. */
    default void logException(Exception e) {
        log(LogLevel.ERROR, e.toString());
    }

    /** Adds a result of a category to the list. */
    default void report(String category, Messages message) {
        addItem(category + ": " + message);
    }

    /** Shows how far the action has come, in percent; a list shows no progress. */
    default void setProgress(Float percent) {
    }

    /* The members of the message cards (ActionMessagePanel, ConfigPanel2), which name some of them twice. */

    /** Sets the card's title. */
    default void setTitle(String title) {
    }

    default String getTitle() {
        return "";
    }

    /** Sets the card's place in its list. */
    default void setIndex(int index) {
    }

    default int getIndex() {
        return -1;
    }

    default void setSelectedIndex(int index) {
        setIndex(index);
    }

    default int getSelectedIndex() {
        return getIndex();
    }

    /** The kind of card, or null for a plain view. */
    default ItemCategory getKind() {
        return getType();
    }

    default MessageType getType() {
        return null;
    }

    /** Shows the card as the mode says; returns the card's component, or null for a plain view. */
    default Component applyMode(DisplayMode mode) {
        return null;
    }

    default JPanel updateForMode(DisplayMode mode) {
        Component component = applyMode(mode);
        return component instanceof JPanel ? (JPanel) component : null;
    }

    /** Tells the card's controller that the card changed. */
    default void notifyListener() {
    }

    default void notifyController() {
        notifyListener();
    }

    /** The card's toggle (or close) button, or null. */
    default AbstractButton getToggleButton() {
        return null;
    }

    default AbstractButton getButton() {
        return getToggleButton();
    }

    /** The ids of the items the card is about. */
    default List<String> getItems() {
        return Collections.emptyList();
    }

    default void addItems(String[] items) {
        for (String item : items) {
            addItem(item);
        }
    }

    default void removeItem(String item) {
    }

    default void removeItems(String[] items) {
        for (String item : items) {
            removeItem(item);
        }
    }

    /** Takes the card off its list. */
    default void detach() {
    }

    /** An item the card shows was renamed. */
    default void handleUpdate(String previous, String current) {
    }

    default void handleEvent(String id, String action) {
        handleUpdate(id, action);
    }

    /** Shows a text as the card's heading. */
    default void showHeading(String text) {
        showText(text);
    }

    /** Shows a text in the card. */
    default void showText(String text) {
        setText2(text);
    }

    default void setText2(String text) {
        addItem(text);
    }

    /** What the card's action reported, or null. */
    default ActionInfo getExtra() {
        return null;
    }

    default ActionInfo getInfo() {
        return getExtra();
    }

    /** Draws the card again. */
    default void refresh() {
    }

    /** Adds a line of text. */
    default void addText(String text) {
        addItem(text);
    }

    /** Adds a line of information. */
    default void addInfo(String text) {
        addItem(text);
    }

    /** Adds an exception's message (its cause's, for a wrapped one). */
    default void addException(Exception e) {
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        addItem(cause.getClass().getSimpleName() + ": " + cause.getMessage());
    }

    /** Shows what the view holds to the user; a view that is already shown has nothing to do. */
    default void display() {
    }

    /** Shows whether the action succeeded. */
    default void setResult(boolean success) {
        log(success ? LogLevel.INFO : LogLevel.ERROR, Messages.get(success ? "action.result.done" : "action.result.failed"));
    }
}
