package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/** 
 Represents an exception to the standard working/non-working time of calendar.
 */
public  class CalendarException
{
    private Calendar parentCalendar; /*!< Calendar that this exception is part of.*/

    private int monthItem;
    private int type;
    private boolean dayWorking;
    private DayTypeCollection daysOfWeek;
    private boolean enteredByOccurrences;
    private DateTimeValue startRange = new DateTimeValue();
    private int month;
    private int monthDay;
    private int monthPosition;
    private String name;
    private int occurrences;
    private int period;
    private DateTimeValue endRange = new DateTimeValue();
    private WorkingTimeCollection workingTimes;
    private boolean needsMerge;

    CalendarException(WorkingTimeCollection workTimes) {
        setPeriod(1);
        setMonth(-1);
        setMonthPosition(-1);
        setDaysOfWeek(new DayTypeCollection());
        setMonthItem(-1);

        setWorkingTimes(workTimes);        
        setName(StringUtil.EMPTY);
    }

    public CalendarException() {
        setPeriod(1);
        setMonth(-1);
        setMonthPosition(-1);
        setDaysOfWeek(new DayTypeCollection());
        setMonthItem(-1);

        setWorkingTimes(new WorkingTimeCollection());        
        setName(StringUtil.EMPTY);
    }

    static CalendarException createNonWorkingDay() {
        CalendarException exception = new CalendarException();
        exception.setDayWorking(false);
        return exception;
    }

    static CalendarException createWorking(DateTimeValue start, ValueAccumulator finishTime) {
        CalendarException exception = new CalendarException();
        exception.setDayWorking(true);
        exception.getWorkingTimes().addNotify(new WorkingTime(start.getTimeOfDay().copy(), finishTime.copy()));
        return exception;
    }

    private boolean alwaysMatches() {
        return true;
    }

    private boolean neverMatches() {
        return false;
    }

    private boolean neverMatchesAlt() {
        return false;
    }

    private boolean matchesPeriod(DateTimeValue date) {
        return MathHelper.abs(DateTimeValue.subtract(getStartRange(), date).getDays() % getPeriod()) < Double.MIN_VALUE;
    }

    private boolean matchesWeekly(DateTimeValue date) {
        int weekday = WeekDay.castToDayType(date.getDayOfWeek());
        // Whole days since the start, divided into weeks.
        return TypeUtil.toInt(Double.valueOf(DateTimeValue.subtract(getStartRange(), date).getDays()), 14) / 7
                % getPeriod() == 0 && getDaysOfWeek().contains(weekday);
    }

    private boolean matchesMonthlyDay(DateTimeValue date) {
        int startYearMonth = getStartRange().getYear() * 12 + getStartRange().getMonth();
        int currentYearMonth = date.getYear() * 12 + date.getMonth();

        if ((currentYearMonth - startYearMonth) % getPeriod() == 0) {
            return date.getDay() == getMonthDay();
        }
        return false;
    }

    private boolean matchesMonthlyPosition(DateTimeValue date) {
        int startYearMonth = getStartRange().getYear() * 12 + getStartRange().getMonth();
        int currentYearMonth = date.getYear() * 12 + date.getMonth();

        return (currentYearMonth - startYearMonth) % getPeriod() == 0 && matchesPositionDay(getMonthPosition(),
                date) && matchesMonthItem(getMonthItem(), date.getDayOfWeek());
    }

    private boolean matchesYearlyDay(DateTimeValue date) {
        return getMonthDay() == date.getDay() && ProjectDates.getMonthValue(date.getMonth()) == getMonth();
    }

    private boolean matchesYearlyPosition(DateTimeValue date) {
        return ProjectDates.getMonthValue(date.getMonth()) == getMonth() && matchesPositionDay(getMonthPosition(),
                date) && matchesMonthItem(getMonthItem(), date.getDayOfWeek());
    }

    /** 
     Deletes this exception.
    
     <exception cref="com.aspose.tasks.InvalidOperationException">The calendar exception is not in the corresponding calendar exceptions collection.</exception>
    
    */
    public final void delete() {
        if (getParentCalendar() == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        getParentCalendar().getExceptions().remove(this);
    }

    boolean matches(DateTimeValue date) {
        if (DateTimeValue.lessThan(date.getDate(), getStartRange().getDate()) || DateTimeValue.lessThan(getEndRange().getDate(),
                date.getDate())) {
            return false;
        }

        // Dispatch on the recurrence type of this exception.
        switch (getType()) {
            case 0:
                return alwaysMatches();
            case 1:
                return matchesYearlyDay(date.copy());
            case 2:
                return matchesYearlyPosition(date.copy());
            case 3:
                return matchesMonthlyDay(date.copy());
            case 4:
                return matchesMonthlyPosition(date.copy());
            case 5:
                return matchesWeekly(date.copy());
            case 6:
                return matchesPeriod(date.copy());
            case 7:
                return neverMatches();
            case 8:
                return neverMatchesAlt();
            default:
                return false;
        }
    }

    /** 
     Checks if the exception occurs on the specified date.
    
     <param name="date">Date on which the exception is to be evaluated for occurrence.</param>
     @return True if the exception occurs on the specified date; false otherwise.
    
    */
    public final boolean checkException(java.util.Date date) {
        DateTimeValue internalDate = DateTimeValue.fromDate(date);
        return matches(internalDate);
    }

    private boolean matchesPositionDay(int position, DateTimeValue date) {
        int day = date.getDay();
        // Checks that the day of month falls into the week given by the position.
        switch (position) {
            case 0:
                return day < 8;
            case 1:
                return day < 15 && day > 7;
            case 2:
                return day < 22 && day > 14;
            case 3:
                return day < 29 && day > 21;
            case 4:
                return date.addDays(7.0).getMonth() != date.getMonth();
            default:
                return false;
        }
    }

    private boolean matchesMonthItem(int item, int day) {
        // Checks that the month item denotes the given day of week.
        switch (day) {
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
     Gets or sets a value that indicates whether or not a day that matches the recurring formula for this exception 
     will be treated as a working day.
    
     <value>true if the exception is treated as a working day; false otherwise.</value>
    
    */
    public final boolean getDayWorking() {
        return dayWorking;
    }

    public final void setDayWorking(boolean value) {
        dayWorking = value;
    }

    /** 
     Gets or sets a value that indicates the days on which the exception occurs.
    
     <value>A DayTypeCollection list that specifies the days on which the exception occurs.</value>
    
    */
    public final DayTypeCollection getDaysOfWeek() {
        return daysOfWeek;
    }

    final void setDaysOfWeek(DayTypeCollection value) {
        daysOfWeek = value;
    }

    /** 
     Gets or sets a value that indicates whether the exception has been entered by occurrence.
    
     <value>true if the exception has been entered by occurrence; false otherwise.</value>
    
    */
    public final boolean getEnteredByOccurrences() {
        return enteredByOccurrences;
    }

    public final void setEnteredByOccurrences(boolean value) {
        enteredByOccurrences = value;
    }

    /** 
     Gets or sets the date on which this Exception will first take effect.
    
     <value>The date on which this Exception will first take effect.</value>
    
    */
    public final java.util.Date getFromDate() {
        return DateTimeValue.toDate(getStartRange());
    }

    public final void setFromDate(java.util.Date value) {
        setStartRange(DateTimeValue.fromDate(value));
    }

    DateTimeValue getStartRange() {
        return startRange.copy();
    }

    void setStartRange(DateTimeValue value) {
        startRange = value.copy();
    }

    /** 
     Gets or sets value for Yearly calendar exception.
     Applies to YearlyDayException and YearlyPositionedException.
     Represents month value.
    
     <value> value for Yearly calendar exception.</value>
    
    */
    public final int getMonth() {
        return month;
    }

    public final void setMonth(int value) {
        month = value;
    }

    /** 
     Gets or sets value for Yearly calendar exception.
     Applies to YearlyDayException and MonthlyDayException.
     Represents month day.
    
    */
    public final int getMonthDay() {
        return monthDay;
    }

    public final void setMonthDay(int value) {
        monthDay = value;
    }

    /** 
     Gets or sets value for Yearly calendar exception.
     Applies to YearlyPositionedException and MonthlyPositionedException.
     Represents the number of occurrence of a certain day.
    
    */
    public final int getMonthItem() {
        return monthItem;
    }

    public final void setMonthItem(int value) {
        monthItem = value;
    }

    /** 
     Gets or sets value for Yearly calendar exception.
     Applies to YearlyPositionedException and MonthlyPositionedException.
     
    
    */
    public final int getMonthPosition() {
        return monthPosition;
    }

    public final void setMonthPosition(int value) {
        monthPosition = value;
    }

    /** 
     Gets or sets a value that identifies the name of this Exception.
    
     <value>The name of the exception.</value>
     <exception cref="T:System.ArgumentException">The Name length is greater than 255 characters.</exception>
    
    */
    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        if (value != null && value.length() > 255) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        name = value;
    }

    /** 
     Gets or sets a value that indicates the number of times the exception recurs.
    
     <value>The number of times that the exception will recur.</value>
    
    */
    public final int getOccurrences() {
        return occurrences;
    }

    public final void setOccurrences(int value) {
        if (value < 0) {
            throw new TasksException(StringDecoder.decode(new byte[] {}));
        }

        occurrences = value;
    }

    /** 
     Gets a value that identifies the Calendar to which this CalendarException belongs.
    
     <value>Calendar to which this CalendarException belongs.</value>
    
    */
    public final Calendar getParentCalendar() {
        return parentCalendar;
    }

    final void setParentCalendar(Calendar value) {
        parentCalendar = value;
    }

    /** 
     Gets or sets a value that indicates how often (in days, weeks, months, or years depending on the type of exception) 
     the exception recurs.
    
     <value>The period between each occurrence of the exception.</value>
    
    */
    public final int getPeriod() {
        return period;
    }

    public final void setPeriod(int value) {
        period = value;
    }

    /** 
     Gets or sets a value that identifies the specific date on which this exception will cease to take effect.
    
     <value>The date on which this Exception will cease to take effect.</value>
    
    */
    public final java.util.Date getToDate() {
        return DateTimeValue.toDate(getEndRange());
    }

    public final void setToDate(java.util.Date value) {
        this.setEndRange(DateTimeValue.fromDate(value));
    }

    DateTimeValue getEndRange() {
        return endRange.copy();
    }

    void setEndRange(DateTimeValue value) {
        endRange = value.copy();
    }

    /** 
     Gets or sets a value that specifies the type of the exception, that is how the exception will recur.
    
     <value>Type of the exception.</value>
    
    */
    public final int getType() {
        return type;
    }

    public final void setType(int value) {
        type = value;
    }

    /** 
     Gets the total amount of working time for the CalendarException.
    
     <value>Total amount of working time for the CalendarException.</value>
    
    */
    public final double getWorkingTime() {
        ValueAccumulator duration = sumWorkingTimes();
        return duration.getTotalMinutes();
    }

    ValueAccumulator sumWorkingTimes() {
        ValueAccumulator total = ValueAccumulator.ZERO.copy();

        Iterator iterator = getWorkingTimes().iterator();
        try {
            while (iterator.hasNext()) {
                WorkingTime entry = (WorkingTime) iterator.next();
                total.add(DateTimeValue.subtract(entry.getEnd(), entry.getStart()).copy()).copyTo(total);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        if (total.getTotalMinutes() == 0 && getWorkingTimes().size() > 0) {
            ProjectDates.TWENTY_FOUR_HOURS.copyTo(total);
        }

        return total;
    }

    /** 
     Returns a WorkingTimeCollection object that represents all the working time intervals for this CalendarException. 
    
     <value>Working times for this CalendarException.</value>
    
    */
    public final WorkingTimeCollection getWorkingTimes() {
        return workingTimes;
    }

    public final void setWorkingTimes(WorkingTimeCollection value) {
        workingTimes = value;
    }

    final boolean needsMerge() {
        return needsMerge;
    }

    final void setNeedsMerge(boolean value) {
        needsMerge = value;
    }

    final boolean usesDefaultWorkingTimes() {
        return getDayWorking() && getWorkingTimes().size() == 0;
    }
}
