/*
 * Orders tasks for sorting. Nulls come first, then active tasks before inactive ones. Tasks with
 * different parent uids are ordered by the WBS comparator, and siblings are ordered by start date
 * and then by ID.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Comparator;
import java.util.Objects;

class TaskComparator implements Comparator
{
    private final WbsComparator parentComparator = new WbsComparator();

    public final int compare(Task x, Task y)
    {
        if (x == null)
        {
            return (y == null) ? 0 : -1;
        }
        if (y == null)
        {
            return 1;
        }

        if (ObjectEquality.referenceEquals(x, y))
        {
            return 0;
        }

        // If exactly one of the two tasks is active, that task sorts first. When both or neither
        // are active, the later rules decide.
        if (NullableBool.to_Boolean(x.get(Tsk.IS_ACTIVE.Clone())))
        {
            if (!NullableBool.to_Boolean(y.get(Tsk.IS_ACTIVE.Clone())))
                return -1;
        }
        else if (NullableBool.to_Boolean(y.get(Tsk.IS_ACTIVE.Clone())))
        {
            return 1;
        }

        // match by parent
        if (!Objects.equals(x.getParentTask().get(Tsk.UID.Clone()), y.getParentTask().get(Tsk.UID.Clone())))
        {
            return parentComparator.compare(x, y);
        }

        // match by start date
        int result = MathHelper.sign(x.getDateValue(Tsk.START).getTicks() - y.getDateValue(Tsk.START).getTicks());

        // equal dates match by id.
        if (result == 0)
        {
            result = IntParser.compare(x.get(Tsk.ID.Clone()).intValue(), y.get(Tsk.ID.Clone()).intValue());
        }
        return result;
    }
    @Override 
    public int compare(Object source, Object target) {
        return this.compare((Task)source, (Task)target);
    }
}
