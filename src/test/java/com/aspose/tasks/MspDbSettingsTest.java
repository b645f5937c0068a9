/*
 * Checks the value converter that MspDbSettings creates, which turns numeric column values into
 * the Integer or Boolean type the caller requests, chosen by a type code.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;
import org.junit.jupiter.api.Test;

/** The MS Project database readers get a converter for its numeric columns (codes, flags, counts), read as the types the readers ask for. */
class MspDbSettingsTest {

    @Test
    void numericColumnsConvertWithoutTextParsing() {
        // The converter comes from the settings object, so the connection string and UUID only
        // need to build one.
        ValueConverterBase converter = new MspDbSettings("jdbc:test", UUID.randomUUID()).createValueConverter();
        assertEquals(3, converter.convertTo(Integer.class, 33, Integer.valueOf(3)));
        assertEquals(2, converter.convertTo(Integer.class, 10, Integer.valueOf(2)));
        // The same input 2 gives 1 under code 14 but passes through as 2 under code 10, so the
        // type code as well as the value decides the result.
        assertEquals(1, converter.convertTo(Integer.class, 14, Integer.valueOf(2)));
        assertEquals(2, converter.convertTo(Integer.class, 14, Integer.valueOf(25)));
        // Under code 4 an Integer 1 becomes TRUE, while a Boolean input comes back unchanged.
        assertEquals(Boolean.TRUE, converter.convertTo(Boolean.class, 4, Integer.valueOf(1)));
        assertEquals(Boolean.FALSE, converter.convertTo(Boolean.class, 4, Boolean.FALSE));
    }
}
