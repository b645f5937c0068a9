/*
 * Checks how ProjectAttributeHelper parses flag text into NullableBool, converts an int to 16
 * bytes and normalizes a decimal cost.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.runtime.CostValue;
import org.junit.jupiter.api.Test;

/** XML flag values as the property and baseline readers take them: a present value counts as set. */
class ProjectAttributeHelperTest {
    @Test
    void presentFlagsAreDefinedAndMissingOnesAreNot() {
        // Both 1 and false are accepted as flag text, and a parsed value is defined whether it is
        // true or false.
        NullableBool on = ProjectAttributeHelper.parseNullableBool("1");
        assertTrue(on.isDefined());
        assertTrue(on.getValue());
        NullableBool off = ProjectAttributeHelper.parseNullableBool("false");
        assertTrue(off.isDefined());
        assertFalse(off.getValue());
        // Null text gives an undefined value; with a default the value carries the default but
        // stays undefined, while a present 0 is defined.
        assertFalse(ProjectAttributeHelper.parseNullableBool(null).isDefined());
        NullableBool byDefault = ProjectAttributeHelper.parseNullableBoolOrDefault(null, true);
        assertFalse(byDefault.isDefined());
        assertTrue(byDefault.getValue());
        assertTrue(ProjectAttributeHelper.parseNullableBoolOrDefault("0", true).isDefined());
    }

    @Test
    void intToBytesPutsTheIntInTheLastFourBytes() {
        byte[] expected = new byte[16];
        expected[12] = (byte) 0x81;
        expected[15] = 4;
        // 0x81000004 puts 0x81 at byte 12 and 4 at byte 15, with every other byte zero.
        assertArrayEquals(expected, ProjectAttributeHelper.intToBytes(0x81000004).toByteArray());
    }

    @Test
    void normalizeDecimalKeepsZeroAndZeroesTheMissingValue() {
        assertTrue(CostValue.areEqual(CostValue.ZERO, ProjectAttributeHelper.normalizeDecimal(CostValue.ZERO)));
        // MIN_VALUE comes back as zero, the same as zero itself.
        assertTrue(CostValue.areEqual(CostValue.ZERO, ProjectAttributeHelper.normalizeDecimal(CostValue.MIN_VALUE)));
    }
}
