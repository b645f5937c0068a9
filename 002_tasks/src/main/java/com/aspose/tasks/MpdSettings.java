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
