package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 The DateLabel class represents the format that is used to display date labels
 on the sheet.*/
public final class DateLabel extends EnumHelper {


       /**
        No date label
        Represents no date label.*/
       public static final int None = 35;

       /**
        Day of week
        Represents  day of the week.*/
       public static final int DayDdd = 19;

       /**
        Day of week/day
        Represents day of week-day.*/
       public static final int DayDddDd = 105;

       /**
        Day of week month-day
        Represents day of week month-day.*/
       public static final int DayDddMDd = 112;

       /**
        Day of week, month/day
        Represents day of week, month/day.*/
       public static final int DayDddMmDd = 108;

       /**
        Day of week, month/day/year
        Represents  day of week, month/day/year.*/
       public static final int DayDddMmDdYy = 52;

       /**
        Day of week, month dd
        Represents day of week, month dd.*/
       public static final int DayDddMmmDd = 23;

       /**
        Day of week, month dd, yyyy
        Represents day of week, month dd, yyyy.*/
       public static final int DayDddMmmDdYyy = 22;

       /**
        Day of week, month day
        Represents  day of week, month day.*/
       public static final int DayDddMmmmDd = 111;

       /**
        Day of week
        Represents  day of week.*/
       public static final int DayDddd = 18;

       /**
        Day of week, day
        Represents  day of week, day.*/
       public static final int DayDdi = 119;

       /**
        Day of week, day/day
        Represents  day of week, day/day.*/
       public static final int DayDdiDd = 106;

       /**
        Day of week month-day
        Represents day of week month-day.*/
       public static final int DayDdiMDd = 113;

       /**
        Day of week, month/day
        Represents day of week, month/day.*/
       public static final int DayDdiMmDd = 109;

       /**
        Day of week
        Represents day of week.*/
       public static final int DayDi = 20;

       /**
        Day of week, day/day
        Represents  day of week, day/day.*/
       public static final int DayDiDdSpace = 107;

       /**
        Day of week month-day
        Represents day of week month-day.*/
       public static final int DayDiMDd = 114;

       /**
        Day of week, month/day
        Represents day of week, month/day.*/
       public static final int DayDiMmDd = 110;

       /**
        Day of week, day/day
        Represents day of week, day/day.*/
       public static final int DayDiDdNoSpace = 121;

       /**
        day of week month-day
        Represents day of week, month-day.*/
       public static final int DayMDd = 115;

       /**
        Date label mm/dd
        Represents date label mm/dd.*/
       public static final int DayMmDd = 27;

       /**
        Date label mm/dd/yy
        Represents date label mm/dd/yy.*/
       public static final int DayMmDdYy = 26;

       /**
        Date label month dd
        Represents date label month dd.*/
       public static final int DayMmmDd = 25;

       /**
        Date label month dd, yyyy
        Represents date label month dd, yyyy.*/
       public static final int DayMmmDdYyy = 24;

       /**
        day number
        Represents day number.*/
       public static final int DayFromEndDayDd = 41;

       /**
        day number
        Represents day number.*/
       public static final int DayFromEndDd = 54;

       /**
        day number
        Represents day number.*/
       public static final int DayFromEndDdd = 53;

       /**
        day number
        Represents day number.*/
       public static final int DayFromStartDayDd = 40;

       /**
        day number
        Represents day number.*/
       public static final int DayFromStartDd = 56;

       /**
        day number
        Represents day number.*/
       public static final int DayFromStartDdd = 55;

       /**
        dd
        Represents day of the month.*/
       public static final int DayOfMonthDd = 21;

       /**
        ddd
        Represents day of the year.*/
       public static final int DayOfYearDd = 118;

       /**
        DDD
        Represents day of the year.*/
       public static final int DayOfYearDdYyy = 116;

       /**
        DDD
        Represents day of the year.*/
       public static final int DayOfYearDdYyyy = 117;

       /**
        dd/mm/yyyy
        Represents dd/mm/yyyy.*/
       public static final int DayDdMmYyyy = 256;

       /**
        “H”
        Represents 1H or 2H,
        representing first or second half.*/
       public static final int HalfYearH = 128;

       /**
        “H”
        Represents 1, or 2, indicating first or second half.*/
       public static final int HalfYearHh = 127;

       /**
        “First half of”
        Represents 1, or 2, indicating first or second half.*/
       public static final int HalfYearHhYyy = 126;

       /**
        “First half of”
        Represents label “First half of”.*/
       public static final int HalfYearHhhHalf = 123;

       /**
        “H”
        Represents 1, or 2, indicating first or second half.*/
       public static final int HalfYearHHyy = 129;

       /**
        “1st Half”
        Represents label “1st Half”.*/
       public static final int HalfYearHlfH = 125;

       /**
        “1st Half of”
        Represents 1, or 2, indicating first or second half.*/
       public static final int HalfYearHlfHYyyy = 124;

       /**
        “H”
        Represents 1, or 2, indicating first or second half.*/
       public static final int HalfYearFromEndH = 135;

       /**
        “1st Half”
        Represents label “1st Half”.*/
       public static final int HalfYearFromEndHalfH = 133;

       /**
        “First half of”
        Represents label “First half of”.*/
       public static final int HalfYearFromEndHh = 134;

       /**
        “H”
        Represents 1, or 2, indicating first or second half.*/
       public static final int HalfYearFromStartH = 132;

       /**
        “1st Half of”
        Represents 1, or 2, indicating first or second half.*/
       public static final int HalfYearFromStartHalfH = 130;

       /**
        “First half of”
        Represents label “First half of”.*/
       public static final int HalfYearFromStartHh = 131;

       /**
        Month day-second time AM/PM
        Represents Month day-second time AM/PM.*/
       public static final int HourDddMmmDdHhAm = 28;

       /**
        Hour
        Represents - hours[am/pm].*/
       public static final int HourHh = 32;

       /**
        hours:minutes[am/pm]
        Represents - hours:minutes[am/pm].*/
       public static final int HourHhMmAm = 30;

       /**
        hours:[am/pm]
        Represents hours:[am/pm].*/
       public static final int HourHhAm = 31;

       /**
        Month_day hours[am/pm]
        Represents month-day hours[am/pm].*/
       public static final int HourMmDdHhAm = 120;

       /**
        Month-day hours[am/pm]
        Represents month-day hours[am/pm].*/
       public static final int HourMmmDdHhAm = 29;

       /**
        hr
        Represents hours, segments disambiguation.*/
       public static final int HourFromEndHh = 77;

       /**
        hr number
        Represents hr number, segments disambiguation.*/
       public static final int HourFromEndHhh = 76;

       /**
        hr number
        Represents hr number.*/
       public static final int HourFromEndHourHh = 39;

       /**
        hr
        Represents hr.*/
       public static final int HourFromStartHh = 79;

       /**
        hr number
        Represents hr number, segments disambiguation.*/
       public static final int HourFromStartHhh = 78;

       /**
        hr number
        Represents hr number.*/
       public static final int HourFromStartHourHh = 38;

       /**
        hours:minutes[am/pm]
        Represents hours:minutes[am/pm].*/
       public static final int MinuteHhMmAm = 33;

       /**
        mn
        Represents minutes.*/
       public static final int MinuteMm = 34;

       /**
        min number
        Represents min number.*/
       public static final int MinuteFromEndMinuteMm = 37;

       /**
        min
        Represents min, segments disambiguation.*/
       public static final int MinuteFromEndMm = 81;

       /**
        min number
        Represents min, segments disambiguation.*/
       public static final int MinuteFromEndMmm = 80;

       /**
        min number
        Represents min number.*/
       public static final int MinuteFromStartMinuteMm = 36;

       /**
        min number
        Represents min, segments disambiguation.*/
       public static final int MinuteFromStartMm = 83;

       /**
        min number
        Represents min, segments disambiguation.*/
       public static final int MinuteFromStartMmm = 82;

       /**
        m over mm
        Represents single or double digit with no leading zeroes.*/
       public static final int MonthM = 11;

       /**
        mm
        Represents double-digit with leading zeroes.*/
       public static final int MonthMm = 57;

       /**
        MM/yy
        Represents 01 - 12.*/
       public static final int MonthMmYy = 86;

       /**
        mm or m over mm/yy
        Represents single or double digit with no leading zeroes.*/
       public static final int MonthMmYyy = 85;

       /**
        The Month_m label
        Represents the Month_m label.*/
       public static final int MonthMmm = 10;

       /**
        mmm yyyy
        Represents JAN - DEC.*/
       public static final int MonthMmmYyy = 8;

       /**
        mmmm
        Represents (January, February, March,…).*/
       public static final int MonthMmmm = 9;

       /**
        mmmm/yyyy 
        Represents (January, February, March,…).*/
       public static final int MonthMmmmYyyy = 7;

       /**
        MM
        Represents 01 (January) - 12.*/
       public static final int MonthFromEndMm = 59;

       /**
        MMM number
        Represents JAN - DEC.*/
       public static final int MonthFromEndMmm = 58;

       /**
        MMM number
        Represents 1 - 12 or JAN - DEC.*/
       public static final int MonthFromEndMonthMm = 45;

       /**
        MM
        Represents 01 (January) - 12.*/
       public static final int MonthFromStartMm = 61;

       /**
        MMM number
        Represents 1 - 12 or JAN - DEC.*/
       public static final int MonthFromStartMmm = 60;

       /**
        MM
        Represents 01 (January) - 12.*/
       public static final int MonthFromStartMonthMm = 44;

       /**
        “Q”
        Represents one, two, three, four.*/
       public static final int QuarterQ = 62;

       /**
        QQ
        Represents one, two, three, four.*/
       public static final int QuarterQq = 6;

       /**
        Qq/yyyy
        Represents numeric format - Q1 through Q4.*/
       public static final int QuarterQqYyy = 4;

       /**
        Q quarter
        Represents the phrase “Q quarter”.*/
       public static final int QuarterQqqQuarter = 2;

       /**
        q/yy
        Represents 1 - 4.*/
       public static final int QuarterQQyy = 51;

       /**
        q quarter
        Represents the phrase “q quarter”.*/
       public static final int QuarterQtrQ = 5;

       /**
        q/yy
        Represents 1 - 4.*/
       public static final int QuarterQtrQYyyy = 3;

       /**
        Q
        Represents one, two, three, four.*/
       public static final int QuarterFromEndQ = 64;

       /**
        q/yy
        Represents 1 - 4.*/
       public static final int QuarterFromEndQq = 63;

       /**
        Q quarter
        Represents the phrase Q quarter.*/
       public static final int QuarterFromEndQuarterQ = 47;

       /**
        Q
        Represents one, two, three, four.*/
       public static final int QuarterFromStartQ = 66;

       /**
        Qq/yyyy
        Represents numeric format - Q1 through Q4.*/
       public static final int QuarterFromStartQq = 65;

       /**
        Quarter
        Represents the phrase Quarter.*/
       public static final int QuarterFromStartQuarterQ = 46;

       /**
        dd
        Represents day of the month.*/
       public static final int ThirdsOfMonthsDd = 136;

       /**
        ddd
        Represents day of the week.*/
       public static final int ThirdsOfMonthsDdd = 137;

       /**
        dddd
        Represents day of the week.*/
       public static final int ThirdsOfMonthsDddd = 138;

       /**
        mm/dd
        Represents date label mm/dd.*/
       public static final int ThirdsOfMonthsMmDd = 139;

       /**
        mm/dd/yy
        Represents date label mm/dd/yy.*/
       public static final int ThirdsOfMonthsMmDdYy = 145;

       /**
        mm/ddd
        Represents date label mm/ddd.*/
       public static final int ThirdsOfMonthsMmDdd = 140;

       /**
        mm/ddd/yy
        Represents date label mm/ddd/yy.*/
       public static final int ThirdsOfMonthsMmDddYy = 146;

       /**
        mmm dd
        Represents month dd.*/
       public static final int ThirdsOfMonthsMmmDd = 142;

       /**
        mmm dd, yyyy
        Represents month dd, yyyy.*/
       public static final int ThirdsOfMonthsMmmDdYy = 147;

       /**
        mmm ddd
        Represents month ddd.*/
       public static final int ThirdsOfMonthsMmmDdd = 143;

       /**
        mmmm dddd
        Represents month dddd.*/
       public static final int ThirdsOfMonthsMmmDddYy = 148;

       /**
        mmmm dddd, yyyy
        Represents month dddd, yyyy.*/
       public static final int ThirdsOfMonthsMmmmDd = 144;

       /**
        mm dddd
        Represents month dddd.*/
       public static final int ThirdsOfMonthsMmmmDdYyyy = 149;

       /**
        mmmm/ddd
        Represents date label mm/ddd.*/
       public static final int ThirdsOfMonthsMmmmDddd = 141;

       /**
        mmmm dddd, yyyy
        Represents month dddd, yyyy.*/
       public static final int ThirdsOfMonthsMmmmDdddYyyy = 150;

       /**
        dddd/dd
        Represents day of the week-day.*/
       public static final int WeekDddDd = 88;

       /**
        dddd month/day
        Represents day of the week month-day.*/
       public static final int WeekDddMDd = 97;

       /**
        dddd, month/day
        Represents day of the week, month/day.*/
       public static final int WeekDddMmDd = 90;

       /**
        dddd, month/day/year
        Represents day of the week, month/day/year.*/
       public static final int WeekDddMmDdYy = 100;

       /**
        dddd, month dd
        Represents day of the week, month dd.*/
       public static final int WeekDddMmmDd = 93;

       /**
        dddd, month dd, yyyy
        Represents day of the week, month dd, yyyy.*/
       public static final int WeekDddMmmDdYyy = 101;

       /**
        dddd, month day
        Represents day of the week, month day.*/
       public static final int WeekDddMmmmDd = 96;

       /**
        dddd, month day, yyyy
        Represents day of the week, month day, yyyy.*/
       public static final int WeekDddMmmmDdYyy = 102;

       /**
        WWW
        Represents day of the week, ww week 1, 2, ….*/
       public static final int WeekDddWw = 103;

       /**
        dddd, day/day
        Represents day of the week, day/day.*/
       public static final int WeekDdiMDd = 98;

       /**
        dddd, day/day
        Represents day of the week month-day.*/
       public static final int WeekDdiMmDd = 91;

       /**
        dddd, day/day
        Represents day of the week, month/day.*/
       public static final int WeekDdiMmmDd = 94;

       /**
        dddd
        Represents day of the week, day.*/
       public static final int WeekDiMDd = 99;

       /**
        dddd
        Represents day of the week month-day.*/
       public static final int WeekDiMmDd = 92;

       /**
        dddd
        Represents day of the week, month/day.*/
       public static final int WeekDiMmmDd = 95;

       /**
        “Week starting”_(m/d)
        Represents week starting_(m/d).*/
       public static final int WeekMDd = 89;

       /**
        Week starting_(mm/dd)
        Represents Week starting_(mm/dd).*/
       public static final int WeekMmDd = 17;

       /**
        Week starting_(mm/dd/yy)
        Represents Week starting_(mm/dd/yy).*/
       public static final int WeekMmDdYy = 16;

       /**
        Week starting_(mmm/dd)
        Represents Week starting_(mmm/dd).*/
       public static final int WeekMmmDd = 15;

       /**
        Week starting_(mmm/dd/yyyy)
        Represents Week starting_(mmm/dd/yyyy).*/
       public static final int WeekMmmDdYyy = 13;

       /**
        Week starting_(mmmm/dd)
        Represents Week starting_(mmmm/dd).*/
       public static final int WeekMmmmDd = 14;

       /**
        Week starting_(mmmm/dd/yyyy)
        Represents Week starting_(mmmm/dd/yyyy).*/
       public static final int WeekMmmmDdYyyy = 12;

       /**
        “Week”_(m/dd)
        Represents day of month for Sunday week.*/
       public static final int WeekDayOfMonthDd = 87;

       /**
        “Week”_(w)
        Represents 1, 2, ….*/
       public static final int WeekFromEndWeekWw = 43;

       /**
        WW
        Represents 1, 2, ….*/
       public static final int WeekFromEndWw = 68;

       /**
        WWW number
        Represents 1, 2, ….*/
       public static final int WeekFromEndWww = 67;

       /**
        “Week”_(w)
        Represents  1, 2, ….*/
       public static final int WeekFromStartWeekWw = 42;

       /**
        WW
        Represents 1, 2, ….*/
       public static final int WeekFromStartWw = 70;

       /**
        WWW number
        Represents 1, 2, ….*/
       public static final int WeekFromStartWww = 69;

       /**
        weeknumber for the startdate of the item.
        Represents weeknumber for the startdate of the item.*/
       public static final int WeekNumberDdWw = 104;

       /**
        WW
        Represents week number.*/
       public static final int WeekNumberWw = 50;

       /**
        YY
        Represents  a 2-digit year.*/
       public static final int YearYy = 75;

       /**
        yy
        Represents a 2-digit year.*/
       public static final int YearYyy = 1;

       /**
        yyyy
        Represents a 4-digit year.*/
       public static final int YearYyyy = 0;

       /**
        YY
        Represents year number.*/
       public static final int YearFromEndYearYy = 49;

       /**
        yy number
        Represents yy, all years disambiguation.*/
       public static final int YearFromEndYy = 72;

       /**
        yy number
        Represents yy, all years disambiguation.*/
       public static final int YearFromEndYyy = 71;

       /**
        YY
        Represents year number.*/
       public static final int YearFromStartYearYy = 48;

       /**
        yy number
        Represents yy, all years disambiguation.*/
       public static final int YearFromStartYy = 74;

       /**
        yy number
        Represents yy, all years disambiguation.*/
       public static final int YearFromStartYyy = 73;

		static
		{
			register(new SimpleEnum(DateLabel.class, Integer.class)
			{{
				add(StringDecoder.decode(new byte[]{}), None);
				add(StringDecoder.decode(new byte[]{}), DayDdd);
				add(StringDecoder.decode(new byte[]{}), DayDddDd);
				add(StringDecoder.decode(new byte[]{}), DayDddMDd);
				add(StringDecoder.decode(new byte[]{}), DayDddMmDd);
				add(StringDecoder.decode(new byte[]{}), DayDddMmDdYy);
				add(StringDecoder.decode(new byte[]{}), DayDddMmmDd);
				add(StringDecoder.decode(new byte[]{}), DayDddMmmDdYyy);
				add(StringDecoder.decode(new byte[]{}), DayDddMmmmDd);
				add(StringDecoder.decode(new byte[]{}), DayDddd);
				add(StringDecoder.decode(new byte[]{}), DayDdi);
				add(StringDecoder.decode(new byte[]{}), DayDdiDd);
				add(StringDecoder.decode(new byte[]{}), DayDdiMDd);
				add(StringDecoder.decode(new byte[]{}), DayDdiMmDd);
				add(StringDecoder.decode(new byte[]{}), DayDi);
				add(StringDecoder.decode(new byte[]{}), DayDiDdSpace);
				add(StringDecoder.decode(new byte[]{}), DayDiMDd);
				add(StringDecoder.decode(new byte[]{}), DayDiMmDd);
				add(StringDecoder.decode(new byte[]{}), DayDiDdNoSpace);
				add(StringDecoder.decode(new byte[]{}), DayMDd);
				add(StringDecoder.decode(new byte[]{}), DayMmDd);
				add(StringDecoder.decode(new byte[]{}), DayMmDdYy);
				add(StringDecoder.decode(new byte[]{}), DayMmmDd);
				add(StringDecoder.decode(new byte[]{}), DayMmmDdYyy);
				add(StringDecoder.decode(new byte[]{}), DayFromEndDayDd);
				add(StringDecoder.decode(new byte[]{}), DayFromEndDd);
				add(StringDecoder.decode(new byte[]{}), DayFromEndDdd);
				add(StringDecoder.decode(new byte[]{}), DayFromStartDayDd);
				add(StringDecoder.decode(new byte[]{}), DayFromStartDd);
				add(StringDecoder.decode(new byte[]{}), DayFromStartDdd);
				add(StringDecoder.decode(new byte[]{}), DayOfMonthDd);
				add(StringDecoder.decode(new byte[]{}), DayOfYearDd);
				add(StringDecoder.decode(new byte[]{}), DayOfYearDdYyy);
				add(StringDecoder.decode(new byte[]{}), DayOfYearDdYyyy);
				add(StringDecoder.decode(new byte[]{}), DayDdMmYyyy);
				add(StringDecoder.decode(new byte[]{}), HalfYearH);
				add(StringDecoder.decode(new byte[]{}), HalfYearHh);
				add(StringDecoder.decode(new byte[]{}), HalfYearHhYyy);
				add(StringDecoder.decode(new byte[]{}), HalfYearHhhHalf);
				add(StringDecoder.decode(new byte[]{}), HalfYearHHyy);
				add(StringDecoder.decode(new byte[]{}), HalfYearHlfH);
				add(StringDecoder.decode(new byte[]{}), HalfYearHlfHYyyy);
				add(StringDecoder.decode(new byte[]{}), HalfYearFromEndH);
				add(StringDecoder.decode(new byte[]{}), HalfYearFromEndHalfH);
				add(StringDecoder.decode(new byte[]{}), HalfYearFromEndHh);
				add(StringDecoder.decode(new byte[]{}), HalfYearFromStartH);
				add(StringDecoder.decode(new byte[]{}), HalfYearFromStartHalfH);
				add(StringDecoder.decode(new byte[]{}), HalfYearFromStartHh);
				add(StringDecoder.decode(new byte[]{}), HourDddMmmDdHhAm);
				add(StringDecoder.decode(new byte[]{}), HourHh);
				add(StringDecoder.decode(new byte[]{}), HourHhMmAm);
				add(StringDecoder.decode(new byte[]{}), HourHhAm);
				add(StringDecoder.decode(new byte[]{}), HourMmDdHhAm);
				add(StringDecoder.decode(new byte[]{}), HourMmmDdHhAm);
				add(StringDecoder.decode(new byte[]{}), HourFromEndHh);
				add(StringDecoder.decode(new byte[]{}), HourFromEndHhh);
				add(StringDecoder.decode(new byte[]{}), HourFromEndHourHh);
				add(StringDecoder.decode(new byte[]{}), HourFromStartHh);
				add(StringDecoder.decode(new byte[]{}), HourFromStartHhh);
				add(StringDecoder.decode(new byte[]{}), HourFromStartHourHh);
				add(StringDecoder.decode(new byte[]{}), MinuteHhMmAm);
				add(StringDecoder.decode(new byte[]{}), MinuteMm);
				add(StringDecoder.decode(new byte[]{}), MinuteFromEndMinuteMm);
				add(StringDecoder.decode(new byte[]{}), MinuteFromEndMm);
				add(StringDecoder.decode(new byte[]{}), MinuteFromEndMmm);
				add(StringDecoder.decode(new byte[]{}), MinuteFromStartMinuteMm);
				add(StringDecoder.decode(new byte[]{}), MinuteFromStartMm);
				add(StringDecoder.decode(new byte[]{}), MinuteFromStartMmm);
				add(StringDecoder.decode(new byte[]{}), MonthM);
				add(StringDecoder.decode(new byte[]{}), MonthMm);
				add(StringDecoder.decode(new byte[]{}), MonthMmYy);
				add(StringDecoder.decode(new byte[]{}), MonthMmYyy);
				add(StringDecoder.decode(new byte[]{}), MonthMmm);
				add(StringDecoder.decode(new byte[]{}), MonthMmmYyy);
				add(StringDecoder.decode(new byte[]{}), MonthMmmm);
				add(StringDecoder.decode(new byte[]{}), MonthMmmmYyyy);
				add(StringDecoder.decode(new byte[]{}), MonthFromEndMm);
				add(StringDecoder.decode(new byte[]{}), MonthFromEndMmm);
				add(StringDecoder.decode(new byte[]{}), MonthFromEndMonthMm);
				add(StringDecoder.decode(new byte[]{}), MonthFromStartMm);
				add(StringDecoder.decode(new byte[]{}), MonthFromStartMmm);
				add(StringDecoder.decode(new byte[]{}), MonthFromStartMonthMm);
				add(StringDecoder.decode(new byte[]{}), QuarterQ);
				add(StringDecoder.decode(new byte[]{}), QuarterQq);
				add(StringDecoder.decode(new byte[]{}), QuarterQqYyy);
				add(StringDecoder.decode(new byte[]{}), QuarterQqqQuarter);
				add(StringDecoder.decode(new byte[]{}), QuarterQQyy);
				add(StringDecoder.decode(new byte[]{}), QuarterQtrQ);
				add(StringDecoder.decode(new byte[]{}), QuarterQtrQYyyy);
				add(StringDecoder.decode(new byte[]{}), QuarterFromEndQ);
				add(StringDecoder.decode(new byte[]{}), QuarterFromEndQq);
				add(StringDecoder.decode(new byte[]{}), QuarterFromEndQuarterQ);
				add(StringDecoder.decode(new byte[]{}), QuarterFromStartQ);
				add(StringDecoder.decode(new byte[]{}), QuarterFromStartQq);
				add(StringDecoder.decode(new byte[]{}), QuarterFromStartQuarterQ);
				add(StringDecoder.decode(new byte[]{}), ThirdsOfMonthsDd);
				add(StringDecoder.decode(new byte[]{}), ThirdsOfMonthsDdd);
				add(StringDecoder.decode(new byte[]{}), ThirdsOfMonthsDddd);
				add(StringDecoder.decode(new byte[]{}), ThirdsOfMonthsMmDd);
				add(StringDecoder.decode(new byte[]{}), ThirdsOfMonthsMmDdYy);
				add(StringDecoder.decode(new byte[]{}), ThirdsOfMonthsMmDdd);
				add(StringDecoder.decode(new byte[]{}), ThirdsOfMonthsMmDddYy);
				add(StringDecoder.decode(new byte[]{}), ThirdsOfMonthsMmmDd);
				add(StringDecoder.decode(new byte[]{}), ThirdsOfMonthsMmmDdYy);
				add(StringDecoder.decode(new byte[]{}), ThirdsOfMonthsMmmDdd);
				add(StringDecoder.decode(new byte[]{}), ThirdsOfMonthsMmmDddYy);
				add(StringDecoder.decode(new byte[]{}), ThirdsOfMonthsMmmmDd);
				add(StringDecoder.decode(new byte[]{}), ThirdsOfMonthsMmmmDdYyyy);
				add(StringDecoder.decode(new byte[]{}), ThirdsOfMonthsMmmmDddd);
				add(StringDecoder.decode(new byte[]{}), ThirdsOfMonthsMmmmDdddYyyy);
				add(StringDecoder.decode(new byte[]{}), WeekDddDd);
				add(StringDecoder.decode(new byte[]{}), WeekDddMDd);
				add(StringDecoder.decode(new byte[]{}), WeekDddMmDd);
				add(StringDecoder.decode(new byte[]{}), WeekDddMmDdYy);
				add(StringDecoder.decode(new byte[]{}), WeekDddMmmDd);
				add(StringDecoder.decode(new byte[]{}), WeekDddMmmDdYyy);
				add(StringDecoder.decode(new byte[]{}), WeekDddMmmmDd);
				add(StringDecoder.decode(new byte[]{}), WeekDddMmmmDdYyy);
				add(StringDecoder.decode(new byte[]{}), WeekDddWw);
				add(StringDecoder.decode(new byte[]{}), WeekDdiMDd);
				add(StringDecoder.decode(new byte[]{}), WeekDdiMmDd);
				add(StringDecoder.decode(new byte[]{}), WeekDdiMmmDd);
				add(StringDecoder.decode(new byte[]{}), WeekDiMDd);
				add(StringDecoder.decode(new byte[]{}), WeekDiMmDd);
				add(StringDecoder.decode(new byte[]{}), WeekDiMmmDd);
				add(StringDecoder.decode(new byte[]{}), WeekMDd);
				add(StringDecoder.decode(new byte[]{}), WeekMmDd);
				add(StringDecoder.decode(new byte[]{}), WeekMmDdYy);
				add(StringDecoder.decode(new byte[]{}), WeekMmmDd);
				add(StringDecoder.decode(new byte[]{}), WeekMmmDdYyy);
				add(StringDecoder.decode(new byte[]{}), WeekMmmmDd);
				add(StringDecoder.decode(new byte[]{}), WeekMmmmDdYyyy);
				add(StringDecoder.decode(new byte[]{}), WeekDayOfMonthDd);
				add(StringDecoder.decode(new byte[]{}), WeekFromEndWeekWw);
				add(StringDecoder.decode(new byte[]{}), WeekFromEndWw);
				add(StringDecoder.decode(new byte[]{}), WeekFromEndWww);
				add(StringDecoder.decode(new byte[]{}), WeekFromStartWeekWw);
				add(StringDecoder.decode(new byte[]{}), WeekFromStartWw);
				add(StringDecoder.decode(new byte[]{}), WeekFromStartWww);
				add(StringDecoder.decode(new byte[]{}), WeekNumberDdWw);
				add(StringDecoder.decode(new byte[]{}), WeekNumberWw);
				add(StringDecoder.decode(new byte[]{}), YearYy);
				add(StringDecoder.decode(new byte[]{}), YearYyy);
				add(StringDecoder.decode(new byte[]{}), YearYyyy);
				add(StringDecoder.decode(new byte[]{}), YearFromEndYearYy);
				add(StringDecoder.decode(new byte[]{}), YearFromEndYy);
				add(StringDecoder.decode(new byte[]{}), YearFromEndYyy);
				add(StringDecoder.decode(new byte[]{}), YearFromStartYearYy);
				add(StringDecoder.decode(new byte[]{}), YearFromStartYy);
				add(StringDecoder.decode(new byte[]{}), YearFromStartYyy);
			}});
		}

		private DateLabel() {}
	}
