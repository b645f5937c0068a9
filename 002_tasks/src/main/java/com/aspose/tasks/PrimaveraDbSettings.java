/*
 * Database settings for a Primavera source: the connection string goes to DbSettings, and the
 * project ID is kept for reading. getReader builds a PrimaveraDbReader over these settings, and
 * createValueConverter builds a FieldValueConverter over the settings' project.
 */
package com.aspose.tasks;

/**
 * Settings of a Primavera database.
 */
public final class PrimaveraDbSettings extends DbSettings {
    private final int projectId;

    public PrimaveraDbSettings(String connectionString, int projectId) {
        super(connectionString);
        this.projectId = projectId;
    }

    /**
     * Gets the project's ID.
     */
    public int getProjectId() {
        return projectId;
    }

    @Override
    ProjectTableReader3 getReader() {
        return new PrimaveraDbReader(this);
    }

    @Override
    ValueConverterBase createValueConverter() {
        return new FieldValueConverter(getProject());
    }
}
