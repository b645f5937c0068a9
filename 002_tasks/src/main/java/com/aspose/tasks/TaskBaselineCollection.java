package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/// <summary>
    /// A collection of baselines for a task object in the schedule

public class TaskBaselineCollection extends ListBase<TaskBaseline>
{
    private final com.aspose.tasks.private_.collections.ItemList<TaskBaseline> baselines;
/// <summary>
    /// Initializes a new instance of the <see cref="TaskBaselineCollection"/> class.
    /// </summary>

    TaskBaselineCollection()
    {
        baselines = new com.aspose.tasks.private_.collections.ItemList<TaskBaseline>();
    }

    TaskBaselineCollection(com.aspose.tasks.private_.collection.AssignmentList<TaskBaseline> source)
    {
        this();
        baselines.addRange(source);
    }

/// <summary>
    /// Adds an object to the end of the <see cref="TaskBaselineCollection"/>.
    /// </summary>
    /// <param name="item">The object to be added to the end of the <see cref="TaskBaselineCollection"/>. The value can be null for reference types.</param>

    public final boolean add(TaskBaseline item)
    {
        addBaseline(item);
        return true;
    }

    final void addBaseline(TaskBaseline item)
    {
        baselines.addItem(item);
    }

/// <summary>
    /// Removes all items from the <see cref="TaskBaselineCollection"/>.
    /// </summary>

    public final void clear()
    {
        while (baselines.size() > 0)
        {
            remove(baselines.get(0));
        }
    }

    final void copyBaselinesTo(TaskBaseline[] array, int arrayIndex)
    {
        baselines.copyToTArray(array, arrayIndex);
    }

/// <summary>
    /// Gets the TaskBaseline at the specified index.
    /// </summary>
    /// <param name="index">The index.</param>
    /// <returns>A TaskBaseline Object.</returns>

    public final TaskBaseline get(int index)
    {
            return getByIndex(index);
    
    }

    final TaskBaseline findByNumber(int number)
    {
        if (baselines.size() == 0)
        {
            return null;
        }

        Iterator iterator = baselines.iterator();
        try
        {
            while (iterator.hasNext())
            {
                TaskBaseline b = (TaskBaseline) iterator.next();
                if (b.getBaselineNumber() == number)
                {
                    return b;
                }
            }

            return null;
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    final TaskBaseline getByIndex(int index)
    {
            return baselines.get(index);
    
    }

    final boolean isReadOnly()
    {
        return false;
    }

    public final Iterator<TaskBaseline> iterator()
    {
        return baselines.iterator();
    }

/// <summary>
    /// Removes the first occurrence of a specific <see cref="TaskBaseline"/> from the <see cref="TaskBaselineCollection"/>.
    /// </summary>
    /// <param name="item">The item to remove from the <see cref="TaskBaselineCollection"/>.</param>
    /// <returns><c>true</c> if item is successfully removed; otherwise, <c>false</c>.</returns>
    /// <exception cref="ArgumentNullException">item is null.</exception>

    public final boolean remove(Object item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        TaskBaseline tb = (TaskBaseline)item;

        Iterator iterator = tb.getParentTask().getAssignments().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((ResourceAssignment) iterator.next()).getBaselines().removeBaselineByNumber(tb.getBaselineNumber());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return baselines.removeItem(tb);
    }

    public final TaskBaseline remove(int index)
    {
        TaskBaseline result = get(index);
        removeAt(index);
        return result;
    }

    @Override
    final void removeAt(int index)
    {
        TaskBaseline b = baselines.get(index);
        Iterator iterator = b.getParentTask().getAssignments().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((ResourceAssignment) iterator.next()).getBaselines().removeBaselineByNumber(b.getBaselineNumber());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        baselines.removeAt(index);
    }

    final void removeByNumber(int baselineNumber)
    {
        for (int i = 0; i < baselines.size(); i++)
        {
            if (baselines.get(i).getBaselineNumber() == baselineNumber)
            {
                baselines.removeAt(i);
                break;
            }
        }
    }

    final void insertBaseline(int index, TaskBaseline item)
    {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
    }

    public final int size()
    {
        return baselines.size();
    }

    final void clearItems()
    {
        baselines.clear();
    }

/// <summary>
    /// Returns a copy of this collection as a list
    /// </summary>
    /// <returns>A list representing the collection</returns>

    public final List<TaskBaseline> toList()
    {
        return com.aspose.tasks.private_.collections.ItemList.toList(getItemsSnapshot());
    }

    com.aspose.tasks.private_.collections.ItemList<TaskBaseline> getItemsSnapshot()
    {
        return new com.aspose.tasks.private_.collections.ItemList<TaskBaseline>(baselines);
    }

    @Override public void sort(Comparator comparator)
    {
        super.sort(comparator);
    }

    final void sortBaselines()
    {
        baselines.sort(new Comparator<TaskBaseline>()
        {
            public int compare(TaskBaseline x, TaskBaseline y)
            {
                return Integer.compare(x.getBaselineNumber(), y.getBaselineNumber());
            }
        });
    }

    @Override void set_Item(int index, Object value)
    {
        insertBaseline(index, (TaskBaseline)value);
    }

    @Override TaskBaseline getItem(int index)
    {
        return getByIndex(index);
    }

    @Override void copyTo(TaskBaseline[] array, int arrayIndex)
    {
        copyBaselinesTo(array, arrayIndex);
    }

}
