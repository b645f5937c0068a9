package com.aspose.tasks;

/**
 * 表示将日期值格式化为标签的格式化器。
 */
class AssignmentNameFormatter extends SizedElement {
    /**
     * 返回日期值的字符串格式（日期部分及时间部分）。
     *
     * @param valueToFormat 需要格式化的值。
     * @return 表示格式化的字符串。
     */
    @Override
    String formatLabel(com.aspose.tasks.private_.core.DateValue valueToFormat) {
        com.aspose.tasks.private_.ms.System.Text.StringBuilder stringBuilder = new com.aspose.tasks.private_.ms.System.Text.StringBuilder();

        boolean dateIsEmpty = TaskHelper2.isEmptyDate(valueToFormat.datePart().cloneValue());
        if (!dateIsEmpty) {
            stringBuilder.append(ProjectDateFormatter.format(valueToFormat.datePart().cloneValue(), 21, StringDecoder.decode(new byte[]{13})));
        }
        if (!dateIsEmpty && com.aspose.tasks.private_.core.Duration.areEqual(valueToFormat.timeOfDay(), com.aspose.tasks.private_.core.Duration.ZERO)) {
            return stringBuilder.toString();
        }

        if (stringBuilder.length() > 0) {
            stringBuilder.appendChar(' ');
        }

        stringBuilder.append(valueToFormat.toTimeString());

        return stringBuilder.toString();
    }
}
