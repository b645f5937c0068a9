/*
 * Holds a table of int sector entries whose first 109 slots form a fixed part and whose remaining
 * slots are written out as separate blocks. For writing, addValue grows the array and asks a
 * ClusterAllocator for extra sectors when the table fills; toBytes then emits the fixed part and
 * toByteBlocks the rest. For reading, loadFromStream fills the fixed part and loadChain follows a
 * linked chain of sectors. Unused slots start at -1, and getSize rescans for the first negative
 * entry on each call.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.IOException;
import com.aspose.tasks.private_.arrays.IntArrayConverter;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.HashSet;
import java.util.Set;

final class FatTable extends FatTable2 {
    /**
     * Number of slots filled by addValue; getSize scans the array instead and does not read this
     * field.
     */
    private int size;
    private int difatStart = -2;
    private ClusterAllocator source;

    public FatTable(int totalSize) {
        this(0, totalSize);
    }

    /**
     * Example: whatever 2 and totalSize 512 give 109 + 128 * 2 = 365 slots; a non-positive
     * whatever leaves only the 109 fixed slots.
     */
    public FatTable(int whatever, int totalSize) {
        setPosition(109);
        setFat(whatever > 0
                ? new int[109 + (totalSize / 4) * whatever]
                : new int[109]);
        ByteArrayUtils.fillInts(getFat(), -1);
        this.size = 0;
    }

    /**
     * setSource must be called before the first growth, since both growth branches call
     * source.allocateSingle(). When the 109-slot array is full, grow() runs and the allocated
     * sector goes to difatStart. Once the array has another length, growth also reserves slot size
     * for the allocated sector, and value goes into the slot after it.
     */
    public final void addValue(int value) {
        boolean canExpandHeader = size > getFat().length - 1 && getFat().length == 109;
        boolean canExpandBody = size > getFat().length - 2 && getFat().length != 109;

        if (canExpandHeader || canExpandBody) {
            if (getFat().length == 109) {
                grow();
                difatStart = source.allocateSingle();
            } else {
                grow();
                getFat()[size] = source.allocateSingle();
                size++;
            }
        }

        getFat()[size] = value;
        size++;
    }

    // moves the offset past the last non-negative entry
    private void advanceToEnd() {
        setOffset(0);
        while (getFat().length > getOffset() && getFat()[offset++] >= 0) {
        }
    }

    public final byte[] toBytes() {
        byte[] bytes = new byte[436];
        ByteArrayUtils.fill(bytes, (byte) 0xFF);

        // getSize() is re-evaluated on each pass, so every pass rescans the table. Entries are
        // stored low byte first, so 0x01020304 becomes 04 03 02 01, and slots past getSize stay
        // 0xFF.
        for (int i = 0; i < getSize() && i < 109; i++) {
            bytes[i * 4] = (byte) (getFat()[i] & 0xFF);
            bytes[i * 4 + 1] = (byte) ((getFat()[i] >> 8) & 0xFF);
            bytes[i * 4 + 2] = (byte) ((getFat()[i] >> 16) & 0xFF);
            bytes[i * 4 + 3] = (byte) ((getFat()[i] >> 24) & 0xFF);
        }

        return bytes;
    }

    public final int getDifatStart() {
        return difatStart;
    }

    @Override
    public com.aspose.tasks.private_.collections.ItemList<ByteArrayData> toByteBlocks(int blockSize) {
        int totalEntries = getSize();
        com.aspose.tasks.private_.collections.ItemList<ByteArrayData> blocks = new com.aspose.tasks.private_.collections.ItemList<>();

        if (totalEntries <= 109) {
            return new com.aspose.tasks.private_.collections.ItemList<>();
        }

        for (int idx = 109; idx < totalEntries; ) {
            byte[] chunk = new byte[blockSize];
            ByteArrayUtils.fill(chunk, (byte) 0xFF);

            // Example with blockSize 512 and 300 entries: at idx 109 the test 436 + 512 < 1200
            // holds, so 128 entries fill a block. At idx 237 the test fails, so the last block
            // takes (300 - 237) * 4 = 252 bytes and keeps its 0xFF padding.
            int remaining = (idx * 4) + blockSize < (totalEntries * 4)
                    ? blockSize
                    : (totalEntries - idx) * 4;

            for (int j = 0; j < remaining; j += 4, idx++) {
                chunk[j] = (byte) (getFat()[idx] & 0xFF);
                chunk[j + 1] = (byte) ((getFat()[idx] >> 8) & 0xFF);
                chunk[j + 2] = (byte) ((getFat()[idx] >> 16) & 0xFF);
                chunk[j + 3] = (byte) ((getFat()[idx] >> 24) & 0xFF);
            }

            blocks.addItem(new ByteArrayData(chunk));
        }

        return blocks;
    }

    public final int[] toIntArray() {
        com.aspose.tasks.private_.collections.ItemList<Integer> filtered = new com.aspose.tasks.private_.collections.ItemList<>();
        for (int i = 0; i < getFat().length; i++) {
            // idx % 128 is zero at i = 236, 364 and so on, so those slots are left out of the
            // result.
            int idx = i - 109 + 1;
            // drops every 128th entry after the first 109
            if (idx > 0 && idx % 128 == 0) {
                continue;
            }
            filtered.addItem(getFat()[i]);
        }
        return IntArrayConverter.toPrimitive(filtered.toArray(new Integer[0]));
    }

    @Override
    protected int getSize() {
        advanceToEnd();
        return getOffset();
    }

    private int getNextSector(ByteArrayData block) {
        return block.byteAt(block.getSize() - 4);
    }

    public final void loadFromStream(InputStream2 source) {
        byte[] buffer = new byte[4];

        for (int i = 0; i < 109; i++) {
            if (source.read(buffer, 0, buffer.length) == -1)
                throw new IOException(StringDecoder.decode(new byte[]{}));
            getFat()[i] = ByteWriter.readInt32FromBytes(buffer, 0);
        }

        setOffset(109);
    }

    public final void loadChain(MppStreamReader reader, int startSector) {
        int sector = startSector;
        Set<Integer> visited = new HashSet<>();

        // A sector already seen means the chain loops, which raises IOException instead of reading
        // forever; a non-positive link ends the chain.
        while (sector > 0) {
            if (!visited.add(sector))
                throw new IOException(StringDecoder.decode(new byte[]{}));
            ByteArrayData block = reader.getBlock(sector);
            loadTable(block, block.getSize());
            sector = getNextSector(block);
        }

        setPosition(109);
        advanceToEnd();
    }

    @Override
    public int getBlockCount(int blockSize) {
        // Example: 365 slots with blockSize 512 give 256 * 4 / 512 = 2 blocks.
        return TypeUtil.toInt(MathHelper.ceiling(((getFat().length - 109) * 4) / (double) blockSize), 14);
    }

    public final void setSource(ClusterAllocator source) {
        this.source = source;
    }
}
