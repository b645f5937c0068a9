/*
 * Chooses the Gantt bar style that applies to a task. buildTaskFlags turns the task's dates,
 * duration and status fields into a set of category codes. findBarStyle then returns the first
 * style, in list order, whose required categories are all in that set. The dictionary serves only
 * as a set, since every value stored in it is true.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class GanttStyleResolver
{
    /**
     * Adds exactly one of two codes. In every call here the false code is the true code plus 0x40,
     * for example 0x1b for a root task and 0x5b otherwise.
     */
    private static void putFlag(Dictionary<Integer, Boolean> flags, boolean condition, int if_true, int if_false)
    {
        flags.addItem(condition ? if_true : if_false, true);
    }

    final GanttBarStyle findBarStyle(AssignmentList<GanttBarStyle> styles, Task task)
    {
        ItemList<GanttBarStyle> list = new ItemList<GanttBarStyle>();

        Dictionary<Integer, Boolean> flags = buildTaskFlags(task);

        Iterator<GanttBarStyle> iterator = styles.iterator();

        try
        {
            while (iterator.hasNext())
            {
                GanttBarStyle style = iterator.next();

                boolean selected = true;

                // A style with a parent takes its categories from the parent and ignores its own
                // list.
                List<Integer> categories = style.getParentStyle() != null ? style.getParentStyle().getShowForCategories() :
                    style.getShowForCategories();

                // A style with no category list is skipped, while an empty list matches any task.
                if (categories == null) continue;

                Iterator<Integer> iterator2 = categories.iterator();

                try
                {
                    while (iterator2.hasNext())
                    {
                        // One missing category rejects the style. If the flags hold 0x1 and 0x68,
                        // a style needing 0x1 and 0x68 matches, but one that also needs 0x3 does
                        // not.
                        if (!flags.containsKey(TypeUtil.cast(iterator2.next(), int.class).intValue()))
                        {
                            selected = false;
                            break;
                        }
                    }
                }
                finally
                {
                    // Iterators that are ClosableIterator are disposed even when the loop stops
                    // early or throws.
                    if (TypeUtil.isInstance(iterator2, ClosableIterator.class)) ((ClosableIterator)iterator2).dispose();
                }

                if (selected)
                {
                    list.addItem(style);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator)iterator).dispose();
        }

        // All matching styles are collected, but only the first in iteration order is returned, or
        // null when none match.
        return list.size() > 0 ? list.get(0) : null;
    }

    private static Dictionary<Integer, Boolean> buildTaskFlags(Task task)
    {
        Dictionary<Integer, Boolean> flags = new Dictionary<Integer, Boolean>();

        Optional<DateTimeValue> minstart = new Optional<DateTimeValue>(task.getDateValue(Tsk.START).copy());

        // A start equal to DateTimeValue.MIN_VALUE, or any START_TEXT value, counts as no start;
        // the finish below follows the same rule with FINISH_TEXT.
        if (minstart.hasValue() && DateTimeValue.areEqual(minstart.getValue(DateTimeValue.class), DateTimeValue.MIN_VALUE) ||
            task.get(Tsk.START_TEXT.Clone()) != null)
        {
            minstart = new Optional<DateTimeValue>();
        }

        Optional<DateTimeValue> maxfinish = new Optional<DateTimeValue>(task.getDateValue(Tsk.FINISH).copy());

        if (maxfinish.hasValue() && DateTimeValue.areEqual(maxfinish.getValue(DateTimeValue.class), DateTimeValue.MIN_VALUE) ||
            task.get(Tsk.FINISH_TEXT.Clone()) != null)
        {
            maxfinish = new Optional<DateTimeValue>();
        }

        putFlag(flags, task.isRoot(), 0x1b, 0x5b);

        // Root tasks get no milestone, summary or critical code at all, neither the true form nor
        // the false one.
        if (!task.isRoot())
        {
            putFlag(flags, task.get(Tsk.IS_MILESTONE.Clone()).getValue(), 0x1, 0x41);
            putFlag(flags, task.get(Tsk.IS_SUMMARY.Clone()).booleanValue(), 0x2, 0x42);
            putFlag(flags, task.get(Tsk.IS_CRITICAL.Clone()).getValue(), 0x3, 0x43);
        }
        putFlag(flags, task.get(Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue(), 0x1d, 0x5d);
        putFlag(flags, task.get(Tsk.IS_ACTIVE.Clone()).getValue(), 0x2b, 0x6b);
        putFlag(flags, task.get(Tsk.IS_MANUAL.Clone()).getValue(), 0x2c, 0x6c);

        Duration duration = task.get(Tsk.DURATION.Clone()).Clone();

        // 0x31 is added when either date is missing or the duration is zero, otherwise 0x71.
        putFlag(flags, !minstart.hasValue() || !maxfinish.hasValue() || duration.isZero(), 0x31, 0x71);

        boolean bound1 = minstart.hasValue() && !maxfinish.hasValue();
        boolean bound2 = !minstart.hasValue() && maxfinish.hasValue();

        // At most one of 0x2e, 0x2f and 0x30 is added. 0x2e means only the start is known, 0x2f
        // means only the finish is known, and 0x30 means neither is known but the duration is
        // non-zero, since the third branch sees no start only when the finish is also absent.
        if (bound1)
        {
            flags.addItem(0x2e, true);
        }
        else if (bound2)
        {
            flags.addItem(0x2f, true);
        }
        else if (!minstart.hasValue() && !duration.isZero())
        {
            flags.addItem(0x30, true);
        }

        // Commitment types 1 and 2 add 0x29 and 0x2a; any other value adds nothing.
        switch (task.get(Tsk.COMMITMENT_TYPE.Clone()))
        {
            case 1:
                flags.addItem(0x29, true);
                break;

            case 2:
                flags.addItem(0x2a, true);
                break;
        }

        // default bar style
        if (!flags.containsKey(0x2) &&
            !flags.containsKey(0x1b) &&
            !flags.containsKey(0x1))
        {
            // Added only when the flags hold none of 0x2, 0x1b and 0x1; a root task carries 0x1b
            // and so never gets code 0.
            flags.addItem(0, true);
        }

        // default category
        flags.addItem(0x68, true);

        // More than one split part gives 0x1c, otherwise 0x5c.
        putFlag(flags, task.getSplitPartCount() > 1, 0x1c, 0x5c);
        putFlag(flags, task.get(Tsk.WARNING.Clone()).booleanValue(), 0x2d, 0x6d);

        return flags;
    }
}
