/*
 * Reads a Primavera XML document into a caller-supplied Project, one section at a time, from a
 * single entry point, readProject. readProject loads the stream into an XmlDocument and keeps a
 * wrapped root node, then readAll runs a fixed sequence of section readers against that node and
 * the chosen project element, calling the listener's onComplete between steps. Fields hold state
 * that later steps depend on: calendars, dependencies, resources and assignments are filled by
 * earlier readers and handed to later ones, so the call order in readAll must be kept. The tracer
 * is given context before each reader runs and cleared after it.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlResolver;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class PrimaveraProjectReader7
{
	/**
	 * Shared store whose dependency, calendar and baseline collections are the targets that
	 * several sections are read into; the same instance is passed to the outline-code,
	 * extended-attribute, resource and settings readers.
	 */
	private final ProjectDataStore fieldMap = new ProjectDataStore();

	private PrimaveraReadOptions readOptions;
	private Project project;
	private ExpressionBuilder tracer;
	private ErrorCallback progressListener;
	/**
	 * Filled by readCostAccounts and needed afterwards by readExpenses and by the
	 * PrimaveraProjectReader5 instances; stays null until readCostAccounts runs.
	 */
	private ItemList<ResourceDraft> assignments;
	/**
	 * Assigned by readResourceRates; readResources wraps it in the project's ResourceCollection,
	 * so it must be read first.
	 */
	private ItemList<Resource> resources;
	/**
	 * Built in readCalendarData, the first section read, because the resource and settings readers
	 * receive it.
	 */
	private ItemList<Calendar> calendars;
	private XmlElement rootTask;
	/**
	 * Result of readDependencies, passed into ResourceReader7 in readResourceRates.
	 */
	private ItemList<IdNamePair> dependencies;

	/**
	 * Builds outline codes from the field store with an empty dictionary, then adds extended
	 * attributes; runs from readAll and again from readProjectSettings, each time over whatever
	 * the store then holds.
	 */
	private void readResourceData()
	{
		OutlineCodeBuilder2 tempVar = new OutlineCodeBuilder2(this.project, this.fieldMap,
			new Dictionary<>(0));
		tempVar.createOutlineCodes(false);
		ExtendedAttributeAssigner tempVar2 = new ExtendedAttributeAssigner(this.project, this.fieldMap);
		tempVar2.addExtendedAttributes();
	}

	private void readResources()
	{
		// Create collection of resources.
		this.project.setResources(new ResourceCollection(this.resources, this.project));
		// Runs the RateTableReader section right after the resource collection is set, so it sees
		// the resources read so far.
		readTaskNotes();
	}

	// Returns the first project record whose field value differs from the expected one,
	// otherwise the node selected from the root.
	private XmlElement findProjectRoot()
	{
		// Walks the matching child records in document order and stops at the first whose
		// attribute differs from the decoded value.
		for (XmlElement record : TextValueHelper.createChildReader(this.rootTask, StringDecoder.decode(new byte[]{})))
		{
			String value = record.getAttribute(StringDecoder.decode(new byte[]{}));
			if (!ObjectEquality.areEqual((Object)value,
				(Object)StringDecoder.decode(new byte[]{})
			))
			{
				return record;
			}
		}

		return TextValueHelper.wrapNode((XmlNode)this.rootTask, StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Entry point: reads the stream into proj, using default options when options is null. The
	 * listener must not be null, as onComplete is called on it without a check.
	 */
	public final void readProject(Project proj, InputStream2 streams, PrimaveraReadOptions options, 
		ErrorCallback listener)
	{
		// Only a project in calculation mode 0 is accepted; any other mode throws before any state
		// is touched.
		if (proj.getCalculationMode() != 0)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		if (options != null)
		{
			this.readOptions = options;
		}
		else
		{
			this.readOptions = new PrimaveraReadOptions();
		}
		this.project = proj;
		// Automatic assignment-cost calculation is switched off on the target project before any
		// section is read.
		this.project.setAutoCalculateAssignmentCosts(false);
		this.tracer = new ExpressionBuilder(null);
		this.progressListener = listener;
		XmlDocument xerFile = new XmlDocument();
		xerFile.setXmlResolver((XmlResolver) null);
		// Rewinding to offset 0 makes the load start at the beginning whatever position the stream
		// was left at.
		streams.seek(0L, 0);
		xerFile.load(streams);
		this.progressListener.onComplete();
		this.rootTask = TextValueHelper.wrapNode(xerFile, StringDecoder.decode(new byte[]{}));
		readAll();
	}

	private void readAll()
	{
		// Get the default node for the project
		XmlElement root = (XmlElement) TaskHelper.findLinkByUid(TextValueHelper.createChildReader(this.rootTask, StringDecoder.decode(new byte[]{})), readOptions.getProjectUid());
		
		if (root == null)
		{
			root = findProjectRoot();
		}
		XmlElement baseProject = root;
		progressListener.onComplete();
		// Read data
		readCalendarData(baseProject);
		progressListener.onComplete();
		this.readTaskData(this.rootTask);
		progressListener.onComplete();
		this.readAssignmentData(this.rootTask);
		progressListener.onComplete();
		this.readProjectCodes();
		this.readResourceData();
		progressListener.onComplete();
		// Dependencies must be read before readResourceRates, which hands this.dependencies to
		// ResourceReader7.
		this.readDependencies();
		progressListener.onComplete();
		this.readResourceRates();
		progressListener.onComplete();
		// Creates this.assignments, which readExpenses and the settings reader then use.
		this.readCostAccounts();
		progressListener.onComplete();
		this.readExpenses();
		progressListener.onComplete();
		this.readResources();
		progressListener.onComplete();
		// Settings are read from the chosen project element only after the resources, assignments
		// and calendars it receives have been filled.
		readProjectSettings(baseProject);
		progressListener.onComplete();
		this.readBaselineProjects();
		progressListener.onComplete();
		this.readUserFields();
	}

	private void readTaskData(XmlElement xpath)
	{
		// ProjectSummaryReader records from the root's matching section are queried into the
		// store's dependency collection.
		this.readSection(StringDecoder.decode(new byte[]{}),
			new ResultProvider()
			{
				public ObjectReader<IndexedName> createReader()
				{
					return new ProjectSummaryReader(PrimaveraProjectReader7.this.project, PrimaveraProjectReader7.this.tracer);
				}

				@Override
				public Object getResult()
				{
					return createReader();
				}

			}, this.fieldMap.getDependencies(), xpath);
	}

	private void readAssignmentData(XmlElement xpath)
	{
		// ExtendedDataLoader records are queried into the store's calendar collection.
		this.readSection(StringDecoder.decode(new byte[]{}),
			new ResultProvider()
			{
				public ObjectReader<ColumnSpec> createReader()
				{
					return new ExtendedDataLoader(PrimaveraProjectReader7.this.project, PrimaveraProjectReader7.this.tracer);
				}

				@Override
				public Object getResult()
				{
					return createReader();
				}

			}, this.fieldMap.getCalendars(), xpath);
	}

	private void readProjectSettings(XmlElement xpath)
	{
		// The settings reader is built with the current calendar, resource and assignment lists,
		// so it sees everything read by readAll before this point.
		PrimaveraProjectReader5 settingsReader = new PrimaveraProjectReader5(this.project, this.calendars,
			this.resources, this.assignments, this.fieldMap, this.tracer, this.readOptions, this.progressListener);
		// Reruns the task, assignment and resource-data steps, this time against the project
		// element rather than the document root.
		readTaskData(xpath);
		readAssignmentData(xpath);
		readResourceData();
		this.tracer.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		settingsReader.readItem(xpath, project);
		this.tracer.appendText(StringDecoder.decode(new byte[]{}));
		// The currency section is optional; when wrapNode returns null, currency reading is
		// skipped.
		XmlElement currencyNode = TextValueHelper.wrapNode((XmlNode)this.rootTask, StringDecoder.decode(new byte[]{}));
		if (currencyNode != null)
		{
			ProjectCurrencyReader currencyReader = new ProjectCurrencyReader(this.project, this.tracer);
			currencyReader.readItem(currencyNode, project);
		}
		this.tracer.clear();
		this.tracer.clear();
	}

	private void readBaselineProjects()
	{
	        // Baselines are read only when the read options ask for them; otherwise the project's
	        // baseline list is left untouched.
	        if(!readOptions.getReadBaselineProjects())
		{
	            return;
	        }

		ItemList<XmlElement> projectElements = ItemList.fromList(TextValueHelper.createChildReader(this.rootTask, StringDecoder.decode(new byte[]{})));
		// With no matching elements the method returns without setting baseline projects at all,
		// while elements that exist but do not match leave an empty array.
		if (projectElements.size() == 0)
		{
			return;
		}
		// The project's uid is parsed to an int so it can be compared with each element's integer
		// link value.
		int currentUid = NumericParser.toInt(this.project.getUid());
		ItemList<Project> baselineProjects = new ItemList<Project>();
		Iterator iterator = projectElements.iterator();
		try
		{
			while (iterator.hasNext())
			{
				XmlElement task = (XmlElement) iterator.next();
				Optional baseLinkId = TextValueHelper.getIntOption(task, StringDecoder.decode(new byte[]{})).copy();
				// Only elements whose optional link value is present and equals the current uid
				// become baselines; for example, with uid 12, elements linked to 12 are read and
				// those linked to 7 or with no value are skipped.
				if (baseLinkId.hasValue() && ((Integer) baseLinkId.getValue()).intValue() == currentUid)
				{
					Project p = new Project();
					// Each baseline is read in calculation mode 0 and switched to mode 1 only
					// after its reader finishes.
					p.setCalculationMode(0);
					this.tracer.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					PrimaveraProjectReader5 projectReader = new PrimaveraProjectReader5(p, this.calendars, this.resources,
						this.assignments, this.fieldMap, this.tracer, this.readOptions, this.progressListener);
					projectReader.readItem(task, p);
					baselineProjects.addItem(p);
					p.setCalculationMode(1);
					this.tracer.clear();
					this.tracer.clear();
				}
			}
		}
		finally
		{
			// The iterator is disposed in finally when it is closable, so it is released even if
			// reading a baseline throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		this.project.getPrimaveraProperties().setBaselineProjects((Project[]) baselineProjects.toArray(new Project[0]));
	}

	private void readUserFields()
	{
		this.tracer.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		NamedItemIterator xmlCursor = TextValueHelper.createChildReader(this.rootTask, StringDecoder.decode(new byte[]{}));
		CalendarUpdater customFields = new CalendarUpdater(this.project, this.tracer, xmlCursor);
		// CalendarUpdater already holds the cursor, so readItem is given null for both the element
		// and the target.
		customFields.readItem((XmlElement) null, (Object) null);
		this.tracer.clear();
		this.tracer.clear();
	}

	private void readTaskNotes()
	{
		NamedItemIterator xmlCursor = TextValueHelper.createChildReader(this.rootTask, StringDecoder.decode(new byte[]{}));
		// When the section is absent, nothing is read and the tracer is left unchanged.
		if (!xmlCursor.wasFound())
		{
			return;
		}
		this.tracer.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		RateTableReader resourceCosts = new RateTableReader(this.project, xmlCursor, this.tracer);
		resourceCosts.readValue((XmlNode) null, (Object) null);
		this.tracer.clear();
		this.tracer.clear();
	}

	private void readResourceRates()
	{
		this.tracer.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		ResourceReader7 resourceReader = new ResourceReader7(this.project, this.calendars, this.fieldMap,
			this.dependencies, this.tracer);
		// The returned list replaces this.resources; the calendars and dependencies read earlier
		// feed each resource.
		this.resources = resourceReader.readList(this.rootTask, StringDecoder.decode(new byte[]{}), new ResourceFactory(this.project));
		this.tracer.clear();
		this.tracer.clear();
	}

	private void readCostAccounts()
	{
		// A fresh list is created on every call, so a second call discards assignments read
		// before.
		this.assignments = new ItemList<ResourceDraft>();
		this.readSection(StringDecoder.decode(new byte[]{}),
			new ResultProvider()
			{
				public ObjectReader<ResourceDraft> createReader()
				{
					return new TaskRecordReader3(PrimaveraProjectReader7.this.project, PrimaveraProjectReader7.this.tracer);
				}

				@Override
				public Object getResult()
				{
					return createReader();
				}

			}, this.assignments);
	}

	private void readExpenses()
	{
		NamedItemIterator xmlCursor = TextValueHelper.createChildReader(this.rootTask, StringDecoder.decode(new byte[]{}));
		// The section is optional; rate loading needs this.assignments, which readCostAccounts has
		// filled by this point in readAll.
		if (!xmlCursor.wasFound())
		{
			return;
		}
		this.tracer.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		RateTableLoader2 resourceCosts = new RateTableLoader2(this.project, this.assignments, xmlCursor, this.tracer);
		resourceCosts.readItem((XmlElement) null, (Object) null);
		this.tracer.clear();
		this.tracer.clear();
	}

	private void readDependencies()
	{
		this.tracer.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		CustomPropertiesReader taskLinkReader = new CustomPropertiesReader(this.project, this.tracer);
		// The result becomes this.dependencies, read later by readResourceRates.
		this.dependencies = taskLinkReader.findByKey(this.rootTask, StringDecoder.decode(new byte[]{}));
		this.tracer.clear();
		this.tracer.clear();
	}

	private void readProjectCodes()
	{
		// ProjectDataReader records are queried into the store's baseline collection.
		this.readSection(StringDecoder.decode(new byte[]{}),
			new ResultProvider()
			{
				public ProjectDataReader createReader()
				{
					return new ProjectDataReader(PrimaveraProjectReader7.this.project, PrimaveraProjectReader7.this.tracer);
				}

				@Override
				public Object getResult()
				{
					return createReader();
				}

			}, this.fieldMap.getBaselines());
	}

	/** 
	 Resolves the base calendar of a calendar by uid. A calendar without a base becomes
	 the project calendar if none is set; a missing base is replaced by a standard calendar
	 that also becomes the project calendar if none is set.
	 
	 @param calendar The calendar to modify.
	*/
	private void linkBaseCalendar(Calendar calendar)
	{
		// A calendar with no base is a root; the first such root met becomes the project calendar
		// if the project has none yet.
		if (calendar.getBaseCalendar() == null)
		{
			if (this.project.get(Prj.CALENDAR.Clone()) == null)
			{
				this.project.set(Prj.CALENDAR.Clone(), calendar);
			}
			return;
		}
		// The base object present at this point only supplies a uid; it is replaced by the
		// calendar with that uid from the project's collection.
		int baseUid = calendar.getBaseCalendar().getUid();
		calendar.setBaseCalendar(this.project.getCalendars().getByUid(baseUid));
		// Example: base uid 5 is not in the collection and no project calendar is set, so a
		// standard calendar with uid 5 is created, added and made the project calendar. If a
		// project calendar already exists, the base simply stays null.
		if (calendar.getBaseCalendar() == null && this.project.get(Prj.CALENDAR.Clone()) == null)
		{
			calendar.setBaseCalendar(Calendar.makeStandardCalendar(new Calendar(baseUid)));
			this.project.getCalendars().addCalendar(calendar.getBaseCalendar());
			this.project.set(Prj.CALENDAR.Clone(), calendar.getBaseCalendar());
			return;
		}
	}

	// Recreate the hierarchy of calendars by linking children to the correct
	// base calendar.
	private void linkCalendars()
	{
		// Runs after the project's collection is set, since linkBaseCalendar looks up bases
		// through project.getCalendars().
		Iterator iterator = this.project.getCalendars().iterator();
		try
		{
			while (iterator.hasNext())
			{
				linkBaseCalendar((Calendar) iterator.next());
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

	private void readCalendarData(XmlElement baseProject)
	{
		this.tracer.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		CalendarReader7 calendarReader = new CalendarReader7(this.project, this.tracer);
		this.calendars = new ItemList<Calendar>();
		// Calendars are gathered from the document root and then from the project element into one
		// list, and only then sorted by uid.
		calendarReader.readListInto(this.rootTask, StringDecoder.decode(new byte[]{}), new CalendarFactory(), this.calendars);
		this.tracer.replaceWithTriple(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
		calendarReader.readListInto(baseProject, StringDecoder.decode(new byte[]{}), new CalendarFactory(), this.calendars);
		this.calendars.sort(new CalendarUidComparator());
		// Ensure at least one calendar exists.
		if (this.calendars.size() == 0)
		{
			this.calendars.addItem(Calendar.createStandardCalendar());
		}
		this.project.setCalendars(new CalendarCollection(this.calendars, this.project));
		linkCalendars();
		this.tracer.clear();
		this.tracer.clear();
		this.tracer.clear();
	}

	private <T> void readSection(String entityName, final ResultProvider<ObjectReader<T>> getReader,
		Collection2<T> collection)
	{
		// A null node makes the four-argument form read from the document root.
		readSection(entityName, getReader, collection, null);
	}

	private <T> void readSection(String entityName, final ResultProvider<ObjectReader<T>> getReader, 
		Collection2<T> collection, XmlElement node)
	{
		if (node == null)
		{
			node = this.rootTask;
		}
		NamedItemIterator iter = TextValueHelper.createChildReader(node, entityName);
		// When the named section is absent, the tracer is not touched and the collection is left
		// as it was.
		if (!iter.wasFound())
		{
			return;
		}
		this.tracer.replaceWithPair(StringDecoder.decode(new byte[]{}), entityName);
		// The provider returns a new reader each time, and that reader fills the given collection
		// from the section's records.
		getReader.getResult().queryInto(iter, entityName, collection);
		this.tracer.clear();
		this.tracer.clear();
	}
}
