/*
 * Decodes one fixed-layout binary link record into a TaskLink. Field positions come from an
 * overridable offset table, and the tasks dictionary resolves predecessor and successor UIDs into
 * tasks. Coded link type and lag format values pass through static lookup maps, and values that
 * have no key there are skipped. When the predecessor is an external task, the link is also marked
 * cross-project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class LinkRecordReader {

    private final static GenericDictionary<Integer, Byte> lagFormats;
    /**
     * Identity map over keys 0 to 3, so it only acts as a filter on which link type codes are
     * accepted.
     */
    private final static GenericDictionary<Integer, Integer> linkTypes;

    static {
        lagFormats = ByteConverter.getIntToByteMap();
        linkTypes = createLinkTypeMap();
    }

    protected ItemValueMap createFieldOffsets() {
        return new FieldOffsetDefaults();
    }

    private static GenericDictionary<Integer, Integer> createLinkTypeMap() {
        GenericDictionary<Integer, Integer> result = new Dictionary<>();
        result.addItem(0, 0);
        result.addItem(1, 1);
        result.addItem(2, 2);
        result.addItem(3, 3);
        return result;
    }

    /**
     * Reads the id at offset 0, predecessor UID at 4, successor UID at 8, type at 12, lag format
     * at 14 and lag at 16, assuming the default offsets. A UID missing from tasks leaves that side
     * of the link unset rather than failing.
     */
    public final void readTaskLink(TaskLink link, byte[] linkData, Dictionary<Integer, Task> tasks) {
        ItemValueMap fieldOffsets = createFieldOffsets();
        link.setLinkId(BinaryConverter.readInt32FromBytes(linkData, fieldOffsets.getCount(120)));
        int predTaskUid = BinaryConverter.readInt32FromBytes(linkData, fieldOffsets.getCount(121));
        int succTaskUid = BinaryConverter.readInt32FromBytes(linkData, fieldOffsets.getCount(122));
        int linkTypeOffset = fieldOffsets.getCount(123);
        // Masking with 0xffff makes the 16-bit value unsigned, so bytes FF FF give 65535 rather
        // than -1, which is not a key and leaves the link type unchanged.
        if (linkTypes.containsKey(BinaryConverter.readInt16FromBytes(linkData, linkTypeOffset) & 0xffff)) {
            link.setLinkType(linkTypes.get_Item(BinaryConverter.readInt16FromBytes(linkData, linkTypeOffset) & 0xffff));
        }
        int lagFormatOffset = fieldOffsets.getCount(124);
        if (lagFormats.containsKey(BinaryConverter.readInt16FromBytes(linkData, lagFormatOffset) & 0xffff)) {
            link.setLagFormat(lagFormats.get_Item(BinaryConverter.readInt16FromBytes(linkData, lagFormatOffset) & 0xffff));
        }
        link.setLinkLag(BinaryConverter.readInt32FromBytes(linkData, fieldOffsets.getCount(125)));
        if (tasks.containsKey(predTaskUid)) {
            link.setPredTask(tasks.get_Item(predTaskUid));
        }
        if (tasks.containsKey(succTaskUid)) {
            link.setSuccTask(tasks.get_Item(succTaskUid));
        }
        Task predTask = link.getPredTask();
        // The cross-project check runs after both task lookups, because it needs the resolved
        // predecessor.
        if (predTask != null && predTask.get(Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue()) {
            link.setCrossProject(true);
            // The name joins the external project string, a decoded one-byte separator and the
            // external ID as decimal text.
            link.setCrossProjectName(StringUtil.concat(new String[]{predTask.getStringValue(Tsk.EXTERNAL_TASK_PROJECT.Clone()), StringDecoder.decode(new byte[]{-27}), IntParser.format(predTask.get(Tsk.EXTERNAL_ID.Clone()).intValue())}));
        }
    }
}
