package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


abstract class TaskBlockReaderBase extends FontTableBase<Task, Byte> {

    /**
     * Initializes a new instance of the class for the provided reader.
     */
    protected TaskBlockReaderBase(SparseEntryReader reader) {
        setCount(1336);
        setSizes(new int[] { 131092, 50331668 });
        setTable(reader);
        setKeys(new KeyWrapper[getCount()]);
    }

    /**
     * Reads the task fields from the provided blocks to the resulting Task.
     */
    protected final void readTaskFields(int uniqueId, Task task,
                                        GenericDictionary<Integer, byte[]> blockRefs, byte[] blockBody, byte[] blockRft) {
        if (blockBody == null || blockBody.length == 16 || blockBody.length == 8) {
            return;
        }

        // Save task UID. 
        task.set(Tsk.UID.Clone(), Integer.valueOf(uniqueId));
        task.set(Tsk.ID.Clone(), Integer.valueOf(BinaryConverter.readInt32FromBytes(blockBody, 4)));
        task.setIndex(BinaryConverter.readInt32FromBytes(blockBody, 36));

        super.applyAll(task, blockRefs, blockBody, blockRft);
    }

    /**
     * Reads a task block reference data for a given task.
     */
    public abstract void readTaskBlock(int uniqueId, Task task,
                                       GenericDictionary<Integer, byte[]> blockRefs, byte[] blockBody,
                                       byte[] blockRft, byte[] blockCalculation, byte[] blockNV,
                                       Project project);
}
