/*
 * Turns a numeric field code into the display text of that field for one task. The switch reads
 * the matching value from the task, or from its parent project for code 97, and hands it to a
 * TaskFieldFormatter helper chosen by the value's kind, such as durations, costs, dates or flags.
 * str is passed through to the helpers that take a format argument, and codes without a case
 * return null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

class TaskFieldFormatter2 {
    /**
     * i selects the field; gaps in the numbering, such as 16 to 19 or 26 to 29, fall to the
     * default and return null. str only reaches the attribute, cost and fixed-cost helpers.
     */
    public static String getFieldValue(Task task, int i, String str) {
        switch (i) {
            case 1:
                // Name uses nullToEmpty rather than the nullToEmptyString helper the other text
                // fields use.
                return TaskFieldFormatter.nullToEmpty(task.get(Tsk.NAME.Clone()));
            case 2:
                // WBS here, contact at 15, the subproject name at 96 and the outline number at 99
                // all use nullToEmptyString.
                return TaskFieldFormatter.nullToEmptyString(task.get(Tsk.WBS.Clone()));
            case 3:
                // Outline level is formatted directly with IntParser, unlike the ID codes, which
                // go through formatIdString.
                return IntParser.format(task.get(Tsk.OUTLINE_LEVEL.Clone()).intValue());
            case 4:
                // Codes 4 to 13 all delegate to formatTaskAttribute, and every one of them passes
                // the same task, the same decoded argument and str.
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 5:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 6:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 7:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 8:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 9:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 10:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 11:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 12:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 13:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 14:
                // Code 14 returns the decoded string without reading the task.
                return StringDecoder.decode(new byte[]{});
            case 15:
                return TaskFieldFormatter.nullToEmptyString(task.get(Tsk.CONTACT.Clone()));
            // 20 and 21 fall through to the same branch; work values use formatDurationOrEmpty,
            // while the duration codes from 40 use formatDuration.
            case 20:
            case 21:
                return TaskFieldFormatter.formatDurationOrEmpty(task.get(Tsk.WORK.Clone()).Clone());
            case 22:
                return TaskFieldFormatter.formatDurationOrEmpty(task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
            case 23:
                return TaskFieldFormatter.formatDurationOrEmpty(task.get(Tsk.REMAINING_WORK.Clone()).Clone());
            case 24:
                return TaskFieldFormatter.formatDurationOrEmpty(task.get(Tsk.WORK_VARIANCE.Clone()).Clone());
            case 25:
                // Percent work complete is formatted by formatOptionalId, the same helper used for
                // percent complete at 44.
                return TaskFieldFormatter.formatOptionalId(task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue());
            // Codes 30 and 31 both give total cost. Costs 30 to 33 are read through getCostValue
            // and copied before formatting, while 34 and 35 pass a plain double to
            // formatDoubleWithSuffix.
            case 30:
            case 31:
                return TaskFieldFormatter.formatNumberWithSuffix(task.getCostValue(Tsk.COST).copy(), str);
            case 32:
                return TaskFieldFormatter.formatNumberWithSuffix(task.getCostValue(Tsk.ACTUAL_COST).copy(), str);
            case 33:
                return TaskFieldFormatter.formatNumberWithSuffix(task.getCostValue(Tsk.REMAINING_COST).copy(), str);
            case 34:
                return TaskFieldFormatter.formatDoubleWithSuffix(task.get(Tsk.COST_VARIANCE.Clone()).doubleValue(), str);
            case 35:
                return TaskFieldFormatter.formatDoubleWithSuffix(task.get(Tsk.FIXED_COST.Clone()).doubleValue(), str);
            // The attribute groups 36 to 38, 46 to 48, 60 to 65, 110 to 119, 126 to 129 and 140 to
            // 144 all make the same call as codes 4 to 13.
            case 36:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 37:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 38:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            // Durations 40 to 45 and the variances at 66 and 67 use formatDuration, each value
            // cloned before it is passed on.
            case 40:
                return TaskFieldFormatter.formatDuration(task.get(Tsk.DURATION.Clone()).Clone());
            // 41 and 42 fall through together and both give actual duration.
            case 41:
            case 42:
                return TaskFieldFormatter.formatDuration(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
            case 43:
                return TaskFieldFormatter.formatDuration(task.get(Tsk.REMAINING_DURATION.Clone()).Clone());
            case 44:
                return TaskFieldFormatter.formatOptionalId(task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue());
            case 45:
                return TaskFieldFormatter.formatDuration(task.get(Tsk.DURATION_VARIANCE.Clone()).Clone());
            case 46:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 47:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 48:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 50:
                // Dates come from getDateValue and are copied before formatTextOrEmpty turns them
                // into text.
                return TaskFieldFormatter.formatTextOrEmpty(task.getDateValue(Tsk.START).copy());
            case 51:
                return TaskFieldFormatter.formatTextOrEmpty(task.getDateValue(Tsk.FINISH).copy());
            case 52:
                return TaskFieldFormatter.formatTextOrEmpty(task.getDateValue(Tsk.EARLY_START).copy());
            case 53:
                return TaskFieldFormatter.formatTextOrEmpty(task.getDateValue(Tsk.EARLY_FINISH).copy());
            case 54:
                return TaskFieldFormatter.formatTextOrEmpty(task.getDateValue(Tsk.LATE_START).copy());
            case 55:
                return TaskFieldFormatter.formatTextOrEmpty(task.getDateValue(Tsk.LATE_FINISH).copy());
            // Codes 56 and 57 repeat 50 and 51 and give the same start and finish text.
            case 56:
                return TaskFieldFormatter.formatTextOrEmpty(task.getDateValue(Tsk.START).copy());
            case 57:
                return TaskFieldFormatter.formatTextOrEmpty(task.getDateValue(Tsk.FINISH).copy());
            case 58:
                return TaskFieldFormatter.formatTextOrEmpty(task.getDateValue(Tsk.ACTUAL_START).copy());
            case 59:
                return TaskFieldFormatter.formatTextOrEmpty(task.getDateValue(Tsk.ACTUAL_FINISH).copy());
            case 60:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 61:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 62:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 63:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 64:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 65:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 66:
                return TaskFieldFormatter.formatDuration(task.get(Tsk.START_VARIANCE.Clone()).Clone());
            case 67:
                return TaskFieldFormatter.formatDuration(task.get(Tsk.FINISH_VARIANCE.Clone()).Clone());
            case 68:
                // Constraint date shares the date helper of start and finish, while constraint
                // type at 91 is turned into text by formatFieldCode.
                return TaskFieldFormatter.formatTextOrEmpty(task.getDateValue(Tsk.CONSTRAINT_DATE).copy());
            case 70:
                // 70 and 71 hand the whole task to the predecessor and successor helpers, and 74
                // and 75 hand it to their UID variants.
                return TaskFieldFormatter.formatPredecessors(task);
            case 71:
                return TaskFieldFormatter.formatSuccessors(task);
            case 74:
                return TaskFieldFormatter.formatPredecessorUids(task);
            case 75:
                return TaskFieldFormatter.formatSuccessorUids(task);
            case 81:
                // Flags are turned into an int by boolToInt and printed with IntParser; nullable
                // flags go through NullableBool.to_Boolean first, while marked and summary, at 83
                // and 120, are read with booleanValue.
                return IntParser.format(TaskFieldFormatter.boolToInt(NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))));
            case 82:
                return IntParser.format(TaskFieldFormatter.boolToInt(NullableBool.to_Boolean(task.get(Tsk.IS_CRITICAL.Clone()))));
            case 83:
                return IntParser.format(TaskFieldFormatter.boolToInt(task.get(Tsk.IS_MARKED.Clone()).booleanValue()));
            case 84:
                return IntParser.format(TaskFieldFormatter.boolToInt(NullableBool.to_Boolean(task.get(Tsk.IS_ROLLUP.Clone()))));
            case 85:
                // Codes 85, 86 and 88 read doubles and print them through formatDecimal; 87 has no
                // case and returns null.
                return TaskFieldFormatter.formatDecimal(task.get(Tsk.BCWS.Clone()).doubleValue());
            case 86:
                return TaskFieldFormatter.formatDecimal(task.get(Tsk.BCWP.Clone()).doubleValue());
            case 88:
                return TaskFieldFormatter.formatDecimal(task.get(Tsk.CV.Clone()).doubleValue());
            case 90:
                // ID here and UID at 98 share formatIdString.
                return TaskFieldFormatter.formatIdString(task.get(Tsk.ID.Clone()).intValue());
            case 91:
                return TaskFieldFormatter.formatFieldCode(task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue());
            // 93 and 94 always format 0 and never read the task, while 95 formats the priority
            // through the same formatIdOrEmpty helper.
            case 93:
                return TaskFieldFormatter.formatIdOrEmpty(0);
            case 94:
                return TaskFieldFormatter.formatIdOrEmpty(0);
            case 95:
                return TaskFieldFormatter.formatIdOrEmpty(task.get(Tsk.PRIORITY.Clone()).intValue());
            case 96:
                return TaskFieldFormatter.nullToEmptyString(task.get(Tsk.SUBPROJECT_NAME.Clone()));
            case 97:
                // Code 97 reads the name from the parent project, so every task of one project
                // gives the same text.
                return TaskFieldFormatter.nullToEmptyString(task.getParentProject().get(Prj.NAME.Clone()));
            case 98:
                return TaskFieldFormatter.formatIdString(task.get(Tsk.UID.Clone()).intValue());
            case 99:
                // Outline number is read as text, unlike outline level at 3, which is a number
                // formatted with IntParser.
                return TaskFieldFormatter.nullToEmptyString(task.get(Tsk.OUTLINE_NUMBER.Clone()));
            case 110:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 111:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 112:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 113:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 114:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 115:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 116:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 117:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 118:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 119:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 120:
                return IntParser.format(TaskFieldFormatter.boolToInt(task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()));
            case 123:
                return IntParser.format(TaskFieldFormatter.boolToInt(NullableBool.to_Boolean(task.get(Tsk.HIDE_BAR.Clone()))));
            // Created at 125 and stop and resume at 150 and 151 follow the same date path as codes
            // 50 to 68.
            case 125:
                return TaskFieldFormatter.formatTextOrEmpty(task.getDateValue(Tsk.CREATED).copy());
            case 126:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 127:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 128:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 129:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 140:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 141:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 142:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 143:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 144:
                return TaskFieldFormatter.formatTaskAttribute(task, StringDecoder.decode(new byte[]{}), str);
            case 150:
                return TaskFieldFormatter.formatTextOrEmpty(task.getDateValue(Tsk.STOP).copy());
            case 151:
                return TaskFieldFormatter.formatTextOrEmpty(task.getDateValue(Tsk.RESUME).copy());
            // Any other code, including zero and negatives, returns null.
            default:
                return null;
        }
    }
}
