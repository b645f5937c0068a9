/*
 * Writes a task into binary storage through hooks that TaskWriterBase calls. getTailRef sets the
 * block sizes and installs a TaskFieldMap, which an active TaskBlockReader may fill. The other
 * methods all read that map, so getTailRef must run before them. writeTaskFields(Task, byte[])
 * writes fixed-size values at the positions the map gives for each field id. writeBaselines and
 * the four-argument writeTaskFields add entries to a per-task meta dictionary, and the map also
 * supplies the keys for those entries.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

class TaskWriter extends TaskWriterBase {
    public TaskWriter(Project project, StorageEntry parentStorage) {
        super(project, parentStorage);
    }

    @Override
    protected void getTailRef() {
        setFixedMetaSize(47);
        setFixedDataSize(264);
        setFixed2DataSize(9);
        setVarDataOffset(0);
        // A fresh map is stored first, so the cast on the next lines always targets this instance.
        setFieldMap(new TaskFieldMap());
        // TypeUtil.as yields null when the project's date mapping is not a TaskBlockReader, and
        // then the map stays in its default form.
        TaskBlockReader taskBlockReader = TypeUtil.as(getProject().getDateMapping(), TaskBlockReader.class);
        if (taskBlockReader != null && taskBlockReader.isActive())
            taskBlockReader.writeFields((TaskFieldMap) getFieldMap(), null);
        ViewFieldsReader viewFieldsReader = new ViewFieldsReader(getProject());
        setCustomFieldReader(viewFieldsReader);
    }

    @Override
    protected void writeBaselines(Task task, byte[] mainData, byte[] varData, GenericDictionary<Integer, byte[]> taskMeta) {
        // Only baseline number 0 is written. A task without that baseline adds nothing to the meta
        // dictionary and leaves byte 45 unchanged.
        TaskBaseline taskBaseline = CommonUtils.findFirstItem(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
        if (taskBaseline != null) {
            Calendar calendar = task.getEffectiveCalendar();
            taskMeta.addItem(Integer.valueOf(getFieldMap().getByFieldId(188743681)), BinaryConverter.workToBytes(taskBaseline.getWork().Clone()));
            // The baseline cost is stored as a plain double, while the task costs in
            // writeTaskFields are multiplied by 100.
            taskMeta.addItem(Integer.valueOf(getFieldMap().getByFieldId(188743686)), BinaryConverter.toBytes(TypeUtil.toDouble(taskBaseline.getCostValue(), 15)));
            taskMeta.addItem(Integer.valueOf(getFieldMap().getByFieldId(188743723)), BinaryConverter.dateToBytes(taskBaseline.getStartDateTime().copy()));
            taskMeta.addItem(Integer.valueOf(getFieldMap().getByFieldId(188743724)), BinaryConverter.dateToBytes(taskBaseline.getFinishDateTime().copy()));
            taskMeta.addItem(Integer.valueOf(getFieldMap().getByFieldId(188743707)), BinaryConverter.durationToBytes(taskBaseline.getDuration().Clone()));
            // Empty arrays mean "no block". The length checks further down decide whether an entry
            // and its flag bit are written.
            byte[] buffer = new byte[0];
            byte[] buffer2 = new byte[0];
            // When the baseline already has a stored blob, the task's cached bytes for that
            // baseline number are used unchanged.
            if (taskBaseline.getWorkTimephasedBlob() != null)
                buffer = task.getBaselineWorkTimephasedCache().get_Item(taskBaseline.getBaselineNumber());
            if (taskBaseline.getCostTimephasedBlob() != null)
                buffer2 = task.getBaselineCostTimephasedCache().get_Item(taskBaseline.getBaselineNumber());
            // Without a stored work blob, the bytes are rebuilt from the timephased items of type
            // 9. If no item of that type exists, the buffer stays empty.
            if (taskBaseline.getTimephasedData() != null && taskBaseline.getWorkTimephasedBlob() == null) {
                ItemList<TimephasedData> list = CommonUtils.filterItems(taskBaseline.getTimephasedData(), new TimephasedDataTypeCondition(9));
                if (list.size() > 0)
                    buffer = TimephasedDataSerializer.buildWorkBytes(list, calendar);
            }
            // Cost follows the same rule as work, but uses items of type 10 and the cost
            // serializer.
            if (taskBaseline.getTimephasedData() != null && taskBaseline.getCostTimephasedBlob() == null) {
                ItemList<TimephasedData> list2 = CommonUtils.filterItems(taskBaseline.getTimephasedData(), new TimephasedDataTypeCondition(10));
                if (list2.size() > 0)
                    buffer2 = TimephasedDataSerializer.buildCostBytes(list2, calendar);
            }
            // flag bits in byte 45 mark which baseline timephased blocks were written
            if (buffer.length > 0) {
                // The timephased blocks go under the keys at index 4 (work) and 5 (cost) of the
                // field map, not under field ids.
                taskMeta.addItem(Integer.valueOf(getFieldMap().getByIndex(4)), buffer);
                // & binds tighter than |, so the existing bits are kept and 0x10 is added. For
                // example, 0x20 becomes 0x30.
                mainData[45] = (byte) (mainData[45] & 0xFF | 0x10);
            }
            if (buffer2.length > 0) {
                taskMeta.addItem(Integer.valueOf(getFieldMap().getByIndex(5)), buffer2);
                // When both blocks are written, byte 45 gains 0x30 in total, whatever order the
                // two checks run in.
                mainData[45] = (byte) (mainData[45] & 0xFF | 0x20);
            }
        }
    }

    @Override
    protected void writeTaskFields(Task task, byte[] data) {
        BinaryConverter.writeInt32(task.get(Tsk.UID.Clone()).intValue(), data, getFieldMap().getByFieldId(188743766));
        BinaryConverter.writeInt32(task.get(Tsk.ID.Clone()).intValue(), data, getFieldMap().getByFieldId(188743703));
        writeDate(task.getDateTime(Tsk.EARLY_FINISH).copy(), data, getFieldMap().getByFieldId(188743718));
        writeDate(task.getDateTime(Tsk.LATE_START).copy(), data, getFieldMap().getByFieldId(188743719));
        writeDate(task.getDateTime(Tsk.STOP).copy(), data, getFieldMap().getByFieldId(188743780));
        writeDate(task.getDateTime(Tsk.RESUME).copy(), data, getFieldMap().getByFieldId(188743779));
        BinaryConverter.writeInt32(task.get(Tsk.FREE_SLACK.Clone()).intValue(), data, getFieldMap().getByFieldId(188743701));
        BinaryConverter.writeInt32(task.get(Tsk.START_SLACK.Clone()).intValue(), data, getFieldMap().getByFieldId(188744118));
        BinaryConverter.writeInt32(task.get(Tsk.FINISH_SLACK.Clone()).intValue(), data, getFieldMap().getByFieldId(188744119));
        // A task without a parent stores -1 in the parent UID slot.
        if (task.getParentTask() != null)
            BinaryConverter.writeInt32(task.getParentTask().get(Tsk.UID.Clone()).intValue(), data, getFieldMap().getByFieldId(188743815));
        else
            BinaryConverter.writeInt32(-1, data, getFieldMap().getByFieldId(188743815));
        BinaryConverter.writeInt16(task.get(Tsk.OUTLINE_LEVEL.Clone()).intValue(), data, getFieldMap().getByFieldId(188743765));
        // A format of -1 skips the write, so the slot keeps whatever data already held.
        if (task.get(Tsk.DURATION_FORMAT.Clone()).intValue() != -1) {
            int formatCode;
            // Format 12 does not go through the code table. An estimated task stores 53 and any
            // other stores 21, while every other format is translated by getDurationFormatCodes.
            if (task.get(Tsk.DURATION_FORMAT.Clone()).intValue() == 12) {
                boolean flag = task.get(Tsk.IS_ESTIMATED.Clone()).getValue();
                formatCode = flag ? 53 : 21;
            } else {
                formatCode = getDurationFormatCodes().get_Item(task.get(Tsk.DURATION_FORMAT.Clone())).intValue();
            }
            // The format code goes into the field map's slot 0, which is addressed by index rather
            // than by field id.
            BinaryConverter.writeInt16(formatCode, data, getFieldMap().getByIndex(0));
        }
        BinaryConverter.copyBytes(BinaryConverter.durationToBytes(task.get(Tsk.DURATION.Clone()).Clone()), data, getFieldMap().getByFieldId(188743709));
        BinaryConverter.copyBytes(BinaryConverter.durationToBytes(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone()), data, getFieldMap().getByFieldId(188743708));
        BinaryConverter.copyBytes(BinaryConverter.durationToBytes(task.get(Tsk.REMAINING_DURATION.Clone()).Clone()), data, getFieldMap().getByFieldId(188743711));
        BinaryConverter.writeInt16(task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue(), data, getFieldMap().getByFieldId(188743697));
        // The leveling delay is written as its storage value, not through durationToBytes like the
        // durations above.
        BinaryConverter.writeInt32(task.get(Tsk.LEVELING_DELAY.Clone()).toStorageValue(), data, getFieldMap().getByFieldId(188743700));
        // As with the duration format, -1 means no write, and a set format goes into index slot 2.
        if (task.get(Tsk.LEVELING_DELAY_FORMAT.Clone()).intValue() != -1)
            BinaryConverter.writeInt16(getDurationFormatCodes().get_Item(task.get(Tsk.LEVELING_DELAY_FORMAT.Clone())).intValue(), data, getFieldMap().getByIndex(2));
        writeDate(task.getDateTime(Tsk.START).copy(), data, getFieldMap().getByFieldId(188743715));
        writeDate(task.getDateTime(Tsk.FINISH).copy(), data, getFieldMap().getByFieldId(188743716));
        writeDate(task.getDateTime(Tsk.ACTUAL_START).copy(), data, getFieldMap().getByFieldId(188743721));
        writeDate(task.getDateTime(Tsk.ACTUAL_FINISH).copy(), data, getFieldMap().getByFieldId(188743722));
        writeDate(task.getDateTime(Tsk.CONSTRAINT_DATE).copy(), data, getFieldMap().getByFieldId(188743698));
        BinaryConverter.writeInt16(task.get(Tsk.PRIORITY.Clone()).intValue(), data, getFieldMap().getByFieldId(188743705));
        BinaryConverter.writeInt16(task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue(), data, getFieldMap().getByFieldId(188743712));
        BinaryConverter.writeInt16(task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue(), data, getFieldMap().getByFieldId(188743713));
        BinaryConverter.writeInt16(task.get(Tsk.TYPE.Clone()).intValue(), data, getFieldMap().getByFieldId(188743808));
        // The task flags are written into the same buffer between the scalar fields, by the base
        // class's writeTaskFlags.
        writeTaskFlags(task, data);
        writeDate(task.getDateTime(Tsk.CREATED).copy(), data, getFieldMap().getByFieldId(188743773));
        writeDate(task.getDateTime(Tsk.EARLY_START).copy(), data, getFieldMap().getByFieldId(188743717));
        writeDate(task.getDateTime(Tsk.LATE_FINISH).copy(), data, getFieldMap().getByFieldId(188743720));
        writeDate(task.getDateTime(Tsk.DEADLINE).copy().copy(), data, getFieldMap().getByFieldId(188744117));
        // The task's stored int value is written as is under its own field id.
        BinaryConverter.writeInt32(task.getStoredIntValue(), data, getFieldMap().getByFieldId(188744082));
        BinaryConverter.copyBytes(BinaryConverter.workToBytes(task.get(Tsk.WORK.Clone()).Clone()), data, getFieldMap().getByFieldId(188743680));
        BinaryConverter.copyBytes(BinaryConverter.workToBytes(task.get(Tsk.ACTUAL_WORK.Clone()).Clone()), data, getFieldMap().getByFieldId(188743682));
        BinaryConverter.copyBytes(BinaryConverter.workToBytes(task.get(Tsk.REMAINING_WORK.Clone()).Clone()), data, getFieldMap().getByFieldId(188743684));
        // Costs are written multiplied by 100. For example, a cost of 12.34 is stored as the
        // double 1234.0.
        BinaryConverter.writeDouble(TypeUtil.toDouble(task.getDecimal(Tsk.COST), 15) * 100.0D, data, getFieldMap().getByFieldId(188743685));
        BinaryConverter.writeDouble(task.get(Tsk.FIXED_COST.Clone()).doubleValue() * 100.0D, data, getFieldMap().getByFieldId(188743688));
        BinaryConverter.writeDouble(TypeUtil.toDouble(task.getDecimal(Tsk.ACTUAL_COST), 15) * 100.0D, data, getFieldMap().getByFieldId(188743687));
        BinaryConverter.writeDouble(TypeUtil.toDouble(task.getDecimal(Tsk.REMAINING_COST), 15) * 100.0D, data, getFieldMap().getByFieldId(188743690));
        // The Resume date is written a second time, here under field id 188743781, in addition to
        // 188743779 above.
        writeDate(task.getDateTime(Tsk.RESUME).copy(), data, getFieldMap().getByFieldId(188743781));
    }

    @Override
    protected void writeTaskFields(Task task, byte[] mainData, byte[] varData, GenericDictionary<Integer, byte[]> taskMeta) {
        super.writeTaskFields(task, mainData, varData, taskMeta);
        taskMeta.addItem(Integer.valueOf(getFieldMap().getByFieldId(188744049)), BinaryConverter.dateToBytes(task.getDateTime(Tsk.PRELEVELED_START).copy()));
        taskMeta.addItem(Integer.valueOf(getFieldMap().getByFieldId(188744050)), BinaryConverter.dateToBytes(task.getDateTime(Tsk.PRELEVELED_FINISH).copy()));
    }
}
