/*
 * Checks the conversions that DurationConverter2, built with a null argument, takes from
 * ValueConverterBase. It covers database nulls and Java nulls, and a column value converted by its
 * type code into an Integer, date, cost, Double, Byte or String. It also covers passing a blob
 * through and passing an unmapped code through.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DBNull;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import org.junit.jupiter.api.Test;

/** How the database readers turn a column value into a field value, by the value's type code. */
class ValueConverterBaseTest {
    private final ValueConverterBase converter = new DurationConverter2(null);

    @Test
    void emptyColumnsGiveTheTypesDefault() {
        // DBNull and plain null both give 0, the Integer default.
        assertEquals(0, converter.convertTo(Integer.class, 17, DBNull.VALUE));
        assertEquals(0, converter.convertTo(Integer.class, 17, null));
        // toBytes gives null for DBNull, not an empty array.
        assertNull(converter.toBytes(DBNull.VALUE));
    }

    @Test
    void convertsColumnValuesByTypeCode() {
        assertEquals(42, converter.convertTo(Integer.class, 17, Short.valueOf((short) 42)));
        // Code 2 turns a JDBC Timestamp into the same wall-clock DateTimeValue.
        assertEquals(new DateTimeValue(2026, 3, 2, 8, 0, 0),
                converter.convertTo(DateTimeValue.class, 2, Timestamp.valueOf("2026-03-02 08:00:00")));
        // Code 39 reads 12345 as hundredths, which gives 123.45.
        assertEquals(0, new CostValue("123.45").compareTo(converter.convertTo(CostValue.class, 39, 12345)));
        // Code 40 also divides by 100, so 25 becomes 0.25.
        assertEquals(0.25, converter.convertTo(Double.class, 40, 25));
        // Code 43 maps 9 to 6 and 99 to 4.
        assertEquals((byte) 6, converter.convertTo(Byte.class, 43, 9));
        assertEquals((byte) 4, converter.convertTo(Byte.class, 43, 99));
        // Code 1 decodes a byte array into text.
        assertEquals("Site", converter.convertTo(String.class, 1, "Site".getBytes(StandardCharsets.UTF_8)));
        byte[] blob = {1, 2, 3};
        assertArrayEquals(blob, converter.toBytes(blob));
        Object unmapped = new Object();
        // Code 99 has no mapping, so the same object comes back unchanged.
        assertSame(unmapped, converter.convertTo(Object.class, 99, unmapped));
    }
}
