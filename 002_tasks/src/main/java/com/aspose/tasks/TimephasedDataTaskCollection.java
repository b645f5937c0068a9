package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.ArgumentNullException;

final class TimephasedDataTaskCollection extends TimephasedDataCollection
{
    private Task task;

    TimephasedDataTaskCollection(Task task, IGenericList<TimephasedData> data)
    {
        super(data);
        setTask(task);
    }

    TimephasedDataTaskCollection(Task task)
    {
        this(task, new List<TimephasedData>());
    }

    @Override
    void addItemInternal(TimephasedData item, boolean zeroOutExisting)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        item.setUid(this.task.getAs(Integer.class, Tsk.UID.Clone()).intValue());
        super.addItemInternal(item, zeroOutExisting);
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
