/*
 * Orders Calendar objects by UID through the raw Comparator interface; a null first argument sorts
 * after the other, and a null second argument sorts before.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Comparator;

class CalendarUidComparator implements Comparator
{
    public int compareByUid(Calendar x, Calendar y)
    {
        if (x == null)
        {
            return 1;
        }
        if (y == null)
        {
            return -1;
        }
        return IntParser.compare(x.getUid(), y.getUid());
    }

    @Override
    public int compare(Object x, Object y)
    {
        return compareByUid((Calendar)x, (Calendar)y);
    }
}
