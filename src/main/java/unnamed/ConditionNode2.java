package unnamed;

import java.awt.geom.Point2D;

public class ConditionNode2 {

    private FilterCondition condition = null;
    private ConditionNode2 andOperand = null;
    private ConditionNode2 orOperand = null;

    /**
     * Creates a node with the given {@link FilterCondition}
     * @param condition the condition with which the node is associated
     */
    public ConditionNode2(FilterCondition condition) {
        this.condition = condition;
    }

    /**
     * Attaches the second {@link ConditionNode2} to this one with the given {@link Connector}.
     * {@code L_AND} sets the and-operand, any other connector sets the or-operand.
     * @param other the other node
     * @param connector The connector between the two nodes
     */
    public void combineWith(ConditionNode2 other, Connector connector){
        String[] currentFlags = getFlags();
        switch(connector) {
            case L_AND:
                andOperand = other;
                if (currentFlags == null) {
                    break;
                }
                return;
            default:
                break;
        }
        orOperand = other;
    }

    /**
     * Whether or not the given {@link Object} matches certain conditions
     * @param obj the object to match
     * @return whether or not the given {@link Object} matches certain conditions
     */
    public boolean matches(Object obj) {
        if(condition == null) {
            return false;
        }
        boolean matches = true;
        if(andOperand != null)
        {
            matches = matches & andOperand.matches(obj);
        }
        if(!matches) {
            return false;
        }
        if (condition.matches(obj)) {
            return true;
        } else {
            boolean orMatches = false;
            if(orOperand != null) {
                orMatches = orOperand.matches(obj);
            }
            return orMatches;
        }
    }

    /**
     * Evaluates two sample condition trees and logs the results.
     */
    public static void main(String[] args) {
        ConditionNode2 node = new ConditionNode2(new FilterCondition(strings[2], Operator.O_LESS_OR_EQUAL, 0.5, ValueType.V_DECIMAL));
        node.combineWith(new ConditionNode2(new FilterCondition(strings[1], Operator.O_HIGHER_OR_EQUAL, 0.5, ValueType.V_DECIMAL)), Connector.L_AND);
        boolean pointMatches = node.matches(new Point2D.Double(0.4, 0.8));
        String[] currentFlags = getFlags();
        Log.LOGGER.debug(strings[5] + pointMatches);
        ConditionNode2 textNode = new ConditionNode2(new FilterCondition(null, Operator.O_CONTAINS_CASE_SENSITIVE, strings[4], ValueType.V_STRING));
        textNode.combineWith(new ConditionNode2(new FilterCondition(null, Operator.O_STARTS_WITH, "Point", ValueType.V_STRING)), Connector.L_AND);
        boolean textMatches = textNode.matches(strings[3]);
        Log.LOGGER.debug(strings[0] + textMatches);
        if (currentFlags == null) {
            Guard.setFlags(new Guard[5]);
        }
    }

    public static void setFlags(String[] flags) {
        ConditionNode2.flags = flags;
    }

    public static String[] getFlags() {
        return flags;
    }

    // Flag array consulted by combineWith and main
    private static String[] flags;
    private static final String[] strings;

    // Decodes the string table of this class
    static {
        String[] decoded = new String[6];
        int count = 0;
        String source = "o21??\\\u000fO4!.l\u000bN\u0001B\u0001C";
        int sourceLength = "o21??\\\u000fO4!.l\u000bN\u0001B\u0001C".length();
        char chunkLength = '\u000e';
        int position = -1;
        int key = 32;
        boolean lastSource = false;
        setFlags(new String[5]);
        while (true) {
            position++;
            char[] chars = source.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            // each character is xored with the key and a value cycling every seven characters
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 27;
                        break;
                    case 1:
                        mask = 119;
                        break;
                    case 2:
                        mask = 105;
                        break;
                    case 3:
                        mask = 107;
                        break;
                    case 4:
                        mask = 63;
                        break;
                    case 5:
                        mask = 17;
                        break;
                    default:
                        mask = 78;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < sourceLength) {
                chunkLength = source.charAt(position);
                continue;
            }
            if (lastSource) {
                break;
            }
            source = "P\u0003\u001b\u001eP*6l\u0003\u0007\u0014\u0004|<e\u001b\u0017\u0002\u0005c\u0000\u001d\u0005@\u000fP\u0003\u001b\u001eP*8a\u0018\u0011\u0018Ayo ";
            sourceLength = "P\u0003\u001b\u001eP*6l\u0003\u0007\u0014\u0004|<e\u001b\u0017\u0002\u0005c\u0000\u001d\u0005@\u000fP\u0003\u001b\u001eP*8a\u0018\u0011\u0018Ayo ".length();
            chunkLength = '\u0012';
            position = -1;
            key = 27;
            lastSource = true;
        }
        strings = decoded;
    }
}
