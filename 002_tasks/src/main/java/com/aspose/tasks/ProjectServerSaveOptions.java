package com.aspose.tasks;

import com.aspose.tasks.private_.system.Duration;
import com.aspose.tasks.private_.system.OutRef;
import com.aspose.tasks.private_.system.StringUtils;

import java.util.UUID;

/**
 * ProjectServerSaveOptions provides a project save/update options for the
 * Microsoft Project Server.
 *
 */
public final class ProjectServerSaveOptions {
    private Duration pollingInterval = new Duration();

    private OutRef projectGuid = new OutRef();
    private String projectName;
    private Duration timeout = new Duration();

    /**
     * Initializes a new instance of the ProjectServerSaveOptions class.
     */
    public ProjectServerSaveOptions() {
        setTimeoutValue(Duration.create(3.0).copy());
        setPollingIntervalValue(Duration.from(2.0).copy());
        setProjectGuidValue(OutRef.EMPTY.copy());
    }

    final String describe() {
        return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {
                getProjectGuidValue().copy(), getTimeoutValue().copy(), getPollingIntervalValue().copy() });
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
        return pollingInterval.copy();
    }

    void setPollingIntervalValue(Duration value) {
        pollingInterval = value.copy();
    }

    /**
     * Gets and sets Globally Unique Identifier (GUID) of the project.
     */
    public final UUID getProjectGuid() {
        return OutRef.toUuid(getProjectGuidValue());
    }

    public final void setProjectGuid(UUID value) {
        setProjectGuidValue(OutRef.fromUuid(value));
    }

    OutRef getProjectGuidValue() {
        return projectGuid.copy();
    }

    void setProjectGuidValue(OutRef value) {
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
        return timeout.copy();
    }

    void setTimeoutValue(Duration value) {
        timeout = value.copy();
    }
}
