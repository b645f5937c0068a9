/*
 * Decodes one task dependency record from a byte slice into a TaskLink. readLink takes each
 * field's offset from the codec that createCodec returns, which is a FixedOffsetTable unless a
 * subclass overrides it. It reads the link id, predecessor and successor ids, link type, lag
 * format and lag. It then resolves the two ids against the given task map and, for an external
 * predecessor, marks the link as cross-project with a composed name. Link type and lag format go
 * through static lookup maps, so a raw value not found there leaves that property untouched.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class TaskLinkReader {
    private static final GenericDictionary<Integer, Byte> lagFormats;
    private static final GenericDictionary<Integer, Integer> linkTypes;

    static {
        lagFormats = ByteConverter.getIntToByteMap();
        linkTypes = createLinkTypes();
    }

    protected ItemValueMap createCodec() {
        return new FixedOffsetTable();
    }

    /**
     * Maps raw values 0 to 3 to themselves, so the map works as a range check: a raw link type of
     * 4 is not found and setLinkType is not called.
     */
    private static GenericDictionary<Integer, Integer> createLinkTypes() {
        final GenericDictionary<Integer, Integer> map = new Dictionary<>();
        map.addItem(Integer.valueOf(0), Integer.valueOf(0));
        map.addItem(Integer.valueOf(1), Integer.valueOf(1));
        map.addItem(Integer.valueOf(2), Integer.valueOf(2));
        map.addItem(Integer.valueOf(3), Integer.valueOf(3));

        return map;
    }

    public final void readLink(TaskLink link, ByteSlice d, Dictionary<Integer, Task> tasksById) {
        final ItemValueMap codec = createCodec();

        // Every read gets its own d.copy() together with an explicit offset from the codec.
        link.setLinkId(BinaryConverter.readInt32Reader(d.copy(), codec.getCount(120)));

        final int predId = BinaryConverter.readInt32Reader(d.copy(), codec.getCount(121));
        final int succId = BinaryConverter.readInt32Reader(d.copy(), codec.getCount(122));

        final int linkTypeOffset = codec.getCount(123);
        Integer[] linkTypeHolder = {0};
        // The 16-bit read is masked with 0xFFFF so that it is looked up as an unsigned value.
        boolean hasLinkType = linkTypes.tryGetValue(BinaryConverter.readUInt16(d.copy(), linkTypeOffset) & 0xFFFF, linkTypeHolder);
        int linkTypeValue = linkTypeHolder[0];
        if (hasLinkType) {
            link.setLinkType(linkTypeValue);
        }

        final int lagFormatOffset = codec.getCount(124);
        Byte[] lagFormatHolder = {(byte) 0};
        boolean hasLagFormat = lagFormats.tryGetValue(BinaryConverter.readUInt16(d.copy(), lagFormatOffset) & 0xFFFF, lagFormatHolder);
        byte lagFormatValue = lagFormatHolder[0];
        if (hasLagFormat) {
            link.setLagFormat(lagFormatValue);
        }

        link.setLinkLag(BinaryConverter.readInt32Reader(d.copy(), codec.getCount(125)));

        Task[] taskHolder = {null};
        // Each end is set only when its id is found in tasksById; a missing id keeps whatever the
        // link already held.
        boolean hasPred = tasksById.tryGetValue(predId, taskHolder);
        Task task = taskHolder[0];
        if (hasPred) {
            link.setPredTask(task);
        }

        taskHolder[0] = task;
        boolean hasSucc = tasksById.tryGetValue(succId, taskHolder);
        task = taskHolder[0];
        if (hasSucc) {
            link.setSuccTask(task);
        }

        // Reads the predecessor back from the link, so a predecessor set before this call also
        // counts.
        task = link.getPredTask();
        if (task != null) {
            if (task.get(Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue()) {
                link.setCrossProject(true);
                // The name joins three parts: the external task's project, a decoded separator
                // string, and the external id as text.
                link.setCrossProjectName(StringUtil.concat(new String[]{
                        task.get(Tsk.EXTERNAL_TASK_PROJECT.Clone()),
                        StringDecoder.decode(new byte[]{53}),
                        IntParser.format(task.get(Tsk.EXTERNAL_ID.Clone()).intValue())}));
            }
        }
    }
}
