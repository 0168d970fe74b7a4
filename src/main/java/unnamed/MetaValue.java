package unnamed;

import java.util.List;

/**
 * A value of the metadata rules: a plain value ({@link Literal}, a value a rule gives with its
 * event) or a node of a condition tree ({@link ConditionNode}) whose children are values.
 */
public interface MetaValue {

    /** The value itself, or null for a node. */
    default Object getValue() {
        return null;
    }

    /** The value as text; "" for none. */
    default String asString() {
        Object value = getValue();
        return value == null ? "" : value.toString().trim();
    }

    /** The text of the node's comparison, or "" for a plain value. */
    default String stateName() {
        return "";
    }

    /** The node's children (operands and comparison), none for a plain value. */
    default List<MetaValue> children() {
        return List.of();
    }

    /** The children as text. */
    default List<String> childTexts() {
        return List.of();
    }

    /** Sets the node's comparison from its text; false when the text names none (or for a plain value). */
    default boolean setStateFromString(String text) {
        return false;
    }

    default boolean isLeaf() {
        return true;
    }

    default boolean isConstant() {
        return true;
    }

    /** Whether the value calls a function of the rules. */
    default boolean isCall() {
        return false;
    }

    /** Replaces the node's children; false when it has none to replace. */
    default boolean setChildren(List<MetaValue> children) {
        return false;
    }

    /** Where an evaluation failed, or null. */
    default Ancestry getFailure() {
        return null;
    }

    default boolean isEmpty() {
        return asString().isEmpty();
    }

    /** Whether the value is a block of further values. */
    default boolean isBlock() {
        return false;
    }

    default boolean isNegated() {
        return false;
    }

    default void setInverted(boolean inverted) {
    }
}
