/*
 * Formats a date-time value as a label. The date part is written through ProjectDateFormatter
 * unless it is the base date. The short time string is then appended after a space, except when a
 * non-base date has a zero time of day, which yields the date alone.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;

/**
 * 表示将日期值格式化为标签的格式化器。
 */
class AssignmentNameFormatter extends DateFormatter2 {
    /**
     * 返回日期值的字符串格式（日期部分及时间部分）。
     *
     * @param valueToFormat 需要格式化的值。
     * @return 表示格式化的字符串。
     */
    @Override
    String format(com.aspose.tasks.private_.runtime.DateTimeValue valueToFormat) {
        TextBuilder stringBuilder = new TextBuilder();

        boolean dateIsEmpty = TaskHelper2.isBaseDate(valueToFormat.getDate().copy());
        if (!dateIsEmpty) {
            stringBuilder.append(ProjectDateFormatter.formatDate(valueToFormat.getDate().copy(), 21, StringDecoder.decode(new byte[]{13})));
        }
        // For example, a non-base date at midnight returns only the date, while a base date at
        // midnight falls through and returns only the time string.
        if (!dateIsEmpty && com.aspose.tasks.private_.runtime.ValueAccumulator.areEqual(valueToFormat.getTimeOfDay(), com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO)) {
            return stringBuilder.toString();
        }

        // The space is written only when a date was appended, so a base date gives the time string
        // with no leading space.
        if (stringBuilder.getLength() > 0) {
            stringBuilder.append(' ');
        }

        stringBuilder.append(valueToFormat.toShortTimeString());

        return stringBuilder.toString();
    }
}
