/*
 * Checks MathHelper's rounding modes and its integer and floating-point helpers, with their edge
 * cases for negative values, NaN and overflow.
 */
package com.aspose.tasks.private_.Exceptions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.OverflowException;
import org.junit.jupiter.api.Test;

class MathHelperTest {
    @Test
    void roundingHalvesToEvenOrAwayFromZero() {
        // Without a mode, halves go to the even neighbour: 2.5 to 2 and 3.5 to 4.
        assertEquals(2.0, MathHelper.round(2.5, 0));
        assertEquals(4.0, MathHelper.round(3.5, 0));
        assertEquals(-2.0, MathHelper.roundToEven(-2.5));
        // Mode 1 rounds halves away from zero, giving 3 and -3.
        assertEquals(3.0, MathHelper.round(2.5, (short) 1));
        assertEquals(-3.0, MathHelper.round(-2.5, (short) 1));
        // 1.235 has no exact binary form, yet it rounds to 1.24 in both modes, so digit rounding
        // treats it as an exact half.
        assertEquals(1.24, MathHelper.round(1.235, 2));
        assertEquals(1.24, MathHelper.round(1.235, 2, (short) 1));
        // -1.25 separates the modes: away from zero gives -1.3, and to even gives -1.2.
        assertEquals(-1.3, MathHelper.round(-1.25, 1, (short) 1));
        assertEquals(-1.2, MathHelper.round(-1.25, 1));
        // Mode 2 is refused.
        assertThrows(ArgumentException.class, () -> MathHelper.round(1.0, (short) 2));
        // ceiling moves toward positive infinity and truncate moves toward zero, so both give -1.
        assertEquals(-1.0, MathHelper.ceiling(-1.5));
        assertEquals(-1.0, MathHelper.truncate(-1.9));
    }

    @Test
    void integerHelpers() {
        int[] remainder = new int[1];
        // divRem truncates toward zero: -7 / 2 is -3, and the remainder -1 comes back through the
        // array slot.
        assertEquals(-3, MathHelper.divRem(-7, 2, remainder));
        assertEquals(-1, remainder[0]);
        // ceilDiv rounds up only when there is a remainder: 7/3 gives 3, 6/3 stays 2, and 0 gives
        // 0.
        assertEquals(3, MathHelper.ceilDiv(7, 3));
        assertEquals(2, MathHelper.ceilDiv(6, 3));
        assertEquals(0, MathHelper.ceilDiv(0, 3));
        // Integer.MIN_VALUE has no positive counterpart in int, so abs throws instead of wrapping.
        assertThrows(OverflowException.class, () -> MathHelper.abs(Integer.MIN_VALUE));
        // Bytes compare as unsigned here: 0x80 is 128 and beats 0x7F.
        assertEquals((byte) 0x80, MathHelper.max((byte) 0x80, (byte) 0x7F));
        // NaN wins over a number in max, and sign refuses NaN.
        assertEquals(Double.NaN, MathHelper.max(1.0, Double.NaN));
        assertEquals(3.0, MathHelper.logBase(8, 2), 1e-12);
        assertThrows(ArithmeticException.class, () -> MathHelper.sign(Double.NaN));
    }
}
