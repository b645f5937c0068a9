/*
 * Holds connection settings for one project in an MPD database: the constructor sets the driver
 * class and builds a query for the given project ID, and getReader passes this object to a new
 * MpdProjectReader.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Settings holder for a Microsoft Project Data (MPD) database.

*/
public class MpdSettings extends DbSettings {
    public MpdSettings(String connectionString, int projectId) {
        super(connectionString);
        setDriverClassName(StringDecoder.decode(new byte[]{}));
        this.projectId = projectId;
        // The project ID is boxed into a decoded format string once, so the query stays fixed and
        // always matches getProjectId.
        query = StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{ TypeUtil.box(projectId)});
    }

    private final int projectId;

    /**
     * Gets the project's ID.

    */
    public int getProjectId() {
        return projectId;
    }

    @Override
    ProjectTableReader3 getReader() {
        return new MpdProjectReader(this);
    }

    @Override
    ValueConverterBase createValueConverter() {
        // Each call builds a new converter from whatever getProject() returns at that moment.
        return new DurationConverter2(getProject());
    }

    String getQuery() {
        return query;
    }

    private final String query;
}
