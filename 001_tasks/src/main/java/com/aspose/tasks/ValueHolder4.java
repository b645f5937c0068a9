/*
 * Base holder for a value of a TimeSpanHolder subtype, a boolean flag set at construction and an
 * optional child collection. Subclasses assign the value through setValue.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

abstract class ValueHolder4<T extends TimeSpanHolder> {
    private T value;
    private Collection2<T> children;
    private boolean flag;

    protected ValueHolder4(boolean flag)
    {
        setFlag(flag);
    }

    public final T getValue()
    {
        return value;
    }

    protected final void setValue(T value)
    {
        this.value = value;
    }

    final Collection2<T> getChildren()
    {
        // The child list is created on first access with capacity 1, so holders that never ask for
        // children allocate none.
        Collection2<T> result = this.children;
        if (result == null) {
            this.children = result = new ItemList<>(1);
        }
        return result;
    }

    final int size3()
    {
        // Reports 0 without creating the list when children were never requested.
        return (children == null) ? 0 : children.size();
    }

    public final boolean isFlag() {
        return flag;
    }

    protected final void setFlag(boolean flag) {
        this.flag = flag;
    }
}
