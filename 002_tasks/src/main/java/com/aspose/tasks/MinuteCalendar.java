/*
 * A week reader that scales each day value by 60, so 3 gives 180, and expects 420-byte week data.
 */
package com.aspose.tasks;

class MinuteCalendar extends CalendarWeekReader
{
    public MinuteCalendar(Project project)
    {
        super(project);
    }

    @Override
    protected int getDayOffset(int value)
    {
        return 60 * value;
    }

    @Override
    protected int getWeekDataSize()
    {
        return 420;
    }
}
