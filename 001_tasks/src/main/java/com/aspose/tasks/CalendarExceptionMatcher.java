/*
 * Decides whether a calendar exception's recurrence pattern covers a given date. The two
 * public-facing checks, occursOn and occursInRange, first reject dates outside the exception's
 * start and end range. They then hand off to matchesType, which picks a matcher by the exception's
 * type code. The monthly and yearly weekday matchers share two helpers: one for the week-of-month
 * position and one that maps a day of week to an item code. Dates before the start range are
 * filtered out here, so the matchers below can assume the date is not earlier than the range
 * start.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class CalendarExceptionMatcher {
    
    /**
     * Matches when the whole-day distance from the start range is a multiple of the period; the
     * absolute value is compared with Double.MIN_VALUE, so only a remainder of exactly zero
     * passes. Example: start on the 1st, date on the 7th, period 3 gives -6 days, and -6 % 3 is 0,
     * so it matches.
     */
    private static boolean matchesPeriodicDays(CalendarException exception, DateTimeValue date) {
        return MathHelper.abs(DateTimeValue.subtract(exception.getStartRange(), date).getDays()
                % exception.getPeriod()) < Double.MIN_VALUE;
    }
    
    /**
     * Both bounds are inclusive, and getDate() is applied to both sides of each comparison before
     * comparing.
     */
    public static boolean occursOn(CalendarException exception, DateTimeValue date) {
        if ((DateTimeValue.greaterThan(exception.getStartRange().getDate(), date.getDate())) 
	            || (DateTimeValue.greaterThan(date.getDate(), exception.getEndRange().getDate()))) {
                return false;
            }

	return matchesType(exception, date.copy());
    }

     private static boolean matchesType(CalendarException exception, DateTimeValue date) 
		{
	        // Type 0 accepts every date that passed the range check; types 7, 8 and any unlisted
	        // code never match.
	        switch (exception.getType()) {
	            case 0:
	                return true;
	            case 1:
	                return matchesYearlyByDay(exception, date.copy());
	            case 2:
	                return matchesYearlyByWeekday(exception, date.copy());
	            case 3:
	                return matchesMonthlyByDay(exception, date.copy());
	            case 4:
	                return matchesMonthlyByWeekday(exception, date.copy());
	            case 5:
	                return matchesWeeklyByDay(exception, date.copy());
	            case 6:
	                return matchesPeriodicDays(exception, date.copy());
	            case 7:
	                return false;
	            case 8:
	                return false;
	            default:
	                return false;
	        }
    }
      
	
    /**
     * Unlike occursOn, getDate() is applied only to the range bounds, not to date itself, so the
     * bound comparisons use date exactly as passed.
     */
    static boolean occursInRange(CalendarException exception, DateTimeValue date) {
        if ((DateTimeValue.greaterThan(exception.getStartRange().getDate(), date)) 
	                       || (DateTimeValue.greaterThan(date, exception.getEndRange().getDate()))) {
			return false;
		    }
	
		    return matchesType(exception, date.copy());
    }

     /**
      * Months are counted as year * 12 + month so a period can span year boundaries. Example:
      * start March 2020 gives 24243, date September 2020 gives 24249, and the difference of 6 with
      * period 3 leaves 0, so the day of month must then equal getMonthDay().
      */
     private static boolean matchesMonthlyByDay(CalendarException exception, DateTimeValue date) {
        int startMonth = exception.getStartRange().getYear() * 12 + exception.getStartRange().getMonth();
        int currentMonth = date.getYear() * 12 + date.getMonth();

        boolean result = ((currentMonth - startMonth) % exception.getPeriod() == 0);

        if (result) {
            result = (date.getDay() == exception.getMonthDay());
        }

        return result;
    }

     /**
      * Uses the same month-period test as matchesMonthlyByDay, then requires both the
      * week-of-month position and the weekday item to match; each later check runs only if the
      * earlier ones passed.
      */
     private static boolean matchesMonthlyByWeekday(CalendarException exception, DateTimeValue date) {
        int startMonth = exception.getStartRange().getYear() * 12 + exception.getStartRange().getMonth();
        int currentMonth = date.getYear() * 12 + date.getMonth();

        boolean result = ((currentMonth - startMonth) % exception.getPeriod() == 0);

        if (result) {
            result = matchesMonthPosition(exception.getMonthPosition(), date);
        }

        if (result) {
            result = matchesWeekDayItem(exception.getMonthItem(), date.getDayOfWeek());
        }

        return result;
    }
    
     private static boolean matchesWeeklyByDay(CalendarException exception, DateTimeValue  date) {
		            // The day of week is converted with WeekDay.castToDayType because
		            // getDaysOfWeek() is tested against that converted value, not the raw
		            // getDayOfWeek() number.
		            int weekDay = WeekDay.castToDayType(date.getDayOfWeek());

		            // dates before the start of the exception never match
		            if (DateTimeValue.lessThan(date, exception.getStartRange())) {
		                return false;
		            }

		            // start of the week that contains the exception start
		            DateTimeValue rewindedStartDate = rewindToStart(exception.getStartRange().copy());

		            // Whole days since the rewound start, divided by 7, give a week index, and the
		            // period selects every n-th week. Example: 15 days after the rewound start
		            // gives week 2, which matches period 2 but not period 3.
		            boolean result = (TypeUtil.toInt(Double.valueOf(
		                    DateTimeValue.subtract(date, rewindedStartDate.copy()).getTotalDays()), 14)
		                    / 7 % exception.getPeriod() == 0);

		            if (result) {
		                result = exception.getDaysOfWeek().contains(weekDay);
		            }

		            return result;
		        }

		        /**
		         * The year is ignored, so the date matches every year within the range. The date's
		         * month goes through DateShiftUtil.getMonthNumber before it is compared with
		         * getMonth().
		         */
		        private static boolean matchesYearlyByDay(CalendarException exception, DateTimeValue date) {
		            return (exception.getMonthDay() == date.getDay())
		                    && (DateShiftUtil.getMonthNumber(date.getMonth()) == exception.getMonth());

		        }
		        private static boolean matchesYearlyByWeekday(CalendarException exception, DateTimeValue date) {
		            boolean result = (DateShiftUtil.getMonthNumber(date.getMonth()) == exception.getMonth());

		            if (result) {
		                result = matchesMonthPosition(exception.getMonthPosition(), date);
		            }

		            if (result) {
		                result = matchesWeekDayItem(exception.getMonthItem(), date.getDayOfWeek());
		            }

		            return result;
		        }

		        /**
		         * Day-of-week values 0 to 6 match only item codes 3 to 9, that is, item == weekDay
		         * + 3. Example: weekDay 2 matches only item 5, and any other weekDay never
		         * matches.
		         */
		        private static boolean  matchesWeekDayItem( int item,  int weekDay)
		        {
		            switch (weekDay)
		            {
		                case 0:
		                    return item == 3;
		                case 1:
		                    return item == 4;
		                case 2:
		                    return item == 5;
		                case 3:
		                    return item == 6;
		                case 4:
		                    return item == 7;
		                case 5:
		                    return item == 8;
		                case 6:
		                    return item == 9;
		                default:
		                    return false;
		            }
		        }

		        /**
		         * Positions 0 to 3 are fixed seven-day blocks: days 1–7, 8–14, 15–21 and 22–28.
		         * Position 4 accepts any date whose month changes 7 days later, that is, the last
		         * seven days of the month. So day 25 of a 30-day month satisfies both position 3
		         * and position 4, while days 29 to 31 satisfy only position 4.
		         */
		        private static boolean  matchesMonthPosition( int monthPosition,  DateTimeValue date)
		        {
		            int dayNumber = date.getDay();
		            switch (monthPosition)
		            {
		                case 0:
		                    return dayNumber < 8;
		                case 1:
		                    return (dayNumber < 15) && (dayNumber > 7);
		                case 2:
		                    return (dayNumber < 22) && (dayNumber > 14);
		                case 3:
		                    return (dayNumber < 29) && (dayNumber > 21);
		                case 4:
		                    return date.addDays(7.0).getMonth() != date.getMonth();
		                default:
		                    return false;
		            }

		        }

		        /**
		         * Steps back one day at a time until getDayOfWeek() is 0, writing each step into
		         * the argument, so the caller's object is changed and returned. This takes at most
		         * six iterations.
		         */
		        private static DateTimeValue rewindToStart(DateTimeValue date)
		        {
		            DateTimeValue result = date;
		            while (result.getDayOfWeek() != 0)
		            {
		                result.addDays(-1.0).copyTo(result);
		            }
		            return result;
		        }
    
}
