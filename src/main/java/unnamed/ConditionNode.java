package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

class ConditionNode  implements MetaValue {

    @NotNull
    protected State state;

    @Nullable
    protected MetaValue left, right;

    protected boolean inverted;

    public ConditionNode(State sign, boolean inverted) {
        state = sign == null ? State.UNDEFINED : sign;
        this.inverted = inverted;
    }

    public ConditionNode(State sign) {
        this(sign, false);
    }




    public ConditionNode(ConditionNode node) {

        state = node.state;
        inverted = node.inverted;
        left = node.left;
        right = node.right;
    }

    public void swap() {
        MetaValue temp = left;
        left = right;
        right = temp;
    }

    @Override
    public String stateName() {
        return state.symbol();
    }

    @Override
    public List<MetaValue> children() {
        List<MetaValue> conditions = new ArrayList<>(3);
        conditions.add(left);
        conditions.add(new Literal(state.symbol()));
        conditions.add(right);
        return conditions;
    }



    @Override
    public List<String> childTexts() {
        List<String> pairs = new ArrayList<>(3);
        pairs.add(Objects.toString(left));
        pairs.add(state.symbol());
        pairs.add(Objects.toString(right));
        return pairs;
    }

    public String leftText() {
        return Objects.toString(left);
    }

    @Override
    public boolean setStateFromString(String sign) {
        State parsed = State.fromSymbol(sign);
        if (parsed == State.UNDEFINED)
            return false;
        else {
            state = parsed;
            return true;
        }
    }

    @Override
    public boolean isLeaf() {
        return false;
    }

    @Override
    public boolean isConstant() {
        return false;
    }

    @Override
    public boolean isCall() {
        return false;
    }

    @Override
    public boolean setChildren(List<MetaValue> meta) {
        return false;
    }

    @Override
    @Nullable
    public Ancestry getFailure() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return left == null && right == null && state == State.UNDEFINED;
    }

    @Override
    public boolean isBlock() {
        return false;
    }

    public String rightText() {
        return Objects.toString(right);
    }


    public static @Nullable ConditionNode copyWithBinding(ConditionNode source, Target b) {
        if (b == null)
            return null;

        final ConditionNode condition = new ConditionNode(source);
        condition.bind(b);

        return condition;
    }

    public Result bind(Target target) {
        left = ScriptParser.evaluateExpression(left, target);
        right = ScriptParser.evaluateExpression(right, target);
        return Result.SUCCESS;
    }


    @Override
    public boolean isNegated() {
        return false;
    }

    @Override
    public void setInverted(boolean state) {

    }


    public boolean isComplete() {
        return state != State.UNDEFINED && left != null && right != null;
    }



    private static final String[] table;

    public void logDebug(Boolean succeeded, int conditionIndex) {
        Log.logger.debug(String.format(table[1], conditionIndex, toString(), succeeded.toString()));
    }


    @Override
    public String toString() {
        return String.format(table[2], leftText(), inverted ? table[0] : "", state.symbol(), rightText());
    }

    // Decodes the packed string table
    static {
        String[] strings = new String[3];
        int count = 0;
        String packed = "*\u0015\u0012'\u0016\u0007\u0015\u0008coXh+\u0014F\"b\u0016!a\u0009F*8\u000c$7\na\u0009F\"u\u0009rd_\u0015";
        int length = "*\u0015\u0012'\u0016\u0007\u0015\u0008coXh+\u0014F\"b\u0016!a\u0009F*8\u000c$7\na\u0009F\"u\u0009rd_\u0015".length();
        int segmentLength = 4;
        int index = -1;
        while (true) {
            index++;
            char[] chars = packed.substring(index, index + segmentLength).toCharArray();
            int position = 0;
            do {
                int mask;
                switch (position % 7) {
                    case 0:
                        mask = 6;
                        break;
                    case 1:
                        mask = 56;
                        break;
                    case 2:
                        mask = 36;
                        break;
                    case 3:
                        mask = 69;
                        break;
                    case 4:
                        mask = 68;
                        break;
                    case 5:
                        mask = 110;
                        break;
                    default:
                        mask = 67;
                        break;
                }
                chars[position] = (char) (chars[position] ^ (66 ^ mask));
                position++;
            } while (position < chars.length);
            strings[count++] = new String(chars).intern();
            if ((index += segmentLength) >= length) {
                break;
            }
            segmentLength = packed.charAt(index);
        }
        table = strings;
    }
}
