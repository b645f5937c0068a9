package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlResolver;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class PrimaveraXmlLoader extends TaskOutlineNester implements ProjectLoader3
{
	private Project project;
	private ExpressionBuilder errorLog;
	private IndentedLogWriter activityLog;
	private ErrorCallback exceptionFilter;
	private XmlElement projectData;

	private void attachOutlineCodes(final Project project)
	{
		final Iterator iterator = project.getExtendedAttributes().iterator();
		try {
			while (iterator.hasNext()) {
				OutlineCodeDefinition.attachDefinition(project, (ExtendedAttributeDefinition) iterator.next());
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
	
	private void readOutlineCodeValues(final Project project)
	{
		final Iterator iterator = project.getExtendedAttributes().iterator();
		try {
			while (iterator.hasNext()) {
				final ExtendedAttributeDefinition extendedAttributeDefinition = (ExtendedAttributeDefinition) iterator.next();
				if (extendedAttributeDefinition.getCfType() == 1) {
					OutlineCodeDefinition.attachValues(project, extendedAttributeDefinition);
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
	
	@Override
	public final void read(final Project project, final InputStream2 stream, final LoadOptions loadOptions, final ErrorCallback exceptionFilter)
	{
		if (project.getCalculationMode() != 0)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		this.project = project;
		this.errorLog = new ExpressionBuilder(loadOptions.getErrorHandler());
		this.exceptionFilter = exceptionFilter;
		this.activityLog = new IndentedLogWriter();
		this.activityLog.addMessage(ConstantStrings.textSeventh, new Object[] { BuildVersionInfo.ASSEMBLY_VERSION });
		this.activityLog.addCodeEntry(12, Integer.valueOf(this.project.getFileInfo().getProjectFileFormat()), Integer.valueOf(this.project.getFileInfo().getProjectApplicationInfo()));
		try
		{
			this.activityLog.beginStage(3);
			final XmlDocument pf = new XmlDocument();
			pf.setXmlResolver((XmlResolver) null);
			pf.load(stream);
			this.exceptionFilter.onComplete();
			this.projectData = (XmlElement) pf.getElementsByTagName(StringDecoder.decode(new byte[]{})).item(0);
			this.readAll();
		}
		catch (RuntimeException exception)
		{
			if (this.exceptionFilter.handleError(exception))
			{
				throw exception;
			}
			String message = ConstantStrings.textFifth;
			if (this.errorLog.hasContext())
			{
				message = StringUtil.concat(message, StringUtil.format(ConstantStrings.textFirst, new Object[] { this.errorLog.getContext() }));
			}
			throw new TasksReadingException(message, exception, this.activityLog);
		}
	}
	
	private void readCalendars()
	{
		this.activityLog.addStage(8, new Object[0]);
		final CalendarReader6 calendarReader = new CalendarReader6(this.project, this.errorLog);
		final XmlElement tableNode = ProjectAttributeHelper.getChildByName((XmlNode) this.projectData, StringDecoder.decode(new byte[]{}));
		ItemList<Calendar> calendars = new ItemList<Calendar>();
		if (tableNode != null)
		{
			this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			calendars = calendarReader.read(tableNode, StringDecoder.decode(new byte[]{}), new CalendarFactory());
		}
		calendars.sort(new CalendarUidComparator());
		this.project.setCalendarCollection(new CalendarCollection(calendars, this.project));
		this.linkBaseCalendars(this.project, this.project.getCalendars().getItems());
		this.errorLog.pop();
		this.errorLog.pop();
	}
	
	private void readExtendedAttributes()
	{
		this.activityLog.addStage(21, new Object[0]);
		final XmlElement tableNode = ProjectAttributeHelper.getChildByName((XmlNode) this.projectData, StringDecoder.decode(new byte[]{}));
		if (tableNode == null)
		{
			return;
		}
		final ExtendedAttributeReader2 reader = new ExtendedAttributeReader2(this.project, this.errorLog);
		this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		final ItemList<ExtendedAttributeDefinition> udfs = reader.read(tableNode, StringDecoder.decode(new byte[]{}), new ExtendedAttributeDefinitionFactory());
		this.project.setExtendedAttributeCollection(new ExtendedAttributeDefinitionCollection(this.project, udfs));
		this.errorLog.pop();
		this.errorLog.pop();
	}
	
	private void readOutlineCodes()
	{
		this.activityLog.addStage(15, new Object[0]);
		final XmlElement tableNode = ProjectAttributeHelper.getChildByName((XmlNode) this.projectData, StringDecoder.decode(new byte[]{}));
		if (tableNode == null)
		{
			return;
		}
		final OutlineCodeDefinitionReader3 reader = new OutlineCodeDefinitionReader3(this.project, this.errorLog);
		this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.project.setOutlineCodeCollection(new OutlineCodeDefinitionCollection(reader.readDefinitions(tableNode, StringDecoder.decode(new byte[]{}))));
		this.errorLog.pop();
		this.errorLog.pop();
	}
	
	private void readAll()
	{
		this.exceptionFilter.onComplete();
		this.readCalendars();
		this.exceptionFilter.onComplete();
		this.ensureDefaultCalendar();
		this.exceptionFilter.onComplete();
		this.readOutlineCodes();
		this.exceptionFilter.onComplete();
		this.readWbsCodes();
		this.exceptionFilter.onComplete();
		this.readExtendedAttributes();
		this.attachOutlineCodes(this.project);
		this.readOutlineCodeValues(this.project);
		this.exceptionFilter.onComplete();
		final TaskUidLookup lookup = this.readTasks();
		this.exceptionFilter.onComplete();
		this.readResources();
		this.exceptionFilter.onComplete();
		this.readResourceAssignments(lookup);
		this.activityLog.addStage(4, new Object[0]);
		this.project.refreshResourceCosts();
		this.project.recalculateResourceStartFinish();
		this.activityLog.endStage();
		this.activityLog.endStage();
	}
	
	private void ensureDefaultCalendar()
	{
		this.activityLog.addStage(16, new Object[0]);
		final ProjectPropertiesReader3 reader = new ProjectPropertiesReader3(this.project, this.errorLog);
		this.errorLog.push(StringDecoder.decode(new byte[]{}));
		reader.readProperties(this.projectData, this.project);
		if (this.project.get(Prj.CALENDAR.Clone()) == null)
		{
			final Calendar calendar = Calendar.makeStandardCalendar(new Calendar(0));
			this.project.getCalendars().addCalendar(calendar);
			this.project.set(Prj.CALENDAR.Clone(), calendar);
		}
		this.errorLog.pop();
	}
	
	private void readResourceAssignments(final TaskUidLookup resolver)
	{
		this.activityLog.addStage(7, new Object[0]);
		final XmlElement tableNode = ProjectAttributeHelper.getChildByName((XmlNode) this.projectData, StringDecoder.decode(new byte[]{}));
		if (tableNode == null)
		{
			return;
		}
		final ResourceAssignmentReader4 reader = new ResourceAssignmentReader4(this.project, this.errorLog, resolver);
		this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		final ItemList<ResourceAssignment> resourceAssignments = reader.read(tableNode, StringDecoder.decode(new byte[]{}), new ResourceAssignmentFactory());
		this.project.setAssignmentCollection(new ResourceAssignmentCollection(resourceAssignments, this.project));
		this.errorLog.pop();
		this.errorLog.pop();
	}
	
	private void readResources()
	{
		this.activityLog.addStage(19, new Object[0]);
		final XmlElement tableNode = ProjectAttributeHelper.getChildByName((XmlNode) this.projectData, StringDecoder.decode(new byte[]{}));
		if (tableNode == null)
		{
			return;
		}
		final ResourceReader reader = new ResourceReader(this.project, this.errorLog);
		this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		final ItemList<Resource> resources = reader.read(tableNode, StringDecoder.decode(new byte[]{}), new ResourceFactory(this.project));
		this.errorLog.pop();
		this.errorLog.pop();
		this.project.setResourceCollection(new ResourceCollection(resources, this.project));
		final Iterator iterator = this.project.getResources().iterator();
		try
		{
			while (iterator.hasNext())
			{
				((Resource) iterator.next()).attachToProject(this.project);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
	
	private TaskUidLookup readTasks()
	{
		this.activityLog.addStage(22, new Object[0]);
		final XmlElement tableNode = ProjectAttributeHelper.getChildByName((XmlNode) this.projectData, StringDecoder.decode(new byte[]{}));
		if (tableNode == null)
		{
			return new TaskUidLookup();
		}
		final TaskReader reader = new TaskReader(this.project, this.errorLog);
		this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		final ItemList<Task> tasks = reader.readTasks(ProjectAttributeHelper.createFieldNode(tableNode, StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}));
		this.activityLog.addStage(1, new Object[0]);
		this.buildHierarchy(this.project, tasks);
		final TaskUidLookup resolver = new TaskUidLookup(tasks);
		this.exceptionFilter.onComplete();
		final TaskDetailsReader reader2 = new TaskDetailsReader(this.project, this.errorLog, resolver);
		this.activityLog.addStage(24, new Object[0]);
		this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		reader2.read(tableNode, null, StringDecoder.decode(new byte[]{}));
		this.errorLog.pop();
		this.errorLog.pop();
		return resolver;
	}
	
	private void readWbsCodes()
	{
		this.activityLog.addStage(30, new Object[0]);
		final XmlElement tableNode = ProjectAttributeHelper.getChildByName((XmlNode) this.projectData, StringDecoder.decode(new byte[]{}));
		if (tableNode == null || tableNode.isEmpty())
		{
			return;
		}
		this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		final WBSCodeDefinition definition = new WBSCodeDefinition();
		final WbsCodeDefinitionReader reader = new WbsCodeDefinitionReader(this.project, this.errorLog);
		reader.read(tableNode, definition);
		this.project.setWBSCodeDefinition(definition);
		this.errorLog.pop();
		this.errorLog.pop();
	}
	
	private void linkBaseCalendars(final Project project, final ItemList<Calendar> calendars)
	{
		final Iterator iterator = calendars.iterator();
		try
		{
			while (iterator.hasNext())
			{
				final Calendar calendar = (Calendar) iterator.next();
				if (calendar.isBaseCalendar())
				{
					continue;
				}
				final int uid = calendar.getBaseCalendar().getUid();
				Calendar baseCalendar = project.getCalendars().getByUid(uid);
				if (baseCalendar == null)
				{
					final Calendar standardCalendar = new Calendar(uid);
					Calendar.makeStandardCalendar(standardCalendar);
					project.getCalendars().addCalendar(standardCalendar);
					baseCalendar = standardCalendar;
				}
				calendar.setBaseCalendar(baseCalendar);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
