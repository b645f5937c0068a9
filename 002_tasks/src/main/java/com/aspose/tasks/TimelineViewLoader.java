/*
 * Loads a timeline view from raw bytes. The bytes are stored on the view as custom data and the
 * inherited load() runs. Display flags and counts are then read from the primary XML node, and one
 * entry is appended for each child of the secondary node. Attributes are read as text: a boolean
 * is true only on an exact match with one decoded string, and an integer becomes 0 when it is
 * missing or fails to parse.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class TimelineViewLoader extends TimelineDocumentBase
{
    public TimelineViewLoader(TimelineView view)
    {
        super(view);
    }

    private boolean getBooleanAttribute(XmlElement record, String name)
    {
        return StringUtil.areEqual(record.getAttribute(name),
            StringDecoder.decode(new byte[]{}));
    }

    private int getIntAttribute(XmlElement record, String name)
    {
        // A missing or malformed attribute leaves parsed[0] at 0, and the tryParse result is
        // ignored, so such values read as 0 instead of throwing.
        int i = 0;
        int[] parsed = new int[] { 0 };
        IntParser.tryParse(record.getAttribute(name), parsed);
        i = parsed[0];
        return i;
    }

    public final void load(ByteSlice data)
    {
        getView().setCustomData(data.toArray());
        load();
        loadSettings();
        loadItems();
    }

    private void loadSettings()
    {
        XmlElement record = getPrimaryNode();
        getView().setShowPanZoom(
            getBooleanAttribute(record, StringDecoder.decode(new byte[]{})));
        getView().setShowTimescale(
            getBooleanAttribute(record, StringDecoder.decode(new byte[]{})));
        getView().setShowToday(
            getBooleanAttribute(record, StringDecoder.decode(new byte[]{})));
        getView().setShowDates(getBooleanAttribute(record,
            StringDecoder.decode(new byte[]{})));
        getView().setDisplayOverlapped(getBooleanAttribute(record,
            StringDecoder.decode(new byte[]{})));
        getView().setTextLinesCount(getIntAttribute(record,
            StringDecoder.decode(new byte[]{})));
        getView().setDateFormat(getIntAttribute(record,
            StringDecoder.decode(new byte[]{})));
    }

    private void loadItem(XmlElement record)
    {
        TimelineView.TimelineEntry item = new TimelineView.TimelineEntry();
        item.setIndex(getIntAttribute(record,
            StringDecoder.decode(new byte[]{})));
        item.setEnabled(getBooleanAttribute(record,
            StringDecoder.decode(new byte[]{})));
        getView().getEntries().addItem(item);
    }

    private void loadItems()
    {
        Iterator iterator = getSecondaryNode().getChildNodes().iterator();
        try
        {
            while (iterator.hasNext())
                loadItem((XmlElement)(XmlNode)iterator.next());
        }
        finally
        {
            // Disposes the iterator when it is closable, even if loading an item throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator)iterator).dispose();
        }
    }
}
