/*
 * Evaluates IndexOfFunction with a start position, a text and a search string, and checks that
 * positions count from 1.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IndexOfFunctionTest {
    /**
     * Wraps each literal in its own argument list, in order, and evaluates with a null context.
     */
    private static Object indexOf(TypedValue... args) {
        IndexOfFunction f = new IndexOfFunction();
        for (TypedValue arg : args) {
            ItemList list = new ItemList();
            list.getItems().addItem(arg);
            f.getArguments().add(list);
        }
        return f.evaluate(null);
    }

    @Test
    void startPositionIsOneBased() {
        assertEquals(1, indexOf(new NumberLiteral("1"), new DateLiteral("abcab"), new DateLiteral("ab")));
        // From start 2 the first match at position 1 is skipped, so the next ab in abcab is found
        // at position 4.
        assertEquals(4, indexOf(new NumberLiteral("2"), new DateLiteral("abcab"), new DateLiteral("ab")));
    }
}
