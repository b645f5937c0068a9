/*
 * Turns one task field, chosen by an integer code, into display text. A single switch maps each
 * code to a task property and to the TaskFormatter routine for its kind: names and text, work,
 * costs, durations, percentages, dates, link lists, flags, numbers and ids. Many codes instead
 * pass a fixed decoded key to TaskFormatter.formatByKey, and a few ignore the task entirely. The
 * class holds no state, so calls do not affect each other, and codes with no case yield null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

class TaskFieldFormatter {
    /**
     * dateFormat reaches only the formatByKey and formatCost calls; date codes such as 50 go
     * through formatDate without it, so changing dateFormat does not change their output here.
     * Every block returns at once, so no code runs into the next block; only the paired labels
     * 20/21, 30/31 and 41/42 share a block.
     */
    public static java.lang.String formatField(Task task, int fieldType, String dateFormat) {
        switch (fieldType) {
            // Code 1 alone uses formatName; other plain text fields such as WBS, contact and
            // subproject name go through formatText.
            case 1: {
                String result = TaskFormatter.formatName(task.get(Tsk.NAME.Clone()));
                return result;
            }
            case 2: {
                String result = TaskFormatter.formatText(task.get(Tsk.WBS.Clone()));
                return result;
            }
            // The outline level is unboxed with intValue and printed by IntParser directly; for a
            // task at level 2 this is IntParser.format(2).
            case 3: {
                String result = IntParser.format(task.get(Tsk.OUTLINE_LEVEL.Clone()).intValue());
                return result;
            }
            // Codes 4 to 13 share one pattern: a key string is decoded on each call, and
            // formatByKey reads the task value under that key with dateFormat passed through. The
            // field each code shows is set only by its key bytes, so changing what a code means
            // requires changing its key.
            case 4: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 5: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 6: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 7: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 8: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 9: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 10: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 11: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 12: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 13: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            // Code 14 returns a decoded constant and never reads the task, so every task gets the
            // same text.
            case 14: {
                String result;
                result = StringDecoder.decode(new byte[]{});
                return result;
            }
            // The contact is plain text, printed through formatText like WBS at code 2.
            case 15: {
                String result = TaskFormatter.formatText(task.get(Tsk.CONTACT.Clone()));
                return result;
            }
            // Labels 20 and 21 share one block, so both codes give the same work text; e.g.
            // formatField(task, 21, f) equals formatField(task, 20, f).
            case 20:
            case 21: {
                String result = TaskFormatter.formatWork(task.get(Tsk.WORK.Clone()).Clone());
                return result;
            }
            // Actual, remaining and variance work (codes 22 to 24) use the same formatWork call as
            // code 20, each on its own task property.
            case 22: {
                String result = TaskFormatter.formatWork(task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
                return result;
            }
            case 23: {
                String result = TaskFormatter.formatWork(task.get(Tsk.REMAINING_WORK.Clone()).Clone());
                return result;
            }
            case 24: {
                String result = TaskFormatter.formatWork(task.get(Tsk.WORK_VARIANCE.Clone()).Clone());
                return result;
            }
            // Percent work complete is passed as an int, the same route code 44 uses for percent
            // complete.
            case 25: {
                String result = TaskFormatter.formatPercent(task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue());
                return result;
            }
            // Labels 30 and 31 share the total cost. Codes 30 to 33 read through getDecimalValue
            // and convert to double, while 34 and 35 read with task.get and doubleValue; every
            // cost code hands dateFormat to formatCost as its second argument.
            case 30:
            case 31: {
                String result = TaskFormatter.formatCost(task.getDecimalValue(Tsk.COST).toDouble(), dateFormat);
                return result;
            }
            case 32: {
                String result = TaskFormatter.formatCost(task.getDecimalValue(Tsk.ACTUAL_COST).toDouble(), dateFormat);
                return result;
            }
            case 33: {
                String result = TaskFormatter.formatCost(task.getDecimalValue(Tsk.REMAINING_COST).toDouble(), dateFormat);
                return result;
            }
            case 34: {
                String result = TaskFormatter.formatCost(task.get(Tsk.COST_VARIANCE.Clone()).doubleValue(), dateFormat);
                return result;
            }
            case 35: {
                String result = TaskFormatter.formatCost(task.get(Tsk.FIXED_COST.Clone()).doubleValue(), dateFormat);
                return result;
            }
            // Codes 36 to 38 use the keyed lookup described at code 4, each with its own decoded
            // key.
            case 36: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 37: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 38: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            // Duration codes pass the result of Clone() on the value read from the task to
            // formatDuration, the same shape as the work codes.
            case 40: {
                String result = TaskFormatter.formatDuration(task.get(Tsk.DURATION.Clone()).Clone());
                return result;
            }
            // Labels 41 and 42 share one block, so both show the actual duration.
            case 41:
            case 42: {
                String result = TaskFormatter.formatDuration(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
                return result;
            }
            case 43: {
                String result = TaskFormatter.formatDuration(task.get(Tsk.REMAINING_DURATION.Clone()).Clone());
                return result;
            }
            // Percent complete is an int percentage, printed like code 25.
            case 44: {
                String result = TaskFormatter.formatPercent(task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue());
                return result;
            }
            case 45: {
                String result = TaskFormatter.formatDuration(task.get(Tsk.DURATION_VARIANCE.Clone()).Clone());
                return result;
            }
            // Codes 46 to 48 are keyed lookups like code 4.
            case 46: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 47: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 48: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            // Date codes read through getDateValue and pass copy() of the result to formatDate,
            // which takes no format argument.
            case 50: {
                String result = TaskFormatter.formatDate(task.getDateValue(Tsk.START).copy());
                return result;
            }
            case 51: {
                String result = TaskFormatter.formatDate(task.getDateValue(Tsk.FINISH).copy());
                return result;
            }
            case 52: {
                String result = TaskFormatter.formatDate(task.getDateValue(Tsk.EARLY_START).copy());
                return result;
            }
            case 53: {
                String result = TaskFormatter.formatDate(task.getDateValue(Tsk.EARLY_FINISH).copy());
                return result;
            }
            case 54: {
                String result = TaskFormatter.formatDate(task.getDateValue(Tsk.LATE_START).copy());
                return result;
            }
            case 55: {
                String result = TaskFormatter.formatDate(task.getDateValue(Tsk.LATE_FINISH).copy());
                return result;
            }
            // Codes 56 and 57 read START and FINISH again, so they give the same text as codes 50
            // and 51.
            case 56: {
                String result = TaskFormatter.formatDate(task.getDateValue(Tsk.START).copy());
                return result;
            }
            case 57: {
                String result = TaskFormatter.formatDate(task.getDateValue(Tsk.FINISH).copy());
                return result;
            }
            // Actual start and finish (58, 59) follow the same date path.
            case 58: {
                String result = TaskFormatter.formatDate(task.getDateValue(Tsk.ACTUAL_START).copy());
                return result;
            }
            case 59: {
                String result = TaskFormatter.formatDate(task.getDateValue(Tsk.ACTUAL_FINISH).copy());
                return result;
            }
            // Codes 60 to 65 are keyed lookups with dateFormat passed through, as at code 4.
            case 60: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 61: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 62: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 63: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 64: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 65: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            // Start and finish variance are shown as durations, not dates, through formatDuration.
            case 66: {
                String result = TaskFormatter.formatDuration(task.get(Tsk.START_VARIANCE.Clone()).Clone());
                return result;
            }
            case 67: {
                String result = TaskFormatter.formatDuration(task.get(Tsk.FINISH_VARIANCE.Clone()).Clone());
                return result;
            }
            // The constraint date uses the date path; the constraint type itself is printed at
            // code 91.
            case 68: {
                String result = TaskFormatter.formatDate(task.getDateValue(Tsk.CONSTRAINT_DATE).copy());
                return result;
            }
            // Codes 70 and 71 hand the whole task, not one property, to the link formatters; 74
            // and 75 use their unique-id counterparts.
            case 70: {
                String result = TaskFormatter.formatPredecessors(task);
                return result;
            }
            case 71: {
                String result = TaskFormatter.formatSuccessors(task);
                return result;
            }
            case 74: {
                String result = TaskFormatter.formatUniqueIdPredecessors(task);
                return result;
            }
            case 75: {
                String result = TaskFormatter.formatUniqueIdSuccessors(task);
                return result;
            }
            // Flag codes turn a boolean into a number with toFlag and print it with IntParser.
            // Milestone, critical, rollup and hide-bar values go through NullableBool.to_Boolean
            // first, while marked (83) and summary (120) are unboxed with booleanValue.
            case 81: {
                String result;
                result = IntParser.format(TaskFormatter.toFlag(NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()))));
                return result;
            }
            case 82: {
                String result;
                result = IntParser.format(TaskFormatter.toFlag(NullableBool.to_Boolean(task.get(Tsk.IS_CRITICAL.Clone()))));
                return result;
            }
            case 83: {
                String result;
                result = IntParser.format(TaskFormatter.toFlag(task.get(Tsk.IS_MARKED.Clone()).booleanValue()));
                return result;
            }
            case 84: {
                String result;
                result = IntParser.format(TaskFormatter.toFlag(NullableBool.to_Boolean(task.get(Tsk.IS_ROLLUP.Clone()))));
                return result;
            }
            // Codes 85, 86 and 88 are printed with formatNumber from a double and, unlike the cost
            // codes, get no dateFormat.
            case 85: {
                String result = TaskFormatter.formatNumber(task.get(Tsk.BCWS.Clone()).doubleValue());
                return result;
            }
            case 86: {
                String result = TaskFormatter.formatNumber(task.get(Tsk.BCWP.Clone()).doubleValue());
                return result;
            }
            case 88: {
                String result = TaskFormatter.formatNumber(task.get(Tsk.CV.Clone()).doubleValue());
                return result;
            }
            // The ID here and the UID at code 98 both use formatId.
            case 90: {
                String result = TaskFormatter.formatId(task.get(Tsk.ID.Clone()).intValue());
                return result;
            }
            // The constraint type goes to its formatter as its int value.
            case 91: {
                String result = TaskFormatter.formatConstraintType(task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue());
                return result;
            }
            // Codes 93 and 94 ignore the task and always format the integer 0.
            case 93: {
                String result = TaskFormatter.formatInteger(0);
                return result;
            }
            case 94: {
                String result = TaskFormatter.formatInteger(0);
                return result;
            }
            // Priority goes through formatInteger, the same routine codes 93 and 94 call with a
            // fixed 0.
            case 95: {
                String result = TaskFormatter.formatInteger(task.get(Tsk.PRIORITY.Clone()).intValue());
                return result;
            }
            case 96: {
                String result = TaskFormatter.formatText(task.get(Tsk.SUBPROJECT_NAME.Clone()));
                return result;
            }
            // Code 97 reads the name of the task's parent project, so all tasks of one project
            // give the same text.
            case 97: {
                String result = TaskFormatter.formatText(task.getParentProject().get(Prj.NAME.Clone()));
                return result;
            }
            case 98: {
                String result = TaskFormatter.formatId(task.get(Tsk.UID.Clone()).intValue());
                return result;
            }
            // The outline number is text, unlike the outline level at code 3, which is an int
            // printed by IntParser.
            case 99: {
                String result = TaskFormatter.formatText(task.get(Tsk.OUTLINE_NUMBER.Clone()));
                return result;
            }
            // Codes 110 to 119 form the longest run of keyed lookups; each decodes its own key and
            // calls formatByKey as at code 4.
            case 110: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 111: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 112: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 113: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 114: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 115: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 116: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 117: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 118: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 119: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            // Summary uses booleanValue like code 83, with no NullableBool step.
            case 120: {
                String result;
                result = IntParser.format(TaskFormatter.toFlag(task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()));
                return result;
            }
            // Hide bar goes through NullableBool.to_Boolean like codes 81, 82 and 84.
            case 123: {
                String result;
                result = IntParser.format(TaskFormatter.toFlag(NullableBool.to_Boolean(task.get(Tsk.HIDE_BAR.Clone()))));
                return result;
            }
            // The created date follows the date path of code 50.
            case 125: {
                String result = TaskFormatter.formatDate(task.getDateValue(Tsk.CREATED).copy());
                return result;
            }
            // Codes 126 to 129 are further keyed lookups.
            case 126: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 127: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 128: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 129: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            // Codes 140 to 144 are the last keyed lookups; like the others, they return whatever
            // formatByKey gives, with no null check here.
            case 140: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 141: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 142: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 143: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            case 144: {
                String result;
                String param = StringDecoder.decode(new byte[]{});
                result = TaskFormatter.formatByKey(task, param, dateFormat);
                return result;
            }
            // Stop and resume (150, 151) are the highest codes handled; they format dates like
            // code 50.
            case 150: {
                String result = TaskFormatter.formatDate(task.getDateValue(Tsk.STOP).copy());
                return result;
            }
            case 151: {
                String result = TaskFormatter.formatDate(task.getDateValue(Tsk.RESUME).copy());
                return result;
            }
        }
        // Any code without a case returns null. This includes 0, negative codes, the gaps 16–19,
        // 26–29, 39, 49, 69, 72–73, 76–80, 87, 89, 92, 100–109, 121–122, 124, 130–139 and 145–149,
        // and anything above 151. Callers must handle null; e.g. formatField(task, 16, f) returns
        // null.
        return null;
    }
}
