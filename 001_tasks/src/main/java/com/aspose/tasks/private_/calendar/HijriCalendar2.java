/*
 * Maps instants to Hijri year, month and day using a per-year table rather than arithmetic rules,
 * for years 1318 to 1450 between minDate and maxDate. splitDate finds the table row whose
 * Gregorian start is at or before the instant, then walks that row's month-length bits to get the
 * month and day. toGregorianParts runs the same bits in reverse. getDatePart is the shared entry
 * point for year, month, day and day of year, and it checks the range before splitting. Only one
 * era, 1, is reported.
 */
package com.aspose.tasks.private_.calendar;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.calendardata.CalendarTables;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Internal;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

@Internal
public class HijriCalendar2 extends BaseCalendar {

   // One entry per year from 1318: [0] month lengths as bits (set bit = 30 days),
   // [1..3] Gregorian year, month and day of the first day of the year
   private static final int[][] yearData = CalendarTables.getYearInfoTable();
   /**
    * The earliest supported instant, and also the origin for splitDate's first guess at the table
    * row.
    */
   static DateTimeValue minDate = new DateTimeValue(1900, 4, 30);
   /**
    * Left null here and set by the static block at the end. That block must stay after this
    * declaration, because initializers run in textual order and this null would otherwise
    * overwrite its value.
    */
   static DateTimeValue maxDate = null;

   @Override
   public int[] getEras() {
      return new int[]{1};
   }

   @Override
   public DateTimeValue getMaxSupportedDateTime() {
      return maxDate;
   }

   @Override
   public DateTimeValue getMinSupportedDateTime() {
      return minDate;
   }

   /**
    * -1 marks an unset value; the first read replaces it with 1451.
    */
   @Override
   public int getTwoDigitYearMax() {
      if (twoDigitYearMax == -1) {
         twoDigitYearMax = 1451;
      }

      return twoDigitYearMax;
   }

   @Override
   public void setTwoDigitYearMax(int value) {
      // Accepts 99 or a year from 1318 to 1450. The range check runs before the writable check.
      if (value != 99 && (value < 1318 || value > 1450)) {
         throw new ArgumentOutOfRangeException("value");
      } else {
         super.verifyWritable();
         twoDigitYearMax = value;
      }
   }

   @Override
   public Object cloneCalendar() {
      HijriCalendar2 c = new HijriCalendar2();
      c.setTwoDigitYearMax(getTwoDigitYearMax());
      return c;
   }

   @Override
   public int getDayOfMonth(DateTimeValue time) {
      return getDatePart(time, 3);
   }

   @Override
   public int getDayOfWeek(DateTimeValue time) {
      // Dividing ticks by 864000000000, the number of ticks per day, gives whole days. Adding 1
      // before taking the remainder makes day 0 give 1.
      return (int)(time.getTicks() / 864000000000L + 1L) % 7;
   }

   @Override
   public int getDayOfYear(DateTimeValue time) {
      return getDatePart(time, 1);
   }

   @Override
   public int getDaysInYear(int year, int era) {
      checkYearAndEra(year, era);
      return daysInYear(year);
   }

   @Override
   public int getEra(DateTimeValue time) {
      checkTicks(time.getTicks());
      return 1;
   }

   @Override
   public int getMonth(DateTimeValue time) {
      return getDatePart(time, 2);
   }

   @Override
   public int getYear(DateTimeValue time) {
      return getDatePart(time, 0);
   }

   @Override
   public int getCurrentEraValue() {
      return 1;
   }

   static void checkEra(int era) {
      if (era < 0 || era > 1) {
         throw new ArgumentOutOfRangeException("era");
      }
   }

   /**
    * Both ends of the range are inclusive.
    */
   static void checkTicks(long ticks) {
      if (maxDate.getTicks() >= ticks && minDate.getTicks() <= ticks) {
         return;
      }
      throw new ArgumentOutOfRangeException("time");
   }

   static void checkYearAndEra(int year, int era) {
      checkEra(era);
      if (year >= 1318 && year <= 1450) {
         return;
      }
      throw new ArgumentOutOfRangeException("year");
   }

   private static void splitDate(DateTimeValue date, int[] year, int[] month, int[] day) {

      // The loop below steps forward from i + 1 and never backward past one, so this first guess
      // must not overshoot the right row. It advances until a row starts on or after the date,
      // then steps back one unless the date is exactly that row's start. At minDate itself, i goes
      // to 1 and then back to 0.
      int i = (int)((date.getTicks() - minDate.getTicks()) / 864000000000L) / 355;
      while (date.compareTo(fromParts(yearData[++i])) > 0) ;
      if (date.compareTo(fromParts(yearData[i])) != 0) {
         i--;
      }

      ValueAccumulator fromDate = date.subtract(fromParts(yearData[i]));
      year[0] = i + 1318;
      month[0] = 1;
      day[0] = 1;
      double rem = fromDate.getTotalDays();

      // Bit 0 gives month 1's length: set means 30 days, clear means 29. With bits 1 and 0 and 45
      // days remaining, month 1 takes 30 and leaves 15, which is under 29, so the result is month
      // 2, day 16.
      int md = yearData[i][0];
      int dim = 29 + (md & 0x1);

      while (rem >= dim) {
         rem -= dim;
         md >>= 1;
         dim = 29 + (md & 0x1);
         month[0]++;
      }

      day[0] += (int)rem;
   }

   private static void toGregorianParts(int year, int month, int day, int[] gyear, int[] gmonth, int[] gday) {
      // Makes the day zero-based, then adds the lengths of the earlier months from the same bits.
      // Month 3, day 5 with bits 1 and 0 lands 4 + 30 + 29 = 63 days after the year's start.
      day--;
      int i = year - 1318;
      DateTimeValue start = fromParts(yearData[i]);

      int md = yearData[i][0];

      for (int m = 1; m < month; m++) {
         day += 29 + (md & 1);
         md >>= 1;
      }

      DateTimeValue dt = start.addDays((double)day);
      gyear[0] = dt.getYear();
      gmonth[0] = dt.getMonth();
      gday[0] = dt.getDay();
   }

   private static long toDays(int year, int month, int day) {

      int[] gyear = new int[1];
      int[] gmonth = new int[1];
      int[] gday = new int[1];
      toGregorianParts(year, month, day, gyear, gmonth, gday);
      return CalendarTables.dateToDays(gyear[0], gmonth[0], gday[0]);
   }

   int getDatePart(DateTimeValue time, int part) {

      int[] year = new int[1];
      int[] month = new int[1];
      int[] day = new int[1];

      checkTicks(time.getTicks());
      splitDate(time, year, month, day);

      int y = year[0];
      int m = month[0];
      int d = day[0];

      switch (part) {
         case 0:
            return y;
         case 2:
            return m;
         case 3:
            return d;
         default:

            if (part != 1)
               throw new InvalidOperationException("InvalidOperation_DateTimeParsing");

            // Day of year is the difference in day numbers plus one. Month 2, day 16 after a
            // 30-day first month gives 45 + 1 = 46.
            return (int)(toDays(y, m, d) - toDays(y,1,1) + 1);
      }
   }

   /**
    * Sums the twelve month lengths: 348 plus one for each set bit among the low twelve.
    */
   static int daysInYear(int year) {
      int days = 0;
      int md = yearData[year - 1318][0];

      for (int i = 1; i <= 12; i++) {
         days += 29 + (md & 0x1);
         md >>= 1;
      }

      return days;
   }

   private static DateTimeValue fromParts(int[] parts) {
      return new DateTimeValue(parts[1], parts[2], parts[3]);
   }

   static {
      DateTimeValue lastDay = new DateTimeValue(2029, 5, 13, 23, 59, 59, 999);
      // Adding 9999 ticks to the .999 second lands on the last tick of that day.
      long st = lastDay.getTicks() + 9999;
      maxDate = new DateTimeValue(st);
   }
}
