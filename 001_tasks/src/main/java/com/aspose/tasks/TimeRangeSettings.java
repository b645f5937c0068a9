/*
 * Mutable holder for a named time range with start and finish dates, level, weight and priority.
 * Weight starts at 1, level and priority at 0 and name at null, and both dates start as new
 * DateTimeValue instances. Date setters store value.copy() rather than the argument itself.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

final class TimeRangeSettings {
    public TimeRangeSettings() {
        setWeight(1);
        startDate = new DateTimeValue();
        finishDate = new DateTimeValue();
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int value) {
        level = value;
    }

    private int level;

    public final void setStartDate(DateTimeValue value) {
        startDate = value.copy();
    }

    private DateTimeValue startDate;

    public final void setFinishDate(DateTimeValue value) {
        finishDate = value.copy();
    }

    private DateTimeValue finishDate;

    public final void setName(String value) {
        name = value;
    }

    private String name;

    public final int getWeight() {
        return weight;
    }

    public final void setWeight(int value) {
        weight = value;
    }

    private int weight;

    public final void setPriority(int value) {
        priority = value;
    }

    private int priority;
}
