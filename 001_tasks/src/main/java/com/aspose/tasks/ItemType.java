/*
 * Abstract item description that holds an integer code and a CalendarUid. Subclasses supply
 * computeKind and readItem, and getKind calls computeKind on every use instead of storing the
 * result.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

abstract class ItemType
{

    private final int code;
    private final CalendarUid data = new CalendarUid();

    int getKind()
    {
        return computeKind();
    }

    abstract int computeKind();

    abstract CustomFieldInfo readItem(int index) throws Exception;

    protected ItemType(int code, CalendarUid data)
    {
        this.code = code;
        // The field keeps its own instance, which the argument's copyTo fills, instead of holding
        // the caller's reference.
        data.copyTo(this.data);
    }

    boolean isHidden()
    {
        return false;
    }

    public final int getCode()
    {
        return this.code;
    }

    public final CalendarUid getData()
    {
        return this.data;
    }

    public final boolean isSummary()
    {
        // Only codes 4 and 19 count as summary.
        return this.code == 4 || this.code == 19;
    }

}
