/*
 * Loads a project from an XML stream into a Project object, reading its sections in a fixed order:
 * calendars, project properties, outline codes, the WBS code definition, extended attributes,
 * tasks and their links, resources, and assignments. It then normalizes resources and recomputes
 * their start and finish. Each section is found as the first matching child of one root data
 * element and handed to its own reader, and a section that is absent is skipped. The `context`
 * string holds the name of the section being read, so that any RuntimeException is rethrown as a
 * TasksReadingException that names it and carries the debug log. After the extended attribute
 * definitions are loaded they are post-processed: their formulas are parsed, they are merged into
 * outline codes, and cost values are converted.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

final class ProjectReader6 extends OutlineBuilder implements ProjectErrorHandlingLoader
{
	/**
	 * Passes each extended attribute definition on the project to OutlineCodeDefinition.merge. The
	 * finally block disposes the iterator when it is a ClosableIterator, and every loop in this
	 * class uses the same pattern.
	 */
	private void mergeExtendedAttributes(com.aspose.tasks.Project rProject)
	{
		java.util.Iterator<ExtendedAttributeDefinition> tempVar = rProject.getExtendedAttributes().iterator();
		try
		{
			while (tempVar.hasNext())
			{
				ExtendedAttributeDefinition rExtendedAttribute = tempVar.next();
				OutlineCodeDefinition.merge(rProject, rExtendedAttribute);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(tempVar, com.aspose.tasks.private_.runtime.ClosableIterator.class))
			{
				((com.aspose.tasks.private_.runtime.ClosableIterator) tempVar).dispose();
			}
		}
	}

	/**
	 * Only definitions whose CfType is 1 have their values converted; every other definition is
	 * left untouched.
	 */
	private void convertCostAttributes(com.aspose.tasks.Project rProject)
	{
		java.util.Iterator<ExtendedAttributeDefinition> tempVar = rProject.getExtendedAttributes().iterator();
		try
		{
			while (tempVar.hasNext())
			{
				ExtendedAttributeDefinition rExda = tempVar.next();
				if (rExda.getCfType() == 1)
				{
					OutlineCodeDefinition.convertCostValues(rProject, rExda);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(tempVar, com.aspose.tasks.private_.runtime.ClosableIterator.class))
			{
				((com.aspose.tasks.private_.runtime.ClosableIterator) tempVar).dispose();
			}
		}
	}

	/**
	 * For each definition with non-empty formula text, tries to build a parsed expression and
	 * stores it when one is returned. A null result leaves the definition unchanged. A
	 * FormatException keeps the raw text through setFormula, so one bad formula does not abort the
	 * whole load.
	 */
	@SuppressWarnings("unchecked")
	private static void parseFormulas(com.aspose.tasks.Project rProject)
	{
		java.util.Iterator<ExtendedAttributeDefinition> tempVar = rProject.getExtendedAttributes().iterator();
		try
		{
			while (tempVar.hasNext())
			{
				ExtendedAttributeDefinition rExda = tempVar.next();
				java.lang.String value = rExda.getFormulaText();
				if (StringUtil.isNullOrEmpty(value))
				{
					continue;
				}
				try
				{
					ExtendedAttributeValue rFormula = ExtendedAttributeValue.create(rExda, value, new boolean[] {true});
					if (rFormula != null)
					{
						rExda.setFormulaExpression(rFormula);
					}
				}
				catch (com.aspose.tasks.exceptions.FormatException e)
				{
					rExda.setFormula(value);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(tempVar, com.aspose.tasks.private_.runtime.ClosableIterator.class))
			{
				((com.aspose.tasks.private_.runtime.ClosableIterator) tempVar).dispose();
			}
		}
	}

	/**
	 * The order of steps matters where the code shows a dependency. Calendars are installed before
	 * their base calendars are linked, definitions are set before they are post-processed, and
	 * task links are read only after the outline has been built from the tasks.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final void loadWithErrorHandling(Project project, com.aspose.tasks.private_.io.InputStream2 owner, ParseErrorCallback errorCallback)
	{
		com.aspose.tasks.private_.collections.ItemList<Calendar> lCalendars;
		com.aspose.tasks.private_.collections.ItemList<ExtendedAttributeDefinition> lExtattrs;
		IndentedLogWriter debugWriter = new IndentedLogWriter();
		debugWriter.addFormatted(ConstantStrings.textSeventh, new Object[]{BuildVersionInfo.ASSEMBLY_VERSION});
		debugWriter.pushScope(12, project.getFileInfo().getProjectFileFormat(), project.getFileInfo().getProjectApplicationInfo());

		// Name of the section being read, reported if parsing fails.
		java.lang.String context = StringUtil.EMPTY;
		try
		{
			debugWriter.openScope(3);
			com.aspose.tasks.private_.xml.XmlDocument entryReader = new com.aspose.tasks.private_.xml.XmlDocument();
			entryReader.setXmlResolver((com.aspose.tasks.private_.xml.XmlResolver) null);
			entryReader.load(owner);
			// All later sections are searched as children of this element, so every section lookup
			// below depends on it.
			com.aspose.tasks.private_.xml.XmlElement rDataBlock = (com.aspose.tasks.private_.xml.XmlElement) entryReader.getElementsByTagName(StringDecoder.decode(new byte[]{})).item(0);
			debugWriter.startScope(8, new Object[0]);
			CalendarReader8 rCalendarReader = new CalendarReader8(project, errorCallback);
			com.aspose.tasks.private_.xml.XmlElement block = ProjectAttributeHelper.findFirstChild(rDataBlock, StringDecoder.decode(new byte[]{}));
			// Starting from an empty list means that when the calendar section is absent, the
			// project still receives an empty calendar collection.
			lCalendars = new com.aspose.tasks.private_.collections.ItemList<Calendar>();
			if (block != null)
			{
				context = StringDecoder.decode(new byte[]{});
				// The readers may update the section name through this array.
				java.lang.String[] calendarContextRef = {context};
				lCalendars = ProjectAttributeHelper.readListOfClass(Calendar.class, block.getElementsByTagName(StringDecoder.decode(new byte[]{})), rCalendarReader, calendarContextRef[0], StringDecoder.decode(new byte[]{}), calendarContextRef);
				context = calendarContextRef[0];
			}
			lCalendars.sort(new CalendarUidComparator());
			project.setCalendars(new CalendarCollection(lCalendars, project));
			// Base calendars are resolved only after the whole collection is installed, because
			// linkBaseCalendar looks them up through project.getCalendars().
			java.util.Iterator<Calendar> tempVar = project.getCalendars().iterator();
			try
			{
				while (tempVar.hasNext())
				{
					Calendar rCalendar = tempVar.next();
					linkBaseCalendar(project, rCalendar);
				}
			}
			finally
			{
				if (TypeUtil.isInstance(tempVar, com.aspose.tasks.private_.runtime.ClosableIterator.class))
				{
					((com.aspose.tasks.private_.runtime.ClosableIterator) tempVar).dispose();
				}
			}
			debugWriter.startScope(16, new Object[0]);
			ProjectPropertyReader2 rProjectPropertyLoader = new ProjectPropertyReader2(project, errorCallback);
			context = StringDecoder.decode(new byte[]{});
			// This array is reused for every later section: context is written into slot 0 before
			// a read and copied back after it.
			java.lang.String[] contextRef = {context};
			rProjectPropertyLoader.parse(rDataBlock, project, contextRef);
			context = contextRef[0];
			debugWriter.startScope(15, new Object[0]);
			OutlineCodeDefinitionReader rOlReader = new OutlineCodeDefinitionReader(project, errorCallback);
			block = ProjectAttributeHelper.findFirstChild(rDataBlock, StringDecoder.decode(new byte[]{}));
			if (block != null)
			{
				context = StringDecoder.decode(new byte[]{});
				contextRef[0] = context;
				project.setOutlineCodes(new OutlineCodeDefinitionCollection(new com.aspose.tasks.private_.collections.ItemList<OutlineCodeDefinition>(ProjectAttributeHelper.readListOfClass(OutlineCodeDefinition.class, block.getElementsByTagName(StringDecoder.decode(new byte[]{})), rOlReader, contextRef[0], StringDecoder.decode(new byte[]{}), contextRef))));
				context = contextRef[0];
				context = StringUtil.EMPTY;
			}
			debugWriter.startScope(30, new Object[0]);
			block = ProjectAttributeHelper.findFirstChild(rDataBlock, StringDecoder.decode(new byte[]{}));
			// The WBS definition is also skipped when the element exists but is empty, so the
			// project keeps whatever definition it already had.
			if (block != null && !block.isEmpty())
			{
				context = StringDecoder.decode(new byte[]{});
				WBSCodeDefinition rWbsDefinition = new WBSCodeDefinition();
				contextRef[0] = context;
				new WbsCodeDefinitionReader(project, new ExpressionBuilder(errorCallback)).readItem(block, rWbsDefinition);
				context = contextRef[0];
				project.setWBSCodeDefinition(rWbsDefinition);
			}
			debugWriter.startScope(21, new Object[0]);
			CustomFieldReader2 rExdalLoader = new CustomFieldReader2(project, new ExpressionBuilder(errorCallback));
			block = ProjectAttributeHelper.findFirstChild(rDataBlock, StringDecoder.decode(new byte[]{}));
			if (block != null)
			{
				context = StringDecoder.decode(new byte[]{});
				contextRef[0] = context;
				lExtattrs = rExdalLoader.readList(block, StringDecoder.decode(new byte[]{}), new ExtendedAttributeFactory());
				context = contextRef[0];
				project.setExtendedAttributes(new ExtendedAttributeDefinitionCollection(project, lExtattrs));
				// Runs right after the collection is set, because parseFormulas iterates
				// project.getExtendedAttributes().
				parseFormulas(project);
				context = StringUtil.EMPTY;
			}
			// These two steps run even when no extended attribute section was found, working on
			// whatever collection the project already holds.
			mergeExtendedAttributes(project);
			convertCostAttributes(project);
			debugWriter.startScope(22, new Object[0]);
			TaskReader2 rTL = new TaskReader2(project, errorCallback);
			TaskLinkTableReader rLTL = new TaskLinkTableReader(project, errorCallback);
			block = ProjectAttributeHelper.findFirstChild(rDataBlock, StringDecoder.decode(new byte[]{}));
			if (block != null)
			{
				context = StringDecoder.decode(new byte[]{});
				contextRef[0] = context;
				com.aspose.tasks.private_.collections.ItemList<Task> ltasks = MspdiXmlHelper.readTasks(block.getElementsByTagName(StringDecoder.decode(new byte[]{})), rTL, contextRef[0], StringDecoder.decode(new byte[]{}), contextRef);
				context = contextRef[0];
				debugWriter.startScope(1, new Object[0]);
				// The outline is built from the task list before the link table is read from the
				// same section block.
				buildOutline(project, ltasks);
				debugWriter.startScope(24, new Object[0]);
				context = StringDecoder.decode(new byte[]{});
				contextRef[0] = context;
				ProjectAttributeHelper.readChildrenInto(block.getElementsByTagName(StringDecoder.decode(new byte[]{})), rLTL, project, contextRef[0], StringDecoder.decode(new byte[]{}), contextRef);
				context = contextRef[0];
				context = StringUtil.EMPTY;
			}
			debugWriter.startScope(19, new Object[0]);
			ResourceReader rResourceLoader = new ResourceReader(project, new ExpressionBuilder(errorCallback));
			block = ProjectAttributeHelper.findFirstChild(rDataBlock, StringDecoder.decode(new byte[]{}));
			if (block != null)
			{
				context = StringDecoder.decode(new byte[]{});
				contextRef[0] = context;
				com.aspose.tasks.private_.collections.ItemList<Resource> lresources = rResourceLoader.readList(block, StringDecoder.decode(new byte[]{}), new ResourceFactory(project));
				context = contextRef[0];
				context = StringUtil.EMPTY;
				project.setResources(new ResourceCollection(lresources, project));
				// Every resource in the new collection gets this project as its parent.
				java.util.Iterator<Resource> resourceIterator = project.getResources().iterator();
				try
				{
					while (resourceIterator.hasNext())
					{
						resourceIterator.next().setParentProject(project);
					}
				}
				finally
				{
					if (TypeUtil.isInstance(resourceIterator, com.aspose.tasks.private_.runtime.ClosableIterator.class))
					{
						((com.aspose.tasks.private_.runtime.ClosableIterator) resourceIterator).dispose();
					}
				}
			}
			debugWriter.startScope(7, new Object[0]);
			AssignmentReader4 rAta = new AssignmentReader4(project, errorCallback);
			block = ProjectAttributeHelper.findFirstChild(rDataBlock, StringDecoder.decode(new byte[]{}));
			if (block != null)
			{
				context = StringDecoder.decode(new byte[]{});
				contextRef[0] = context;
				com.aspose.tasks.private_.collections.ItemList<ResourceAssignment> lata = ProjectAttributeHelper.readListOfClass(ResourceAssignment.class, block.getElementsByTagName(StringDecoder.decode(new byte[]{})), rAta, contextRef[0], StringDecoder.decode(new byte[]{}), contextRef);
				context = contextRef[0];
				project.setResourceAssignments(new ResourceAssignmentCollection(lata, project));
				context = StringUtil.EMPTY;
			}
			debugWriter.startScope(4, new Object[0]);
			// Runs last, after tasks, resources and assignments are all in place.
			project.normalizeResources();
			project.recalculateResourceStartFinish();
			debugWriter.flush();
			debugWriter.flush();
		}
		catch (java.lang.RuntimeException e)
		{
			// Starts from fixed text and appends the formatted section name only when context is
			// non-empty. For example, a failure while reading tasks yields the base text followed
			// by the task section name.
			java.lang.String lSrcDetails = ConstantStrings.textFifth;
			if (!StringUtil.isNullOrEmpty(context))
			{
				lSrcDetails = StringUtil.concat(lSrcDetails, StringUtil.format(ConstantStrings.textFirst, new Object[]{context}));
			}
			throw new TasksReadingException(lSrcDetails, e, debugWriter);
		}
	}

	/**
	 * Replaces a base calendar reference, used here only for its UID, with the project's calendar
	 * of that UID. If the base is still null after the lookup and the project has no CALENDAR
	 * value, a standard calendar with that UID is created, stored as CALENDAR, and used as the
	 * base. For example, if one calendar points to a missing UID 3, a standard calendar with UID 3
	 * becomes both the project calendar and its base. A second calendar pointing to a missing UID
	 * 5 then keeps a null base, because CALENDAR is already set.
	 */
	private void linkBaseCalendar(Project project, Calendar calendar)
	{
		if (calendar.getBaseCalendar() != null)
		{
			int uid = calendar.getBaseCalendar().getUid();
			calendar.setBaseCalendar(project.getCalendars().getByUid(uid));
			if (calendar.getBaseCalendar() == null && project.get(Prj.CALENDAR.Clone()) == null)
			{
				Calendar fake = new Calendar(uid);
				project.set(Prj.CALENDAR.Clone(), Calendar.makeStandardCalendar(fake));
				calendar.setBaseCalendar(project.get(Prj.CALENDAR.Clone()));
			}
		}
	}

	/**
	 * Delegates with a null error callback; the given options and callback are not passed on.
	 */
	@Override
	public void read(Project p, com.aspose.tasks.private_.io.InputStream2 o, LoadOptions options, ErrorCallback callback)
	{
		this.loadWithErrorHandling(p, o, null);
	}

}
