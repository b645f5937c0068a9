package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** The AM/PM marker of a time in a date format: the hour of noon is afternoon. */
class AmPmMarkerProviderTest {

    @Test
    void halfPastNoonIsAfternoon() {
        String pm = CultureInfo.getCurrentCulture().getDateTimeFormat().getPmDesignator();
        assertEquals(pm, new AmPmMarkerProvider(0, false).format(new DateTimeValue(2024, 3, 8, 12, 30, 0)));
    }
}
