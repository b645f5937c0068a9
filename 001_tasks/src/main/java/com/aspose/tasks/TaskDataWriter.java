/*
 * Serializes every task under the project's root task into per-task byte buffers and then passes
 * them to the base class's block writers. writeContent gathers and sorts the tasks and calls
 * initSinks to fix the buffer sizes. For each task it fills four buffers. A null task gets a short
 * record; any other task gets its field values, identity, flags, and then calculated entries
 * collected in a ByteArrayValueType. The buffer pairs are added to two lists, and the calculated
 * entries go into a dictionary keyed by UID; these feed writeTailBlocks, writeValueBlocks and
 * writeOffsetBlocks. Cache scopes are opened around each task, and any runtime failure is rethrown
 * as a TasksWritingException carrying the cache.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Writes the task data blocks of a project.
 */
class TaskDataWriter extends MppWriterBase {
  public TaskDataWriter(Project project, StorageEntry dir) {
    super(project, dir);
  }

  /**
   * Format 12 maps to 53 when the task is estimated and 21 otherwise; every other format is looked
   * up in ByteConverter's map. The caller then ORs in 32 for estimated tasks, and 21 | 32 = 53, so
   * format 12 ends up as 53 for an estimated task either way.
   */
  private static int getDurationFormatCode(Task task, byte durationFormat) {
    int value = durationFormat == 12
        ? task.get(Tsk.IS_ESTIMATED.Clone()).getValue() ? 53 : 21
        : (Integer) ByteConverter.getByteToIntMap().get_Item(durationFormat);
    return value;
  }

  /**
   * Fixes the four buffer sizes and the value map that later offset lookups depend on, so it must
   * run before any buffer is allocated.
   */
  protected void initSinks() {
    setColumnCount(47);
    setRowCount(264);
    setColumnOffset(86);
    setRowOffset(54);
    setItemValueMap(new FieldOffsetMap());
    setAttributesWriter(new ExtAttrDataWriter(getProject()));

  }

  @Override
  final void writeContent() {
    try {
      ChildTasksCollector colletor = new ChildTasksCollector();
      TaskUtils.apply(getProject().getRootTask(), colletor, 0);
      // One extra slot beyond the task count, used as the initial capacity of the collections
      // below.
      int capacity = colletor.tasksList().size() + 1;

      com.aspose.tasks.private_.collections.ItemList<KeyValuePair<byte[], byte[]>> Fixed2DataList =
          new com.aspose.tasks.private_.collections.ItemList<KeyValuePair<byte[], byte[]>>(capacity);
      com.aspose.tasks.private_.collections.ItemList<KeyValuePair<byte[], byte[]>> VarDataList =
          new com.aspose.tasks.private_.collections.ItemList<KeyValuePair<byte[], byte[]>>(capacity);
      GenericDictionary calcValList =
          new com.aspose.tasks.private_.Collections.Generic.SortedList<>(capacity);
      colletor.tasksList().sort(new TaskComparator2());
      // If any null task is present, the sequential index below is not written for any task.
      Task emptyTask = CollectionUtil.findFirstByCondition(Task.class, colletor.tasksList(), new IsNullCondition());
      boolean hasEmptyTasks = emptyTask != null;
      initSinks();
      int taskIndex = 0;
      Iterator iterator = colletor.tasksList().iterator();
      try {
        while (iterator.hasNext()) {
          Task task = (Task) iterator.next();
          getCache().pushScope(58, task.get(Tsk.UID.Clone()));
          // Each buffer's size is taken from the counts set in initSinks.
          byte[] Fixed2Data = new byte[getColumnCount()];
          byte[] VarData = new byte[getRowCount()];
          byte[] Fixed2ExtData = new byte[getColumnOffset()];
          byte[] VarExtData = new byte[getRowOffset()];
          getCache().openScope(53);
          // A null task gets a 16-byte VarData holding its ID plus 1 as a double at offset 8,
          // along with its UID and ID.
          if (task.get(Tsk.IS_NULL.Clone()).getValue()) {
            VarData = new byte[16];
            Fixed2Data[8] = (byte) 4;
            ByteWriter.writeDouble((double) (task.get(Tsk.ID.Clone()).intValue() + 1), VarData, 8);
            ByteWriter.writeInt32(task.get(Tsk.UID.Clone()).intValue(),
                VarData, getItemValueMap().getSize(188743766));
            ByteWriter.writeInt32(task.get(Tsk.ID.Clone()).intValue(),
                VarData, getItemValueMap().getSize(188743703));
          }
          else {
            writeTaskFields(task, VarData, Fixed2Data);
            writeTaskIdentity(task, VarExtData);
            // Without null tasks, each non-null task gets a running 1-based index as a double, for
            // example 1.0, 2.0 and 3.0 for three tasks.
            if (!hasEmptyTasks) {
              taskIndex++;
              ByteWriter.writeDouble((double) taskIndex,
                  VarExtData, 16);
            }
            else {
              // With null tasks present, 8 bytes of 0xFF are written at offset 16 of VarData
              // instead of the index.
              ByteWriter.fillBytes(((byte) -1), VarData, 16, 8);
            }
          }
          writeTaskFlags(task, Fixed2Data, Fixed2ExtData);
          // Calculated entries are built only for non-null tasks. They are collected in type under
          // cache scopes 57 and 51, and the flush follows the baselines.
          if (!NullableBool.to_Boolean(task.get(Tsk.IS_NULL.Clone()))) {
            ByteArrayValueType type = ByteArrayValueType.create(188743680, true, true);
            getCache().startScope(57, new Object[0]);
            writeTaskFields(task, Fixed2Data, Fixed2ExtData, type);
            writePrelevelDates(task, Fixed2Data, VarData, type);
            writeOutlineCodes(task, Fixed2Data, Fixed2ExtData, type);
            writeExtendedAttributes(task, Fixed2Data, type);
            getCache().startScope(51, new Object[0]);
            writeTaskBaselines(task, Fixed2Data, Fixed2ExtData, VarData, type);
            getCache().flush();
            // The entry count is stored in one byte, so only its low 8 bits are kept.
            Fixed2Data[2] = (byte) type.size();
            calcValList.set_Item(task.get(Tsk.UID.Clone()), type);
          }
          Fixed2DataList
              .addItem(new KeyValuePair<byte[], byte[]>(Fixed2Data, VarData));
          VarDataList
              .addItem(new KeyValuePair<byte[], byte[]>(Fixed2ExtData, VarExtData));
          getCache().flush();
        }
      }
      finally {
        if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
          ((ClosableIterator) iterator).dispose();
        }
      }
      // The blocks are written only after every task has been processed, because each call
      // consumes a complete collection.
      writeTailBlocks(calcValList);
      writeValueBlocks(Fixed2DataList);
      writeOffsetBlocks(
          ArrayHelper.asList(VarDataList.toArray(new KeyValuePair[0])));
    }
    catch (RuntimeException ex) {
      // The cache is attached to the exception so the failure keeps the scope context that was
      // open when it happened.
      throw new TasksWritingException(ConstantNames.textKeyF,
          new com.aspose.tasks.exceptions.Exception(ex), getCache());
    }
  }

  /**
   * Marks the attribute's bit in calcVal when it carries data. A value GUID always counts. A
   * custom-field type other than 0 or 5 counts, and its serialized form is stored in pair. Type 5
   * counts only when its flag is true. Type 3 additionally stores a 2-byte time-unit code under a
   * second id.
   */
  private void writeExtendedAttribute(byte[] calcVal, EntryValueSetter pair, ExtendedAttribute field) {
    int id = 0;
    int[] out0 = new int[]{0};
    // A field id that does not parse as an integer skips the attribute entirely.
    boolean hasNoFieldId = !IntParser.tryParse(field.getFieldId(), out0);
    id = out0[0];
    if (hasNoFieldId) {
      return;
    }
    BitMask entry = getProject().getExtraSettings().getFirst().getRightValue().getEntry(id);
    boolean toTrue = false;
    if (field.getValueGuid() != null) {
      toTrue = true;
      writeAttributeValueGuid(pair, field, id);
    }
    else if (field.getAttributeDefinition().getCfType() != 5
        && (field.getAttributeDefinition().getCfType() != 0)) {
      toTrue = true;
      // An entry already present for this id is not overwritten.
      if (!pair.isValidIndex(id)) {
        pair.setItem(id,
            getAttributesWriter().serializeAttribute(field));
      }
      if (field.getAttributeDefinition().getCfType() == 3) {
        int durationId = FieldIdTable.lookup(id);
        byte[] data = new byte[2];
        ByteWriter.writeInt16(ByteConverter.lookupIntCode(field.getDurationValue().getTimeUnit()), data, 0);
        pair.setItem(durationId, data);
        writeEntry(durationId, calcVal);
      }
    }

    if (field.getAttributeDefinition() != null
        && field.getAttributeDefinition().getCfType() == 5) {
      if (field.getFlagValue()) {
        toTrue = true;
      }
    }
    if (toTrue) {

      entry.setIn(calcVal);
    }
  }

  /**
   * Skips attributes that have no field id, no definition, an excluded definition or an empty
   * value; each remaining one is written into data and pair.
   */
  private void writeExtendedAttributes(Task task, byte[] data, EntryValueSetter pair) {
    Iterator iterator = task.getExtendedAttributes().iterator();
    try {
      while (iterator.hasNext()) {
        ExtendedAttribute attr = (ExtendedAttribute) iterator.next();
        if (attr.getFieldId() != null
            && attr.getAttributeDefinition() != null
            && !attr.getAttributeDefinition().isExcluded()) {
          if (!attr.isEmptyValue()) {
            writeExtendedAttribute(data, pair, attr);
          }
        }
      }
    }
    finally {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }

  }

  /**
   * Writes the task's GUID and its parent's GUID as bytes when they are non-empty, then always
   * writes the ID as a double.
   */
  protected void writeTaskIdentity(Task task, byte[] entry) {
    if (!StringUtil.isNullOrEmpty(task.get(Tsk.GUID.Clone()))) {
      ByteWriter.copyBytes(
          new CalendarUid(task.get(Tsk.GUID.Clone())).toByteArray(), entry, getItemValueMap().getSize(188744823));
    }
    if (task.getParentTask() != null) {
      if (!StringUtil.isNullOrEmpty(task.getParentTask().get(Tsk.GUID.Clone()))) {
        ByteWriter.copyBytes(
            new CalendarUid(task.getParentTask().get(Tsk.GUID.Clone())).toByteArray(), entry, getItemValueMap().getCount(30));
      }

    }
    ByteWriter.writeDouble((double) task.get(Tsk.ID.Clone()).intValue(),
        entry, getItemValueMap().getCount(24));
  }

  /**
   * Writes the core values at offsets supplied by the item value map. A task without a parent gets
   * -1 as its parent UID, and a missing calendar gets -1 as its calendar UID.
   */
  private void writeTaskFields(Task task, byte[] varData, byte[] fixedData) {
    ByteWriter.writeInt32(task.get(Tsk.UID.Clone()).intValue(),
        varData, getItemValueMap().getSize(188743766));
    ByteWriter.writeInt32(task.get(Tsk.ID.Clone()).intValue(),
        varData, getItemValueMap().getSize(188743703));
    writeDateField(task.getDateValue(Tsk.EARLY_FINISH).copy(),
        varData, getItemValueMap().getSize(188743718));
    writeDateField(task.getDateValue(Tsk.LATE_START).copy(),
        varData, getItemValueMap().getSize(188743719));
    writeDateField(task.getDateValue(Tsk.STOP).copy(),
        varData, getItemValueMap().getSize(188743780));
    writeDateField(task.getDateValue(Tsk.RESUME).copy(),
        varData, getItemValueMap().getSize(188743779));
    writeSlack(task, varData);
    if (task.getParentTask() != null) {
      ByteWriter.writeInt32(task.getParentTask().get(Tsk.UID.Clone()).intValue(),
          varData, getItemValueMap().getSize(188743815));
    }
    else {
      ByteWriter.writeInt32(-1, varData, getItemValueMap().getSize(188743815));
    }

    ByteWriter.writeInt16(task.get(Tsk.OUTLINE_LEVEL.Clone()).intValue(),
        varData, getItemValueMap().getSize(188743765));
    // A duration format of -1 means no format code is written.
    byte dft = task.get(Tsk.DURATION_FORMAT.Clone()).byteValue();
    if (dft != -1) {

      int dfc = getDurationFormatCode(task, dft);
      if (NullableBool.to_Boolean(task.get(Tsk.IS_ESTIMATED.Clone()))) {
        dfc |= 32;
      }

      ByteWriter.writeInt16(dfc, varData, getItemValueMap().getCount(0));
    }
    ByteWriter.writeDuration(task.get(Tsk.DURATION.Clone()).Clone(), varData, getItemValueMap().getSize(188743709));
    ByteWriter.writeDuration(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone(), varData, getItemValueMap().getSize(188743708));
    ByteWriter.writeDuration(task.get(Tsk.REMAINING_DURATION.Clone()).Clone(), varData, getItemValueMap().getSize(
        188743711));
    ByteWriter.writeInt16(task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue(),
        varData, getItemValueMap().getSize(188743697));
    writeLevelingDelay(task, varData, fixedData);
    writeDateField(task.getDateValue(Tsk.START).copy(),
        varData, getItemValueMap().getSize(188743715));
    writeDateField(task.getDateValue(Tsk.FINISH).copy(),
        varData, getItemValueMap().getSize(188743716));
    writeDateField(task.getDateValue(Tsk.ACTUAL_START).copy(),
        varData, getItemValueMap().getSize(188743721));
    writeDateField(task.getDateValue(Tsk.ACTUAL_FINISH).copy(),
        varData, getItemValueMap().getSize(188743722));
    writeDateField(task.getDateValue(Tsk.CONSTRAINT_DATE).copy(),
        varData, getItemValueMap().getSize(188743698));
    ByteWriter.writeInt16(task.get(Tsk.PRIORITY.Clone()).intValue(),
        varData, getItemValueMap().getSize(188743705));
    ByteWriter.writeInt16(task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue(),
        varData, getItemValueMap().getSize(188743712));
    ByteWriter.writeInt16(task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue(),
        varData, getItemValueMap().getSize(188743713));
    ByteWriter.writeInt16(task.get(Tsk.TYPE.Clone()).intValue(), varData,
        getItemValueMap().getSize(188743808));
    writeFixedCostAccrual(task, varData);
    writeDateField(task.getDateValue(Tsk.CREATED).copy(),
        varData, getItemValueMap().getSize(188743773));
    writeDateField(task.getDateValue(Tsk.EARLY_START).copy(),
        varData, getItemValueMap().getSize(188743717));
    writeDateField(task.getDateValue(Tsk.LATE_FINISH).copy(),
        varData, getItemValueMap().getSize(188743720));
    writeDateField(task.getDateValue(Tsk.DEADLINE).copy(), varData,
        getItemValueMap().getSize(188744117));
    Calendar calendar = task.get(Tsk.CALENDAR.Clone());
    ByteWriter.writeInt32(calendar == null ? -1 : calendar.getUid(), varData,
        getItemValueMap().getSize(188744082));
    writeWork(task.get(Tsk.WORK.Clone()).Clone(),
        varData, getItemValueMap().getSize(188743680));
    writeWork(task.get(Tsk.ACTUAL_WORK.Clone()).Clone(), varData, getItemValueMap().getSize(
        188743682));
    writeWork(task.get(Tsk.REMAINING_WORK.Clone()).Clone(), varData, getItemValueMap().getSize(
        188743684));
    writeCost(task.getCostValue(Tsk.COST).copy(), varData, getItemValueMap().getSize(
        188743685));
    writeCost(TypeUtil.toDecimal(task.get(Tsk.FIXED_COST.Clone()), 14).copy(), varData, getItemValueMap().getSize(
        188743688));
    writeCost(task.getCostValue(Tsk.ACTUAL_COST).copy(), varData, getItemValueMap().getSize(
        188743687));
    writeCost(task.getCostValue(Tsk.REMAINING_COST).copy(), varData, getItemValueMap().getSize(
        188743690));
    writeDateField(task.getDateValue(Tsk.RESUME).copy(), varData,
        getItemValueMap().getSize(188743781));
  }

  /**
   * For a non-null task, starts from the map's default flag bytes and then sets bits one condition
   * at a time. A null task gets only group 12.
   */
  private void writeTaskFlags(Task task, byte[] varData, byte[] fixedData) {
    if (!task.get(Tsk.IS_NULL.Clone()).getValue()) {
      // Writing task flags (statuses)
      byte[] flags = getItemValueMap().getData();
      ByteWriter.copyBytes(flags, varData,
          getItemValueMap().getLimit());

      // These bits are set for every non-null task before the conditional groups.
      varData[8] |= 2;
      varData[8] |= 1;
      varData[9] |= 2;
      if (task.get(Tsk.IS_RECURRING.Clone()).getValue()) {
        getItemValueMap().writeAll(16, varData);
        getItemValueMap().writeAll(17, varData);
        getItemValueMap().writeAll(18, varData);
      }
      writeCollapsedFlag(task, varData);
      if (task.get(Tsk.IS_NULL.Clone()).getValue()) {
        getItemValueMap().writeAll(12, varData);
      }
      // Group 15 is written for several assignments, or for a single assignment that has a
      // resource. Group 21 is written when there are no assignments, or for a single assignment
      // without a resource when the task has exactly one split part.
      if ((task.getAssignments().size() > 0)) {
        if (task.getAssignments().size() == 1) {
          ResourceAssignment resassign = task.getAssignments().first();
          if (resassign != null && resassign.getResource() != null) {
            getItemValueMap().writeAll(15, varData);
          }
          else if (task.getSplitParts().size() == 1) {
            getItemValueMap().writeAll(21, varData);
          }
        }
        else {
          getItemValueMap().writeAll(15, varData);
        }
      }
      else {
        getItemValueMap().writeAll(21, varData);
      }
      // Group 22 marks a task with more than one split part.
      if (task.getSplitParts().size() > 1) {
        getItemValueMap().writeAll(22, varData);
      }

      if (task.get(Tsk.IS_CRITICAL.Clone()).getValue()) {
        getItemValueMap().writeHandlersDefault(188743699, varData);
      }
      if (task.get(Tsk.IS_EFFORT_DRIVEN.Clone()).getValue()) {
        getItemValueMap().writeHandlersDefault(188743812, varData);
      }
      if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
        getItemValueMap().writeHandlersDefault(188744079, varData);
      }
      if (task.get(Tsk.LEVEL_ASSIGNMENTS.Clone()).getValue()) {
        getItemValueMap().writeHandlersDefault(188743933, varData);
      }
      if (task.get(Tsk.LEVELING_CAN_SPLIT.Clone()).getValue()) {
        getItemValueMap().writeHandlersDefault(188743932, varData);
      }
      if (task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
        getItemValueMap().writeHandlersDefault(188743704, varData);
      }
      if (task.get(Tsk.IS_ROLLUP.Clone()).getValue()) {
        getItemValueMap().writeHandlersDefault(188743762, varData);
      }
      if (task.get(Tsk.HIDE_BAR.Clone()).getValue()) {
        getItemValueMap().writeHandlersDefault(188743789, varData);
      }
      if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
        getItemValueMap().writeAll(19, varData);
      }
      if (task.get(Tsk.IS_MARKED.Clone()).booleanValue()) {
        getItemValueMap().writeHandlersDefault(188743751, varData);
      }
      if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
        getItemValueMap().writeHandlersDefault(188743772, varData);
      }

      // For UID 0, byte 8 is overwritten with 67, which keeps bits 1 and 2 and adds 64, so this
      // assignment must stay after the earlier writes to byte 8.
      if (task.get(Tsk.UID.Clone()).intValue() == 0) {
        varData[8] = 67;
        getItemValueMap().writeAll(20, varData);
        getItemValueMap().writeAll(21, varData);
      }
      if (task.get(Tsk.IS_SUBPROJECT_READ_ONLY.Clone()).getValue()) {
        getItemValueMap().writeHandlersDefault(188743926, varData);
      }
      // This flag goes into fixedData, the second buffer, rather than varData.
      if (task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue() != 0) {
        getItemValueMap().writeHandlersDefault(188744799, fixedData);
      }
    }
    else {
      // writes 0x0C flags for Null task
      getItemValueMap().writeAll(12, varData);
    }
  }

  /**
   * Builds a 26-byte record: bytes 1 and 7 first, then the 4-byte field index at offset 2, then
   * the GUID bytes from offset 6. It is stored only when no entry exists for id, and a type 3
   * field also gets an empty entry under its looked-up duration id.
   */
  private static void writeAttributeValueGuid(EntryValueSetter pair, ExtendedAttribute extensibleCustomField,
      int id) {
    byte[] data = new byte[26];
    int startIndex = 0;
    data[0] = 1;
    data[1] = 7;
    startIndex += 2;
    ByteWriter.writeInt32(extensibleCustomField.getIndex(), data, startIndex);
    startIndex += 4;
    ByteWriter.copyBytes(
        new CalendarUid(extensibleCustomField.getValueGuid()).toByteArray(), data, startIndex);
    if (!pair.isValidIndex(id)) {
      pair.setItem(id, data);
    }
    if (extensibleCustomField.getAttributeDefinition().getCfType() == 3) {
      pair.setItem(
          FieldIdTable.lookup(
              id),
          new byte[0]);
    }

  }

}
