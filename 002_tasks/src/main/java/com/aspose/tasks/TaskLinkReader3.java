/*
 * Reads task links from XML records into the project's link list. readItem reads a task UID and
 * the record's link elements, looks up the target task once, and passes each element to readLink.
 * readLink reads the predecessor UID, link type, flag, cross-project name, lag and lag format,
 * then adds the link. The owner builder gets a group and text entry around these reads, itemId is
 * updated before each field, and itemCount counts links.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.Iterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class TaskLinkReader3 extends AbstractValueReader<Object> {
    private static final GenericDictionary<String, Byte> lagFormatMap = ByteConverter.createStringKeyMap();

    /**
     * Maps decoded link-type names to codes 0 to 3; in readLink any name missing from the map
     * falls back to 0.
     */
    private static final GenericDictionary<String, Integer> linkTypeMap = new Dictionary<String, Integer>();

    private final TaskUidIndex taskLookup;

    static {
        linkTypeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(0));

        linkTypeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(1));

        linkTypeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(2));

        linkTypeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf(3));
    }

    public TaskLinkReader3(Project project, ExpressionBuilder handle, TaskUidIndex lookup) {
        super(project, handle, 8L);
        taskLookup = lookup;
    }

    /**
     * Returns the text before the first backslash, or null when the path is null or empty, has no
     * backslash, or starts with one; e.g. Plan\7 gives Plan.
     */
    private String getProjectName(String linkPath) {
        if (StringUtil.isNullOrEmpty(linkPath)) {
            return null;
        }
        int index = StringUtil.indexOf(linkPath, '\\');
        return index > 0 ? StringUtil.substring(linkPath, 0, index) : null;
    }

    @Override
    public Object readItem(XmlElement record, Object state) {
        LabelEntry itemCount;
        int taskUid;
        NamedItemIterator links;
        Task task;
        TextHolder itemId;
        owner.addGroup().setValue(StringDecoder.decode(new byte[]{}));
        // The task UID is read before the child links, but the task is looked up only when link
        // elements were found.
        taskUid = readInt(record, StringDecoder.decode(new byte[]{}));
        links = TextValueHelper.createChildReader(record, StringDecoder.decode(new byte[]{}));
        owner.clear();
        if (links.wasFound()) {
            itemCount = owner.addText(StringDecoder.decode(new byte[]{}));
            itemId = owner.addGroup();
            // The target task is looked up once and shared by every link of this record.
            task = taskLookup.findByUid(taskUid);
            Iterator iterator = links.iterator();
            while (iterator.hasNext()) {
                readLink((XmlElement) iterator.next(), task, itemId);
                itemCount.increment();
            }

            // Two clears follow the loop, matching the text entry and the group added before it.
            owner.clear();
            owner.clear();
        }
        // The state argument is returned unchanged.
        return state;
    }

    private void readLink(XmlElement mppRecord, Task targetTask, TextHolder itemId) {
        int predecessorUid;
        Task pred;
        TaskLink link;
        // itemId is updated before each field is read.
        itemId.setValue(StringDecoder.decode(new byte[]{}));
        predecessorUid = readInt(mppRecord, StringDecoder.decode(new byte[]{}));
        pred = taskLookup.findByUid(predecessorUid);


        itemId.setValue(StringDecoder.decode(new byte[]{}));
        // A link type name missing from linkTypeMap gives type 0.
        link = new TaskLink(pred, targetTask, DictionaryHelper.getOrDefault(linkTypeMap, readString(mppRecord, StringDecoder.decode(new byte[]{})), 0));


        itemId.setValue(StringDecoder.decode(new byte[]{}));
        link.setLinkFlag(readNullableBool(mppRecord, StringDecoder.decode(new byte[]{})).Clone());

        itemId.setValue(StringDecoder.decode(new byte[]{}));
        link.setCrossProjectName(readString(mppRecord, StringDecoder.decode(new byte[]{})));


        itemId.setValue(StringDecoder.decode(new byte[]{}));
        // The lag read as an int passes through sanitizeInt before it is stored.
        link.setLinkLag(TextValueHelper.sanitizeInt(readInt(mppRecord, StringDecoder.decode(new byte[]{}))));



        itemId.setValue(StringDecoder.decode(new byte[]{}));
        // A lag format missing from the map gives -1.
        link.setLagFormat(DictionaryHelper.getOrDefault(lagFormatMap, readString(mppRecord, StringDecoder.decode(new byte[]{})), (byte) -1));
        // For a cross-project link whose predecessor is not in this project, a placeholder task
        // carrying the predecessor UID and the project name from the link path becomes the
        // predecessor.
        if (link.isCrossProject() && link.getPredTask() == null) {
            Task task = new Task(getProject());
            task.set(Tsk.UID.Clone(), Integer.valueOf(predecessorUid));
            task.set(Tsk.EXTERNAL_TASK_PROJECT.Clone(), getProjectName(link.getCrossProjectName()));
            link.setPredTask(task);
        }
        // The link is added whether or not a predecessor was found or created.
        getProject().getTaskLinks().addLink(link);
    }
}
