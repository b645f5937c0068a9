/*
 * Orders tasks by their dotted WBS codes, comparing the codes segment by segment as integers.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Comparator;

class WbsComparator implements Comparator {
    /**
     * Null tasks sort first, and a task without a WBS compares equal to any task. The first
     * differing segment decides by its numeric difference, so 1.10 follows 1.9. When one code is a
     * prefix of the other, the shorter sorts first: 1.2 comes before 1.2.1.
     */
    public final int compareWbs(Task task1, Task task2) {
        if (task1 == null && task2 == null) return 0;
        if (task1 == null) return -1;
        if (task2 == null) return 1;
        if (task1.get(Tsk.WBS.Clone()) == null || task2.get(Tsk.WBS.Clone()) == null) return 0;
        String[] parts1 = StringUtil.split(task1.get(Tsk.WBS.Clone()), '.');
        String[] parts2 = StringUtil.split(task2.get(Tsk.WBS.Clone()), '.');
        int count = parts1.length < parts2.length ? parts1.length : parts2.length;
        for (int i = 0; i < count; i++) {
            int diff = IntParser.parse(parts1[i]) - IntParser.parse(parts2[i]);
            if (diff != 0)
                return diff;
        }

        return parts1.length - parts2.length;
    }

    @Override
    public int compare(Object o, Object o1) {
        return compareWbs((Task) o, (Task) o1);
    }
}
