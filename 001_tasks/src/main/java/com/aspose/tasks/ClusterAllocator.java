/*
 * Keeps a file allocation table of int entries that link clusters into chains. Entries equal to -1
 * are free; findFree scans forward from a shared cursor for one and grows the table when the
 * cursor nears the end. When the table grows, the newly reserved entry is reported to whichever
 * tracker was set. The two load overloads rebuild the table from sector data listed in a FatTable
 * or SectorAllocationTable, and getBlockCount reports how many blocks the table needs.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.arrays.IntArrayConverter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class ClusterAllocator extends FatTable2 {
    /**
     * size is the block size in bytes and is used to turn a header sector count into an entry
     * count.
     */
    private final int size;
    /**
     * cursor only moves forward, so entries before it are not searched again.
     */
    private int cursor;
    private FatTable tracker;
    private SectorAllocationTable sectorTracker;

    public ClusterAllocator(int size) {
        this.size = size;
    }

    // Appends a new entry to the chain that starts at startId; a negative id starts a new chain.
    private int allocateAfter(int startId) {
        // Each call reads the whole existing chain to find its current tail, so building an
        // n-cluster chain costs a chain walk per cluster.
        Collection2<Integer> chain = startId >= 0 ? getChain(startId)
                : new ItemList<Integer>();
        int allocated = findFree();
        if (chain.size() != 0) {
            // The old tail is pointed at the new entry before the new entry is marked with -2 as
            // the tail.
            getFat()[chain.get(chain.size() - 1)] = allocated;
        }

        getFat()[allocated] = -2;
        return allocated;
    }

    public final int allocateSingle() {
        int i = findFree();
        // Entries written here with -4 are what findChainStarts later collects.
        getFat()[i] = -4;
        return i;
    }

    public final int allocateChain(int clusters) {
        // The negative argument makes the first cluster start a fresh chain; each later cluster is
        // linked after the previous one. A count of 0 or 1 still allocates one cluster.
        int start = allocateAfter(-5);
        int current = start;
        for (int c = 1; c < clusters; c++) {
            current = allocateAfter(current);
        }

        return start;
    }

    private int findFree() {
        // Near the end of the table it grows, reserves the first free entry as -3 and reports it
        // to the tracker, so the table accounts for its own new storage.
        if (cursor + 1 > getFat().length - 1) {
            grow();
            while (getFat()[cursor] != -1) {
                cursor++;
            }

            getFat()[cursor] = -3;
            if (tracker != null) {
                tracker.addValue(cursor);
            } else {
                sectorTracker.addSector(cursor);
            }
        }

        // findFree does not mark the entry it returns; the caller must write it before the next
        // call, or the same index is returned again.
        while (getFat()[cursor] != -1) {
            cursor++;
        }

        return cursor;
    }

    public final int[] findChainStarts() {
        int size = getSize();
        ItemList<Integer> chainStarts = new ItemList<Integer>();
        for (int i = 0; i < size; i++) {
            // Only entries still holding -4 count, so a single allocation later relinked is not
            // reported.
            if (getFat()[i] == -4) {
                chainStarts.addItem(i);
            }
        }

        return IntArrayConverter.toPrimitive(chainStarts.toArray(new Integer[0]));
    }

    public final void load(FatTable block, MppStreamReader stream) {
        int[] subs = block.toIntArray();
        long headerLength = stream.getHeader().getDirectorySectorCount();
        // Entries are four bytes each, so the count is sectors times block size over four. For
        // example, 2 sectors of 512 bytes give 256. An out-of-range count becomes -1, which
        // resetFat rejects.
        long entries = headerLength < 0 || headerLength > Integer.MAX_VALUE ? -1 : headerLength * size / 4;
        resetFat(entries);
        for (int i = 0; subs.length != i; i++) {
            // A -1 sector number ends the list early; otherwise every listed sector is loaded in
            // order.
            if (subs[i] == -1) {
                break;
            }

            ByteArrayData fatBlock = stream.getBlock(subs[i]);
            loadTable(fatBlock, fatBlock.getSize());
        }

    }

    private void resetFat(long entries) {
        // The table must fit in an int array; negative or oversized counts throw instead of
        // allocating.
        if (entries < 0 || entries > Integer.MAX_VALUE) {
            throw new InvalidOperationException("Invalid allocation table length.");
        }

        setFat(new int[(int) entries]);
        // Every entry starts at -1, so anything not filled by loaded sectors is free.
        ArrayHelper.fill(getFat(), -1);
    }

    public final void load(SectorAllocationTable block, StreamReader stream) {
        int[] subs = block.getFatSectors();
        long headerLength = stream.getHeader().getFatSectorCount();
        long entries = headerLength * size / 4;
        resetFat(entries);
        for (int i = 0; subs.length != i; i++) {
            if (subs[i] == -1) {
                break;
            }

            ByteArrayData fatBlock = new ByteArrayData(stream.getSector(subs[i]).getData());
            loadTable(fatBlock, fatBlock.getSize());
        }

    }

    @Override
    public int getBlockCount(int blockSize) {
        if (getFat() != null) {
            // Each entry takes four bytes, rounded up to whole blocks. For example, 200 entries
            // with 512-byte blocks give ceiling(800/512) = 2.
            return TypeUtil.toInt(Double.valueOf(MathHelper.ceiling(getFat().length * 4.0 / blockSize)), 14);
        }

        return 0;
    }

    public final void setTracker(FatTable value) {
        tracker = value;
    }

    public final void setTracker(SectorAllocationTable value) {
        sectorTracker = value;
    }
}
