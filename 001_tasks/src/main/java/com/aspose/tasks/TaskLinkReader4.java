/*
 * Fills a TaskLink from one record's bytes. createFieldReader supplies the table that maps field
 * ids 120 to 125 to byte offsets, and being protected it is the point where another table can be
 * used. The method reads the link id, the predecessor and successor ids, the link type, the lag
 * format and the lag, and resolves the task ids through the supplied cache. Codes that are not in
 * the lookup maps, and ids missing from the cache, leave the matching property as it was instead
 * of failing.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class TaskLinkReader4 {
    private static final GenericDictionary<Integer, Byte> lagFormats = ByteConverter.getIntToByteMap();
    /**
     * Maps codes 0 to 3 to themselves, so only these raw values are accepted as link types.
     */
    private static final GenericDictionary<Integer, Integer> linkTypes = buildLinkTypeMap();

    protected ItemValueMap createFieldReader() {
        return new OffsetTable2();
    }

    private static GenericDictionary<Integer, Integer> buildLinkTypeMap() {
        GenericDictionary<Integer, Integer> result = new Dictionary<Integer, Integer>();
        result.addItem(0, 0);
        result.addItem(1, 1);
        result.addItem(2, 2);
        result.addItem(3, 3);
        return result;
    }

    public final void readTaskLink(TaskLink taskLink, ByteSlice data, Dictionary<Integer, Task> taskCache) {
        ItemValueMap valueMap = createFieldReader();
        taskLink.setLinkId(ByteWriter.readInt32At(data.copy(), valueMap.getCount(120)));
        int predId = ByteWriter.readInt32At(data.copy(), valueMap.getCount(121));
        int succId = ByteWriter.readInt32At(data.copy(), valueMap.getCount(122));
        int typeOffset = valueMap.getCount(123);
        // The mask keeps the value in 0 to 65535 before the lookup.
        int lookupKey = ByteWriter.readUInt16At(data.copy(), typeOffset) & 0xffff;
        Integer[] typeBox = {0};
        boolean typeOk = linkTypes.tryGetValue(lookupKey, typeBox);
        int linkTypeValue = typeBox[0];
        if (typeOk)
            taskLink.setLinkType(linkTypeValue);
        int lagOffset = valueMap.getCount(124);
        int lagLookupKey = ByteWriter.readUInt16At(data.copy(), lagOffset) & 0xffff;
        Byte[] lagBox = {(byte)0};
        // Uses the shared map from ByteConverter; an unknown code leaves the lag format unset.
        boolean lagOk = lagFormats.tryGetValue(lagLookupKey, lagBox);
        byte lag = lagBox[0];
        if (lagOk)
            taskLink.setLagFormat(lag);
        taskLink.setLinkLag(ByteWriter.readInt32At(data.copy(), valueMap.getCount(125)));
        Task[] taskContainer = {null};
        // Tasks are looked up by the ids read above, so the cache must already hold the tasks of
        // this project.
        boolean success = taskCache.tryGetValue(predId, taskContainer);
        Task task = taskContainer[0];
        if (success)
            taskLink.setPredTask(task);
        taskContainer[0] = task;
        success = taskCache.tryGetValue(succId, taskContainer);
        task = taskContainer[0];
        if (success)
            taskLink.setSuccTask(task);
        // Only the predecessor decides whether the link is cross-project.
        task = taskLink.getPredTask();
        if (task != null && task.get(Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue()) {
            taskLink.setCrossProject(true);
            // name is built from the external project and the external task id
            taskLink.setCrossProjectName(StringUtil.concat(new String[]{task.get(Tsk.EXTERNAL_TASK_PROJECT.Clone()),
                    StringDecoder.decode(new byte[]{39}), IntParser.format(task.get(Tsk.EXTERNAL_ID.Clone()).intValue())}));
        }
    }
}
