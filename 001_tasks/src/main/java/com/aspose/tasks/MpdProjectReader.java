/*
 * Reads a project from an MPD source by overriding the section hooks of ProjectTableReader3. Most
 * hooks build a loader over the shared MpdSettings and call its openConnection or load method. The
 * constructor rejects any project whose calculation mode is nonzero, then creates the
 * ProjectSqlReader kept as mainReader. readRemainder runs eight private readers in a fixed order,
 * and readSection3 picks the project calendar by a name that mainReader supplies. readSection5
 * loads mainReader and copies its cache into the log sink, wrapping any failure, while
 * readSection7 installs resources and then reads each one's rates.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

import java.sql.SQLException;

/**
 * The MPD reader class.
 * 
 */
final class MpdProjectReader
    extends ProjectTableReader3
{
    private final Project project;
    /**
     * Shared by readSection3, which takes the calendar name from it, and readSection5, which loads
     * it.
     */
    private final ProjectSqlReader mainReader;
    /**
     * Receives mainReader's cache in readSection5 and is attached to the exception thrown there.
     */
    private final IndentedLogWriter sink;
    private final MpdSettings settings;

    /**
     * Initializes a new instance of the {@link MpdProjectReader} class.
     * 
     * @param settings
     *            The MPD settings.
     */
    MpdProjectReader(MpdSettings settings)
    {
        this.sink = new IndentedLogWriter();
        this.settings = settings;
        this.project = settings.getProject();

        // Only calculation mode 0 is accepted; any other value throws before mainReader is
        // created.
        if (project.getCalculationMode() != 0)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        this.mainReader = new ProjectSqlReader(this.settings);
    }

    /**
     * Reads the remainder.
     */
    @Override
    protected void readRemainder()
        throws SQLException
    {
        // The private readers run in this order, each on the same settings object.
        readProjectProperties();
        readCalendarData();
        readTables();
        readViews();
        readDayTypes();
        readFilters();
        readTaskStructure();
        readTaskRelations();
    }

    @Override
    protected void readSection2()
        throws SQLException
    {
        // The three baseline loaders run one after another; their openConnection results are not
        // used here.
        new TaskBaselineLoader(this.settings).openConnection();
        new BaselineReader4(this.settings).openConnection();
        new BaselineReader7(this.settings).openConnection();
    }

    /**
     * Reads the section3.
     */
    @Override
    protected void readSection3()
        throws SQLException
    {
        CalendarTableReader calendarReader = new CalendarTableReader(this.settings);
        // The calendar collection is replaced first, so getByName on the next line searches the
        // new collection.
        project.setCalendars(new CalendarCollection(
            calendarReader.getProject(),
            project));

        // The name for the lookup comes from mainReader.openConnection.
        project.set(Prj.CALENDAR.Clone(), project.getCalendars().getByName(mainReader.openConnection()));
    }

    /**
     * Reads the tables.
     */
    private void readTables()
        throws SQLException
    {
        MpdBaselineLoader fileTables = new MpdBaselineLoader(this.settings);
        fileTables.openConnection();
    }

    /**
     * Reads the day types.
     */
    private void readDayTypes()
        throws SQLException
    {
        new ResourceReader2(this.settings).openConnection();
    }

    /**
     * Reads the section4.
     */
    @Override
    protected void readSection4()
    {
    }

    /**
     * Reads the task relations.
     */
    private void readTaskRelations()
        throws SQLException
    {
        new MpdExtendedAttributeDefinitionReader(this.settings)
            .openConnection();
    }

    /**
     * Reads the calendar data.
     */
    private void readCalendarData()
        throws SQLException
    {
        new MpdSettingsLoader(this.settings)
            .openConnection();
    }

    /**
     * Reads the views.
     */
    private void readViews()
        throws SQLException
    {
        new MpdRecordReader(this.settings).openConnection();
    }

    /**
     * Reads the filters.
     */
    private void readFilters()
        throws SQLException
    {
        new OutlineCodeLoader2(this.settings)
            .openConnection();
    }

    /**
     * Reads the task structure.
     */
    private void readTaskStructure()
        throws SQLException
    {
        new UidLinkLoader(this.settings).openConnection();
    }

    /**
     * Reads the section5.
     */
    @Override
    protected void readSection5()
    {
        try
        {
            // The finally copies mainReader's cache into sink even when load throws, so the
            // wrapped TasksReadingException carries what was logged before the failure; any
            // exception type is wrapped.
            try
            {
                mainReader.load();
            }
            finally
            {
                sink.appendAll(mainReader.getCache());
            }
        }
        catch (Exception e)
        {
            throw new TasksReadingException(
                ConstantStrings.textFifth, new com.aspose.tasks.exceptions.Exception(e), sink);
        }
    }

    /**
     * Reads the section6.
     */
    @Override
    protected void readSection6()
        throws SQLException
    {
        AssignmentReader3 assignmentReader =
            new AssignmentReader3(this.settings);
        // The assignments from assignmentReader are wrapped in a collection that belongs to the
        // project.
        settings.getProject().setResourceAssignments(new ResourceAssignmentCollection(
            assignmentReader.openConnection(), settings.getProject()));
    }

    /**
     * Reads the resource rates.
     * 
     * @param currentResource
     *            The current resource.
     */
    private void readResourceRates(Resource currentResource)
        throws SQLException
    {
        RateLoader rateReader =
            new RateLoader(currentResource.getRates(), this.settings);

        // Rates are loaded by the resource's UID, with a RateLoader built over the existing rate
        // collection, and the result replaces that collection.
        currentResource.setRates(new RateCollection(currentResource,
            rateReader.loadRates(
                currentResource.get(Rsc.UID.Clone()).intValue())));
    }

    /**
     * Reads the section7.
     */
    @Override
    protected void readSection7()
        throws SQLException
    {
        ResourceRowMapper resourceRecordMapper =
            new ResourceRowMapper(this.settings);

        // Resources are installed first, so the loop below goes over the new collection and reads
        // each resource's rates in turn.
        settings
            .getProject()
            .setResources(new ResourceCollection(
                resourceRecordMapper.openConnection(),
                settings.getProject()));

        for (final Resource currentResource : settings
            .getProject()
            .getResources())
        {
            readResourceRates(currentResource);
        }
    }

    /**
     * Reads the section8.
     */
    @Override
    protected void readSection8()
        throws SQLException
    {
        new MpdTaskLinkReader(this.settings).loadLinks();
    }

    /**
     * Reads the section9.
     */
    @Override
    protected void readSection9()
        throws SQLException
    {
        // TaskRowMapper receives the project directly as well as the settings.
        TaskRowMapper taskMapper =
            new TaskRowMapper(this.project, this.settings);
        taskMapper.openConnection();
    }

    /**
     * Reads the project properties.
     */
    private void readProjectProperties()
        throws SQLException
    {
        new SettingsRecordReader(this.settings).openConnection();
    }
}
