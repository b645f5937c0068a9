/*
 * Loads a project from a Primavera database by running a series of loaders that fill the shared
 * Project. The overridden hooks pass state to each other through fields. readTasks loads the
 * calendars and keeps the calendar loader, and readResources uses both to load resources and may
 * set defaultCalendarUid. readRelations loads the tasks, which readLinks and
 * readExtendedAttributes then need, so the hooks must run in that order. finishLoad runs the
 * CurrencyReader pass and fills in a missing finish date. Messages from the calendar and project
 * loaders collect in errors, which is attached to the TasksReadingException thrown on failure.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;

class PrimaveraDbProjectReader extends ProjectReaderBase
{
    private final PrimaveraDbSettings settings;
    private final Project project;
    /**
     * Created in readTasks and reused by readResources and readRelations, so both of those need
     * readTasks to have run first.
     */
    private PrimaveraCalendarLoader calendarTableReader;
    private Collection2<Calendar> calendars;
    private Collection2<Resource> resources;
    private Collection2<Task> tasks;
    /**
     * Stays -1 unless readResources finds at least one record, and readCalendarExceptions does
     * nothing while it is -1.
     */
    private int defaultCalendarUid = -1;
    private final IndentedLogWriter errors = new IndentedLogWriter();

    PrimaveraDbProjectReader(PrimaveraDbSettings settings)
    {
        this.project = settings.getProject();
        this.settings = settings;
    }


    /**
     * Copies the root task's finish into the project finish date, but only when that date still
     * equals DateTimeValue.MIN_VALUE.
     */
    private void updateFinishDate()
    {
        DateTimeValue y1 = project.getDateValue(Prj.FINISH_DATE);
        if (DateTimeValue.areEqual(y1, DateTimeValue.MIN_VALUE))
        {
            
            project.setDateAttribute(Prj.FINISH_DATE.Clone(), project.getRootTask().getDateValue(Tsk.FINISH).copy());
           
        }
    }

    @Override
    protected void finishLoad() throws SQLException
    {
        // Messages are written to errors before and after the exceptions pass.
        errors.add(StringDecoder.decode(new byte[] {}));
        readCalendarExceptions();

       
        errors.add(StringDecoder.decode(new byte[] {}));

        updateFinishDate();
    }

    /**
     * Left empty because assignments are loaded in readLinks.
     */
    @Override
    protected void readAssignments()
    {
    }

    @Override
    protected void readTasks() throws SQLException
    {
        calendarTableReader = new PrimaveraCalendarLoader(this.settings, this.project);
        PrimaveraProjectReader4 primaveraProjectReader;
        
        IndentedLogWriter projectReaderMessages = null;

        // The inner finally copies the loaders' messages into errors even when loading fails, so
        // the wrapping exception carries them. projectReaderMessages is still null if the failure
        // happens before it is assigned.
        try
        {
            try
            {
                calendars = this.calendarTableReader.openConnection();
                
                primaveraProjectReader = new PrimaveraProjectReader4(this.settings);
                    primaveraProjectReader.openConnection();
                    projectReaderMessages = primaveraProjectReader.getCache();
            }
            
            finally
            {
                this.errors.appendAll(this.calendarTableReader.getCache());
                this.errors.appendAll(projectReaderMessages);
            }
        }
            catch (RuntimeException e)
            {
                // On a runtime failure, linkCalendars is never reached.
                throw new TasksReadingException(ConstantStrings.textFifth, e, this.errors);
            }

        linkCalendars();
    }

    private void readCalendarExceptions() throws SQLException
    {
        if (defaultCalendarUid != -1)
        {
            CurrencyReader currencyReader = new CurrencyReader(this.settings, this.defaultCalendarUid);
            currencyReader.openConnection();
        }
    }

    @Override
    protected void readCalendars()
    {
    }

    @Override
    protected void readProjectInfo() throws SQLException
    {
        PrimaveraProjectReader6 reader = new PrimaveraProjectReader6(this.settings, this.project);

        try
        {
            try
            {
                reader.openConnection();
            }
            finally
            {
                this.errors.appendAll(reader.getCache());
            }
        }
        catch (TasksReadingException ex)
        {
            // An existing TasksReadingException is rethrown unchanged, so only other runtime
            // failures get wrapped.
            throw ex;
        }
        catch (RuntimeException ex)
        {
            throw new TasksReadingException(ConstantStrings.textFifth, new com.aspose.tasks.exceptions.Exception(ex), this.errors);
        }
    }

    @Override
    protected void readLinks() throws SQLException
    {
        // Needs the tasks loaded by readRelations and the resources loaded by readResources.
        PrimaveraAssignmentReader reader =
                new PrimaveraAssignmentReader(this.settings, this.tasks, this.resources);
        AssignmentList assignmentProxies = reader.openConnection();
        this.project.setResourceAssignments(new ResourceAssignmentCollection(assignmentProxies, this.project));
    }

    @Override
    protected void readResources() throws SQLException
    {
        ResourceLoader2 resourceLoader = new ResourceLoader2(this.settings, this.calendarTableReader, this.calendars);
        this.resources = resourceLoader.readResources();

        ResourceRateLoader rateTableReader = new ResourceRateLoader(this.settings, this.resources );
        rateTableReader.openConnection();

        this.project.setResources(new ResourceCollection(this.resources, this.project));
        // The uid is the value under ResourceKeys.typeKey in the first loaded record, cast to
        // Integer.
        if ((resourceLoader.openConnection()).size() > 0)
        {
            this.defaultCalendarUid = ((Integer) ((PrimaveraLinkRecord) (resourceLoader.openConnection()).get(0)).getByKey(ResourceKeys.typeKey.Clone())).intValue();
        }
    }

    @Override
    protected void readExtendedAttributes() throws SQLException
    {
        // Uses the task list built by readRelations.
        TaskLinkLoader3 taskLinkLoader = new TaskLinkLoader3(this.settings, this.tasks);
        taskLinkLoader.openConnection();
    }

    @Override
    protected void readRelations() throws SQLException
    {
        // The task list load runs inside a scope opened on errors and flushed right afterwards.
        this.errors.openScope(30);
        readTasksList();
        this.errors.flush();

        // The second loader gets the first list and its size, and its result replaces tasks.
        PrimaveraTaskLoader TaskReaderex = new PrimaveraTaskLoader(this.settings, tasks, this.calendars, this.calendarTableReader, this.tasks.size());
        this.tasks = TaskReaderex.openConnection();

        // Formatting and post-load updates run only when at least one task was loaded.
        if (this.tasks.size() > 0)
        {
            this.project.applyTaskFormatting();
            this.project.runPostLoadUpdates();
           
        }
    }

    private void readTasksList() throws SQLException
    {
        TaskLoader2 tasksReader = new TaskLoader2(this.settings);
        this.tasks = tasksReader.openConnection();
    }

    /**
     * Replaces the base calendar reference with the project calendar that has the same uid. When
     * no such calendar exists and the project has no Prj.CALENDAR value yet, a standard calendar
     * with that uid is created, stored under Prj.CALENDAR and used as the base.
     */
    private void linkBaseCalendar(Calendar calendar)
    {
        if (calendar.getBaseCalendar() != null)
        {
            int uid = calendar.getBaseCalendar().getUid();
            calendar.setBaseCalendar(this.project.getCalendars().getByUid(uid));
            if (calendar.getBaseCalendar() == null)
            {
                Object data = this.project.get(Prj.CALENDAR.Clone());
                if (data == null)
                {
                    Calendar projectCalendar = new Calendar(uid);
                    this.project.set(Prj.CALENDAR.Clone(), Calendar.makeStandardCalendar(projectCalendar));
                    calendar.setBaseCalendar(this.project.get(Prj.CALENDAR.Clone()));
                }
            }
        }
    }

    private void linkCalendars()
    {
        // The calendars are put on the project first because linkBaseCalendar looks up base
        // calendar uids in the project's calendars.
        this.project.setCalendars(new CalendarCollection(this.calendars, this.project));
        Iterator iterator = this.project.getCalendars().iterator();
        try
        {
            while (iterator.hasNext())
            {
                linkBaseCalendar((Calendar)iterator.next());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }
}
