/*
 * Connection settings for reading a project from a Microsoft Project database. The base keeps the
 * connection string, the constructor converts the project id to a CalendarUid, and the schema name
 * is optional. getReader hands these settings to the reader it creates, and the value converter is
 * built from the base's project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.UUID;

/**
 * Settings of a Microsoft Project database.
 */
public final class MspDbSettings extends DbSettings {
    private final CalendarUid projectGuid;
    private String schema;

    public MspDbSettings(String connectionString, UUID projectGuid) {
        super(connectionString);
        this.projectGuid = CalendarUid.fromUuid(projectGuid);
    }

    CalendarUid getProjectGuid() {
        return projectGuid;
    }

    /**
     * Gets the database schema name.
     */
    public String getSchema() {
        return schema;
    }

    /**
     * Sets the database schema name.
     */
    public void setSchema(String value) {
        schema = value;
    }

    @Override
    ProjectTableReader3 getReader() {
        return new MspDbProjectReader(this);
    }

    @Override
    ValueConverterBase createValueConverter() {
        return new DurationConverter2(getProject());
    }
}
