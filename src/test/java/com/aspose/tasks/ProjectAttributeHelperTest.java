/*
 * Checks parseNullableBool and parseNullableBoolOrDefault on digit input, word input and missing
 * input.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** XML flag values as the property and baseline readers take them: a present value counts as set. */
class ProjectAttributeHelperTest {
    @Test
    void presentFlagsAreDefinedAndMissingOnesAreNot() {
        // Both the digit form and the word form parse, so a reader accepts either spelling of a
        // flag.
        NullableBool on = ProjectAttributeHelper.parseNullableBool("1");
        assertTrue(on.isDefined());
        assertTrue(on.getValue());
        NullableBool off = ProjectAttributeHelper.parseNullableBool("false");
        assertTrue(off.isDefined());
        assertFalse(off.getValue());
        assertFalse(ProjectAttributeHelper.parseNullableBool(null).isDefined());
        // A missing value takes the supplied default as its value but stays undefined, so a caller
        // can still tell that the attribute was absent.
        NullableBool byDefault = ProjectAttributeHelper.parseNullableBoolOrDefault(null, true);
        assertFalse(byDefault.isDefined());
        assertTrue(byDefault.getValue());
        // A present value counts as defined even when it is the opposite of the default.
        assertTrue(ProjectAttributeHelper.parseNullableBoolOrDefault("0", true).isDefined());
    }
}
