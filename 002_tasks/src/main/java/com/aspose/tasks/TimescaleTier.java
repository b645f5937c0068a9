/*
 * Models one tier of a timescale: a unit code (0 minutes through 8 years, per the switch comments)
 * and a count of units per cell, clamped to 1..50, plus label, alignment and display flags.
 * getUnitLength and getSpan give approximate cell lengths in days. truncateDate snaps a date back
 * to the start of its unit, and advanceDate and shiftDate step it forward by whole calendar units.
 * Truncation and stepping use the same boundaries (1st, 11th and 21st; first of month; first month
 * of a quarter or half), so stepping from a truncated date lands on later boundaries.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

public class TimescaleTier {
    public TimescaleTier ()
    {
    }

    /**
     * Goes through the setters, so the count is clamped here too.
     */
    public TimescaleTier (int unit, int count)
    {
        setUnit(unit);
        setCount(count);
    }

    
    private DateTimeConverter dateTimeConverter;
    
    public DateTimeConverter getDateTimeConverter () {
        return  dateTimeConverter;
    }
    
    public void setDateTimeConverter (DateTimeConverter value) {
         dateTimeConverter = value;
    }

    
    /**
     * The default of 1 matches the setter's lower bound.
     */
    private int count = 1;
    
    public int getCount () {
        return  count;
    }
    
    /**
     * Clamps to 1..50: 0 or -3 become 1, and 80 becomes 50.
     */
    public void setCount (int value) {
         count = (value > 0) ? value : 1; 
         if (count > 50) count = 50;
    }

    
    private int label;
    
    public int getLabel () {
        return  label;
    }
    
    public void setLabel (int value) {
         label = value;
    }

    
    private int alignment;
    
    public int getAlignment () {
        return  alignment;
    }
    
    public void setAlignment (int value) {
         alignment = value;
    }

    
    private boolean usesFiscalYear;
    
    public boolean getUsesFiscalYear () {
        return  usesFiscalYear;
    }
    
    public void setUsesFiscalYear (boolean value) {
         usesFiscalYear = value;
    }

    
    private boolean showTicks = true;
    
    public boolean getShowTicks () {
        return  showTicks;
    }
    
    public void setShowTicks (boolean value) {
         showTicks = value;
    }

    
    private int unit;
    
    public int getUnit () {
        return  unit;
    }
    
    public void setUnit (int value) {
         unit = value;
    }

    // The space kept between a tier label and the left and right edges of its cell, in points
    // (the text insets of the cell renderers: 3 on the left and right, 2 above and below).
    private static final Margins LABEL_MARGINS = new Margins(3.0f, 2.0f, 3.0f, 2.0f);

    final Margins getMargins()
    {
        return LABEL_MARGINS.copy();
    }

    // Whether a label whose cell starts before the page's chart area is drawn again at the
    // area's left edge on each page; no reader or view sets it, so labels are not repeated.
    private boolean renderLabelOnEachPage;

    final boolean getRenderLabelOnEachPage()
    {
        return renderLabelOnEachPage;
    }

    /**
     * Gives the cell length in days: unit 3 (weeks) with count 2 gives 7 * 2 = 14.
     */
    float getSpan()
    {
        return getUnitLength() * getCount();
    }

    // Length of one unit in days
    float getUnitLength()
    {
        // Unit 2 (days) and any unknown code keep 1 day. Thirds, months, quarters, halves and
        // years use fixed averages, so the result estimates the length rather than matching the
        // calendar step taken by shiftDate.
        float span = 1.0f;

        switch (unit)
        {
            case 0: // minutes
                span = 1.0f / 1440.0f;
                break;
            case 1: // hours
                span = 1.0f / 24.0f;
                break;
            case 3: // weeks
                span = 7.0f;
                break;
            case 4: // thirds of months
                span = 10.0f;
                break;
            case 5: // months
                span = 30.0f;
                break;
            case 6: // quarters
                span = 90.0f;
                break;
            case 7: // halves of years
                span = 182.62f;
                break;
            case 8: // years
                span = 365.24f;
                break;
            default:
                break;
        }

        return span;
    }

    @SuppressWarnings("ConstantConditions")
    DateTimeValue shiftDate(DateTimeValue date, int delta)
    {
        DateTimeValue result = new DateTimeValue();

        switch (unit)
        {
            case 0: // minutes
                date.addMinutes((double) delta).copyTo(result);
                break;
            case 1: // hours
                date.addHours((double) delta).copyTo(result);
                break;
            case 2: // days
                date.addDays((double) delta).copyTo(result);
                break;
            case 3: // weeks
                date.addDays((double) (7 * delta)).copyTo(result);
                break;
            case 4: // thirds of months: steps through the 1st, 11th and 21st
                date.copyTo(result);
                // Each pass jumps to the next boundary, so a date between boundaries counts its
                // partial third as one step: Jan 15 with delta 2 goes to Jan 21, then to day 1
                // plus one month, Feb 1. A delta of 0 or less leaves the date unchanged.
                for (int j = 0; j < delta; j++)
                {
                    int day = (result.getDay() < 11) ? 11 : (result.getDay() < 21) ? 21 : 1;
                    result = new DateTimeValue(result.getYear(), result.getMonth(), day, result.getHour(), result.getMinute(), result.getSecond());
                    if (day == 1)
                    {
                        result.addMonths(1).copyTo(result);
                    }
                }
                return result;
            case 5: // months
                // Snapping to the 1st before adding months means a late day lands on the 1st of
                // the target month, for example Mar 31 plus one month gives Apr 1.
                result = new DateTimeValue(date.getYear(), date.getMonth(), 1, date.getHour(), date.getMinute(), date.getSecond());
                result.addMonths(delta).copyTo(result);
                break;
            case 6: // quarters
                // Rounds the month down to its quarter's first month: May (5) gives (5 - 1) / 3 *
                // 3 + 1 = 4, April 1. It then adds 3 * delta months.
                result = new DateTimeValue(date.getYear(), (date.getMonth() - 1) / 3 * 3 + 1, 1, date.getHour(), date.getMinute(), date.getSecond());
                result.addMonths(3 * delta).copyTo(result);
                return result;
            case 7: // halves of years
                // Unlike quarters, no snapping is done here: the day and month come from the date
                // itself.
                date.addMonths(6 * delta).copyTo(result);
                break;
            case 8: // years
                date.addMonths(12 * delta).copyTo(result);
                return result;
            default:
                date.addDays(1.0).copyTo(result);
                break;
        }

        return result;
    }

    @SuppressWarnings("ConstantConditions")
    DateTimeValue advanceDate(DateTimeValue date)
    {
        // Steps by the tier's count, handing shiftDate a copy instead of the caller's instance.
        return shiftDate(date.copy(), getCount());
    }

    @SuppressWarnings("ConstantConditions")
    DateTimeValue truncateDate(DateTimeValue date)
    {
        // Returns the start of the unit that contains the date, keeping its time of day. Minutes,
        // hours, days, weeks and unknown codes are returned as an unchanged copy.
        DateTimeValue newDate = new DateTimeValue();

        switch (unit)
        {
            case 4: // thirds of months
                if (date.getDay() == 1)
                {
                    date.copyTo(newDate);
                    break;
                }
                // Day 15 gives 11 and day 25 gives 21. Days 2 to 10 go to 1.
                int day = (date.getDay() < 11) ? 1 : (date.getDay() < 21) ? 11 : 21;
                newDate = new DateTimeValue(date.getYear(), date.getMonth(), day, date.getHour(), date.getMinute(), date.getSecond());
                break;
            case 5: // months
                if (date.getDay() == 1)
                {
                    date.copyTo(newDate);
                    break;
                }
                newDate = new DateTimeValue(date.getYear(), date.getMonth(), 1, date.getHour(), date.getMinute(), date.getSecond());
                break;
            case 6: // quarters
                newDate = new DateTimeValue(date.getYear(), (date.getMonth() - 1) / 3 * 3 + 1, 1, date.getHour(), date.getMinute(), date.getSecond());
                break;
            case 7: // halves of years
                // A January date is taken as already at the start and copied as is, even if its
                // day is not 1.
                if (date.getMonth() == 1)
                {
                    date.copyTo(newDate);
                    break;
                }
                // Month 9 gives (9 - 1) / 6 * 6 + 1 = 7, July 1.
                newDate = new DateTimeValue(date.getYear(), (date.getMonth() - 1) / 6 * 6 + 1, 1, date.getHour(), date.getMinute(), date.getSecond());
                break;
            case 8: // years
                // As with halves, a January date is kept as is, so Jan 20 stays Jan 20 rather than
                // becoming Jan 1.
                if (date.getMonth() == 1)
                {
                    date.copyTo(newDate);
                    break;
                }
                newDate = new DateTimeValue(date.getYear(), 1, 1, date.getHour(), date.getMinute(), date.getSecond());
                break;
            default:
                date.copyTo(newDate);
                break;
        }

        return newDate;
    }
}
