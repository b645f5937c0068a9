/*
 * Base for readers that fill a usage view from a map of binary records keyed by integer. load
 * stores the records and the view cast to UsageView and TaskUsageView, or to ResourceUsageView
 * when it is not a task usage view. It then calls readTaskUsage or readResourceUsage, and finally
 * reads the details format from one fixed record. Subclasses implement the two readers and can
 * override applyRecord to read more from that same record.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class UsageViewBase
{
    private GenericDictionary<Integer, ByteSlice> records;

    protected final GenericDictionary<Integer, ByteSlice> getRecords()
    {
        return records;
    }

    private void setRecords(GenericDictionary<Integer, ByteSlice> value)
    {
        records = value;
    }

    private ResourceUsageView resourceUsage;

    protected final ResourceUsageView getResourceUsage()
    {
        return resourceUsage;
    }

    private void setResourceUsage(ResourceUsageView value)
    {
        resourceUsage = value;
    }

    private TaskUsageView taskUsage;

    protected final TaskUsageView getTaskUsage()
    {
        return taskUsage;
    }

    private void setTaskUsage(TaskUsageView value)
    {
        taskUsage = value;
    }

    private UsageView usage;

    protected final UsageView getUsage()
    {
        return usage;
    }

    private void setUsage(UsageView value)
    {
        usage = value;
    }

    private void applyUsage()
    {
        // readResourceUsage runs whenever the view is not a TaskUsageView, so getResourceUsage can
        // be null inside it.
        if (getTaskUsage() != null)
        {
            readTaskUsage();
        }
        else
        {
            readResourceUsage();
        }
    }

    protected abstract void readResourceUsage();

    protected abstract void readTaskUsage();

    protected void applyRecord(ByteSlice record)
    {
    }

    public final void load(View view, GenericDictionary<Integer, ByteSlice> records)
    {
        setRecords(records);

        setUsage(TypeUtil.as(view, UsageView.class));
        setTaskUsage(TypeUtil.as(view, TaskUsageView.class));

        if (getTaskUsage() == null)
        {
            setResourceUsage(TypeUtil.as(view, ResourceUsageView.class));
        }

        applyUsage();

        readViewFormat();
    }

    protected void readDetailsFormat(ByteSlice record)
    {
        // Needs a non-null getUsage and a record of at least 1471 bytes; bytes 1468 to 1470 each
        // map to true when non-zero.
        getUsage().setAlignDetailsData((int)(record.byteAt(1467) & 0xFF));
        getUsage().setDisplayDetailsHeaderColumn(((int)(record.byteAt(1468) & 0xFF)) != 0);
        getUsage().setRepeatDetailsHeaderOnAllRows(((int)(record.byteAt(1469) & 0xFF)) != 0);
        getUsage().setDisplayShortDetailHeaderNames(((int)(record.byteAt(1470) & 0xFF)) != 0);
    }

    private void readViewFormat()
    {
        ByteSlice record = DictionaryHelper.getOrDefault(getRecords(), 574619656, ByteSlice.EMPTY.copy()).copy();

        // A missing record key yields an empty slice, and then neither readDetailsFormat nor
        // applyRecord runs.
        if (!record.isNotEmpty())
        {
            return;
        }

        readDetailsFormat(record.copy());
        applyRecord(record.copy());
    }
}
