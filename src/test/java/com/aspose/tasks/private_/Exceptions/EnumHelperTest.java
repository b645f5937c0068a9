/*
 * Checks EnumHelper's lookups for FileMode and FileAccess: names by value, the text for each
 * format letter, definition tests by name or by value, and the list of registered values.
 */
package com.aspose.tasks.private_.Exceptions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.io.FileAccess;
import com.aspose.tasks.private_.io.FileMode;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class EnumHelperTest {
    @Test
    void namesValuesAndFormatsOfRegisteredEnumerations() {
        // the classes register themselves when first looked up
        assertEquals("Append", EnumHelper.getName(FileMode.class, 6));
        // A value with no name yields null from getName, while format with G falls back to the
        // number.
        assertEquals(null, EnumHelper.getName(FileMode.class, 9));
        assertEquals("9", EnumHelper.format(FileMode.class, 9, "G"));
        // A null format gives the name, d gives the decimal number and X gives eight hex digits.
        assertEquals("ReadWrite", EnumHelper.format(FileAccess.class, 3, null));
        assertEquals("3", EnumHelper.format(FileAccess.class, 3, "d"));
        assertEquals("00000003", EnumHelper.format(FileAccess.class, 3, "X"));
        // "F" splits an unnamed value into named bits, lowest first; "G" does so only for flags
        assertEquals("CreateNew, Append", EnumHelper.format(FileMode.class, 7, "F"));
        assertEquals("7", EnumHelper.format(FileMode.class, 7, "G"));
        assertTrue(EnumHelper.isDefined(FileMode.class, "Truncate"));
        // isDefined accepts either a name or a value, and 7 is not a single named FileMode value.
        assertFalse(EnumHelper.isDefined(FileMode.class, 7));
        assertEquals(Arrays.asList(1, 2, 3), EnumHelper.getValues(FileAccess.class));
        // Q is not a known format letter, and a class that was never registered is refused as
        // well.
        assertThrows(IllegalArgumentException.class, () -> EnumHelper.format(FileAccess.class, 1, "Q"));
        assertThrows(IllegalArgumentException.class, () -> EnumHelper.getName(String.class, 1));
    }
}
