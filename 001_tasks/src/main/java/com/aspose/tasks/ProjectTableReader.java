/*
 * Reads four field tables from a map of binary blocks keyed by id. readTables looks each block up
 * by a primary id, then by an alternate id, and throws when one is missing or empty. Each block is
 * turned by buildTable into TypedSlots: offset trackers split at a priority field id, id counters
 * that give each record one bit, and an id map filled by addBlock. After building, some left-hand
 * trackers are advanced, depending on whether the application info value is at least 5.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class ProjectTableReader {
    private final ProjectFileInfo fileInfo;

    public ProjectTableReader(ProjectFileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public final DktQuadruple readTables(GenericDictionary<Integer, ByteSlice> map) {
        boolean supports12 = this.fileInfo.getProjectApplicationInfo() >= 5;
        // One buffer is reused for all four lookups, and each buildTable call gets its own copy.
        ByteSlice buffer = findBlock(map, 131092, 50331668).copy();
        if (!buffer.isNotEmpty()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        TypedSlots d1 = buildTable(buffer.copy(), 188744823, 8, 8, false);
        findBlock(map, 131093, 50331669).copyTo(buffer);
        if (!buffer.isNotEmpty()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        TypedSlots d2 = buildTable(buffer.copy(), 205521624, 8, 8, false);
        findBlock(map, 131095, 50331671).copyTo(buffer);
        if (!buffer.isNotEmpty()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // Only the third table passes supports12, giving its base counter a separate right side on
        // newer files.
        TypedSlots d3 = buildTable(buffer.copy(), 255853180, 8, 8, supports12);
        findBlock(map, 131094, 50331670).copyTo(buffer);
        if (!buffer.isNotEmpty()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        TypedSlots d4 = buildTable(buffer.copy(), 222298139, 8, 8, false);
        // The second table's left tracker is always advanced by one; the first and fourth are
        // advanced only when supports12 holds.
        d2.getLeftValue().advance(1);
        if (supports12) {
            d1.getLeftValue().advance(1);
            d4.getLeftValue().advance(2);
        }
        return new DktQuadruple(d1, d2, d3, d4);
    }

    private TypedSlots buildTable(ByteSlice slice, int priorityId, int startFieldId,
                                  int startFieldCounter, boolean useSeparateRight) {
        // Each record is 28 bytes: marker uint16 at 4, flag byte at 6, field id at 12 and mask
        // byte at 22.
        final int recordSize = 28;
        OffsetTracker leftOffsets = new OffsetTracker();
        OffsetTracker rightOffsets = new OffsetTracker();
        OffsetTracker current = leftOffsets;
        IntKeyMap idMap = new IntKeyMap();
        // Records from the priority id onwards go to the right-hand tables.
        for (int offset = 0; offset < slice.getLength() - 1; ) {
            int fieldId = ByteWriter.readInt32At(slice.copy(), offset + 12);
            int marker = ByteWriter.readUInt16At(slice.copy(), offset + 4);
            byte flag = slice.byteAt(offset + 6);
            byte mask = slice.byteAt(offset + 22);
            offset += recordSize;
            // Records whose marker is 65535 go only to the id map and are not added to either
            // offset tracker.
            if ((marker & 0xFFFF) == 65535) {
                addBlock(flag, idMap, fieldId);
            } else {
                // Once the priority id is seen, all later records go to the right tracker, even
                // ones with other ids.
                if (fieldId == priorityId) {
                    current = rightOffsets;
                }
                current.addEntry(fieldId, marker & 0xFFFF, mask & 0xFF);
            }
        }
        IdCounterTable baseCounter = new IdCounterTable(useSeparateRight);
        IdCounterTable priorityCounter = new IdCounterTable();
        IdCounterTable currentCounter = baseCounter;
        int currentFieldId = startFieldId;
        int currentId = 0;
        // Every record gets one bit; eight bits fill one field id.
        for (int i = 0; i < slice.getLength() - 1; i += recordSize) {
            int id = ByteWriter.readInt32At(slice.copy(), i + 12);
            // Each record with the priority id switches to the priority counter and restarts
            // numbering at startFieldCounter, bit 0.
            if (id == priorityId) {
                currentCounter = priorityCounter;
                currentFieldId = startFieldCounter;
                currentId = 0;
            }
            currentCounter.add(id, currentFieldId, (byte) (1 << currentId));
            if (++currentId >= 8) {
                currentId = 0;
                currentFieldId++;
            }
        }
        return new TypedSlots(baseCounter, leftOffsets, priorityCounter, rightOffsets, idMap);
    }

    private void addBlock(byte flag, IntKeyMap idMap, int fieldId) {
        // A zero flag adds no mapping.
        if ((flag & 0xFF) == 0) {
            return;
        }
        // For file formats 4 and 7 the field id maps to the flag value; other formats map the id
        // to itself.
        if (this.fileInfo.getProjectFileFormat() == 4 || this.fileInfo.getProjectFileFormat() == 7) {
            idMap.put(fieldId, flag & 0xFF);
        } else {
            idMap.put(fieldId, fieldId);
        }
    }

    // Looks the block up by its id, then by its alternate id.
    private static ByteSlice findBlock(GenericDictionary<Integer, ByteSlice> map, int id, int alternateId) {
        ByteSlice result = new ByteSlice();
        // The one-element array receives tryGetValue's output value.
        ByteSlice[] holder = new ByteSlice[1];
        holder[0] = result;
        boolean success = map.tryGetValue(id, holder);
        result = holder[0];
        if (!(success)) {
            holder[0] = result;
            success = map.tryGetValue(alternateId, holder);
            result = holder[0];
            if (!(success)) {
                // ByteSlice.EMPTY is returned when neither id is present, and readTables treats it
                // as missing.
                return ByteSlice.EMPTY;
            }
        }
        return result;
    }
}
