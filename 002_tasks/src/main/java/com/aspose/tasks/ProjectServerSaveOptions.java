package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.system.Duration;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.UUID;

/**
 * ProjectServerSaveOptions provides a project save/update options for the
 * Microsoft Project Server.
 *
 */
public final class ProjectServerSaveOptions {
    private Duration pollingInterval = new Duration();

    private CalendarUid projectGuid = new CalendarUid();
    private String projectName;
    private Duration timeout = new Duration();

    /**
     * Initializes a new instance of the ProjectServerSaveOptions class.
     */
    public ProjectServerSaveOptions() {
        setTimeoutValue(Duration.create(3.0).copy());
        setPollingIntervalValue(Duration.from(2.0).copy());
        setProjectGuidValue(CalendarUid.EMPTY.copy());
    }

    final String describe() {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {
                getProjectGuidValue().copy(), getTimeoutValue().Clone(), getPollingIntervalValue().Clone() });
    }

    /**
     * Gets a value indicating period of time, between the end of execution
     * of one check request and the creation of another.
     */
    public final double getPollingInterval() {
        return Duration.toDouble(getPollingIntervalValue());
    }

    public final void setPollingInterval(double value) {
        setPollingIntervalValue(Duration.of(value));
    }

    Duration getPollingIntervalValue() {
        return pollingInterval.Clone();
    }

    void setPollingIntervalValue(Duration value) {
        pollingInterval = value.Clone();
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
        return Duration.toDouble(getTimeoutValue());
    }

    public final void setTimeout(double value) {
        setTimeoutValue(Duration.of(value));
    }

    Duration getTimeoutValue() {
        return timeout.Clone();
    }

    void setTimeoutValue(Duration value) {
        timeout = value.Clone();
    }
}
