/*
 * Serializes every resource assignment of a project into binary blocks. writeContent first sets up
 * the field-mapping table, then handles each assignment inside its own cache scope with fresh
 * buffers. It runs a fixed chain of writers that fill the data, header, extra-data, trailer and
 * owner buffers, and collects the results in three collections. A one-element byte array carries a
 * flag value through writeFlags, writeOvertime and writeDelays; the final value is stored in the
 * data buffer. After the loop, the collected blocks are written out, and any RuntimeException is
 * rethrown as TasksWritingException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

class ResourceAssignmentWriter extends AssignmentWriterBase {
    ResourceAssignmentWriter(Project p, StorageEntry entry) {
        super(p, entry);
    }

    /**
     * Stores the calendar-derived finish and start data of one numbered baseline at the base
     * position plus offset; data that is null or empty leaves its slot unset.
     */
    private void writeBaselineBytes(ResourceAssignment assignment, AssignmentBaseline baseline, EntryValueSetter arrayVarTyped, int offset) {
        byte[] finishData = BaselineUtils.getFinishData(baseline, assignment.getCalendarOrDefault());
        byte[] startData = BaselineUtils.getStartData(baseline, assignment.getCalendarOrDefault());
        if (finishData != null && finishData.length > 0) {
            arrayVarTyped.setItem(getWriter().getSize(255852835) + offset, finishData);
        }

        if (startData != null && startData.length > 0) {
            arrayVarTyped.setItem(getWriter().getSize(255852836) + offset, startData);
        }
    }

    @Override
    protected ByteArrayValueType initSinks() {
        return ByteArrayValueType.create(255852544, true, true);
    }

    @Override
    protected AttributeWriterBase createHelper() {
        return new CustomAttributeIndexer(getProject());
    }

    /**
     * Fixes the table dimensions and installs a new FieldMappingTable as the writer. Every getSize
     * and getCount position used later comes from that table, so writeContent must call this
     * first.
     */
    protected void getCachedHelper() {
        setColumnCount(34);
        setRowCount(142);
        setColumnOffset(53);
        setRowOffset(48);
        setWriter(new FieldMappingTable());
    }

    @Override
    void writeContent() {
        getCachedHelper();

        try {
            int count = getProject().getResourceAssignments().size();
            ItemList<KeyValuePair<byte[], byte[]>> genericL2 = new ItemList(count);
            ItemList<KeyValuePair<byte[], byte[]>> genericL3 = new ItemList(count);
            GenericDictionary<Integer, ByteArrayValueType> arrayVarTyped = new SortedList(count);
            Iterator<ResourceAssignment> assignmentIterator = getProject().getResourceAssignments().iterator();

            try {
                while (assignmentIterator.hasNext()) {
                    ResourceAssignment assignment = assignmentIterator.next();
                    // Assignments whose task reports IS_NULL are skipped before any scope or
                    // buffer is created, so they produce no blocks at all.
                    if (assignment.getTask().get(Tsk.IS_NULL.Clone()).getValue()) continue;
                    getCache().pushScope(32, assignment.get(Asn.UID.Clone()));
                    setBuffers(newBuffers());
                    int delayCounter = 2;
                    writeAssignment(assignment);
                    // The one-element array serves as an in/out flag passed between writers and
                    // starts at 2.
                    byte[] flagHolder = new byte[] {(byte) 2};
                    writeFlags(assignment, flagHolder);
                    byte fixedFlags = (byte) (flagHolder[0] & 255);
                    writeHeaderFlags(assignment);
                    writeIndex(assignment);
                    // The flag is reset to the value that writeFlags left, so writeOvertime starts
                    // from that value.
                    flagHolder[0] = fixedFlags;
                    writeOvertime(assignment, flagHolder);
                    flagHolder[0] = (byte) (flagHolder[0] & 255);
                    writeDelays(assignment, flagHolder);
                    byte delayFlags = (byte) (flagHolder[0] & 255);
                    serializeAssignment(assignment);
                    writeExtra(assignment);
                    // This byte is written after serializeAssignment and writeExtra, so it ends up
                    // holding the flag from writeDelays even if an earlier writer used this
                    // position.
                    getBuffers().getData()[getWriter().getCount(113)] = delayFlags;
                    genericL2.addItem(new KeyValuePair(getBuffers().getData(), getBuffers().getHeader()));
                    genericL3.addItem(new KeyValuePair(getBuffers().getExtraData(), getBuffers().getTrailer()));
                    // The owner block is keyed by assignment UID for writeTailBlocks.
                    arrayVarTyped.set_Item(assignment.get(Asn.UID.Clone()), getBuffers().getOwner());
                    // Each assignment's scope is flushed here, pairing with the pushScope call
                    // above.
                    getCache().flush();
                }
            }  finally {
                // The iterator is disposed in the finally block, so it is released even when one
                // of the writers throws.
                if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                    ((ClosableIterator)assignmentIterator).dispose();
                }
            }

            // Blocks are written only after every assignment has been processed: tail blocks, then
            // value, offset and index-map blocks, and the index map receives an empty dictionary.
            writeTailBlocks(arrayVarTyped);
            writeValueBlocks(genericL2);
            writeOffsetBlocks(genericL3);
            writeIndexMap(new Dictionary());
        } catch (RuntimeException e) {
            // The exception message is the cache's text, and the caught exception is not attached
            // as the cause.
            throw new TasksWritingException(getCache().toString());
        }

    }

    /**
     * Writes baselines 1 to 10 into the owner block, with each field placed at its base position
     * plus count*9. For example, baseline 3 has count 2 and offset 18. A missing baseline leaves
     * its nine-slot stride untouched. Cost and amount are stored as raw doubles multiplied by 100,
     * so an amount of 12.5 is written as 1250.0. Start and finish are written only when present.
     */
    private void serializeAssignment(ResourceAssignment assignment) {
        ByteArrayValueType arrayVarTyped = getBuffers().getOwner();

        for(int count = 0; count < 10; ++count) {
            int offset = count * 9;
            AssignmentBaseline baseline = assignment.getBaselines().getBaselineByNumber(count + 1);
            if (baseline != null) {
                arrayVarTyped.set(getWriter().getSize(255852833) + offset, ByteWriter.durationToBytes(baseline.getWork().Clone()));
                arrayVarTyped.set(getWriter().getSize(255852834) + offset, ByteWriter.doubleToRawBytes(TypeUtil.toDouble(baseline.copyCostValue(), 15) * 100.0D));
                if (baseline.getStartValue().hasValue()) {
                    arrayVarTyped.set(getWriter().getSize(255852839) + offset, ByteWriter.dateToIntBytes(((DateTimeValue)baseline.getStartValue().getValue()).copy()));
                }

                if (baseline.getFinishValue().hasValue()) {
                    arrayVarTyped.set(getWriter().getSize(255852840) + offset, ByteWriter.dateToIntBytes(((DateTimeValue)baseline.getFinishValue().getValue()).copy()));
                }

                arrayVarTyped.setItem(getWriter().getCount(95) + offset, ByteWriter.doubleToRawBytes(baseline.getAmount() * 100.0D));
                this.writeBaselineBytes(assignment, baseline, arrayVarTyped, offset);
            }
        }
    }

    /**
     * Sets fixed marker bytes 8, 34 and 41 in the extra-data buffer. This runs before
     * writeOvertime, which ORs 8 into byte 8, so that byte ends as 99 | 8 = 107 whenever the
     * extras are written.
     */
    private void writeHeaderFlags(ResourceAssignment assignment) {
        byte[] headerFlags = getBuffers().getExtraData();
        headerFlags[8] = 99;
        writePublished(assignment);
        headerFlags[34] = -128;
        headerFlags[41] = 1;
    }

    /**
     * Writes baseline 0 into the header. Without it, both date fields get DateTimeValue.MIN_VALUE.
     * With it, dates are written only when set, and work, amount*100 and cost scaled by 100 are
     * also written. If finish data exists, it is stored in the owner block, handlers are written
     * into the data buffer, bits 6 are ORed into data byte 15 and the flag grows by 2, so 2
     * becomes 4. Start data changes no flag.
     */
    private void writeDelays(ResourceAssignment assignment, byte[] updFlags) {
        byte[] delays = getBuffers().getData();
        byte[] outlineCode2 = getBuffers().getHeader();
        ByteArrayValueType arrayVarTyped = getBuffers().getOwner();
        AssignmentBaseline baseline = assignment.getBaselines().getBaselineByNumber(0);
        if (baseline == null) {
            this.writeDateField(DateTimeValue.MIN_VALUE.copy(), outlineCode2, getWriter().getCount(64));
            this.writeDateField(DateTimeValue.MIN_VALUE.copy(), outlineCode2, getWriter().getCount(65));
        } else {
            if (baseline.getStartValue().hasValue()) {
                this.writeDateField(((DateTimeValue)baseline.getStartValue().getValue()).copy(), outlineCode2, getWriter().getCount(64));
            }

            if (baseline.getFinishValue().hasValue()) {
                this.writeDateField(((DateTimeValue)baseline.getFinishValue().getValue()).copy(), outlineCode2, getWriter().getCount(65));
            }

            this.writeDuration(baseline.getWork().Clone(), outlineCode2, getWriter().getCount(72));
            ByteWriter.writeDouble(baseline.getAmount() * 100.0D, outlineCode2, getWriter().getCount(77));
            this.writeScaledInt(baseline.copyCostValue().toDouble(), outlineCode2, getWriter().getCount(76), 100);
            byte[] finishData = BaselineUtils.getFinishData(baseline, assignment.getCalendarOrDefault());
            byte[] startData = BaselineUtils.getStartData(baseline, assignment.getCalendarOrDefault());
            if (finishData != null && finishData.length > 0) {
                arrayVarTyped.set(getWriter().getSize(255852596), finishData);
                getWriter().writeHandlersDefault(255852596, delays);
                delays[15] = (byte)(delays[15] & 255 | 6);
                updFlags[0] = (byte)((updFlags[0] & 255) + 2);
            }

            if (startData != null && startData.length > 0) {
                arrayVarTyped.set(getWriter().getSize(255852597), startData);
            }
        }

    }

    /**
     * Runs only when the assignment has a resource or timephased data. Each of bits B, A and C
     * uses the stored bytes when present and is encoded otherwise, and only non-empty results are
     * stored. B ORs 6 and C ORs 8 into extra[2], so both together give extra[2] | 14.
     */
    private void writeAssignmentExtras(ResourceAssignment assignment) {
        if (assignment.getResource() != null || assignment.getTimephasedData().size() > 0) {
            byte[] extra = getBuffers().getData();
            byte[] baseline = getBuffers().getExtraData();
            ByteArrayValueType arrayVarTyped = getBuffers().getOwner();
            byte[] bitsB = assignment.getBitsB();
            if (bitsB == null) {
                bitsB = this.encodeStart(assignment);
            }

            byte[] bitsBData = bitsB;
            if (bitsBData.length > 0) {
                arrayVarTyped.setItem(this.getSettings2().getMetadata().getWidth(), bitsBData);
                extra[2] = (byte)(extra[2] & 255 | 6);
            }

            byte[] bitsA = assignment.getBitsA();
            if (bitsA == null) {
                bitsA = this.encodeExtras(assignment);
            }

            byte[] bitsAData = bitsA;
            if (bitsAData.length > 0) {
                arrayVarTyped.setItem(this.getSettings2().getMetadata().getType(), bitsAData);
            }

            byte[] bitsC = assignment.getBitsC();
            if (bitsC == null) {
                bitsC = this.encodeFinish(assignment);
            }

            byte[] bitsCData = bitsC;
            if (bitsCData.length > 0) {
                arrayVarTyped.setItem(this.getSettings2().getMetadata().getOffset(), bitsCData);
                this.getSettings2().getMargins().getIndexBlock().setIn(extra);
                extra[2] = (byte)(extra[2] & 255 | 8);
            }

            // With a split state, the stored bitsD is used and may be null; without one, an empty
            // encoding is used. A null or empty result is skipped.
            byte[] projectSplits = assignment.getSplitState() != null ? assignment.getBitsD() : this.encodeEmpty();

            if (projectSplits != null && projectSplits.length > 0) {
                arrayVarTyped.setItem(this.getSettings2().getMetadata().getCount(), projectSplits);
                this.getSettings2().getMargins().getFlagBlock().setIn(extra);
            }

            baseline[8] = (byte)(baseline[8] & 255 | 8);
            this.writeBytes(assignment, arrayVarTyped, extra);
        }
    }

    @Override
    protected void writeOvertime(ResourceAssignment assignment, byte[] overtimeFlag) {
        super.writeOvertime(assignment, overtimeFlag);
        this.writeBudget(assignment);
        this.writeAssignmentExtras(assignment);
    }
}
