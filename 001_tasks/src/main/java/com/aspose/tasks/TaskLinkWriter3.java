/*
 * Writes task links as entity records of table type 5, keyed by the link's GUID. After the base
 * class adds a record, afterRecordAdded fills the property block with predecessor and successor
 * GUIDs, link type, lag, lag format, cross-project flag, the link GUID and a packed 34-byte
 * record.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class TaskLinkWriter3 extends EntityRecordWriter<TaskLink> {
   private final Project project;

   public TaskLinkWriter3(Project project) {
      this.project = project;
   }

   @Override
   protected int getTableType() {
      return 5;
   }

   @Override
   protected CalendarUid getEntityKey(TaskLink link) {
      return link.getLinkGuid();
   }

   @Override
   protected ItemMap getSource() {
      return FieldRegistry.getInstance().getResourceAssignmentExtTable();
   }

   @Override
   protected void afterRecordAdded(PropertyBlock block, TaskLink link) {
      super.afterRecordAdded(block, link);
      // The packed record holds the link id at offset 0, the predecessor UID at 4 and the
      // successor UID at 8; a missing task leaves its slot zero.
      byte[] record = new byte[34];
      if (link.getPredTask() != null) {
         block.getValueMap().addItem(Integer.valueOf(239075350), new CalendarUid(link.getPredTask().get(Tsk.GUID.Clone())));
         ByteWriter.writeInt32(link.getPredTask().get(Tsk.UID.Clone()).intValue(), record, 4);
      }

      if (link.getSuccTask() != null) {
         block.getValueMap().addItem(Integer.valueOf(239075351), new CalendarUid(link.getSuccTask().get(Tsk.GUID.Clone())));
         ByteWriter.writeInt32(link.getSuccTask().get(Tsk.UID.Clone()).intValue(), record, 8);
      }

      block.getValueMap().addItem(Integer.valueOf(239075335), (short)link.getLinkType());
      short lagFormat = (short)ByteConverter.lookupIntCode(link.getLagFormat());
      // The lag is divided by 10 before being read as minutes, so a lag of 4800 becomes 480
      // minutes, then converted to the project's duration form.
      block.getValueMap().addItem(Integer.valueOf(239075337), this.project.toProjectDuration(ValueAccumulator.fromMinutes(link.getLinkLag() / 10.0D)).Clone());
      block.getValueMap().addItem(Integer.valueOf(239075338), lagFormat);
      block.getValueMap().addItem(Integer.valueOf(239075336), link.isCrossProject());
      // A link with an empty GUID gets a new one stored back on the link, so the caller's link is
      // changed and later writes see the same GUID.
      if (CalendarUid.areEqual(link.getLinkGuid(), CalendarUid.EMPTY)) {
         link.setLinkGuid(CalendarUid.newGuid().copy());
      }

      block.getValueMap().addItem(Integer.valueOf(239075349), link.getLinkGuid().copy());
      ByteWriter.writeInt32(link.getLinkId(), record, 0);
      block.getValueMap().addItem(Integer.valueOf(239075352), record);
   }
}
