package com.aspose.tasks;

class MppCalendarWriter extends CalendarBlockWriter {
   MppCalendarWriter(Project project, StorageEntry fileSystem) {
      super(project, fileSystem);
      // The block count is the int32 at byte 8 of the header.
      int blocksCount = ByteWriter.readInt32FromBytes(this.readValueBytes(), 8);
      // Three consecutive codes starting at the column offset, cast to bytes, so a value of 1
      // gives 1, 2, 3.
      byte[] startWeekDayCodes = new byte[]{(byte)this.getColumnOffset(), (byte)(this.getColumnOffset() + 1), (byte)(this.getColumnOffset() + 2)};
      // The column offset must be set here before writeBaseCalendarFlag reads its flag bytes.
      this.setColumnOffset((new KeyLengthEstimator(startWeekDayCodes)).findKeyLength(this.readOffsetDataBytes(), blocksCount));
   }

   @Override
   protected void initDataBlock() {
      this.setDataBlock(new FieldTable());
   }

   @Override
   protected void writeBaseCalendarFlag(Calendar baseCalendar, byte[] buffer) {
      super.writeBaseCalendarFlag(baseCalendar, buffer);
      // Runs after the base write, so the layout's flag bytes take priority. It applies only to
      // calendars of a resource.
      if(baseCalendar.getResource() != null) {
         ByteWriter.copyBytes(this.bindFields().getData(), buffer, this.bindFields().getLimit());
      }

   }
}
