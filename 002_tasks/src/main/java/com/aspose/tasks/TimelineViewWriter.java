/*
 * Turns a TimelineView into UTF-8 bytes. buildData calls the base load first, then writes the
 * view's display options as attributes on the primary node. It then replaces the children of the
 * secondary node with one node per task that qualifies, and returns getDocumentName as the text to
 * encode. Tasks come from collectChildTasks on the project's root task, in iteration order. A task
 * that has a parent is skipped unless its DISPLAY_ON_TIMELINE flag is set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class TimelineViewWriter extends TimelineDocumentBase {
    public TimelineViewWriter(TimelineView view) {
        super(view);
    }

    private String buildData() {
        // Both writes follow load, and the returned text is read from getDocumentName only after
        // the options and tasks have been written.
        this.load();
        this.writeOptions();
        this.writeTasks();
        return this.getDocumentName();
    }

    public final byte[] toBytes() {
        String s = this.buildData();
        // Non-ASCII characters in task names and attributes become multi-byte sequences in the
        // result.
        return com.aspose.tasks.private_.ms.System.Text.Encoding.getUTF8().getBytes(s);
    }

    private TimelineView.TimelineEntry createTimelineItem(Task task) {
        // A task with no parent passes this check whatever its flag is. A child task is dropped
        // unless the flag is true, and null tells the caller to skip it.
        if (task.getParentTask() != null && !task.get(Tsk.DISPLAY_ON_TIMELINE.Clone()).booleanValue()) {
            return null;
        }

        TimelineView.TimelineEntry item = new TimelineView.TimelineEntry();
        // The entry's index comes from the task UID and its name from the task GUID.
        item.setIndex(task.get(Tsk.UID.Clone()).intValue());
        item.setName(task.get(Tsk.GUID.Clone()));
        // A parentless task whose flag is false is still written, but marked as not enabled.
        item.setEnabled(task.get(Tsk.DISPLAY_ON_TIMELINE.Clone()).booleanValue());
        return item;
    }

    private com.aspose.tasks.private_.collection.AssignmentList<TimelineView.TimelineEntry>
    collectTimelineItems() {
        com.aspose.tasks.private_.collections.Collection2 items =
                new com.aspose.tasks.private_.collections.ItemList<>();
        // Items keep the iteration order of the child-task collection.
        Iterator iterator = Task.collectChildTasks(this.getView().getParentProject().getRootTask()).iterator();

        try {
            while (iterator.hasNext()) {
                TimelineView.TimelineEntry item = this.createTimelineItem((Task) iterator.next());
                if (item != null) {
                    items.addItem(item);
                }
            }
        } finally {
            // The iterator is disposed when it is closable, even if building an entry throws
            // partway through.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return items;
    }

    private void writeFlag(XmlElement record, String name, boolean value) {
        // The boolean is stored as one of two fixed attribute strings.
        String flagValue = value ? StringDecoder.decode(new byte[]{}) :
                StringDecoder.decode(new byte[]{});
        record.setAttribute(name, flagValue);
    }

    private void writeOptions() {
        XmlElement record = this.getPrimaryNode();
        this.writeFlag(record, StringDecoder.decode(new byte[]{}),
                this.getView().getShowPanZoom());
        this.writeFlag(record, StringDecoder.decode(new byte[]{}),
                this.getView().getShowTimescale());
        this.writeFlag(record, StringDecoder.decode(new byte[]{}),
                this.getView().getShowToday());
        this.writeFlag(record, StringDecoder.decode(new byte[]{}),
                this.getView().getShowDates());
        this.writeFlag(record, StringDecoder.decode(new byte[]{}),
                this.getView().getDisplayOverlapped());
        // The text-line count is written as an integer string.
        record.setAttribute(StringDecoder.decode(new byte[]{}),
                IntParser.format(this.getView().getTextLinesCount()));
        // The date format is written as its enum name, formatted through EnumHelper.
        String dateFormat = com.aspose.tasks.private_.Exceptions.EnumHelper.format(DateFormat.class,
                this.getView().getDateFormat(), StringDecoder.decode(new byte[]{}));
        record.setAttribute(StringDecoder.decode(new byte[]{}), dateFormat);
    }

    private void writeTasks() {
        com.aspose.tasks.private_.collection.AssignmentList<TimelineView.TimelineEntry> timelineItems =
                this.collectTimelineItems();
        XmlElement record = this.getSecondaryNode();
        // Old children are cleared first, so calling toBytes more than once does not repeat
        // entries.
        record.removeAll();
        Iterator iterator = timelineItems.iterator();

        try {
            while (iterator.hasNext()) {
                // Each entry becomes one child node, appended in the order the items were
                // collected.
                record.appendChild(this.buildTimelineNode((TimelineView.TimelineEntry) iterator.next()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
