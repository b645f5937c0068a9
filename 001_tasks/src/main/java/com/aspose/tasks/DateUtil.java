/*
 * Static date helpers: parse text with a caller-supplied SimpleDateFormat pattern, pick an
 * override value unless it is DateTimeValue.MIN_VALUE, and format two dates as a range using
 * string-table patterns.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class DateUtil {

    static Date parseDate(String format, String date) throws ParseException {
        // A new formatter is built on every call, so no formatter state is shared between callers.
        // Text that does not match the pattern surfaces as ParseException.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.parse(date);
    }

    static DateTimeValue resolve(DateTimeValue value, DateTimeValue override) {
        // MIN_VALUE marks an unset override, so resolve(v, MIN_VALUE) returns v and any other
        // override wins.
        return DateTimeValue.areEqual(override, DateTimeValue.MIN_VALUE) ? value : override;
    }

    static String formatRange(Date value, Date value2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringTable2.datePattern);
        return StringUtil.format(StringTable2.dateRangeFormat, new Object[]{dateFormat.format(value), dateFormat.format(value2)});
    }
}
