/*
 * Rewrites a view's cached block tables before the parent writer emits them. writeContent gets a
 * segment cache from the header and checks whether any cache key links, through the project's
 * baseline links, to a setting whose depth equals the default view's screen. If none does, it
 * writes an empty dictionary instead. Otherwise it rebuilds each entry: for a link of depth 1 or
 * 14, the viewIndex block is parsed, trimmed of four blocks and given fresh timescale dates, and
 * all other entries are copied byte for byte. The results go to writeTailBlocks in key order, and
 * viewIndex must be set before writeContent if any entry takes the first path.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

abstract class ViewFieldWriter extends RowTableWriter {
    protected ViewFieldWriter(Project project, StorageEntry directoryEntry) {
        super(project, directoryEntry);
    }

    /**
     * Key of the entry inside each MaskedIdMap that writeTaskFields edits; it stays 0 until
     * setViewIndex is called.
     */
    private int viewIndex;

    /**
     * Linear search that returns the first link whose getKind equals level, or null; the finally
     * block disposes a closable iterator on both return paths.
     */
    private RangeSettings findItemById(
            AssignmentList<RangeSettings> dependencies, int level) {
        Iterator iterator = dependencies.iterator();
        try {
            while (iterator.hasNext()) {
                RangeSettings dep = (RangeSettings) iterator.next();
                if (dep.getKind() == level) {
                    return dep;
                }
            }

            return null;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Subclasses may override this to supply a different map from key to id-keyed byte slices.
     */
    protected GenericDictionary<Integer, MaskedIdMap<ByteSlice>>
    initSinks() {
        return new SegmentCache(getHeader()).getCache();
    }

    protected final int getViewIndex() {
        return viewIndex;
    }

    protected final void setViewIndex(int value) {
        viewIndex = value;
    }

    private boolean hasDefaultViewMatch(
            GenericDictionary<Integer, MaskedIdMap<ByteSlice>> filters) {
        // With no default view the Optional stays empty, so no entry can match and the result is
        // false.
        Optional<Integer> screen = new Optional<Integer>();
        if (getProject().getDefaultView() != null) {
            screen = new Optional<Integer>(
                    Integer.valueOf(getProject().getDefaultView().getScreen()));
        }

        boolean result = false;

        Iterator iterator = filters.iterator();
        try {
            // The scan covers every entry without stopping early, and a single match is enough for
            // true.
            while (iterator.hasNext()) {
                KeyValuePair item = (KeyValuePair) iterator.next();
                RangeSettings dep =
                        findItemById(getProject().getBaselineLinks(), ((Integer) (item.getKey())).intValue());
                if (dep != null) {
                    if (screen.hasValue() &&
                            dep.getDepth() == ((Integer) (screen.getValue(int.class))).intValue()) {
                        result = true;
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    @Override
    void writeContent() {
        try {
            GenericDictionary<Integer, MaskedIdMap<ByteSlice>> items = initSinks();

            // With no match the cache is emptied and an empty table is written, so no view data is
            // carried over.
            if (!hasDefaultViewMatch(items)) {
                items.clear();
                writeTailBlocks(new Dictionary());
                return;
            }

            // SortedList keeps the rebuilt entries ordered by key for writeTailBlocks.
            SortedList<Integer, ByteArrayValueType> updated =
                    new SortedList<Integer, ByteArrayValueType>();

            Iterator iterator = items.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair item = (KeyValuePair) iterator.next();
                    ByteArrayValueType newItem = ByteArrayValueType.create();
                    RangeSettings dep = findItemById(getProject().getBaselineLinks(),
                            ((Integer) item.getKey()).intValue());

                    // An entry with no matching link also takes the copy path below.
                    if (dep != null && (dep.getDepth() == 1 || dep.getDepth() == 14)) {
                        writeTaskFields((MaskedIdMap) item.getValue(), newItem);
                    } else {
                        Iterator entries = ((MaskedIdMap) item.getValue()).iterator();
                        try {
                            while (entries.hasNext()) {
                                KeyValuePair entry = (KeyValuePair) entries.next();
                                newItem.setItem(((Integer) entry.getKey()).intValue(),
                                        ((ByteSlice) entry.getValue()).toArray());
                            }
                        } finally {
                            if (TypeUtil.isInstance(entries, ClosableIterator.class)) {
                                ((ClosableIterator) entries).dispose();
                            }
                        }
                    }

                    updated.addItem((Integer) item.getKey(), newItem);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            writeTailBlocks(updated);
        } catch (RuntimeException ex) {
            throw new TasksWritingException(ConstantStrings.textSixth,
                    new com.aspose.tasks.exceptions.Exception(ex), getCache());
        }
    }

    private void writeTaskFields(
            MaskedIdMap<ByteSlice> source, ByteArrayValueType newItem) {
        // Only the viewIndex entry goes into newItem here; the map's other entries are not copied
        // for this key.
        ByteSlice region = source.itemAt(getViewIndex()).copy();
        BlockTableReader table = new BlockTableReader(region.asReader());
        removeTimescaleFields(table);
        updateTimescaleDates(table);
        // The edited block map is serialized back to bytes and stored under the same viewIndex
        // key.
        BlockTableWriter extData = new BlockTableWriter(table.getBlocks());
        newItem.setItem(getViewIndex(), extData.toBytes());
    }

    /**
     * Block 641728554 gets the timescale start and block 641728555 the finish, but only when
     * DateShiftUtil.isInRange accepts the date; otherwise the block is removed. Each block is
     * touched only if it is already present.
     */
    private void updateTimescaleDates(BlockTableReader item) {
        DateTimeValue startVal = getProject().getDateValue(Prj.TIMESCALE_START)
                .copy();
        DateTimeValue finishVal = getProject().getDateValue(Prj.TIMESCALE_FINISH)
                .copy();

        if (item.getBlocks().containsKey(641728554)) {
            if (DateShiftUtil.isInRange(startVal.copy())) {
                item.getBlocks().set_Item(641728554,
                        new ByteBlock(5, ByteWriter.dateToMinuteBytes(startVal.copy())));
            } else {
                item.getBlocks().removeItemByKey(641728554);
            }
        }

        if (item.getBlocks().containsKey(641728555)) {
            if (DateShiftUtil.isInRange(finishVal.copy())) {
                item.getBlocks().set_Item(641728555,
                        new ByteBlock(5, ByteWriter.dateToMinuteBytes(finishVal.copy())));
            } else {
                item.getBlocks().removeItemByKey(641728555);
            }
        }

        if (item.getBlocks().containsKey(641728557)) {
            // Example: a start of 08:00 and a finish of 16:00 give a 480-minute span, and a
            // quarter of that is 120 minutes, so the block holds 10:00. A zero or negative span
            // stores the start instead.
            ValueAccumulator span = DateTimeValue.subtract(finishVal, startVal).copy();

            if (ValueAccumulator.greaterThan(span, ValueAccumulator.ZERO)) {
                double quarter = 0.25;
                // shorten the span to a quarter and place the value that far after the start
                ValueAccumulator.fromMinutes(span.getTotalMinutes() * 0.25).copyTo(span);
                DateTimeValue newVal = DateTimeValue.add(startVal, span).copy();
                item.getBlocks().set_Item(641728557,
                        new ByteBlock(1, ByteWriter.dateToMinuteBytes(newVal.copy())));
            } else {
                item.getBlocks().set_Item(641728557,
                        new ByteBlock(1, ByteWriter.dateToMinuteBytes(startVal.copy())));
            }
        }
    }

    /**
     * This runs before updateTimescaleDates, so these four blocks are dropped from every table
     * that writeTaskFields rebuilds.
     */
    private void removeTimescaleFields(BlockTableReader item) {
        item.getBlocks().removeItemByKey(641728565);
        item.getBlocks().removeItemByKey(641728548);
        item.getBlocks().removeItemByKey(641728573);
        item.getBlocks().removeItemByKey(641728566);
    }
}
