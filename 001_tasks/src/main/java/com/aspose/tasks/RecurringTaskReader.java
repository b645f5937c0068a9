/*
 * Reads a task's recurrence settings from a fixed-layout byte block into a new RecurringTaskInfo
 * and links that info to the task in both directions. Fields sit at fixed byte offsets as dates, a
 * time span and unsigned 16-bit values, and a block shorter than 72 bytes is ignored.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class RecurringTaskReader
{
  /**
   * Maps a raw unit code through ByteConverter's table, and any code not in the table becomes 2.
   */
  private byte getTimeUnit(int rawUnit)
  {
    GenericDictionary<Integer, Byte> units = ByteConverter.getIntToByteMap();
    return units.containsKey(Integer.valueOf(rawUnit)) ? units.get_Item(Integer.valueOf(rawUnit)).byteValue() : 2;
  }
  
  
  public final void readRecurrence(Task task, ByteSlice variableData)
  {
    // A short block leaves the task's recurrence info unchanged.
    if (variableData.getLength() < 72) return;
    RecurringTaskInfo info = new RecurringTaskInfo();
    info.setStartValue(ByteWriter.readDateIfPresent(variableData.copy(), 4).copy());
    info.setFinishValue(ByteWriter.readDateIfPresent(variableData.copy(), 8).copy());
    // The duration combines the span's total minutes at offset 12 with the unit code at offset 16.
    info.setDuration(new Duration(task.getParentProject(), ByteWriter.readSpan(variableData.copy(), 12).getTotalMinutes(), 
      getTimeUnit(ByteWriter.readUInt16At(variableData.copy(), 16) & 0xFFFF)));
    // Masking with 0xFFFF keeps each value in the range 0 to 65535.
    info.setOccurrences(ByteWriter.readUInt16At(variableData.copy(), 18) & 0xFFFF);
    info.setRecurrencePattern(ByteWriter.readUInt16At(variableData.copy(), 20) & 0xFFFF);
    // Each flag is true only when its stored value is exactly 1, so any other value reads as
    // false.
    info.setUseEndDate((ByteWriter.readUInt16At(variableData.copy(), 24) & 0xFFFF) == 1);
    info.setDailyUseWorkdays((ByteWriter.readUInt16At(variableData.copy(), 26) & 0xFFFF) == 1);
    // Seven flags at offsets 28 to 40 each set one weekday bit, from 1 up to 64. For example,
    // flags set at 28 and 32 give 1 | 4 = 5.
    info.setWeeklyDays(info.getWeeklyDays() | (((ByteWriter.readUInt16At(variableData.copy(), 28) & 0xFFFF) == 1) ? 1 : 0));
    info.setWeeklyDays(info.getWeeklyDays() | (((ByteWriter.readUInt16At(variableData.copy(), 30) & 0xFFFF) == 1) ? 2 : 0));
    info.setWeeklyDays(info.getWeeklyDays() | (((ByteWriter.readUInt16At(variableData.copy(), 32) & 0xFFFF) == 1) ? 4 : 0));
    info.setWeeklyDays(info.getWeeklyDays() | (((ByteWriter.readUInt16At(variableData.copy(), 34) & 0xFFFF) == 1) ? 8 : 0));
    info.setWeeklyDays(info.getWeeklyDays() | (((ByteWriter.readUInt16At(variableData.copy(), 36) & 0xFFFF) == 1) ? 16 : 0));
    info.setWeeklyDays(info.getWeeklyDays() | (((ByteWriter.readUInt16At(variableData.copy(), 38) & 0xFFFF) == 1) ? 32 : 0));
    info.setWeeklyDays(info.getWeeklyDays() | (((ByteWriter.readUInt16At(variableData.copy(), 40) & 0xFFFF) == 1) ? 64 : 0));
    info.setMonthlyUseOrdinalDay((ByteWriter.readUInt16At(variableData.copy(), 42) & 0xFFFF) == 1);
    info.setYearlyUseOrdinalDay((ByteWriter.readUInt16At(variableData.copy(), 44) & 0xFFFF) == 1);
    info.setDailyRepetitions(ByteWriter.readUInt16At(variableData.copy(), 46) & 0xFFFF);
    info.setWeeklyRepetitions(ByteWriter.readUInt16At(variableData.copy(), 48) & 0xFFFF);
    info.setMonthlyOrdinalNumber(ByteWriter.readUInt16At(variableData.copy(), 50) & 0xFFFF);
    info.setMonthlyOrdinalDay(ByteWriter.readUInt16At(variableData.copy(), 52) & 0xFFFF);
    info.setMonthlyOrdinalRepetitions(ByteWriter.readUInt16At(variableData.copy(), 54) & 0xFFFF);
    info.setMonthlyDay(ByteWriter.readUInt16At(variableData.copy(), 56) & 0xFFFF);
    info.setMonthlyRepetitions(ByteWriter.readUInt16At(variableData.copy(), 58) & 0xFFFF);
    info.setYearlyOrdinalNumber(ByteWriter.readUInt16At(variableData.copy(), 60) & 0xFFFF);
    info.setYearlyOrdinalDay(ByteWriter.readUInt16At(variableData.copy(), 62) & 0xFFFF);
    // The stored month is one higher than the value kept, so a stored 3 becomes 2.
    info.setYearlyOrdinalMonth((ByteWriter.readUInt16At(variableData.copy(), 64) & 0xFFFF) - 1);
    info.setRecurrenceEndDate(ByteWriter.readDateIfPresent(variableData.copy(), 68).copy());
    // The task receives the info and the info points back to the task, so each can reach the
    // other.
    task.setRecurringInfo(info);
    info.setTask(task);
  }
}
