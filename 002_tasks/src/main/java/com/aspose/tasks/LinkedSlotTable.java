/*
 * Keeps a table of int slots in which entries equal to -1 count as free, and hands out either
 * single slots marked -4 or chains in which each entry holds the next index and the last holds -2.
 * A cursor that only moves forward finds free entries. Near the table end it grows the table,
 * claims one entry with -3 and reports it to the source.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.arrays.IntArrayConverter;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

final class LinkedSlotTable extends ChainedTable
{
    private final int slotSize;
    /**
     * Only this class moves the cursor, and only forward, so entries behind it are not scanned
     * again.
     */
    private int cursor;
    private FatSectorTable source;
    
    public LinkedSlotTable(final int slotSize) {
        this.slotSize = slotSize;
    }
    
    /**
     * The new slot is linked after the last index returned by chainFrom(cur), and a negative cur
     * starts a new chain. It is written as -2 at once, so the next free-slot scan passes over it.
     */
    private int linkNext(final int cur) {
        final Collection2 prev = cur >= 0 ? this.chainFrom(cur) : new ItemList<>();
        final int newIdx = this.findFreeSlot();
        if (prev.size() != 0) {
            this.getTable()[((Integer) prev.get(prev.size() - 1)).intValue()] = newIdx;
        }
        this.getTable()[newIdx] = -2;
        return newIdx;
    }
    
    public final int allocateSlot() {
        final int slot = this.findFreeSlot();
        this.getTable()[slot] = -4;
        return slot;
    }
    
    /**
     * For slotCount 3 with free slots a, b and c, this sets table[a]=b, table[b]=c and
     * table[c]=-2, and returns a.
     */
    public final int allocateChain(final int slotCount) {
        int cur = this.linkNext(-5);
        final int first = cur;
        for (int i = 1; i < slotCount; ++i) {
            cur = this.linkNext(cur);
        }
        return first;
    }
    
    private int findFreeSlot() {
        // Growing marks a slot with -3 and calls source, so setSource must come before any
        // allocation that grows the table.
        if (this.cursor + 1 > this.getTable().length - 1) {
            this.grow();
            while (this.getTable()[this.cursor] != -1) {
                ++this.cursor;
            }
            this.getTable()[this.cursor] = -3;
            this.source.appendSector(this.cursor);
        }
        // The cursor is returned without marking the slot, so the caller must write there before
        // the next call.
        while (this.getTable()[this.cursor] != -1) {
            ++this.cursor;
        }
        return this.cursor;
    }
    
    public final int[] collectAllocated() {
        final int limit = this.getCapacity();
        final ItemList indices = new ItemList<>();
        for (int i = 0; i < limit; ++i) {
            if (this.getTable()[i] == -4) {
                indices.addItem(i);
            }
        }
        return IntArrayConverter.toPrimitive((Integer[]) indices.toArray(new Integer[0]));
    }
    
    public final void loadFrom(final FatSectorTable dirFat, final FixedBlockReader fixedBlockReader) {
        final int[] sectorChain = dirFat.getChainIndices();
        // The table holds one int per four bytes: a 512-byte sector with slotSize 1 gives 128
        // entries.
        this.setTable(new int[(int) fixedBlockReader.getHeader().getSectorSize() * this.slotSize / 4]);
        ByteArrayUtils.fillInts(this.getTable(), -1);
        for (int i = 0; sectorChain.length != i && sectorChain[i] != -1; i++) {
            final ByteArrayData blockData = fixedBlockReader.getBlock(sectorChain[i]);
            this.readBlocks(blockData, blockData.getSize());
        }
    }
    
    @Override
    public int blockCount(final int blockSize) {
        // The count is the table's bytes over blockSize, rounded up: 200 entries are 800 bytes,
        // which need two 512-byte blocks.
        if (this.getTable() != null) {
            return TypeUtil.toInt(Double.valueOf(MathHelper.ceiling(this.getTable().length * 4.0 / blockSize)), 14);
        }
        return 0;
    }
    
    public final void setSource(final FatSectorTable source) {
        this.source = source;
    }
}
