package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.UUID;

/**
 * ProjectServerSaveOptions provides a project save/update options for the
 * Microsoft Project Server.
 *
 */
public final class ProjectServerSaveOptions {
    private ValueAccumulator pollingInterval = new ValueAccumulator();

    private CalendarUid projectGuid = new CalendarUid();
    private String projectName;
    private ValueAccumulator timeout = new ValueAccumulator();

    /**
     * Initializes a new instance of the ProjectServerSaveOptions class.
     */
    public ProjectServerSaveOptions() {
        setTimeoutValue(ValueAccumulator.fromMinutes(3.0).copy());
        setPollingIntervalValue(ValueAccumulator.fromMinutes(2.0).copy());
        setProjectGuidValue(CalendarUid.EMPTY.copy());
    }

    final String describe() {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {
                getProjectGuidValue().copy(), getTimeoutValue().copy(), getPollingIntervalValue().copy() });
    }

    /**
     * Gets a value indicating period of time, between the end of execution
     * of one check request and the creation of another.
     */
    public final double getPollingInterval() {
        return getPollingIntervalValue().getTotalMinutes();
    }

    public final void setPollingInterval(double value) {
        setPollingIntervalValue(ValueAccumulator.fromMinutes(value));
    }

    ValueAccumulator getPollingIntervalValue() {
        return pollingInterval.copy();
    }

    void setPollingIntervalValue(ValueAccumulator value) {
        pollingInterval = value.copy();
    }

    /**
     * Gets and sets Globally Unique Identifier (GUID) of the project.
     */
    public final UUID getProjectGuid() {
        return CalendarUid.toUuid(getProjectGuidValue());
    }

    public final void setProjectGuid(UUID value) {
        setProjectGuidValue(CalendarUid.fromUuid(value));
    }

    CalendarUid getProjectGuidValue() {
        return projectGuid.copy();
    }

    void setProjectGuidValue(CalendarUid value) {
        projectGuid = value.copy();
    }

    public final String getProjectName() {
        return projectName;
    }

    public final void setProjectName(String value) {
        projectName = value;
    }

    /**
     * Gets a value indicating the length of time that a task must take to
     * complete.
     */
    public final double getTimeout() {
        return getTimeoutValue().getTotalMinutes();
    }

    public final void setTimeout(double value) {
        setTimeoutValue(ValueAccumulator.fromMinutes(value));
    }

    ValueAccumulator getTimeoutValue() {
        return timeout.copy();
    }

    void setTimeoutValue(ValueAccumulator value) {
        timeout = value.copy();
    }
}
