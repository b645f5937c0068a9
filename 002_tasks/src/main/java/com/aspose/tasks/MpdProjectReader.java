/*
 * Reads a project from MPD tables by passing the shared settings, which carry the target project,
 * to a series of table readers. It calls getProject on each reader and ignores the result, except
 * where a collection is built from the return value. The constructor rejects projects whose
 * calculation mode is not 0. The header step runs eight readers in a fixed order and the footer
 * step runs three baseline readers. The calendar, task, resource, assignment, link and extra steps
 * fill or replace the project's collections.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

import java.sql.SQLException;
import java.util.Iterator;

/// <summary>
/// A reader for tables of type "MPD".
/// </summary>
final class MpdProjectReader extends MspReader {
    /// <summary>
    /// Gets the project.
    /// </summary>
    private final Project project;

    /// <summary>
    /// The task calendar reader.
    /// </summary>
    private final ProjectRecordLoader calendarReader;
    /// <summary>
    /// The reading settings.
    /// </summary>
    private final MpdSettings settings;

    /// <summary>
    /// The log of the reading process.
    /// </summary>
    private final IndentedLogWriter resourceIdSet = new IndentedLogWriter();

    /// <summary>
    /// Creates a new MPD reader.
    /// </summary>
    MpdProjectReader(MpdSettings settings) {
        this.settings = settings;
        this.project = settings.getProject();

        // Reading proceeds only when the calculation mode is 0. Any other mode throws before any
        // loader is created.
        if (this.project.getCalculationMode() != 0) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        this.calendarReader = new ProjectRecordLoader(settings);

    }

    @Override
    protected void readHeader() throws SQLException {
        // Runs the eight header readers in this order, each with the same settings.
        this.readRecordQuery();
        this.readTaskRows();
        this.readAssignmentRows();
        this.readData();
        this.readSettings();
        this.readOutlineValues();
        this.readOutlineCodes();
        this.readExtendedAttributes();
    }

    @Override
    protected void readFooter() throws SQLException {
        // Runs the three baseline readers one after another, each on the same settings.
        BaselineReader3 baselineReader = new BaselineReader3(settings);
        baselineReader.getProject();

        BaselineReader baseReader = new BaselineReader(settings);
        baseReader.getProject();

        AssignmentBaselineReader3 assignmentBaseReader =
            new AssignmentBaselineReader3(settings);
        assignmentBaseReader.getProject();
    }

    @Override
    protected void readCalendars() throws SQLException {
        // This local reader hides the calendarReader field, which is a different loader used below
        // only to supply the project calendar's name.
        CalendarTableReader calendarReader = new CalendarTableReader(this.settings);
        this.project.setCalendars(new CalendarCollection(calendarReader.getProject(), this.project));

        // This must follow setCalendars, because the project calendar is looked up by name in the
        // collection just built. The name comes from the field loader's getProject.
        this.project.set(Prj.CALENDAR.Clone(), this.project.getCalendars().getByName(this.calendarReader.getProject()));
    }

    private void readAssignmentRows() throws SQLException {
        MpdAssignmentReader reader = new MpdAssignmentReader(this.settings);
        reader.getProject();
    }

    private void readSettings() throws SQLException {
        SettingsRowMapper reader = new SettingsRowMapper(this.settings);
        reader.getProject();
    }

    @Override
    protected void readDefaults() {}

    private void readExtendedAttributes() throws SQLException {
        ExtendedAttributeLoader3 reader = new ExtendedAttributeLoader3(this.settings);
        reader.getProject();
    }

    private void readTaskRows() throws SQLException {
        MpdTaskRowReader reader = new MpdTaskRowReader(this.settings);
        reader.getProject();
    }

    private void readData() throws SQLException {
        MpdDataReader reader = new MpdDataReader(this.settings);
        reader.getProject();
    }

    private void readOutlineValues() throws SQLException {
        OutlineValueReader reader = new OutlineValueReader(this.settings);
        reader.getProject();
    }

    private void readOutlineCodes() throws SQLException {
        OutlineCodeReader2 reader = new OutlineCodeReader2(this.settings);
        reader.getProject();
    }

    @Override
    protected void readTasks() {
        try {
            try {
                // The loaded key is appended to the log in a finally block, so it is recorded
                // whether or not loading fails.
                this.calendarReader.loadFromSettings();
            } finally {
                this.resourceIdSet.appendAll(this.calendarReader.getLoadedKey());
            }
        } catch (Exception ex) {
            // Any exception is wrapped in a TasksReadingException together with the log gathered
            // so far.
            throw new TasksReadingException((ConstantNames.textKeyE), new com.aspose.tasks.exceptions.Exception(ex), this.resourceIdSet);
        }
    }

    @Override
    protected void readResources() throws SQLException {
        AssignmentRowReader reader = new AssignmentRowReader(this.settings);
        // Builds the project's resource assignment collection from the rows returned by
        // AssignmentRowReader.
        this.settings.getProject().setResourceAssignments(new ResourceAssignmentCollection(reader.getProject(), this.settings.getProject()));
    }

    private void loadResourceRates(Resource parent) throws SQLException {
        RateTableLoader3 loader = new RateTableLoader3(parent.getRates(), this.settings);
        // Loads the rates for the resource's UID and replaces its rate collection with one built
        // from them.
        parent.setRates(new RateCollection(parent, loader.loadRates(parent.get(Rsc.UID.Clone()).intValue())));
    }

    @Override
    protected void readAssignments() throws SQLException {
        MpdResourceReader resourceReader = new MpdResourceReader(this.settings);
        // Resources must be set on the project before the loop below, because rates are loaded for
        // each resource in that collection.
        this.settings.getProject().setResources(new ResourceCollection(resourceReader.getProject(), this.settings.getProject()));

        for (Iterator iterator = this.settings.getProject().getResources().iterator(); iterator.hasNext();) {
            Resource res = (Resource) iterator.next();
            this.loadResourceRates(res);
        }
    }

    @Override
    protected void readLinks() throws SQLException {
        TaskLinkReader2 depReader = new TaskLinkReader2(this.settings);
        depReader.getProject();
    }

    @Override
    protected void readExtras() throws SQLException {
        TaskRecordReader2 extReader = new TaskRecordReader2(this.project, this.settings);
        extReader.getProject();
    }

    private void readRecordQuery() throws SQLException {
        MpdRecordQuery query = new MpdRecordQuery(this.settings);
        query.getProject();
    }
}
