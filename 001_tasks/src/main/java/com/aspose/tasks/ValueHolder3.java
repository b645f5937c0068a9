/*
 * Holds a name, an index and a calendar, but only the name and index have setters. hasCalendar is
 * true only when the calendar is set and its text is non-null.
 */
package com.aspose.tasks;

class ValueHolder3
{


    private String name;
    private TextHolder2 calendar;
    private int index;

    public final void setName(String value)
    {
        name = value;
    }

    public final TextHolder2 getCalendar()
    {
        return calendar;
    }

    public final int getIndex()
    {
        return index;
    }

    public final void setIndex(int value)
    {
        index = value;
    }

    public final boolean hasCalendar()
    {
        return getCalendar() != null && getCalendar().getText() != null;
    }
}
