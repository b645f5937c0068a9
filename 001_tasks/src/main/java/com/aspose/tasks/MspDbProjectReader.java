package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collection.ItemCollection;
import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.system.CalendarUid;
import com.aspose.tasks.private_.system.StringUtil;

class MspDbProjectReader extends ProjectTableReader3
{
	MspDbProjectReader(MspDbSettings settings)
	{
		this.project = settings.getProject();
		if (this.project.getCalculationMode() != 0)
			throw new InvalidOperationException(ByteArrays.decode(new byte[]{}));
		this.settings = settings;
	}

	private void readTables()
	{
		if (this.tasks.size() > 0)
		{
			this.project.applyToAllTasks();
			this.project.runCalculationPass();
		}
		this.project.setResources(new ResourceCollection(this.resources, this.project));
		this.project.setResourceAssignments(new ResourceAssignmentCollection(this.assignments, this.project));
	}

	@Override
	protected void readRemainder()
	{
		this.warnings.add(ByteArrays.decode(new byte[]{}));
		this.readTables();
		this.warnings.add(ByteArrays.decode(new byte[]{}));
		this.applyDefaultCalendar();
	}

	@Override
	protected void readSection2()
	{
		MspDbBaselineLoader baselineReader = new MspDbBaselineLoader(this.settings, this.tasks);
		ErrorLog warnings = null;
		try
		{
			try
			{
				baselineReader.openConnection();
				BaselineLoader2 baselineLoader = new BaselineLoader2(this.settings, this.assignments);
				baselineLoader.openConnection();
				warnings = baselineLoader.getWarnings();
			}
			finally
			{
				this.warnings.add(baselineReader.getWarnings());
				this.warnings.add(warnings);
			}
		}
		catch (Exception e)
		{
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
				calendars = loader.openConnection();
			}
			finally
			{
				this.warnings.add(loader.getWarnings());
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
		ExtendedAttributeReader3 reader = new ExtendedAttributeReader3(this.settings);
		try
		{
			try
			{
				extendedAttributes = reader.openConnection();
			}
			finally
			{
				this.warnings.add(reader.getWarnings());
			}
			this.project.setExtendedAttributeDefinitions(new ExtendedAttributeDefinitionCollection(this.project, extendedAttributes));
		}
		catch (Exception e)
		{
			throw new TasksReadingException(ConstantStrings.textFifth, new com.aspose.tasks.exceptions.Exception(e), this.warnings);
		}
	}

	@Override
	protected void readSection5()
	{
		ProjectReader2 reader = new ProjectReader2(this.settings);
		try
		{
			try
			{
				reader.openConnection();
			}
			finally
			{
				this.warnings.add(reader.getWarnings());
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
		ResourceAssignmentReader2 reader = new ResourceAssignmentReader2(this.settings, this.tasks, this.resources);
		try
		{
			try
			{
				assignments = reader.openConnection();
			}
			finally
			{
				this.warnings.add(reader.getWarnings());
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
				this.resources = reader.openConnection();
			}
			finally
			{
				this.warnings.add(reader.getWarnings());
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
				this.warnings.add(reader.getWarnings());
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
				this.tasks = loader.openConnection();
			}
			finally
			{
				this.warnings.add(loader.getWarnings());
			}
		}
		catch (Exception e)
		{
			throw new TasksReadingException(ConstantStrings.textFifth, new com.aspose.tasks.exceptions.Exception(e), this.warnings);
		}
	}

	private void applyDefaultCalendar()
	{
		if(CalendarUid.matches(this.project.getGuidValue(), CalendarUid.DEFAULT))
		{
			this.project.set(Prj.CALENDAR.Clone(), this.project.getCalendars().getByUid(StringUtil.toUid(this.project.getGuidValue().toString())));
		}
	}

	private ItemCollection<Resource> resources;
	private ItemCollection<Calendar> calendars;
	private ItemMap<String, Task> tasks;
	private ItemCollection<ResourceAssignment> assignments;
	private final ErrorLog warnings = new  ErrorLog();
	private final Project project;
	private final MspDbSettings settings;
}
