/*
 * Checks the range checks that RiskPattern applies to its optimistic and pessimistic percentages,
 * using a pattern built with a null argument.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import org.junit.jupiter.api.Test;

/** The bounds of a task's risk pattern: optimistic never above pessimistic, neither negative. */
class RiskPatternTest {
    @Test
    void optimisticAndPessimisticPercentagesKeepTheirOrder() {
        RiskPattern pattern = new RiskPattern(null);
        // From the starting state, 126 is refused for optimistic, 74 for pessimistic, and a
        // negative value for optimistic.
        assertThrows(ArgumentOutOfRangeException.class, () -> pattern.setOptimistic(126));
        assertThrows(ArgumentOutOfRangeException.class, () -> pattern.setPessimistic(74));
        assertThrows(ArgumentOutOfRangeException.class, () -> pattern.setOptimistic(-1));

        // Raising optimistic to 125 before pessimistic keeps every step valid, and equal bounds
        // are accepted.
        pattern.setOptimistic(125);
        pattern.setPessimistic(125);
        // Lowering optimistic afterwards leaves pessimistic at 125.
        pattern.setOptimistic(0);
        assertEquals(0, pattern.getOptimistic());
        assertEquals(125, pattern.getPessimistic());
    }
}
