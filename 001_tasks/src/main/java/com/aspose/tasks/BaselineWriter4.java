/*
 * Writes task baselines into a record's byte buffers, using the ids and masks laid out by a
 * BaselineContext. writeBaseline handles baseline 0: values go into the target array at fixed
 * offsets when the context has primary fields, or through the variable-data setter when it has
 * only secondary fields, and in both cases the presence bits are set in buffer. writeBaselineEntry
 * handles one numbered baseline, always through the setter, and ends by setting that baseline's
 * chain of format masks. When a task has no baseline 0, writeDefault stores minimum dates and
 * clears the start and finish bits instead.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Persists baselines for tasks.
 */
final class BaselineWriter4 {
    private final BaselineContext context;

    /**
     * Initializes a new instance of the {@link BaselineWriter4} class.
     */
    public BaselineWriter4(BaselineContext context) {
        if (context == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.context = context;
    }

    // Applies the mask and each of the following masks in the chain, seven in all
    private static void repeatEncode(byte[] data, BitMask format) {
        BitMask temp;
        // The copy is advanced in place by copying next() into it, so the caller's mask does not
        // move.
        temp = format.copy();
        for (int i = 1; i <= 7; ++i) {
            temp.setIn(data);
            temp.next().copyTo(temp);
        }
    }

    /**
     * Writes default start/finish values and clears their flags.
     */
    final void writeDefault(byte[] buffer, byte[] providedIndex) {
        // Only the primary layout has fixed offsets to fill, so the secondary path just clears the
        // two presence bits (applyTo with false) and writes no value.
        if (context.getPrimaryFields() != null) {
            ByteWriter.copyBytes(ByteWriter.dateToIntBytes(DateTimeValue.MIN_VALUE.copy()), providedIndex, context.getPrimaryFields().getStartOffset());
            ByteWriter.copyBytes(ByteWriter.dateToIntBytes(DateTimeValue.MIN_VALUE.copy()), providedIndex, context.getPrimaryFields().getFinishOffset());
            context.getPrimaryFields().getStartMask().applyTo(buffer, false);
            context.getPrimaryFields().getFinishMask().applyTo(buffer, false);
        } else {
            context.getSecondaryFields().getStartMask().applyTo(buffer, false);
            context.getSecondaryFields().getFinishMask().applyTo(buffer, false);
        }
    }

    final void writeBaseline(Task referenceTask, byte[] buffer, byte[] target, EntryValueSetter writer, Calendar calendar) {
        // Only baseline number 0 is handled here; numbered baselines go through
        // writeBaselineEntry.
        TaskBaseline baseLine = referenceTask.getBaselines().findByNumber(0);

        if (baseLine == null) {
            writeDefault(buffer, target);
            return;
        }

        DataSink dataSink;
        SixBufferState fields;

        // The sink hides the layout choice. ArrayDataSink copies bytes into target at the offset
        // and VarDataSink stores them under the id through writer, so the writes below are the
        // same in both cases.
        if (context.getPrimaryFields() != null) {
            dataSink = new ArrayDataSink(target);
            fields = context.getPrimaryFields();
        } else {
            dataSink = new VarDataSink(writer);
            fields = context.getSecondaryFields();
        }

        dataSink.writeEntry(fields.getStartOffset(), ByteWriter.dateToIntBytes(baseLine.copyStart().copy()));

        dataSink.writeEntry(fields.getFinishOffset(), ByteWriter.dateToIntBytes(baseLine.copyFinish().copy()));

        dataSink.writeEntry(fields.getDurationOffset(), ByteWriter.durationToBytes(baseLine.getDuration().Clone()));

        // A time unit of -1 skips the format value and leaves its presence bit unchanged.
        if (baseLine.getDuration().getTimeUnit() != -1) {
            dataSink.writeEntry(fields.getDurationFormatOffset(), ByteWriter.intToShortBytes(ByteConverter.lookupIntCode(baseLine.getDuration().getTimeUnit())));
            fields.getDurationFormatMask().setIn(buffer);
        }

        dataSink.writeEntry(fields.getWorkOffset(), ByteWriter.durationToShortBytes(baseLine.getWork().Clone()));

        // Costs are multiplied by 100 before they are stored as raw double bytes; for example,
        // 12.5 is stored as 1250.0.
        dataSink.writeEntry(fields.getCostOffset(), ByteWriter.doubleToRawBytes(TypeUtil.toDouble(baseLine.copyCostValue(), 15) * 100.0));

        dataSink.writeEntry(fields.getFixedCostOffset(), ByteWriter.doubleToRawBytes(baseLine.getFixedCost() * 100.0));

        // The timephased blocks use codes 9 and 10 and always go through writer, even when the
        // fixed fields went to target. Each presence bit is set only if its block is non-empty.
        byte[] finishData = BaselineUtils.getFinishData(baseLine, calendar, referenceTask.getTimephasedData(), (byte) 9);
        byte[] startData = BaselineUtils.getStartData(baseLine, calendar, referenceTask.getTimephasedData(), (byte) 10);

        if (finishData != null && finishData.length > 0) {
            writer.setItem(fields.getFirstDataId(), finishData);
            fields.getFirstDataMask().setIn(buffer);
        }

        if (startData != null && startData.length > 0) {
            writer.setItem(fields.getSecondDataId(), startData);
            fields.getSecondDataMask().setIn(buffer);
        }

        // Presence bits for the fixed fields are set on every call, after all values are written.
        fields.getStartMask().setIn(buffer);

        fields.getFinishMask().setIn(buffer);
        fields.getDurationMask().setIn(buffer);

        fields.getWorkMask().setIn(buffer);
        fields.getCostMask().setIn(buffer);

        fields.getFixedCostMask().setIn(buffer);
    }

    final void writeBaselineEntry(Task task, TaskBaseline bl, byte[] buffer, EntryValueSetter varData) {
        // newDate + 1 below is the baseline number again, so the code tables get the 1-based
        // number: baseline 3 uses toCodeAt18(3) and toCodeAt19(3).
        int newDate = bl.getBaselineNumber() - 1;
        // The ids come from the context's cached layout, so a given baseline number uses the same
        // ids on every call.
        var blData = context.getBaseline(bl.getBaselineNumber());

        varData.setItem(blData.getIndentLevel(), ByteWriter.durationToShortBytes(bl.getWork().Clone()));

        varData.setItem(blData.getRowHeight(), ByteWriter.doubleToRawBytes(TypeUtil.toDouble(bl.copyCostValue(), 15) * 100.0));

        varData.setItem(blData.getStartRow(), ByteWriter.durationToBytes(bl.getDuration().Clone()));

        if (bl.getDuration().getTimeUnit() != -1) {
            varData.setItem(blData.getEndRow(), ByteWriter.intToShortBytes(ByteConverter.lookupIntCode(bl.getDuration().getTimeUnit())));
        }

        varData.setItem(blData.getStartColumn(), ByteWriter.dateToIntBytes(bl.copyStart().copy()));
        varData.setItem(blData.getGroupLevel(), ByteWriter.dateToIntBytes(bl.copyFinish().copy()));

        varData.setItem(blData.getEndColumn(), ByteWriter.doubleToRawBytes(bl.getFixedCost() * 100.0));

        // The calendar here is the task's effective one, while writeBaseline takes its calendar
        // from the caller.
        Calendar calendar = task.getEffectiveCalendar();
        byte[] finishData = BaselineUtils.getFinishData(bl, calendar, task.getTimephasedData(), FieldCodeTable.toCodeAt18(newDate + 1));
        byte[] startData = BaselineUtils.getStartData(bl, calendar, task.getTimephasedData(), FieldCodeTable.toCodeAt19(newDate + 1));

        if (finishData != null && finishData.length > 0) {
            varData.setItem(blData.getSortOrder(), finishData);
            blData.getCellFormat().setIn(buffer);
        }

        if (startData != null && startData.length > 0) {
            varData.setItem(blData.getColumnWidth(), startData);
            blData.getRowFormat().setIn(buffer);
        }

        // The column format mask and the masks after it in its chain are set whatever values were
        // written above.
        repeatEncode(buffer, blData.getColumnFormat().copy());
    }

    /**
     * Destination for baseline 0's fixed fields; writeBaseline picks the implementation once per
     * call.
     */
    private interface DataSink {
        void writeEntry(int id, byte[] data);
    }

    private static final class ArrayDataSink implements DataSink {
        private final byte[] m_data;

        public ArrayDataSink(byte[] data) {
            m_data = data;
        }

        @Override
        public final void writeEntry(int id, byte[] data) {
            ByteWriter.copyBytes(data, m_data, id);
        }
    }

    private static final class VarDataSink implements DataSink {
        private final EntryValueSetter m_varData;

        public VarDataSink(EntryValueSetter varData) {
            m_varData = varData;
        }

        @Override
        public final void writeEntry(int id, byte[] data) {
            m_varData.setItem(id, data);
        }
    }
}
