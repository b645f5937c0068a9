package com.aspose.tasks;

class MppCalendarWriter extends CalendarWriterBase {
   MppCalendarWriter(Project project, DirectoryEntry fileSystem) {
      super(project, fileSystem);
      // The block count is the int32 at byte 8 of the header.
      int blocksCount = ByteWriter.readInt32FromBytes(this.getHeaderBytes(), 8);
      // Three consecutive codes starting at the week start day, cast to bytes, so a value of 1
      // gives 1, 2, 3.
      byte[] startWeekDayCodes = new byte[]{(byte)project.getExtraSettings().getCalendarSettings().getWeekStartDay().getValue(), (byte)(project.getExtraSettings().getCalendarSettings().getWeekStartDay().getValue() + 1), (byte)(project.getExtraSettings().getCalendarSettings().getWeekStartDay().getValue() + 2)};
      // The layout must be set here before writeBaseCalendarFlag reads its flag bytes.
      this.setLayout((new KeyLengthEstimator(startWeekDayCodes)).findKeyLength(this.getBlockData(), blocksCount));
   }

   @Override
   protected void initOffsets() {
      this.setOffsetTable(new FieldTable());
   }

   @Override
   protected void writeBaseCalendarFlag(Calendar baseCalendar, byte[] buffer) {
      super.writeBaseCalendarFlag(baseCalendar, buffer);
      // Runs after the base write, so the layout's flag bytes take priority. It applies only to
      // calendars with base calendar data.
      if(baseCalendar.getBaseCalendarData() != null) {
         ByteWriter.copyBytes(this.getLayout().getFlagBytes(), buffer, this.getLayout().getFlagOffset());
      }

   }
}
