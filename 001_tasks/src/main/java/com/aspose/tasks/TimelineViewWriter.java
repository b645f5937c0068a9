/*
 * Produces the UTF-8 bytes for a timeline view's XML. buildText loads the document, writes the
 * view's display settings as attributes of the first element, then replaces the children of the
 * last element with one marker per eligible task. The text returned by getDocumentName after these
 * edits is what toBytes encodes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.xml.XmlNode;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class TimelineViewWriter extends TimelineViewBase
{
    public TimelineViewWriter(TimelineView view)
    {
        super(view);
    }

    private String buildText()
    {
        // Settings and tasks are written into the document this call prepares, so it must run
        // first.
        loadDocument();
        writeSettings();
        writeTasks();
        return getDocumentName();
    }

    public final byte[] toBytes()
    {
        String text = buildText();
        return Encoding.getUTF8().getBytes(text);
    }

    private TimelineView.TimelineEntry createItem(Task task)
    {
        // A task with a parent task is skipped unless DISPLAY_ON_TIMELINE is true; a task without
        // a parent is always kept. Property keys are passed as clones.
        if (task.getParentTask() != null && !task.get(Tsk.DISPLAY_ON_TIMELINE  .Clone()) .booleanValue())
        {
            return null;
        }
        
        TimelineView.TimelineEntry item = new TimelineView.TimelineEntry();
        item.setUid(task.get(Tsk.UID  .Clone()) .intValue());
        item.setGuid(task.get(Tsk.GUID  .Clone()));
        // Stores the task's actual flag, so a kept task without a parent can still carry false.
        item.setDisplayOnTimeline(task.get(Tsk.DISPLAY_ON_TIMELINE  .Clone()) .booleanValue());
        return item;
    }

    private AssignmentList<TimelineView.TimelineEntry> collectItems()
    {
        Collection2 items = new ItemList<TimelineView.TimelineEntry>();
        // Entries follow the order Task.collectChildTasks returns below the root task; tasks
        // rejected by createItem are dropped.
        Iterator iterator = Task.collectChildTasks(getView().getParentProject().getRootTask()).iterator();
        try
        {
            while (iterator.hasNext())
            {
                TimelineView.TimelineEntry item = createItem((Task) iterator.next());
                if (item != null)
                {
                    items.addItem(item);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return items;
    }

    private void writeFlag(XmlNode writer, String name, boolean flag)
    {
        // Stores one of two decoded strings as the attribute value, chosen by the flag.
        writer.setAttribute(name, flag ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
    }

    private void writeSettings()
    {
        XmlNode writer = getFirstElement();
        // The five boolean view settings each go through writeFlag under their own decoded
        // attribute name.
        writeFlag(writer, StringDecoder.decode(new byte[]{}), getView().getShowPanZoom());
        writeFlag(writer, StringDecoder.decode(new byte[]{}), getView().getShowTimescale());
        writeFlag(writer, StringDecoder.decode(new byte[]{}), getView().getShowToday());
        writeFlag(writer, StringDecoder.decode(new byte[]{}), getView().getShowDates());
        writeFlag(writer, StringDecoder.decode(new byte[]{}), getView().getDisplayOverlapped());
        
        // The text line count is formatted by IntParser.format, and the date format enum is
        // rendered by EnumHelper using a decoded format string.
        writer.setAttribute(StringDecoder.decode(new byte[]{}), IntParser.format(getView().getTextLinesCount()));
        writer.setAttribute(StringDecoder.decode(new byte[]{}), EnumHelper.format(DateFormat.class, getView().getDateFormat(), StringDecoder.decode(new byte[]{})));
    }

    private void writeTasks()
    {
        AssignmentList<TimelineView.TimelineEntry> items = collectItems();
        XmlNode writer = getLastElement();
        // Clearing first leaves the element holding only markers for the current entries, not
        // whatever the loaded document already contained.
        writer.removeChildren();
        Iterator iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                // Markers are appended in the order collectItems produced.
                writer.appendChild(createMarker((TimelineView.TimelineEntry) iterator.next()));
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
