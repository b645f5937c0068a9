package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.MppNode;
import com.aspose.tasks.private_.xml.MppRecord;

import java.util.Iterator;

final class TimelineViewLoader extends TimelineDocumentBase
{
    public TimelineViewLoader(TimelineView view)
    {
        super(view);
    }

    private boolean getBooleanAttribute(MppRecord record, String name)
    {
        return StringUtils.d(record.c(name),
            StringDecoder.decode(new byte[]{}));
    }

    private int getIntAttribute(MppRecord record, String name)
    {
        int i = 0;
        int[] parsed = new int[] { 0 };
        IntegerBoxing.a(record.c(name), parsed);
        i = parsed[0];
        return i;
    }

    public final void load(ByteSegment data)
    {
        getView().a(data.toArray());
        load();
        loadSettings();
        loadItems();
    }

    private void loadSettings()
    {
        MppRecord record = getPrimaryNode();
        getView().setShowPanZoom(
            getBooleanAttribute(record, StringDecoder.decode(new byte[]{})));
        getView().setShowTimescale(
            getBooleanAttribute(record, StringDecoder.decode(new byte[]{})));
        getView().setShowToday(
            getBooleanAttribute(record, StringDecoder.decode(new byte[]{})));
        getView().a(getBooleanAttribute(record,
            StringDecoder.decode(new byte[]{})));
        getView().setDisplayOverlapped(getBooleanAttribute(record,
            StringDecoder.decode(new byte[]{})));
        getView().setTextLinesCount(getIntAttribute(record,
            StringDecoder.decode(new byte[]{})));
        getView().setDateFormat(getIntAttribute(record,
            StringDecoder.decode(new byte[]{})));
    }

    private void loadItem(MppRecord record)
    {
        TimelineView.TimelineItem item = new TimelineView.TimelineItem();
        item.setCount(getIntAttribute(record,
            StringDecoder.decode(new byte[]{})));
        item.setEnabled(getBooleanAttribute(record,
            StringDecoder.decode(new byte[]{})));
        getView().b().addItem(item);
    }

    private void loadItems()
    {
        Iterator iterator = getSecondaryNode().M().iterator();
        try
        {
            while (iterator.hasNext())
                loadItem((MppRecord)(MppNode)iterator.next());
        }
        finally
        {
            if (TypeUtil.a(iterator, CloseableIterator.class))
                ((CloseableIterator)iterator).j_();
        }
    }
}
