package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/// <summary>
    /// A collection of tables contained in a list page of the schedule

public class TableCollection extends AbstractCollection<Table>
{
    private final com.aspose.tasks.private_.collections.Dictionary<Integer, Table> tables;
    private final Project parentProject;
/// <summary>
    /// Initializes a new instance of the <see cref="TableCollection"/> class.
    /// </summary>

    TableCollection(Project parentProject)
    {
        this.parentProject = parentProject;
        tables = new com.aspose.tasks.private_.collections.Dictionary<Integer, Table>();
    }

    public final boolean add(Table item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (item.getUid() < 0)
        {
            item.setUid(getMaxUid() + 1);
        }

        item.setParentProject(parentProject);
        tables.set_Item(item.getUid(), item);
        return tables.containsKey(item.getUid());
    }

/// <summary>
    /// Removes all elements from the <see cref="TableCollection"/>.
    /// </summary>

    public final void clear()
    {
        tables.clear();
    }

/// <summary>
    /// Determines whether an element is in the <see cref="TableCollection"/>
    /// </summary>
    /// <param name="item">The object to locate in the <see cref="TableCollection"/>.</param>
    /// <returns><c>true</c> if item is found in the <see cref="TableCollection"/>; otherwise, <c>false</c>.</returns>
    /// <exception cref="ArgumentNullException">item is null.</exception>

    public final boolean contains(Table item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        return tables.containsKey(item.getUid());
    }

/// <summary>
    /// Copies the elements of the <see cref="TableCollection"/> to an array, starting at a particular array index.
    /// </summary>
    /// <param name="array">The one-dimensional array that is the destination of the elements copied from the <see cref="TableCollection"/>.</param>
    /// <param name="arrayIndex">The zero-based index in array at which copying begins.</param>

    public final void copyTo(Table[] array, int arrayIndex)
    {
        getItemsSnapshot().copyToTArray(array, arrayIndex);
    }

    final Table findByNameAndType(String name, int tableType)
    {
        String searchName = name;
        if (searchName == null)
        {
            searchName = StringDecoder.decode(new byte[]{});
        }

        Iterator iterator = tables.getValues().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Table table = (Table) iterator.next();
                if (StringUtil.areEqual(table.getName(), searchName) || StringUtil.areEqual(StringUtil.replace(table.getName(), StringDecoder.decode(new byte[]{}), StringUtil.EMPTY), StringUtil.replace(searchName, StringDecoder.decode(new byte[]{}), StringUtil.EMPTY)))
                {
                    if (tableType == table.getTableType())
                    {
                        return table;
                    }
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

    final Table findTableByType(int tableType)
    {
        Iterator iterator = tables.getValues().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Table table = (Table) iterator.next();
                if (tableType == table.getTableType())
                {
                    return table;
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

    final int getMaxUid()
    {
        int result = 0;
        Iterator iterator = tables.iterator();
        try
        {
            while (iterator.hasNext())
            {
                result = MathHelper.max(result, ((Table) ((com.aspose.tasks.private_.collection.KeyValuePair) iterator.next()).getValue()).getUid());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    public final Iterator<Table> iterator()
    {
        return getItemsSnapshot().iterator();
    }

/// <summary>
    /// Removes the specified table from the <see cref="TableCollection"/>.
    /// </summary>
    /// <param name="item">The table to remove from the <see cref="TableCollection"/>.</param>
    /// <returns><c>true</c> if item is successfully removed; otherwise, <c>false</c>.</returns>
    /// <exception cref="ArgumentNullException">item is null.</exception>

    public final boolean remove(Table item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        return tables.removeItemByKey(item.getUid());
    }

/// <summary>
    /// Gets the number of elements contained in the <see cref="TableCollection"/>.
    /// </summary>

    public final int size()
    {
        return tables.size();
    }

/// <summary>
    /// Returns a copy of this collection as a list
    /// </summary>
    /// <returns>A list representing the collection</returns>

    public final List<Table> toList()
    {
        return com.aspose.tasks.private_.collections.ItemList.toList(getItemsSnapshot());
    }

    com.aspose.tasks.private_.collections.ItemList<Table> getItemsSnapshot()
    {
        com.aspose.tasks.private_.collections.ItemList arr = new com.aspose.tasks.private_.collections.ItemList<Table>(tables.size() + 1);

        Iterator iterator = tables.iterator();
        try
        {
            while (iterator.hasNext())
            {
                arr.addItem(((com.aspose.tasks.private_.collection.KeyValuePair) iterator.next()).getValue());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return arr;
    }

}
