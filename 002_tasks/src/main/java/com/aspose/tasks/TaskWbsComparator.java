/*
 * Orders tasks by WBS text, split on dots and compared part by part as integers. Null tasks sort
 * first, and a task without a WBS compares equal to any other.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Comparator;

/// <summary>
/// Compares tasks by their WBS codes.
/// </summary>
class TaskWbsComparator implements Comparator{
    public final int compareTasks(Task a, Task b) {
        if (a == null && b == null) {
            return 0;
        }

        if (a == null) {
            return -1;
        }

        if (b == null) {
            return 1;
        }

        if (a.get(Tsk.WBS.Clone()) == null || b.get(Tsk.WBS.Clone()) == null) {
            return 0;
        }

        String[] aSplit = StringUtil.split((String)a.get(Tsk.WBS.Clone()), '.');
        String[] bSplit = StringUtil.split((String)b.get(Tsk.WBS.Clone()), '.');

        int count = aSplit.length < bSplit.length ? aSplit.length : bSplit.length;

        for (int i = 0; i < count; i++) {
            // Parts are compared as numbers, so 1.10 sorts after 1.9 (10 - 9 = 1).
            int compareResult = IntParser.parse(aSplit[i]) - IntParser.parse(bSplit[i]);

            if (compareResult != 0) {
                return compareResult;
            }
        }

        // When one code is a prefix of the other, the shorter sorts first: 1.2 comes before 1.2.1
        // (2 - 3 = -1).
        return aSplit.length - bSplit.length;
    }

    @Override
    public int compare(Object value1, Object value2)
    {
        return this.compareTasks((Task)value1, (Task)value2);
    }
}
