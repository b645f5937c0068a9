/*
 * Packs a project's subproject and external task groups into one binary table. encode walks the
 * task tree through initialize. It then gives each group a block of 64 item ids and adds an index
 * entry, two name records and a uid list for the group to the items dictionary. toBytes lays out a
 * header, an offset table for those items, a group count and the item data. Each encode call
 * resets the fields, and toBytes relies on getKeys and getValues of items yielding entries in the
 * same order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 Class for converting Project object into binary data
 */
class ProjectTableEncoder {

    /**
     * Maps item id to encoded bytes; each id is a block base plus a fixed slot offset, as set out
     * in encode.
     */
    private GenericDictionary<Integer, byte[]> items;
    private Project project;
    /**
     * Groups found by the collector in initialize; encode reads it for the items and toBytes for
     * the group count.
     */
    private SubprojectTaskIndex layout;

    private byte[] toBytes() {
        //fixed header size = 16
        int offsetsTableSize = items.size() * 4;
        // Layout: int32 total length at 0, int32 item count plus one at 4, then an int32 at 8
        // pointing to the group count after the offset table. From 12 come 4 bytes per item, then
        // the group count, then the item data. With two items of 20 and 8 bytes, the array is 16 +
        // 8 + 28 = 52 bytes long and the offsets written are 24 and 44.
        byte[] bytes = new byte[16 + offsetsTableSize + computeDataSize()];

        ByteWriter.writeInt32(bytes.length, bytes, 0);
        //Items count + header data item
        ByteWriter.writeInt32(items.size() + 1, bytes, 4);
        //Points to data just after table.
        ByteWriter.writeInt32(12 + offsetsTableSize, bytes, 8);

        int writeIndex = 12;
        int offset = 16 + offsetsTableSize;
        Iterator keyIterator = items.getKeys().iterator();
        try {
            while (keyIterator.hasNext()) {
                int id = TypeUtil.cast(keyIterator.next(), int.class).intValue();

                // Each table entry holds the item's data offset and then its id, both as 16-bit
                // values, so offsets and ids must fit in 16 bits.
                ByteWriter.writeInt16(offset, bytes, writeIndex);
                offset += items.get_Item(id).length;
                ByteWriter.writeInt16(id, bytes, writeIndex + 2);

                writeIndex += 4;
            }
        } finally {
            if (TypeUtil.isInstance(keyIterator, (Class<?>) ClosableIterator.class)) {
                ((ClosableIterator) keyIterator).dispose();
            }
        }

        // The table is followed, at 12 plus the table size, by the number of groups of both kinds;
        // the pointer at 8 leads here.
        ByteWriter.writeInt32(layout.getSubprojectTasks().size() + layout.getExternalTasks().size(), bytes, writeIndex);
        writeIndex += 4;

        // Data is copied in value order, which has to match the key order used for the offsets
        // above.
        Iterator valueIterator = items.getValues().iterator();
        try {
            while (valueIterator.hasNext()) {
                byte[] item = ((byte[]) valueIterator.next());
                ByteWriter.copyBytes(item, bytes, writeIndex);
                writeIndex += item.length;
            }
        } finally {
            if (TypeUtil.isInstance(valueIterator, (Class<?>) ClosableIterator.class)) {
                ((ClosableIterator) valueIterator).dispose();
            }
        }
        return bytes;
    }

    private int computeDataSize() {
        int size = 0;
        Iterator iterator = items.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                byte[] value = (byte[]) iterator.next();
                size += value.length;
            }
        } finally {

            if (TypeUtil.isInstance(iterator, (Class<?>) ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return size;
    }

    private void initialize() {
        // Visits every task from the root with the collector to group subproject and external
        // tasks; a new dictionary is made so a second encode starts with no items.
        SubprojectTaskCollector visitor = new SubprojectTaskCollector();
        TaskUtils.apply(project.getRootTask(), visitor, 0);
        layout = visitor.getIndex();
        items = new Dictionary<Integer, byte[]>();
    }

    private void writeNames(int pos, NamePairKey names) {
        // Both name records sit in the group's block: the primary name at base plus 32, the
        // normalized name at base plus 56.
        int key = pos + 32;
        int secondKey = pos + 56;
        int headerSize = 56;
        String primary = names.getName();
        String secondary = names.getNormalizedName();
        // Byte lengths come from the platform default encoding, so the stored sizes follow that
        // encoding.
        byte[] bytes1 = Encoding.getDefault().getBytes(primary);
        byte[] bytes2 = Encoding.getDefault().getBytes(secondary);
        // Each record is a 56-byte header followed by the name bytes, with 3 at 54, the name
        // length at 50 and the length plus 6 at 46. A 3-byte name gives a 59-byte record with 3 at
        // 50 and 9 at 46.
        byte[] data = new byte[headerSize + bytes1.length];
        ByteWriter.copyBytes(new byte[]{}, data, 0);
        data[8] = -64;
        data[15] = 70;
        ByteWriter.copyBytes(new byte[]{}, data, 22);
        ByteWriter.writeInt16(3, data, 54);
        ByteWriter.writeInt16(bytes1.length, data, 50);
        ByteWriter.writeInt16(bytes1.length + 6, data, 46);
        ByteWriter.copyBytes(bytes1, data, 56);
        items.addItem(key, data);
        // The normalized name gets the same header layout with its own lengths.
        byte[] secondData = new byte[headerSize + bytes2.length];
        ByteWriter.copyBytes(new byte[]{}, secondData, 0);
        secondData[8] = -64;
        secondData[15] = 70;
        ByteWriter.copyBytes(new byte[]{}, secondData, 22);
        ByteWriter.writeInt16(3, secondData, 54);
        ByteWriter.writeInt16(bytes2.length, secondData, 50);
        ByteWriter.writeInt16(bytes2.length + 6, secondData, 46);
        ByteWriter.copyBytes(bytes2, secondData, 56);
        items.addItem(secondKey, secondData);
    }

    private void writeUidList(int index, int offset, int itemSize, Dictionary<Integer, Task> listSource) {
        int indexes = index + offset;
        // One slot of itemSize bytes per task, each starting with the task's 32-bit UID; with
        // 8-byte slots the last four bytes stay zero. Three tasks with 8-byte slots give a 24-byte
        // item.
        byte[] bytes = new byte[itemSize * listSource.size()];

        int pos = 0;
        Iterator iterator = listSource.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair item = ((KeyValuePair) iterator.next());
                ByteWriter.writeInt32(((Task) item.getValue()).get(Tsk.UID.Clone()).intValue(), bytes, pos);
                pos += itemSize;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, (Class<?>) ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        items.addItem(indexes, bytes);
    }

    private void writeIndexEntry(int index, int type) {
        int id = index + 8;
        // A 20-byte entry at block base plus 8, holding the group type cut to 16 bits at both 16
        // and 18; the other bytes stay zero.
        byte[] bytes = new byte[20];
        ByteWriter.writeInt16(type & '\uffff', bytes, 16);
        ByteWriter.writeInt16(type & '\uffff', bytes, 18);
        items.addItem(id, bytes);
    }

    public final byte[] encode(Project project) {
        this.project = project;

        initialize();
        int currentIndex = 0;
        Iterator secondaryIterator = layout.getSubprojectTasks().iterator();
        try {
            while (secondaryIterator.hasNext()) {
                KeyValuePair tasks = ((KeyValuePair) secondaryIterator.next());
                // Each group takes 64 ids: base plus 8 for the index entry, plus 16 for the 8-byte
                // uid list, and plus 32 and 56 for the names. The second group uses base 64 and
                // ids 72, 80, 96 and 120.
                int offset = currentIndex << 6;
                writeIndexEntry(offset, 1);
                writeNames(offset, (NamePairKey) tasks.getKey());
                writeUidList(offset, 16, 8, (Dictionary) tasks.getValue());
                ++currentIndex;
            }
        } finally {
            if (TypeUtil.isInstance(secondaryIterator, (Class<?>) ClosableIterator.class)) {
                ((ClosableIterator) secondaryIterator).dispose();
            }
        }

        Iterator primaryIterator = layout.getExternalTasks().iterator();
        try {
            while (primaryIterator.hasNext()) {
                KeyValuePair tasks = ((KeyValuePair) primaryIterator.next());
                // currentIndex carries on from the subproject loop, so external groups get later
                // blocks and ids do not collide. External groups use type 8 and a 4-byte uid list
                // at base plus 24.
                int offset = currentIndex << 6;
                writeIndexEntry(offset, 8);
                writeNames(offset, (NamePairKey) tasks.getKey());
                writeUidList(offset, 24, 4, (Dictionary) tasks.getValue());
                ++currentIndex;
            }
        } finally {
            if (TypeUtil.isInstance(primaryIterator, (Class<?>) ClosableIterator.class)) {
                ((ClosableIterator) primaryIterator).dispose();
            }
        }

        return toBytes();
    }

}
