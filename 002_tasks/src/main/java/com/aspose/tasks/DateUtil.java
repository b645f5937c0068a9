/*
 * Parses dates with a caller-given pattern and renders a from/to pair through the shared
 * date-pattern and range-format constants, building a new SimpleDateFormat on every call.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class DateUtil {
    /**
     * SimpleDateFormat.parse reads from the start of text and ignores anything after a match; it
     * throws ParseException when no date can be read there.
     */
    static Date parseDate(String pattern, String text) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.parse(text);
    }

    static String formatDateRange(Date from, Date to) {
        SimpleDateFormat format = new SimpleDateFormat(SignatureAlgorithmNames.DATE_PATTERN);
        // Both dates use the same pattern and fill the range format's two slots in from-then-to
        // order.
        return StringUtil.format(SignatureAlgorithmNames.RANGE_FORMAT,
                new Object[]{format.format(from), format.format(to)});
    }
}
