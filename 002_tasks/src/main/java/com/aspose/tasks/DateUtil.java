package com.aspose.tasks;

import com.aspose.tasks.private_.budget.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class DateUtil {
    static Date parseDate(String pattern, String text) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.parse(text);
    }

    static String formatDateRange(Date from, Date to) {
        SimpleDateFormat format = new SimpleDateFormat(SignatureAlgorithmNames.DATE_PATTERN);
        return StringUtils.format(SignatureAlgorithmNames.RANGE_FORMAT,
                new Object[]{format.format(from), format.format(to)});
    }
}
