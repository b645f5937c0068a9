/*
 * Reads a project from a database source in sections, each handled by an overridden read hook that
 * opens one loader and keeps its result. Every loader's warning cache is merged into the shared
 * warnings log, and any failure is rethrown as a TasksReadingException that carries the warnings
 * gathered so far. Fields carry results between sections: calendars feed the task loader, tasks
 * feed the link, baseline and assignment loaders, and resources feed the assignment loader. A
 * section that fills a field must therefore run before any section that reads it. readRemainder
 * finishes the load by wrapping resources and assignments into project collections and applying
 * the project calendar.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class MspDbProjectReader extends ProjectTableReader3
{
	MspDbProjectReader(MspDbSettings settings)
	{
		this.project = settings.getProject();
		// Only a project whose calculation mode is 0 can be read; any other mode throws before
		// settings are stored.
		if (this.project.getCalculationMode() != 0)
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		this.settings = settings;
	}

	private void readTables()
	{
		// Task formatting and post-load updates run only when at least one task was loaded.
		if (this.tasks.size() > 0)
		{
			this.project.applyTaskFormatting();
			this.project.runPostLoadUpdates();
		}
		// Relies on readSection7 and readSection6 having filled resources and assignments.
		this.project.setResources(new ResourceCollection(this.resources, this.project));
		this.project.setResourceAssignments(new ResourceAssignmentCollection(this.assignments, this.project));
	}

	@Override
	protected void readRemainder()
	{
		// The warnings added before and after readTables bracket its entries in the log.
		this.warnings.add(StringDecoder.decode(new byte[]{}));
		this.readTables();
		this.warnings.add(StringDecoder.decode(new byte[]{}));
		this.applyDefaultCalendar();
	}

	@Override
	protected void readSection2()
	{
		MspDbBaselineLoader baselineReader = new MspDbBaselineLoader(this.settings, this.tasks);
		// Stays null unless the assignment baseline load completes.
		IndentedLogWriter warnings = null;
		try
		{
			try
			{
				baselineReader.openConnection();
				AssignmentBaselineLoader baselineLoader = new AssignmentBaselineLoader(this.settings, this.assignments);
				baselineLoader.load();
				warnings = baselineLoader.getCache();
			}
			finally
			{
				// Runs in finally so warnings from a failed load still reach the exception thrown
				// below.
				this.warnings.appendAll(baselineReader.getCache());
				this.warnings.appendAll(warnings);
			}
		}
		catch (Exception e)
		{
			// Any exception is wrapped, carrying the warnings log gathered so far.
			throw new TasksReadingException(ConstantStrings.textFifth, new com.aspose.tasks.exceptions.Exception(e), this.warnings);
		}
	}

	@Override
	protected void readSection3()
	{
		MspDbCalendarLoader loader = new MspDbCalendarLoader(this.settings);
		try
		{
			try
			{
				// Stores calendars in the field so readSection9 can hand them to the task loader.
				calendars = loader.openConnection();
			}
			finally
			{
				this.warnings.appendAll(loader.getCache());
			}
			project.setCalendars(new CalendarCollection(calendars, project));
		}
		catch (Exception e)
		{
			throw new TasksReadingException(ConstantStrings.textFifth, new com.aspose.tasks.exceptions.Exception(e), this.warnings);
		}
	}

	@Override
	protected void readSection4()
	{
		ItemList extendedAttributes;
		ExtendedAttributeDefinitionLoader2 reader = new ExtendedAttributeDefinitionLoader2(this.settings);
		try
		{
			try
			{
				extendedAttributes = reader.openConnection();
			}
			finally
			{
				this.warnings.appendAll(reader.getCache());
			}
			this.project.setExtendedAttributes(new ExtendedAttributeDefinitionCollection(this.project, extendedAttributes));
		}
		catch (Exception e)
		{
			throw new TasksReadingException(ConstantStrings.textFifth, new com.aspose.tasks.exceptions.Exception(e), this.warnings);
		}
	}

	@Override
	protected void readSection5()
	{
		ProjectDbReader reader = new ProjectDbReader(this.settings);
		try
		{
			try
			{
				reader.openConnection();
			}
			finally
			{
				this.warnings.appendAll(reader.getCache());
			}
		}
		catch (Exception e)
		{
			throw new TasksReadingException(ConstantStrings.textFifth, new com.aspose.tasks.exceptions.Exception(e), this.warnings);
		}
	}

	@Override
	protected void readSection6()
	{
		AssignmentDbReader reader = new AssignmentDbReader(this.settings, this.tasks, this.resources);
		try
		{
			try
			{
				// Depends on tasks and resources already being loaded, since the reader is built
				// from both.
				assignments = reader.openConnection();
			}
			finally
			{
				this.warnings.appendAll(reader.getCache());
			}
		}
		catch (Exception e)
		{
			throw new TasksReadingException(ConstantStrings.textFifth, new com.aspose.tasks.exceptions.Exception(e), this.warnings);
		}
	}

	@Override
	protected void readSection7()
	{
		ResourceReader6 reader = new ResourceReader6(this.settings);
		try
		{
			try
			{
				// The resources field is later used by readSection6 and readTables.
				this.resources = reader.openConnection();
			}
			finally
			{
				this.warnings.appendAll(reader.getCache());
			}
		}
		catch (Exception e)
		{
			throw new TasksReadingException(ConstantStrings.textFifth, new com.aspose.tasks.exceptions.Exception(e), this.warnings);
		}
	}

	@Override
	protected void readSection8()
	{
		TaskLinkDbReader reader = new TaskLinkDbReader(this.settings, this.tasks);
		try
		{
			try
			{
				reader.openConnection();
			}
			finally
			{
				this.warnings.appendAll(reader.getCache());
			}
		}
		catch (Exception e)
		{
			throw new TasksReadingException(ConstantStrings.textFifth, new com.aspose.tasks.exceptions.Exception(e), this.warnings);
		}
	}

	@Override
	protected void readSection9()
	{
		ProjectTaskLoader loader = new ProjectTaskLoader(this.project, this.settings, calendars);
		try
		{
			try
			{
				// Tasks are keyed by string and later used by the link, baseline and assignment
				// readers.
				this.tasks = loader.openConnection();
			}
			finally
			{
				this.warnings.appendAll(loader.getCache());
			}
		}
		catch (Exception e)
		{
			throw new TasksReadingException(ConstantStrings.textFifth, new com.aspose.tasks.exceptions.Exception(e), this.warnings);
		}
	}

	private void applyDefaultCalendar()
	{
		// Skipped when the project GUID is empty; otherwise the calendar whose GUID matches the
		// normalized GUID string becomes the project calendar.
		if(CalendarUid.notEqual(this.project.getGuidCopy(), CalendarUid.EMPTY))
		{
			this.project.set(Prj.CALENDAR.Clone(), this.project.getCalendars().findByGuid(StringUtil.normalize(this.project.getGuidCopy().toString())));
		}
	}

	private Collection2<Resource> resources;
	private Collection2<Calendar> calendars;
	private Dictionary<String, Task> tasks;
	private Collection2<ResourceAssignment> assignments;
	private final IndentedLogWriter warnings = new  IndentedLogWriter();
	private final Project project;
	private final MspDbSettings settings;
}
