/*
 * Decodes one group definition from binary records into a Group. read stores the header, the group
 * record, the record map and the font table, then applyHeader reads the id, name, type and menu
 * flag. It then looks up the settings record chosen by the subclass's getFieldId and, if that
 * record is non-empty, reads the summary and hierarchy flags and the sorting criteria. Each read
 * call builds a new Group and replaces the fields kept from the previous call.
 */
package com.aspose.tasks;

abstract class GroupReader {
   private FontTable project;
   private Group group;
   private ByteSlice groupData = new ByteSlice();
   private ByteSlice headerData = new ByteSlice();
   private MaskedIdMap<ByteSlice> recordMap;

   GroupReader() {
   }

   /**
    * The font table set here is replaced by the one passed to read.
    */
   GroupReader(Project generator) {
      this.setProject(generator.getCalcState());
   }

   protected final FontTable getProject() {
      return this.project;
   }

   private void setProject(FontTable project) {
      this.project = project;
   }

   protected final Group getGroup() {
      return this.group;
   }

   private void setGroup(Group group) {
      this.group = group;
   }

   protected abstract int getFieldId();

   /**
    * Byte 6 holds the criterion count and byte 7 the group-assignments flag. The loop stops at the
    * count or when a whole record no longer fits: in a 104-byte slice, records start at 8 and 56,
    * and since 56 + 47 = 103 is still inside, at most two are read.
    */
   protected void readCriteria(ByteSlice data) {
      // criteria are stored as 48-byte records starting at offset 8
      int offset = 8;
      int count = data.byteAt(6) & 255;
      this.getGroup().setGroupAssignments((data.byteAt(7) & 255) != 0);
      int index = 0;

      while(index < count && offset + 48 - 1 < data.getLength()) {
         GroupCriterion criterion = new GroupCriterion();
         // Each record holds the field id at 0, the ascending flag at 4, the font index at 8, the
         // style at 9, font and cell colour codes at 10 and 12, the pattern in the low four bits
         // of 13, group-on at 14, the start at 24 and the interval at 40.
         criterion.setField(BinaryConverter.readInt32Reader(data.copy(), offset));
         criterion.setAscending((data.byteAt(offset + 4) & 255) != 0);
         int fontIndex = data.byteAt(offset + 8) & 255;
         FontDescriptor[] descriptors = new FontDescriptor[]{null};
         this.getProject().tryGetFont(fontIndex, descriptors);
         FontDescriptor descriptor = descriptors[0];
         int style = ByteWriter.normalizeFlags(data.byteAt(offset + 9));
         // The table font is reused when its style matches; otherwise a descriptor with the
         // record's style is built from it.
         criterion.setFont(style == descriptor.getStyle() ? descriptor : new FontDescriptor(descriptor, style));
         criterion.setFontColor(com.aspose.tasks.private_.drawing.Color.toColor(CodeTable.fromCode(data.byteAt(offset + 10) & 255)));
         criterion.setCellColor(com.aspose.tasks.private_.drawing.Color.toColor(CodeTable.fromCode(data.byteAt(offset + 12) & 255)));
         criterion.setPattern((byte)(data.byteAt(offset + 13) & 255) & 15);
         int fieldType = FieldNameFormatter.mapLegacyFieldIdViaTable(criterion.getField());
         criterion.setGroupOn(decodeGroupOn(data.byteAt(offset + 14), fieldType));
         readInterval(data.copy(), criterion, fieldType, offset, 24, 40);
         this.getGroup().getGroupCriteria().add(criterion);
         offset += 48;
         ++index;
      }

   }

   public final Group read(ByteSlice header, ByteSlice groupRecord, MaskedIdMap<ByteSlice> recordMap, FontTable fontTable) {
      this.setGroup(new Group());
      header.copyTo(this.headerData);
      groupRecord.copyTo(this.groupData);
      this.recordMap = recordMap;
      this.setProject(fontTable);
      this.applyHeader();
      return this.getGroup();
   }

   private void applyHeader() {
      this.getGroup().setUid(BinaryConverter.readInt32Reader(this.groupData.copy(), 0));
      this.getGroup().setName(BinaryConverter.readStringToEnd(this.groupData.copy(), 4));
      this.getGroup().setGroupType((this.groupData.byteAt(108) & 255) == 1 ? 1 : 0);
      // An empty header gives false; otherwise the 8 mask on header byte 8 decides.
      this.getGroup().setShowInMenu(this.headerData.isNotEmpty() && (this.headerData.byteAt(8) & 255 & 8) != 0);
      ByteSlice record = this.recordMap.itemAt(this.getFieldId()).copy();
      // An empty settings record leaves summary, hierarchy and criteria as a new Group has them.
      if (!record.isNotEmpty()) {
      }
      else {
         this.getGroup().setShowSummary((record.byteAt(4) & 255) != 0);
         this.getGroup().setMaintainHierarchy((record.byteAt(5) & 255) != 0);
         this.readCriteria(record.copy());
      }
   }

   /**
    * Shifts the raw byte into a range per field type: type 1 adds 50, type 2 adds 10, type 6 adds
    * 20, type 8 adds 40, and other types pass the byte through. Byte 3 with type 2 gives 13.
    */
   protected static int decodeGroupOn(byte value, int fieldType) {
      switch(fieldType) {
      case 1:
         return 50 + (value & 255);
      case 2:
         return 10 + (value & 255);
      case 6:
         return 20 + (value & 255);
      case 8:
         return 40 + (value & 255);
      default:
         return value & 255;
      }
   }

   /**
    * Reads start and interval only when CodeValidator does not recognise the group-on code. Type 1
    * reads only an int32 interval, type 2 a date start and an int32 interval, types 3, 5 and 6
    * doubles, and types 8 and 17 int32s; other types read nothing.
    */
   protected static void readInterval(ByteSlice data, GroupCriterion criterion, int fieldType, int offset, int startOffset, int intervalOffset) {
      if (CodeValidator.isKnownCode(criterion.getGroupOn())) {
      }
      else {
         switch(fieldType) {
         case 1:
            criterion.setGroupInterval(BinaryConverter.readInt32Reader(data.copy(), offset + intervalOffset));
            break;
         case 2:
            criterion.setStartAt(BinaryConverter.readDateRecordReader(data.copy(), offset + startOffset).copy());
            criterion.setGroupInterval(BinaryConverter.readInt32Reader(data.copy(), offset + intervalOffset));
            break;
         case 3:
         case 5:
         case 6:
            criterion.setStartAt(BinaryConverter.readRawDouble(data.copy(), offset + startOffset));
            criterion.setGroupInterval(BinaryConverter.readRawDouble(data.copy(), offset + intervalOffset));
            break;
         case 8:
         case 17:
            criterion.setStartAt(BinaryConverter.readInt32Reader(data.copy(), offset + startOffset));
            criterion.setGroupInterval(BinaryConverter.readInt32Reader(data.copy(), offset + intervalOffset));
         case 4:
         case 7:
         case 9:
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
         case 15:
         case 16:
         default:
            break;
         }

      }
   }
}
