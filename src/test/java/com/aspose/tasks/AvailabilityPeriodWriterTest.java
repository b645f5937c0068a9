/*
 * Writes one availability period through AvailabilityPeriodWriter and checks the first element
 * value it emits.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.xml.XmlWriter;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class AvailabilityPeriodWriterTest {
    @Test
    void startAfterBaseDateIsWrittenAsIs() {
        final List<String> values = new ArrayList<String>();
        // The anonymous writer records each element value instead of writing XML, so the test can
        // read the emitted strings in order.
        XmlWriter xml = new XmlWriter(new ByteArrayOutputStream(), null) {
            @Override
            public void writeElementString(String localName, String value) {
                values.add(value);
            }
        };
        DateTimeValue from = new DateTimeValue(2026, 3, 2);
        AvailabilityPeriod period = new AvailabilityPeriod();
        period.setFrom(from);
        period.setTo(new DateTimeValue(2026, 3, 9));

        new AvailabilityPeriodWriter().accept(period, new XmlElementWriter(xml));

        // A From date after the base date is expected unchanged, formatted by toString with an
        // empty format string.
        assertEquals(from.toString(""), values.get(0));
    }
}
