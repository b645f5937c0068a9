package com.aspose.tasks;

import com.aspose.tasks.private_.format.ObjectFormatter;
import com.aspose.tasks.private_.util.StringFormatter;

/**
 * Settings holder for a Microsoft Project Data (MPD) database.

*/
public class MpdSettings extends DbSettings {
    public MpdSettings(String connectionString, int projectId) {
        super(connectionString);
        setDriverClassName(StringDecoder.decodeString(new byte[]{}));
        this.projectId = projectId;
        query = StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                new Object[]{ ObjectFormatter.box(projectId)});
    }

    private final int projectId;

    /**
     * Gets the project's ID.

    */
    public int getProjectId() {
        return projectId;
    }

    @Override
    ProjectDataReader createDataSource() {
        return new ProjectLoader2(this);
    }

    @Override
    ProjectValueConverter createCommandBuilder() {
        return new NumericValueConverter2(getConnectionInfo());
    }

    String getQuery() {
        return query;
    }

    private final String query;
}
