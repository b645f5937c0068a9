/*
 * Loads project-level settings for one project id from a database through the `AbstractDbReader`
 * base. `getProject` formats a query with the id from the settings and passes it, with the target
 * `Project`, to `loadRecord`. The row hook `fillRow` hands each row to `populateProject`, which
 * copies the columns into the project and sets `loaded`. If `populateProject` never completes,
 * `loaded` stays false and `getProject` throws `TasksReadingException` with the id formatted into
 * its message.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.NotImplementedException;

import java.sql.ResultSet;
import java.sql.SQLException;

class PrimaveraProjectReader4 extends AbstractDbReader {

    /**
     * The target `Project` that `getProject` hands to `loadRecord`.
     */
    private final Project project;

    /**
     * Query text substituted into the format string that `isTwentyFourHour` returns.
     */
    private static final String projectQuery = StringDecoder.decode(new byte[] {});

    /**
     * Set only as the last step of `populateProject`, so it stays false when no row arrives or a
     * column conversion throws partway through.
     */
    private boolean loaded;

    PrimaveraProjectReader4(PrimaveraDbSettings dbSettings,
                            Project project) {
        super(dbSettings);

        this.project = project;
    }

    @Override
    protected String isTwentyFourHour() {
        return StringUtil.format(StringDecoder.decode(new byte[] {}),
                new Object[] { projectQuery });
    }

    protected Project readAll(ResultSet rs) {
        throw new NotImplementedException();
    }

    protected void populateProject(ResultSet rs, Project project)
            throws SQLException {
        // Each column is passed through this converter with a target class and a per-column
        // integer code. The two dates are converted to `DateTimeValue` and copied before they are
        // stored.
        ValueConverterBase converters = getDataSource();

        project.set(Prj.UID.Clone(), converters.convert(
                String.class, 1,
                rs.getObject(StringDecoder.decode(new byte[] {})))
        );
        project.set(Prj.FY_START_DATE.Clone(),
                converters.convert(
                        Integer.class, 32,
                        rs.getObject(StringDecoder.decode(new byte[] {}))
                )
        );
        project.set(Prj.NAME.Clone(),
                converters.convert(
                        String.class, 1,
                        rs.getObject(StringDecoder.decode(new byte[] {}))
                )
        );
        project.set(Prj.CRITICAL_SLACK_LIMIT.Clone(),
                converters.convert(
                        Integer.class, 17,
                        rs.getObject(StringDecoder.decode(new byte[] {}))
                )
        );
        project.set(Prj.DEFAULT_STANDARD_RATE.Clone(),
                converters.convert(
                        Double.class, 5,
                        rs.getObject(StringDecoder.decode(new byte[] {}))
                )
        );
        project.setDateValue(Prj.START_DATE.Clone(), converters.convert(
                com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
                rs.getObject(StringDecoder.decode(new byte[] {}))
                ).copy()
        );
        project.setDateValue(Prj.FINISH_DATE.Clone(), converters.convert(
                com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
                rs.getObject(StringDecoder.decode(new byte[] {}))).copy()
        );
        project.set(Prj.DEFAULT_TASK_TYPE.Clone(),
                converters.convert(
                        Integer.class, 13,
                        rs.getObject(StringDecoder.decode(new byte[] {}))
                )
        );
        // The last column is converted to `Integer` and unboxed with `intValue` before
        // `applySetting` receives it.
        project.applySetting(converters.convert(
                Integer.class, 17,
                rs.getObject(StringDecoder.decode(new byte[] {})))
                .intValue()
        );
        loaded = true;
    }

    /**
     * Throws `TasksReadingException` when no row was copied for the configured project id;
     * database errors propagate as `SQLException`.
     */
    public final void getProject() throws SQLException {
        loadRecord(StringUtil.format(StringDecoder.decode(new byte[] {}),
                new Object[] { Integer.valueOf(((PrimaveraDbSettings) dbSettings).getProjectId()) }), project);
        if (!loaded) {
            throw new TasksReadingException(
                    StringUtil.format(StringDecoder.decode(new byte[] {}),
                            new Object[] { Integer.valueOf(((PrimaveraDbSettings) dbSettings).getProjectId()) }));
        }
    }

    @Override
    protected void fillRow(ResultSet rs, Object c) throws SQLException {
        // The cast relies on the target being a `Project`, which is what `getProject` passes to
        // `loadRecord`.
        populateProject(rs, (Project) c);
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }

}
