/*
 * Writes every task of a project as binary records: a header/field pair and a variable-data pair
 * per task, plus a UID-to-descriptor map that ends up in a tail block. writeContent gathers tasks
 * from the root, sorts them, registers the field handlers and runs writeTaskRecord for each task.
 * That method fills one FieldBlock through a fixed sequence of writers (core fields, timephased
 * data, baselines, flags, inherited task and additional fields, outline codes, extended
 * attributes) that share its buffers and descriptor. Offsets come from the layout and context, and
 * the descriptor's entry count goes into the header only after every writer has run.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class TaskDataWriter extends TaskWriterBase {
   public TaskDataWriter(Project project0, StorageEntry storage0) {
      super(project0, storage0);
      this.setBlockType(47);
      this.setFixedLength(264);
      this.setVersion(9);
      this.setStartIndex(0);
   }

   /**
    * Linear scan comparing each task's UID to uid; returns at the first match and returns false
    * for an empty list.
    */
   private static boolean containsTaskUid(AssignmentList<Task> tasks, int uid) {
      Iterator iterator = tasks.iterator();

      try {
         do {
            if (!iterator.hasNext()) {
               return false;
            }
         } while(((Task)iterator.next()).get(Tsk.UID.Clone()).intValue() != uid);

         return true;
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }
   }

   /**
    * writeContent calls this once, after sorting and before any task record is written.
    */
   protected void bindFields() {
      this.register(new FieldMap());
      this.register(new OutlineNodeStub(this.getProject()));
   }

   @Override
   protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> tasks) {
      this.register(new ExtendedAttributeData(tasks));
   }

   /**
    * Attributes with no field id, no definition, an excluded definition or an empty value are not
    * written at all, so they leave neither an entry bit nor a value.
    */
   private static boolean isIgnoredAttribute(ExtendedAttribute ea) {
      return ea.getFieldId() == null || ea.getAttributeDefinition() == null || ea.getAttributeDefinition().isExcluded() || ea.isEmptyValue();
   }

   @Override
   void writeContent() {
      try {
         // Two walks from the root task: tasks supplies the records to write, and maxChildTasks
         // supplies the list that writeTaskFlags checks each UID against.
         ChildTasksCollector tasks = new ChildTasksCollector();
         TaskUtils.apply(this.getProject().getRootTask(), tasks, 0);
         TaskListCollector maxChildTasks = new TaskListCollector();
         TaskUtils.apply(this.getProject().getRootTask(), maxChildTasks, 0);
         int count = tasks.getTasks().size() + 1;
         ItemList<KeyValuePair<byte[], byte[]>> fieldData = new ItemList(count);
         ItemList<KeyValuePair<byte[], byte[]>> taskData = new ItemList(count);
         Dictionary tasksExpandedData = new Dictionary(count);
         // Records are written in TaskIdComparator order, and fieldData and taskData keep that
         // same order.
         tasks.getTasks().sort(new TaskIdComparator());
         this.bindFields();
         Iterator iterator = tasks.getTasks().iterator();

         try {
            while(iterator.hasNext()) {
               this.writeTaskRecord((Task)iterator.next(), maxChildTasks, fieldData, taskData, tasksExpandedData);
            }
         } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator)iterator).dispose();
            }

         }

         // The tail block registration comes before the fixed and variable data are written.
         this.writeTailBlocks(tasksExpandedData);
         this.writeFixedData(fieldData, 8);
         this.writeVarData(taskData);
      } catch (RuntimeException e) {
         throw new TasksWritingException(ConstantNames.WRITING_FAILED, new com.aspose.tasks.exceptions.Exception(e), this.getLog());
      }
   }

   /**
    * Collects baseline values into one descriptor keyed by layout offsets. Baseline n uses the
    * offsets from getBaselineFields(n): work as a short duration, cost as a raw double, start and
    * finish as date ordinals, and duration. Interim and timephased blobs are added only when
    * non-empty.
    */
   private void writeBaselines(Task task, EntryValueSetter propW, byte[] data, Calendar calendar) {
      ByteArrayValueType baselinesD = ByteArrayValueType.create(188743680, true, false);
      Iterator iterator = task.getBaselines().iterator();

      try {
         while(true) {
            if (!iterator.hasNext()) {
               break;
            }

            TaskBaseline baseline = (TaskBaseline)iterator.next();
            // Baseline number 0 is skipped entirely.
            if (baseline.getBaselineNumber() != 0) {
               DateSpan index = this.getContext().getBaselineFields(baseline.getBaselineNumber());
               // array is n - 1, so array + 1 passes n back to the type lookups; for baseline 1
               // both lookups receive 1.
               int array = baseline.getBaselineNumber() - 1;
               baselinesD.put(index.getDuration(), ByteWriter.encodeDurationShort(baseline.getWork().Clone()));
               baselinesD.put(index.getStartYear(), ByteWriter.doubleToRawBytes(TypeUtil.toDouble(baseline.getCostValue(), 15)));
               baselinesD.put(index.getEndHour(), ByteWriter.encodeDateOrdinal(baseline.getStartValue().toJavaDate()));
               baselinesD.put(index.getEndMonth(), ByteWriter.encodeDateOrdinal(baseline.getFinishValue().toJavaDate()));
               baselinesD.put(index.getStartDay(), ByteWriter.encodeDuration(baseline.getDuration().Clone()));
               byte[] interim = BaselineTimephasedEncoder.encodeInterim(baseline, calendar, task.getTimephasedData(), FieldCodeTable.getInterimType(array + 1));
               byte[] timephased = BaselineTimephasedEncoder.encodeTimephased(baseline, calendar, task.getTimephasedData(), FieldCodeTable.getTimephasedType(array + 1));
               if (interim != null && interim.length > 0) {
                  baselinesD.put(index.getOffset(), interim);
               }

               if (timephased != null && timephased.length > 0) {
                  baselinesD.put(index.getStartMonth(), timephased);
               }
            }
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

      // Earned value method and physical percent complete go into the same block only when
      // non-zero, so a task with neither and no numbered baselines produces no block.
      if (task.get(Tsk.EARNED_VALUE_METHOD.Clone()).intValue() != 0) {
         baselinesD.put(this.getLayout().getOffset(188744802), ByteWriter.encodeShort(task.get(Tsk.EARNED_VALUE_METHOD.Clone()).intValue()));
      }

      if (task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue() != 0) {
         baselinesD.put(this.getLayout().getOffset(188744799), ByteWriter.encodeShort(task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue()));
      }

      // When the block holds any value, its bytes are stored in the task descriptor under the
      // baseline block id and the matching layout entry is set in data.
      if (baselinesD.count() > 0) {
         propW.put(this.getContext().getExtendedFields().getBaselineBlockId(), new ByteBlockBuilder(baselinesD).getBytes());
         this.getProject().getOutlineSettingsValue().getFieldLayout().getEntries().findEntryByCode(188744161).set(data);
      }

   }

   /**
    * Writes each extended attribute that isIgnoredAttribute accepts, either as a flag bit or as a
    * value in propW with its entry bit set in data.
    */
   private void writeTaskBytes(Task task, byte[] data, EntryValueSetter propW) {
      IdMapping fieldIds = this.getProject().getOutlineSettingsValue().getFieldLayout().getFieldIds();
      IdEntryTable entries = this.getProject().getOutlineSettingsValue().getFieldLayout().getEntries();
      Iterator iterator = task.getExtendedAttributes().iterator();

      try {
         while(true) {
            while(true) {
               if (!iterator.hasNext()) {
                  return;
               }

               ExtendedAttribute ea = (ExtendedAttribute)iterator.next();
               if (!isIgnoredAttribute(ea)) {
                  boolean isFailure = false;
                  int[] parsed = new int[]{0};
                  // Field ids that do not parse as integers are skipped without any error.
                  isFailure = !IntParser.tryParse(ea.getFieldId(), parsed);
                  int id = parsed[0];
                  if (!isFailure) {
                     // A duration field id forces its definition's type code to 3. This changes
                     // the definition object itself, so the checks below and any later task using
                     // the same definition see type 3.
                     if (this.getDurationFieldIds().containsItem(id) && ea.getAttributeDefinition().getCfType() != 3) {
                        ea.getAttributeDefinition().setCfTypeCode(3);
                     }

                     // Type 5 attributes become a single flag bit; all other types get an encoded
                     // value under the mapped id plus an entry bit.
                     if (ea.getAttributeDefinition().getCfType() == 5) {
                        this.writeFlagAttribute(data, ea, id);
                     } else {
                        propW.put(fieldIds.getValueOrThrow(id), this.getBuffers().encode(ea));
                        entries.findEntry(id).set(data);
                        // Type 3 values also write their time unit, as a 16-bit index, under the
                        // companion units field id from FieldIdMapper, and set that entry too.
                        if (ea.getAttributeDefinition().getCfType() == 3) {
                           int valueId = FieldIdMapper.getUnitsFieldId(id);
                           propW.put(fieldIds.getValueOrThrow(valueId), ByteWriter.encodeShort(CodeMapping.byteToIndex(ea.getDurationValue().getTimeUnit())));
                           entries.findEntry(valueId).set(data);
                        }
                     }
                  }
               }
            }
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }
   }

   /**
    * Sets only the flag bit when physical percent complete is non-zero; the value itself goes into
    * the baseline block in writeBaselines.
    */
   protected void writePhysicalPercent(Task task, byte[] data) {
      if (task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue() != 0) {
         this.getLayout().setFlag(188744799, data);
      }

   }

   /**
    * Fills the field record at offsets from the layout. Order matters at getOffsetAt(0): the
    * duration type is written there first and the estimated bit is ORed in at the end, because
    * writing the 16-bit type afterwards would wipe that bit.
    */
   protected void writeTaskFields(Task task, byte[] data, byte[] extraData) {
      ByteWriter.writeInt32(task.get(Tsk.UID.Clone()).intValue(), data, this.getLayout().getOffset(188743766));
      ByteWriter.writeInt32(task.get(Tsk.ID.Clone()).intValue(), data, this.getLayout().getOffset(188743703));
      this.writeDate(task.getDateTimeValue(Tsk.EARLY_FINISH).toJavaDate(), data, this.getLayout().getOffset(188743718));
      this.writeDate(task.getDateTimeValue(Tsk.LATE_START).toJavaDate(), data, this.getLayout().getOffset(188743719));
      this.writeDate(task.getDateTimeValue(Tsk.STOP).toJavaDate(), data, this.getLayout().getOffset(188743780));
      this.writeDate(task.getDateTimeValue(Tsk.RESUME).toJavaDate(), data, this.getLayout().getOffset(188743779));
      this.writeHeaderFields(task, data);
      // A task with no parent stores -1 as its parent UID.
      if (task.getParentTask() != null) {
         ByteWriter.writeInt32(task.getParentTask().get(Tsk.UID.Clone()).intValue(), data, this.getLayout().getOffset(188743815));
      } else {
         ByteWriter.writeInt32(-1, data, this.getLayout().getOffset(188743815));
      }

      ByteWriter.writeInt16(task.get(Tsk.OUTLINE_LEVEL.Clone()).intValue(), data, this.getLayout().getOffset(188743765));
      // A time unit of -1 writes no duration type. Unit 12 maps to 53 when estimated and 21
      // otherwise; other units are looked up in getTimeUnitCodes.
      byte durationType = task.getDuration().getTimeUnit();
      if (durationType != -1) {
         int typeExt;
         if (durationType == 12) {
            typeExt = task.get(Tsk.IS_ESTIMATED.Clone()).getValue() ? 53 : 21;
         } else {
            typeExt = (Integer)this.getTimeUnitCodes().get_Item(durationType);
         }

         ByteWriter.writeInt16(typeExt, data, this.getLayout().getOffsetAt(0));
      }

      ByteWriter.copyBytes(ByteWriter.encodeDuration(task.get(Tsk.DURATION.Clone()).Clone()), data, this.getLayout().getOffset(188743709));
      ByteWriter.copyBytes(ByteWriter.encodeDuration(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone()), data, this.getLayout().getOffset(188743708));
      ByteWriter.copyBytes(ByteWriter.encodeDuration(task.get(Tsk.REMAINING_DURATION.Clone()).Clone()), data, this.getLayout().getOffset(188743711));
      ByteWriter.writeInt16(task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue(), data, this.getLayout().getOffset(188743697));
      this.writeTextFields(task, data, extraData);
      this.writeDate(task.getDateTimeValue(Tsk.START).toJavaDate(), data, this.getLayout().getOffset(188743715));
      this.writeDate(task.getDateTimeValue(Tsk.FINISH).toJavaDate(), data, this.getLayout().getOffset(188743716));
      this.writeDate(task.getDateTimeValue(Tsk.ACTUAL_START).toJavaDate(), data, this.getLayout().getOffset(188743721));
      this.writeDate(task.getDateTimeValue(Tsk.ACTUAL_FINISH).toJavaDate(), data, this.getLayout().getOffset(188743722));
      this.writeDate(task.getDateTimeValue(Tsk.CONSTRAINT_DATE).toJavaDate(), data, this.getLayout().getOffset(188743698));
      ByteWriter.writeInt16(task.get(Tsk.PRIORITY.Clone()).intValue(), data, this.getLayout().getOffset(188743705));
      ByteWriter.writeInt16(task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue(), data, this.getLayout().getOffset(188743712));
      ByteWriter.writeInt16(task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue(), data, this.getLayout().getOffset(188743713));
      ByteWriter.writeInt16(task.get(Tsk.TYPE.Clone()).intValue(), data, this.getLayout().getOffset(188743808));
      this.writeStatusFields(task, data);
      this.writeDate(task.getDateTimeValue(Tsk.CREATED).toJavaDate(), data, this.getLayout().getOffset(188743773));
      this.writeDate(task.getDateTimeValue(Tsk.EARLY_START).toJavaDate(), data, this.getLayout().getOffset(188743717));
      this.writeDate(task.getDateTimeValue(Tsk.LATE_FINISH).toJavaDate(), data, this.getLayout().getOffset(188743720));
      this.writeDate(task.getDateTimeValue(Tsk.DEADLINE).toJavaDate(), data, this.getLayout().getOffset(188744117));
      Calendar calendar = task.get(Tsk.CALENDAR.Clone());
      // A task without its own calendar stores -1.
      ByteWriter.writeInt32(calendar == null ? -1 : calendar.getUid(), data, this.getLayout().getOffset(188744082));
      ByteWriter.copyBytes(ByteWriter.encodeDurationShort(task.get(Tsk.WORK.Clone()).Clone()), data, this.getLayout().getOffset(188743680));
      ByteWriter.copyBytes(ByteWriter.encodeDurationShort(task.get(Tsk.ACTUAL_WORK.Clone()).Clone()), data, this.getLayout().getOffset(188743682));
      ByteWriter.copyBytes(ByteWriter.encodeDurationShort(task.get(Tsk.REMAINING_WORK.Clone()).Clone()), data, this.getLayout().getOffset(188743684));
      ByteWriter.writeDouble(TypeUtil.toDouble(task.getRawValue(Tsk.COST), 15) * 100.0D, data, this.getLayout().getOffset(188743685));
      ByteWriter.writeDouble(task.get(Tsk.FIXED_COST.Clone()).doubleValue() * 100.0D, data, this.getLayout().getOffset(188743688));
      ByteWriter.writeDouble(TypeUtil.toDouble(task.getRawValue(Tsk.ACTUAL_COST), 15) * 100.0D, data, this.getLayout().getOffset(188743687));
      ByteWriter.writeDouble(TypeUtil.toDouble(task.getRawValue(Tsk.REMAINING_COST), 15) * 100.0D, data, this.getLayout().getOffset(188743690));
      // RESUME is written a second time here, at a different offset from the earlier write.
      this.writeDate(task.getDateTimeValue(Tsk.RESUME).toJavaDate(), data, this.getLayout().getOffset(188743781));
      if (NullableBool.to_Boolean(task.get(Tsk.IS_ESTIMATED.Clone()))) {
         data[this.getLayout().getOffsetAt(0)] = (byte)(data[this.getLayout().getOffsetAt(0)] & 255 | 32);
      }

   }

   /**
    * Sets flag bits in the header record. A non-null task starts from the layout's default flags,
    * while a null task only gets bit 12 on top of what data already holds. The later steps set
    * bits, except the UID 0 case and the byte 12 step, which overwrite or clear earlier bits.
    */
   private void writeTaskFlags(Task task, byte[] data, AssignmentList<Task> tasks) {
      if (!task.get(Tsk.IS_NULL.Clone()).getValue()) {
         ByteWriter.copyBytes(this.getLayout().getDefaultFlags(), data, this.getLayout().getFlagsOffset());
      } else {
         this.getLayout().setBit(12, data);
      }

      if (task.get(Tsk.IS_CRITICAL.Clone()).getValue()) {
         this.getLayout().setFlag(188743699, data);
      }

      if (task.get(Tsk.IS_EFFORT_DRIVEN.Clone()).getValue()) {
         this.getLayout().setFlag(188743812, data);
      }

      if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
         this.getLayout().setFlag(188744079, data);
      }

      if (task.get(Tsk.LEVEL_ASSIGNMENTS.Clone()).getValue()) {
         this.getLayout().setFlag(188743933, data);
      }

      if (task.get(Tsk.LEVELING_CAN_SPLIT.Clone()).getValue()) {
         this.getLayout().setFlag(188743932, data);
      }

      if (task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
         this.getLayout().setFlag(188743704, data);
      }

      if (task.get(Tsk.IS_ROLLUP.Clone()).getValue()) {
         this.getContext().getFlagBits().getRollupFlag().set(data);
      }

      if (task.get(Tsk.HIDE_BAR.Clone()).getValue()) {
         this.getLayout().setFlag(188743789, data);
      }

      if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
         this.getLayout().setBit(19, data);
      }

      if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
         this.getContext().getFlagBits().getSummaryFlag().set(data);
         this.getContext().getFlagBits().getSummaryTypeFlag().set(data);
      }

      // UID 0 replaces byte 8 entirely with 67, discarding any bits set above in that byte, then
      // sets bits 20 and 21.
      if (task.get(Tsk.UID.Clone()).intValue() == 0) {
         data[8] = 67;
         data[8] = (byte)(data[8] & 255 | 1);
         this.getLayout().setBit(20, data);
         this.getLayout().setBit(21, data);
      }

      if (task.get(Tsk.IS_MARKED.Clone()).booleanValue()) {
         this.getLayout().setFlag(188743751, data);
      }

      // Bit 15 is set when the first assignment has a resource. Bit 21 is set when there are no
      // assignments, or when the first assignment has no resource and the task has exactly one
      // split part.
      ResourceAssignmentCollection assignments = task.getAssignments();
      if (assignments.size() > 0) {
         if (assignments.getByIndex(0).getResource() != null) {
            this.getLayout().setBit(15, data);
         } else if (task.getSplitParts().size() == 1) {
            this.getLayout().setBit(21, data);
         }
      } else {
         this.getLayout().setBit(21, data);
      }

      // More than one split part sets bit 22.
      if (task.getSplitParts().size() > 1) {
         this.getLayout().setBit(22, data);
      }

      if (task.get(Tsk.IS_RECURRING.Clone()).getValue()) {
         this.getLayout().setBit(16, data);
         this.getLayout().setBit(17, data);
         this.getLayout().setBit(18, data);
      }

      this.writeExtraFlags(task, data);
      // A task missing from the collector's list has bit 0 of byte 12 cleared; this runs after the
      // defaults and writeExtraFlags, so it overrides them.
      if (!containsTaskUid(tasks, task.get(Tsk.UID.Clone()).intValue())) {
         data[12] = (byte)(data[12] & 255 & -2);
      }

      if (task.get(Tsk.IS_SUBPROJECT_READ_ONLY.Clone()).getValue()) {
         this.getLayout().setFlag(188743926, data);
      }

      if (NullableBool.to_Boolean(task.get(Tsk.IS_ESTIMATED.Clone()))) {
         this.getLayout().setFlag(188744076, data);
      }

   }

   /**
    * A false flag sets nothing, leaving the bit as the defaults left it.
    */
   private void writeFlagAttribute(byte[] data, ExtendedAttribute ea, int fieldId) {
      if (ea.getFlagValue()) {
         this.getProject().getOutlineSettingsValue().getFieldLayout().getEntries().findEntry(fieldId).getFlagEntry().set(data);
      }

   }

   @Override
   protected final void writeOutlineCodes(Task task, byte[] data, byte[] extraData, EntryValueSetter propW) {
      IdMapping fieldIds = this.getProject().getOutlineSettingsValue().getFieldLayout().getFieldIds();
      IdEntryTable entries = this.getProject().getOutlineSettingsValue().getFieldLayout().getEntries();
      Iterator iterator = task.getOutlineCodes().iterator();

      try {
         while(true) {
            while(true) {
               if (!iterator.hasNext()) {
                  return;
               }

               OutlineCode oc = (OutlineCode)iterator.next();
               if (oc.getFieldId() != null) {
                  boolean isFailure = false;
                  int[] parsed = new int[]{0};
                  isFailure = !IntParser.tryParse(oc.getFieldId(), parsed);
                  int id = parsed[0];
                  if (!isFailure) {
                     id = id + 1;
                     int fieldId = fieldIds.getValueOrThrow(id);
                     byte[] valueBuf = new byte[4];
                     ByteWriter.writeInt32(oc.getValueId(), valueBuf, 0);
                     propW.put(fieldId, valueBuf);
                     entries.findEntry(id).set(data);
                  }
               }
            }
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }
   }

   private void writeTaskRecord(Task task, TaskListCollector tasks, ItemList<KeyValuePair<byte[], byte[]>> fieldData, ItemList<KeyValuePair<byte[], byte[]>> taskData, GenericDictionary<Integer, ByteArrayValueType> tasksExpandedData) {
      this.getLog().enterItem(59, task.get(Tsk.UID.Clone()));
      // Buffers are sized from the record size, the layout's fixed block, the var data size and
      // the properties size; the descriptor collects every keyed value the writers below put.
      FieldBlock fields = new FieldBlock(new byte[this.getRecordSize()], new byte[this.getProject().getOutlineSettingsValue().getFieldLayout().getFixedBlock().getSize()], new byte[this.getVarDataSize()], new byte[this.getPropertiesSize()], ByteArrayValueType.create());
      this.getLog().enter(54);
      this.writeTaskFields(task, fields.getFieldData(), fields.getHeaderData());
      this.getLog().enterWithArgs(52, new Object[0]);
      Calendar calendar = task.getCalendarOrDefault();
      this.getTimephasedWriter().write(task, fields.getHeaderData(), fields.getFieldData(), fields.getDescriptor(), calendar);
      this.writeBaselines(task, fields.getDescriptor(), fields.getHeaderData(), calendar);
      this.getLog().leave();
      this.writeTaskFlags(task, fields.getHeaderData(), tasks.getTasks());
      this.writePhysicalPercent(task, fields.getExtraData());
      this.getLog().enter(58);
      this.writeTask(task, fields.getHeaderData(), (byte[])null, fields.getDescriptor());
      this.writeAdditionalFields(task, fields.getHeaderData(), fields.getFieldData(), fields.getDescriptor());
      this.writeOutlineCodes(task, fields.getHeaderData(), fields.getExtraData(), fields.getDescriptor());
      this.writeTaskBytes(task, fields.getHeaderData(), fields.getDescriptor());
      // Stores the descriptor's entry count in header byte 1. It must stay after every writer that
      // puts into the descriptor, and the byte cast keeps only the low 8 bits.
      fields.getHeaderData()[1] = (byte)fields.getDescriptor().count();
      this.getLog().leave();
      fieldData.addItem(new KeyValuePair(fields.getHeaderData(), fields.getFieldData()));
      taskData.addItem(new KeyValuePair(fields.getExtraData(), fields.getExtraHeader()));
      // A duplicate UID replaces the earlier task's descriptor, so only the last one reaches the
      // tail block.
      if (tasksExpandedData.containsKey(task.get(Tsk.UID.Clone()))) {
         tasksExpandedData.set_Item(task.get(Tsk.UID.Clone()), fields.getDescriptor());
      } else {
         tasksExpandedData.addItem(task.get(Tsk.UID.Clone()), fields.getDescriptor());
      }

   }

   @Override
   protected void writeTask(Task task, byte[] data, byte[] extraData, EntryValueSetter propW) {
      super.writeTask(task, data, extraData, propW);
      if (propW.contains(this.getLayout().getOffset(188744799))) {
         propW.remove(this.getLayout().getOffset(188744799));
      }

   }
}
