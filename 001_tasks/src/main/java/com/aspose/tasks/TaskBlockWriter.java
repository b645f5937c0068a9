/*
 * Serializes the project's task groups into one byte array. ExternalTaskIndex walks the task tree
 * from the root and produces two group maps. write handles secondary groups first and then primary
 * groups, giving each group a base of index × 64. At that base it adds an index entry at +8, a UID
 * list at +16 or +24, and two name blocks at +32 and +56, all stored in blockMap under those keys.
 * buildBytes then writes a header, a directory of (offset, key) pairs, the group count and all the
 * blocks. initStructures resets the shared state on each write call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.collections.Dictionary;

class TaskBlockWriter {
    private Project project;
    /**
     * Maps each computed key to its block; buildBytes lays the blocks out in this map's iteration
     * order.
     */
    private GenericDictionary<Integer, byte[]> blockMap;
    private TaskLookupTables taskTree;

    private byte[] buildBytes() {
        // Header size is 16 + 4n for n blocks; with 4 blocks that is 32, offset 4 holds 5 and
        // offset 8 holds 28, which is where the group count sits.
        int headerSize = 16 + 4 * blockMap.size();
        int totalDataSize = headerSize + computeDataSize();
        byte[] output = new byte[totalDataSize];
        ByteWriter.writeInt32(output.length, output, 0);
        ByteWriter.writeInt32(blockMap.size() + 1, output, 4);
        ByteWriter.writeInt32(12 + 4 * blockMap.size(), output, 8);
        int entryOffset = 12;
        int dataOffset = headerSize;

        Iterator iterator = blockMap.getKeys().iterator();
        try {
            while (iterator.hasNext()) {
                int key = TypeUtil.cast(iterator.next(), int.class).intValue();
                // Offsets and keys are each stored in 16 bits. The offset written for a key relies
                // on getValues below iterating in the same order as getKeys.
                ByteWriter.writeInt16(dataOffset, output, entryOffset);
                byte[] data = blockMap.get_Item(key);
                dataOffset += data.length;
                ByteWriter.writeInt16(key, output, entryOffset + 2);
                entryOffset += 4;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // The group count is the total size of both group maps.
        ByteWriter.writeInt32(taskTree.getSecondaryMap().size() + taskTree.getPrimaryMap().size(), output, entryOffset);
        entryOffset += 4;

        Iterator valueIterator = blockMap.getValues().iterator();
        try {
            while (valueIterator.hasNext()) {
                byte[] data = (byte[]) valueIterator.next();
                ByteWriter.copyBytes(data, output, entryOffset);
                entryOffset += data.length;
            }
        } finally {
            if (TypeUtil.isInstance(valueIterator, ClosableIterator.class)) {
                ((ClosableIterator) valueIterator).dispose();
            }
        }

        return output;
    }

    private int computeDataSize() {
        int total = 0;
        Iterator iterator = blockMap.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                total += ((byte[]) iterator.next()).length;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return total;
    }

    private void initStructures() {
        ExternalTaskIndex index = new ExternalTaskIndex();
        TaskUtils.apply(project.getRootTask(), index, 0);
        taskTree = index.getGroups();
        blockMap = new Dictionary<>();
    }

    /**
     * Builds two name blocks, each 56 bytes plus the UTF-16 string. Fixed marker bytes sit at 8
     * and 15, a 3 at 54, the string length at 50 and the length plus 6 at 46. The string itself
     * starts at 56. getSecond goes under +32 and getFirst under +56.
     */
    private void writeNameEntries(int offset, StringPair names) {
        final int MIN_RECORD_LEN = 56;
        int primaryKey = offset + 32;
        int secondaryKey = offset + 56;
        String name1 = names.getSecond();
        String name2 = names.getFirst();
        byte[] encoded1 = Encoding.getUnicode().getBytes(name1);
        byte[] encoded2 = Encoding.getUnicode().getBytes(name2);
        byte[] block1 = new byte[MIN_RECORD_LEN + encoded1.length];
        ByteWriter.copyBytes(new byte[]{}, block1, 0);
        block1[8] = -64;
        block1[15] = 70;
        ByteWriter.copyBytes(new byte[]{}, block1, 22);
        ByteWriter.writeInt16(3, block1, 54);
        ByteWriter.writeInt16(encoded1.length, block1, 50);
        ByteWriter.writeInt16(encoded1.length + 6, block1, 46);
        ByteWriter.copyBytes(encoded1, block1, 56);
        blockMap.addItem(primaryKey, block1);
        byte[] block2 = new byte[MIN_RECORD_LEN + encoded2.length];
        ByteWriter.copyBytes(new byte[]{}, block2, 0);
        block2[8] = -64;
        block2[15] = 70;
        ByteWriter.copyBytes(new byte[]{}, block2, 22);
        ByteWriter.writeInt16(3, block2, 54);
        ByteWriter.writeInt16(encoded2.length, block2, 50);
        ByteWriter.writeInt16(encoded2.length + 6, block2, 46);
        ByteWriter.copyBytes(encoded2, block2, 56);
        blockMap.addItem(secondaryKey, block2);
    }

    /**
     * Gives each task a slot of entrySize bytes with its UID in the first 4 bytes. With 8-byte
     * slots, the upper 4 bytes stay zero. Tasks appear in the SortedList's order.
     */
    private void writeTaskUids(int offset, int keyOffset, int entrySize, SortedList<Integer, Task> taskMap) {
        int keyId = offset + keyOffset;
        byte[] uidBlock = new byte[entrySize * taskMap.size()];
        int dstOffset = 0;

        Iterator iterator = taskMap.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) ((KeyValuePair) iterator.next()).getValue();
                int uid = task.get(Tsk.UID.Clone()).intValue();
                ByteWriter.writeInt32(uid, uidBlock, dstOffset);
                dstOffset += entrySize;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        blockMap.addItem(keyId, uidBlock);
    }

    /**
     * A 20-byte block with the low 16 bits of keyId written at both 16 and 18, and zeros
     * elsewhere.
     */
    private void writeIndexEntry(int offset, int keyId) {
        int key = offset + 8;
        byte[] block = new byte[20];
        ByteWriter.writeInt16(keyId & '\uffff', block, 16);
        ByteWriter.writeInt16(keyId & '\uffff', block, 18);
        blockMap.addItem(key, block);
    }

    public final byte[] write(Project project) {
        int index;
        this.project = project;
        initStructures();
        index = 0;

        Iterator iterator = taskTree.getSecondaryMap().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                // Shifting by 6 gives each group 64 key units, so its keys from +8 to +56 never
                // reach the next group's base. For example, index 2 uses 136, 144, 160 and 184.
                int blockOffset = index << 6;
                writeIndexEntry(blockOffset, 1);
                writeNameEntries(blockOffset, (StringPair) entry.getKey());
                writeTaskUids(blockOffset, 16, 8, (SortedList) entry.getValue());
                ++index;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        Iterator primaryIterator = taskTree.getPrimaryMap().iterator();
        try {
            while (primaryIterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) primaryIterator.next();
                int blockOffset = index << 6;
                // Primary groups use marker 8 and 4-byte UID slots at +24, where secondary groups
                // use marker 1 and 8-byte slots at +16.
                writeIndexEntry(blockOffset, 8);
                writeNameEntries(blockOffset, (StringPair) entry.getKey());
                writeTaskUids(blockOffset, 24, 4, (SortedList) entry.getValue());
                ++index;
            }
        } finally {
            if (TypeUtil.isInstance(primaryIterator, ClosableIterator.class)) {
                ((ClosableIterator) primaryIterator).dispose();
            }
        }

        return buildBytes();
    }
}
