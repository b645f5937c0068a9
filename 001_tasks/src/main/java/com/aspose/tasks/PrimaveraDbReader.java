/*
 * Loads a project from a Primavera database through the section hooks of its base reader; each
 * section's reader appends its log cache to the shared errors writer. Sections pass state to each
 * other through fields. calendars and reader from readSection3 feed readSection7, which sets
 * resources and defaultCalendarId. readSection9 sets tasks, which readSection6 and readSection8
 * use, and readRemainder relies on defaultCalendarId and the root task's finish. Calls must follow
 * that dependency order, and failures are wrapped in a TasksReadingException that carries the
 * collected errors.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class PrimaveraDbReader extends ProjectTableReader3
{
	private com.aspose.tasks.private_.collections.Collection2<Resource> resources;

	private com.aspose.tasks.private_.collections.ItemList<Task> tasks;
	private com.aspose.tasks.private_.collections.Collection2<Calendar> calendars;

	private CalendarReader reader;

	/**
	 * -1 means readSection7 found no default row; readDefaultCalendar then does nothing.
	 */
	private int defaultCalendarId = -1;

	PrimaveraDbReader(PrimaveraDbSettings settings)
	{ 
		project = settings.getProject();
		this.settings = settings;
	}

	private final IndentedLogWriter errors = new IndentedLogWriter();
	private final Project project;
	private final PrimaveraDbSettings settings;

	// an unset project finish date is taken from the root task
	private void readTables()
	{
		if (DateTimeValue.areEqual(project.getDateValue(Prj.FINISH_DATE), DateTimeValue.MIN_VALUE))
		{ 
			project.setDateAttribute(Prj.FINISH_DATE.Clone(),  project.getRootTask().getDateValue(Tsk.FINISH).copy());
		}
	}

	@Override
	protected void readRemainder() throws java.sql.SQLException

	{
		errors.add(StringDecoder.decode(new byte[]{}));

		readDefaultCalendar();

		errors.add(StringDecoder.decode(new byte[]{}));
		readTables();
	}

	@Override
	protected void readSection2()
	{
	}

	@Override
	protected void readSection3() throws java.sql.SQLException
	{
		reader = new CalendarReader(settings, project);
		IndentedLogWriter errorLog = null;
		try
		{
			try
			{
				// errorLog stays null when a failure occurs before the inspector's cache is read.
				calendars = reader.openConnection();

				PrimaveraProjectReader4 inspector = new PrimaveraProjectReader4(settings);
				inspector.openConnection();
				errorLog = inspector.getCache();
			}
			finally
			{
				// The finally block runs before the catch wraps the exception, so the thrown
				// TasksReadingException already holds the appended caches.
				errors.appendAll(reader.getCache());
				errors.appendAll(errorLog);
			}
		}
		catch (RuntimeException e)
		{
			throw new TasksReadingException(ConstantStrings.textFifth, e, errors);
		}

		// Calendars are attached only after both readers succeed.
		attachCalendars();

	}

	private void readDefaultCalendar() throws java.sql.SQLException
	{
		if (defaultCalendarId == -1)
		{
			return;
		}
		new CurrencySettingsReader(settings, defaultCalendarId).openConnection();
	}

	@Override
	protected void readSection4()
	{
	}

	@Override
	protected void readSection5() throws java.sql.SQLException
	{

		PrimaveraProjectReader6 inspector = new PrimaveraProjectReader6(settings,
			project);
		try
		{
			try
			{
				inspector.openConnection();
			}

			finally
			{
				errors.appendAll(inspector.getCache());
			}
		}
		catch (TasksReadingException e)
		{
			// An existing TasksReadingException passes through unwrapped, so it is not nested
			// inside another.
			throw e;
		}
		catch (RuntimeException e)
		{
			throw new TasksReadingException(ConstantStrings.textFifth,
				new com.aspose.tasks.exceptions.Exception(e), errors);

		}
	}

	@Override
	protected void readSection6() throws java.sql.SQLException
	{
		// Needs tasks and resources already loaded by readSection9 and readSection7.
		com.aspose.tasks.private_.collection.AssignmentList assignments = new PrimaveraAssignmentLoader
			(settings, tasks, resources).openConnection();

		project.setResourceAssignments(new ResourceAssignmentCollection(assignments, project));
	}

	@Override
	protected void readSection7() throws java.sql.SQLException
	{
		ResourceReader4 resourceReader = new ResourceReader4(settings, reader, calendars);

		resources = resourceReader.getResources();

		new ResourceRowReader2(settings, resources).openConnection();

		project.setResources(new ResourceCollection(resources, project));

		// defaultCalendarId comes from the first row's twoKey value; with no rows it stays -1.
		if (resourceReader.openConnection().size() > 0)
		{
			defaultCalendarId = (Integer)((DefaultByteField)resourceReader
				.openConnection().get(0)).get(ByteKeys.twoKey.Clone());
		}
	}

	@Override
	protected void readSection8() throws java.sql.SQLException
	{
		// Links are read against the task list set by readSection9.
		new TaskLinkLoader3(settings, tasks).openConnection();
	}

	@Override
	protected void readSection9() throws java.sql.SQLException
	{
		errors.openScope(30);
		project.getRootTask().setPrimaveraProperties(new PrimaveraTaskProperties());

		readTasks();

		errors.flush();
		// The second reader receives the first pass's tasks and their count, and its result
		// replaces the list.
		tasks = new PrimaveraTaskReader6(project, settings, tasks, calendars,
			reader, tasks.size()).openConnection();
		// With no tasks, formatting and post-load updates are skipped.
		if (tasks.size() <= 0)
		{
			return;
		}
		project.applyTaskFormatting();

		project.runPostLoadUpdates();

	}

	private void readTasks() throws java.sql.SQLException

	{
		tasks = new PrimaveraTaskReader4(project, settings).openConnection();
	}

	// a missing base calendar becomes a standard calendar when the project has none
	private void resolveBaseCalendar(Calendar calendar)
	{
		if (calendar.getBaseCalendar() == null)
		{
			return;
		}

		int uid = calendar.getBaseCalendar().getUid();
		// The stored base calendar is used only for its UID; it is replaced by the project
		// calendar looked up with that UID.
		calendar.setBaseCalendar(project.getCalendars().getByUid(uid));

		// When the lookup fails but the project already has a calendar, the base stays null. A
		// newly made standard calendar also becomes the project calendar, so any later miss keeps
		// a null base.
		if (calendar.getBaseCalendar() == null && project.get(Prj.CALENDAR.Clone()) == null)
		{ 
			calendar.setBaseCalendar(Calendar.makeStandardCalendar(new Calendar(uid)));
			project.getCalendars().addCalendar(calendar.getBaseCalendar());
			project.set(Prj.CALENDAR.Clone(), calendar.getBaseCalendar());
		}
	}

	private void attachCalendars()
	{
		// The collection is built before resolving, so the lookup can find every loaded calendar,
		// including ones later in the list.
		project.setCalendars(new CalendarCollection(calendars, project));
		Iterator iterator = project.getCalendars().iterator();
		try
		{
			while (iterator.hasNext())
			{
				resolveBaseCalendar((Calendar)iterator.next());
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
