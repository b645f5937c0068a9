/*
 * Loads a project from an XML stream into an existing Project. It parses the document and keeps
 * the first matching element as projectData; readAll then reads calendars, project properties,
 * outline codes, WBS codes, custom fields, tasks with their links, resources and assignments from
 * child tables of that element. Each stage uses its own reader, sets a context on errorLog before
 * reading, clears it afterwards and logs a scope to activityLog. Stage order matters because later
 * stages resolve against objects built by earlier ones, and a runtime failure is either rethrown
 * as it is or wrapped with the error context and the activity log.
 */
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
	/**
	 * The target of every stage; set at the start of read.
	 */
	private Project project;
	/**
	 * Built from the load options' error handler; any tokens it still holds are appended to the
	 * failure message.
	 */
	private ExpressionBuilder errorLog;
	/**
	 * Records the stages reached and is handed to TasksReadingException on failure.
	 */
	private IndentedLogWriter activityLog;
	private ErrorCallback exceptionFilter;
	/**
	 * The first element with the matched tag; every table is looked up beneath it.
	 */
	private XmlElement projectData;

	/**
	 * Must run after both outline codes and extended attributes exist, because it merges each
	 * definition through OutlineCodeDefinition.merge. The iterator is disposed in finally when it
	 * is a ClosableIterator, even if a merge throws.
	 */
	private void attachOutlineCodes(final Project project)
	{
		final Iterator iterator = project.getExtendedAttributes().iterator();
		try {
			while (iterator.hasNext()) {
				OutlineCodeDefinition.merge(project, (ExtendedAttributeDefinition) iterator.next());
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
				// Only definitions with CfType 1 get their values converted; all others are passed
				// over.
				if (extendedAttributeDefinition.getCfType() == 1) {
					OutlineCodeDefinition.convertCostValues(project, extendedAttributeDefinition);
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
		// Only calculation mode 0 is accepted; any other mode fails before the stream is read.
		if (project.getCalculationMode() != 0)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		this.project = project;
		this.errorLog = new ExpressionBuilder(loadOptions.getErrorHandler());
		this.exceptionFilter = exceptionFilter;
		this.activityLog = new IndentedLogWriter();
		this.activityLog.addFormatted(ConstantStrings.textSeventh, new Object[] { BuildVersionInfo.ASSEMBLY_VERSION });
		this.activityLog.pushScope(12, Integer.valueOf(this.project.getFileInfo().getProjectFileFormat()), Integer.valueOf(this.project.getFileInfo().getProjectApplicationInfo()));
		try
		{
			this.activityLog.openScope(3);
			final XmlDocument pf = new XmlDocument();
			pf.setXmlResolver((XmlResolver) null);
			pf.load(stream);
			this.exceptionFilter.onComplete();
			this.projectData = (XmlElement) pf.getElementsByTagName(StringDecoder.decode(new byte[]{})).item(0);
			this.readAll();
		}
		catch (RuntimeException exception)
		{
			// When handleError returns true, the original exception propagates unchanged;
			// otherwise it is wrapped.
			if (this.exceptionFilter.handleError(exception))
			{
				throw exception;
			}
			String message = ConstantStrings.textFifth;
			// The error context is appended only when errorLog holds tokens.
			if (this.errorLog.hasTokens())
			{
				message = StringUtil.concat(message, StringUtil.format(ConstantStrings.textFirst, new Object[] { this.errorLog.toFormula() }));
			}
			throw new TasksReadingException(message, exception, this.activityLog);
		}
	}
	
	private void readCalendars()
	{
		this.activityLog.startScope(8, new Object[0]);
		final CalendarReader6 calendarReader = new CalendarReader6(this.project, this.errorLog);
		final XmlElement tableNode = TextValueHelper.wrapNode((XmlNode) this.projectData, StringDecoder.decode(new byte[]{}));
		// A missing calendar table still yields an empty list, so the project always gets a
		// calendar collection.
		ItemList<Calendar> calendars = new ItemList<Calendar>();
		if (tableNode != null)
		{
			this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			calendars = calendarReader.readList(tableNode, StringDecoder.decode(new byte[]{}), new CalendarFactory());
		}
		// The calendars are sorted by UID before the collection is built.
		calendars.sort(new CalendarUidComparator());
		this.project.setCalendars(new CalendarCollection(calendars, this.project));
		// linkBaseCalendars may add calendars to project.getCalendars(), so it walks the list
		// returned by copyList.
		this.linkBaseCalendars(this.project, this.project.getCalendars().copyList());
		this.errorLog.clear();
		this.errorLog.clear();
	}
	
	private void readExtendedAttributes()
	{
		this.activityLog.startScope(21, new Object[0]);
		final XmlElement tableNode = TextValueHelper.wrapNode((XmlNode) this.projectData, StringDecoder.decode(new byte[]{}));
		// Without the table, the project keeps its existing extended attributes.
		if (tableNode == null)
		{
			return;
		}
		final CustomFieldReader2 reader = new CustomFieldReader2(this.project, this.errorLog);
		this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		final ItemList<ExtendedAttributeDefinition> udfs = reader.readList(tableNode, StringDecoder.decode(new byte[]{}), new ExtendedAttributeFactory());
		this.project.setExtendedAttributes(new ExtendedAttributeDefinitionCollection(this.project, udfs));
		this.errorLog.clear();
		this.errorLog.clear();
	}
	
	private void readOutlineCodes()
	{
		this.activityLog.startScope(15, new Object[0]);
		final XmlElement tableNode = TextValueHelper.wrapNode((XmlNode) this.projectData, StringDecoder.decode(new byte[]{}));
		if (tableNode == null)
		{
			return;
		}
		final OutlineCodeDefinitionReader reader = new OutlineCodeDefinitionReader(this.project, this.errorLog.getErrorCallback());
		this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		String[] path = { StringUtil.concat(new String[]{}) };
		this.project.setOutlineCodes(new OutlineCodeDefinitionCollection(new ItemList<OutlineCodeDefinition>(ProjectAttributeHelper.readListOfClass(OutlineCodeDefinition.class, tableNode.getElementsByTagName(StringDecoder.decode(new byte[]{})), reader, path[0], StringDecoder.decode(new byte[]{}), path))));
		this.errorLog.clear();
		this.errorLog.clear();
	}
	
	/**
	 * Order is required. Calendars come first because ensureDefaultCalendar may add to
	 * project.getCalendars(). Outline codes and extended attributes must both exist before
	 * attachOutlineCodes and readOutlineCodeValues run. readTasks builds the TaskUidIndex that
	 * readResourceAssignments needs, and resources are read before assignments.
	 */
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
		final TaskUidIndex lookup = this.readTasks();
		this.exceptionFilter.onComplete();
		this.readResources();
		this.exceptionFilter.onComplete();
		this.readResourceAssignments(lookup);
		this.activityLog.startScope(4, new Object[0]);
		// Resource normalizing and the recalculation of resource start and finish run only after
		// the assignments are in place.
		this.project.normalizeResources();
		this.project.recalculateResourceStartFinish();
		this.activityLog.flush();
		this.activityLog.flush();
	}
	
	/**
	 * Reads the project properties from projectData; if they set no calendar, a standard calendar
	 * with UID 0 is created, added to the calendars and made the project calendar.
	 */
	private void ensureDefaultCalendar()
	{
		this.activityLog.startScope(16, new Object[0]);
		final ProjectPropertiesWriter reader = new ProjectPropertiesWriter(this.project, this.errorLog);
		this.errorLog.appendLiteral(StringDecoder.decode(new byte[]{}));
		reader.readItem(this.projectData, this.project);
		if (this.project.get(Prj.CALENDAR.Clone()) == null)
		{
			final Calendar calendar = Calendar.makeStandardCalendar(new Calendar(0));
			this.project.getCalendars().add(calendar);
			this.project.set(Prj.CALENDAR.Clone(), calendar);
		}
		this.errorLog.clear();
	}
	
	/**
	 * resolver comes from readTasks and is passed to the assignment reader; a missing table leaves
	 * the assignments as they were.
	 */
	private void readResourceAssignments(final TaskUidIndex resolver)
	{
		this.activityLog.startScope(7, new Object[0]);
		final XmlElement tableNode = TextValueHelper.wrapNode((XmlNode) this.projectData, StringDecoder.decode(new byte[]{}));
		if (tableNode == null)
		{
			return;
		}
		final ResourceAssignmentReader5 reader = new ResourceAssignmentReader5(this.project, this.errorLog, resolver);
		this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		final ItemList<ResourceAssignment> resourceAssignments = reader.readList(tableNode, StringDecoder.decode(new byte[]{}), new ResourceAssignmentFactory());
		this.project.setResourceAssignments(new ResourceAssignmentCollection(resourceAssignments, this.project));
		this.errorLog.clear();
		this.errorLog.clear();
	}
	
	private void readResources()
	{
		this.activityLog.startScope(19, new Object[0]);
		final XmlElement tableNode = TextValueHelper.wrapNode((XmlNode) this.projectData, StringDecoder.decode(new byte[]{}));
		if (tableNode == null)
		{
			return;
		}
		final ResourceReader reader = new ResourceReader(this.project, this.errorLog);
		this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		final ItemList<Resource> resources = reader.readList(tableNode, StringDecoder.decode(new byte[]{}), new ResourceFactory(this.project));
		this.errorLog.clear();
		this.errorLog.clear();
		this.project.setResources(new ResourceCollection(resources, this.project));
		// Each resource then gets the project as its parent; the iterator is disposed in finally
		// when it is closable.
		final Iterator iterator = this.project.getResources().iterator();
		try
		{
			while (iterator.hasNext())
			{
				((Resource) iterator.next()).setParentProject(this.project);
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
	
	private TaskUidIndex readTasks()
	{
		this.activityLog.startScope(22, new Object[0]);
		final XmlElement tableNode = TextValueHelper.wrapNode((XmlNode) this.projectData, StringDecoder.decode(new byte[]{}));
		if (tableNode == null)
		{
			// An empty index is returned when there is no task table, so readResourceAssignments
			// still receives a resolver.
			return new TaskUidIndex();
		}
		final TaskReader reader = new TaskReader(this.project, this.errorLog);
		this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		final ItemList<Task> tasks = reader.readTasks(TextValueHelper.createChildReader(tableNode, StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}));
		this.activityLog.startScope(1, new Object[0]);
		// The hierarchy is built before the index is made and before the links are read from the
		// same table through resolver.
		this.buildHierarchy(this.project, tasks);
		final TaskUidIndex resolver = new TaskUidIndex(tasks);
		this.exceptionFilter.onComplete();
		final TaskLinkReader3 reader2 = new TaskLinkReader3(this.project, this.errorLog, resolver);
		this.activityLog.startScope(24, new Object[0]);
		this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		// Links are read as children of the same table, with no parent value.
		reader2.readChildren(tableNode, null, StringDecoder.decode(new byte[]{}));
		this.errorLog.clear();
		this.errorLog.clear();
		return resolver;
	}
	
	private void readWbsCodes()
	{
		this.activityLog.startScope(30, new Object[0]);
		final XmlElement tableNode = TextValueHelper.wrapNode((XmlNode) this.projectData, StringDecoder.decode(new byte[]{}));
		// A missing or empty table leaves the project's WBS code definition unchanged.
		if (tableNode == null || tableNode.isEmpty())
		{
			return;
		}
		this.errorLog.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		final WBSCodeDefinition definition = new WBSCodeDefinition();
		final WbsCodeDefinitionReader reader = new WbsCodeDefinitionReader(this.project, this.errorLog);
		reader.readItem(tableNode, definition);
		this.project.setWBSCodeDefinition(definition);
		this.errorLog.clear();
		this.errorLog.clear();
	}
	
	/**
	 * For each non-base calendar, the placeholder base calendar's UID is looked up in the project.
	 * For example, a calendar whose base UID is 5, with no calendar 5 present, gets a new standard
	 * calendar with UID 5 that is added to the project; a later calendar pointing at 5 then finds
	 * it.
	 */
	private void linkBaseCalendars(final Project project, final ItemList<Calendar> calendars)
	{
		final Iterator iterator = calendars.iterator();
		try
		{
			while (iterator.hasNext())
			{
				final Calendar calendar = (Calendar) iterator.next();
				// Base calendars have no base to resolve and are skipped.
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
					project.getCalendars().add(standardCalendar);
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
