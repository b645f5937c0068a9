package com.aspose.tasks;

class MinuteCalendar extends CalendarReader2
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
    protected int getMinDataLength()
    {
        return 420;
    }
}
