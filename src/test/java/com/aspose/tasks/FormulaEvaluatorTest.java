/*
 * Builds token lists by hand, with numbers as NumberLiteral and operators as OperatorToken, and
 * evaluates them with a null context. Lower precedence values bind tighter: power is 2, multiply
 * and both divisions are 3, add and subtract are 4.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.collections.ItemList;
import org.junit.jupiter.api.Test;

/**
 * Evaluation of a custom-field formula's tokens (operator codes and precedences as FormulaTokenizer and
 * FormulaParser emit them): operator precedence, parentheses, left association and unary minus.
 */
class FormulaEvaluatorTest {
    /**
     * Strings go through op, and anything else becomes its decimal text wrapped in a
     * NumberLiteral, so 2.5 becomes "2.5".
     */
    private static Object eval(Object... items) {
        ItemList<TypedValue> tokens = new ItemList<TypedValue>();
        for (Object item : items) {
            tokens.addItem(item instanceof String ? op((String) item) : new NumberLiteral(item.toString()));
        }
        return new FormulaEvaluator(tokens).evaluate(null);
    }

    private static OperatorToken op(String symbol) {
        switch (symbol) {
            case "+": return new OperatorToken(6, symbol, 4);
            case "-": return new OperatorToken(7, symbol, 4);
            case "*": return new OperatorToken(8, symbol, 3);
            case "/": return new OperatorToken(9, symbol, 3);
            case "\\": return new OperatorToken(13, symbol, 3);
            case "^": return new OperatorToken(12, symbol, 2);
            case "(": return new OperatorToken(3, symbol, 1);
            case ")": return new OperatorToken(5, symbol, 1);
            // Any unlisted symbol, such as "neg" in the tests, gets code 23 with precedence 1.
            default: return new OperatorToken(23, symbol, 1); // unary minus, as FormulaParser turns it
        }
    }

    @Test
    void precedenceParenthesesAndLeftAssociation() {
        assertEquals(14.0, eval(2, "+", 3, "*", 4));
        assertEquals(20.0, eval("(", 2, "+", 3, ")", "*", 4));
        // 2 ^ 3 = 8 is taken before the multiplication, giving 16.
        assertEquals(16.0, eval(2, "^", 3, "*", 2));
        // Left association: (7 - 2) - 1 = 4, not 7 - (2 - 1) = 6. Likewise (8 / 2) / 2 = 2 in the
        // next line.
        assertEquals(4.0, eval(7, "-", 2, "-", 1));
        assertEquals(2.0, eval(8, "/", 2, "/", 2));
        // Code 13 is integer division: 17 backslash 5 gives 3.
        assertEquals(3.0, eval(17, "\\", 5));
    }

    @Test
    void unaryMinusAppliesToTheNextOperand() {
        // The negation applies to 3 only: -3 + 5 = 2.
        assertEquals(2.0, eval("neg", 3, "+", 5));
        assertEquals(-2.5, eval(2.5, "*", "neg", 1));
    }

    @Test
    void noTokensGiveZero() {
        // An empty token list evaluates to 0.0 rather than failing.
        assertEquals(0.0, eval());
    }
}
