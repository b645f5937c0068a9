/*
 * Timephased data collection bound to one task: the constructors reject a null task, and insert
 * stamps each item with that task's UID before handing it to the base collection.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class TimephasedDataTaskCollection extends TimephasedDataCollection
{
    private Task task;

    TimephasedDataTaskCollection(Task task, Collection2<TimephasedData> data)
    {
        super(data);
        setTask(task);
    }

    TimephasedDataTaskCollection(Task task)
    {
        // Starts from an empty ItemList when no backing data is given.
        this(task, new ItemList<TimephasedData>());
    }

    @Override
    void insert(TimephasedData item, boolean zeroOutExisting)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        // Overwrites any UID the item already carried, so items inserted through this collection
        // report the owning task's UID.
        item.setUid(this.task.getTypedAttribute(Integer.class, Tsk.UID.Clone()).intValue());
        super.insert(item, zeroOutExisting);
    }

    private void setTask(Task value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        task = value;
    }
}
