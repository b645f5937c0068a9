/*
 * Loads an XML project document into an existing Project in a fixed sequence of phases, reporting
 * each finished phase through the ErrorCallback. readFrom parses the stream and locates the root
 * node, then readProjectParts runs the phases. Later phases depend on lists that earlier ones
 * store in fields: calendars, rates, resources and assignments are filled in that order and handed
 * to later readers. All readers share one ProjectDataStore and one ExpressionBuilder context,
 * which the reading steps set up before reading and clear afterwards.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.Optional;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class PrimaveraProjectReader3
{
	private ItemList<Calendar> calendars;
	private ErrorCallback progress;
	private ExpressionBuilder context;
	/**
	 * Shared by every phase: the section readers fill its dependency, calendar and baseline
	 * collections, and it is also passed to the outline code, extended attribute, resource and XML
	 * data readers.
	 */
	private final ProjectDataStore mapper = new ProjectDataStore();
	private PrimaveraReadOptions readOptions;
	private Project project;
	private ItemList<Resource> resources;
	private ItemList<ResourceTemplate> assignments;
	private com.aspose.tasks.private_.xml.XmlNode projectRoot;
	private ItemList<IdNamePair> rates;

	/**
	 * Builds outline codes and then extended attributes from the shared store. It runs once after
	 * project info and again in readExtras, after the project element's own tasks and relations
	 * have been added.
	 */
	private void applyScheduling()
	{
		OutlineCodeBuilder2 builder = new OutlineCodeBuilder2(project, mapper, new com.aspose.tasks.private_.collections.Dictionary<>(0));
		builder.createOutlineCodes(false);

		ExtendedAttributeAssigner assigner = new ExtendedAttributeAssigner(project, mapper);
		assigner.addExtendedAttributes();
	}

	private void applyResources()
	{
		this.project.setResources(new ResourceCollection(resources, project));
		readViews();
	}

	/**
	 * Returns the first project node whose attribute differs from the compared text. When every
	 * node matches or none exist, it falls back to a single named child of the root.
	 */
	private com.aspose.tasks.private_.xml.XmlNode findMainProject()
	{
		for (com.aspose.tasks.private_.xml.XmlNode project : ProjectAttributeHelper.createFieldNode((com.aspose.tasks.private_.xml.XmlElement) this.projectRoot, StringDecoder.decode(new byte[]{})))
		{
			String statusCode = ((com.aspose.tasks.private_.xml.XmlElement) project).getAttribute(StringDecoder.decode(new byte[]{}));
			if (!ObjectEquality.areEqual((Object) statusCode, (Object) StringDecoder.decode(new byte[]{})))
			{
				return project;
			}
		}

		return ProjectAttributeHelper.getChildByName((com.aspose.tasks.private_.xml.XmlNode) projectRoot, StringDecoder.decode(new byte[]{}));
	}

	public final void readFrom(Project destination, com.aspose.tasks.private_.io.InputStream2 input, PrimaveraReadOptions readOptions, ErrorCallback progress)
	{
		// The destination must be in calculation mode 0, otherwise reading stops with
		// InvalidOperationException before anything is changed.
		if (destination.getCalculationMode() != 0)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// A null options argument is replaced by default read options.
		PrimaveraReadOptions primaveraReadOptions = readOptions;
		if (primaveraReadOptions == null)
		{
			primaveraReadOptions = new PrimaveraReadOptions();
		}

		this.readOptions = primaveraReadOptions;
		this.project = destination;
		this.project.setAutoCalculateAssignmentCosts(false);
		this.context = new ExpressionBuilder(null);
		this.progress = progress;
		com.aspose.tasks.private_.xml.XmlDocument reader = new com.aspose.tasks.private_.xml.XmlDocument();
		reader.setXmlResolver((com.aspose.tasks.private_.xml.XmlResolver)null);

		// The stream is rewound first, so a stream that was already read from still loads from its
		// start.
		input.seek(0L, 0);
		reader.load(input);
		progress.onComplete();

		this.projectRoot = ProjectAttributeHelper.getChildByName(reader, StringDecoder.decode(new byte[]{}));
		readProjectParts();
	}

	private void readProjectParts()
	{
		com.aspose.tasks.private_.xml.XmlNode projectElement = TaskHelper.findLinkByUid(ProjectAttributeHelper.createFieldNode((com.aspose.tasks.private_.xml.XmlElement) projectRoot, StringDecoder.decode(new byte[]{})), this.readOptions.getProjectUid());
		// When no project node matches the uid from the options, findMainProject picks the project
		// element.
		if (projectElement == null)
		{
			projectElement = findMainProject();
		}

		progress.onComplete();
		// Calendars come first because later readers such as ResourceReader7 and
		// PrimaveraXmlProjectDataReader receive the calendars list when they are constructed.
		readCalendars(projectElement);
		progress.onComplete();

		readTasks(this.projectRoot);
		progress.onComplete();

		readTaskRelations(this.projectRoot);
		progress.onComplete();

		readProjectInfo();
		applyScheduling();
		progress.onComplete();

		// This fills rates, which readAssignments passes to ResourceReader7, so it must run before
		// readAssignments.
		readExtendedAttributes();
		progress.onComplete();

		readAssignments();
		progress.onComplete();

		readPredecessorTable();
		progress.onComplete();

		// readExpenses uses the assignments list created by readPredecessorTable, and
		// applyResources needs the resources filled by readAssignments.
		readExpenses();
		progress.onComplete();

		applyResources();
		progress.onComplete();

		// readExtras and readBaselines run late because their readers take the calendars,
		// resources and assignments lists.
		readExtras(projectElement);
		progress.onComplete();

		readBaselines();
		progress.onComplete();

		readNotes();
	}

	private void readTasks(com.aspose.tasks.private_.xml.XmlNode roor)
	{
		readSectionFrom(StringDecoder.decode(new byte[]{}), new ResultSupplier() {
            public TypedRecordStore<IndexedName> createLoader() {
                return new TaskExtraFieldsLoader(project, context);
            }

            @Override
            public Object compute() {
                return this.createLoader();
            }
        }, this.mapper.getDependencies(), roor);
    }

    private void readTaskRelations(com.aspose.tasks.private_.xml.XmlNode root) {
        this.readSectionFrom(StringDecoder.decode(new byte[]{}), new ResultSupplier() {

            public TypedRecordStore<ColumnSpec> createReader() {
                return new TaskExtraReader(project, context);
            }

            @Override
            public Object compute() {
                return this.createReader();
            }
        }, this.mapper.getCalendars(), root);
    }

	private void readBaselines()
	{
		// Baselines are read only when the options ask for them. With no project nodes, the
		// destination's baseline list is left as it was.
		if(!this.readOptions.getReadBaselineProjects())
			return;
		
		ItemList<com.aspose.tasks.private_.xml.XmlNode> projects = ItemList.fromList(ProjectAttributeHelper.createFieldNode((com.aspose.tasks.private_.xml.XmlElement) this.projectRoot, StringDecoder.decode(new byte[]{})));
		if(projects.size() == 0)
			return;

		// Each project node whose optional attribute equals the destination's uid, parsed as an
		// int, is read into a separate Project. Nodes without the attribute are skipped.
		int uid = com.aspose.tasks.private_.Exceptions.NumericParser.toInt(this.project.getUid());
		ItemList<Project> baseProjects = new ItemList<Project>();
		Iterator iterator = projects.iterator();
		try
		{
			while (iterator.hasNext())
			{
				com.aspose.tasks.private_.xml.XmlNode element = (com.aspose.tasks.private_.xml.XmlNode) iterator.next();
				Optional<Integer> baseProjectUid = ProjectAttributeHelper.getOptionalInt(element, StringDecoder.decode(new byte[]{}));
				if (baseProjectUid.hasValue() && baseProjectUid.getValue() == uid) {
					Project project = new Project();
					// The baseline project stays in calculation mode 0 during the read, the same
					// mode readFrom requires of its destination, and switches to 1 afterwards.
					project.setCalculationMode(0);

					context.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

					PrimaveraXmlProjectDataReader reader = new PrimaveraXmlProjectDataReader(project, calendars, resources, assignments,
							mapper, context, readOptions, this.progress);

					reader.readValue(element, project);
					baseProjects.addItem(project);

					project.setCalculationMode(1);

					context.clear();
					context.clear();
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		// Outside the loop, project again means the destination field. It receives every matching
		// baseline, possibly as an empty array.
		project.getPrimaveraProperties().setBaselineProjects(baseProjects.toArray(new Project[0]));
	}

	private void readCalendars(com.aspose.tasks.private_.xml.XmlNode projectElement)
	{
		// Calendars from the root and from the project element go into one list sorted by the uid
		// comparator. An empty result gets a standard calendar, so the project always ends up with
		// at least one calendar.
		context.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		PrimaveraXmlCalendarReader calendarReader = new PrimaveraXmlCalendarReader(project, context);

		calendars = new ItemList<Calendar>();
		calendarReader.readInto(projectRoot, StringDecoder.decode(new byte[]{}), new CalendarFactory(), calendars);

		context.replaceWithTriple(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));

		calendarReader.readInto(projectElement, StringDecoder.decode(new byte[]{}), new CalendarFactory(), calendars);

		calendars.sort(new CalendarUidComparator());
		if(calendars.size() == 0)
		{
			calendars.addItem(Calendar.createStandardCalendar());
		}

		// The collection must be set before resolveCalendars, which looks base calendars up
		// through project.getCalendars().
		project.setCalendars(new CalendarCollection(calendars, project));
		resolveCalendars();

		context.clear();
		context.clear();
		context.clear();
	}

	private <T> void readSection(String path, ResultSupplier<TypedRecordStore<T>> readerFactory, Collection2<T> itemSection)
	{
		readSectionFrom(path, readerFactory, itemSection, null);
	}

	/**
	 * Reads the nodes under path, starting from root or from projectRoot when root is null. A
	 * missing path returns before the context is touched. Otherwise the factory creates its loader
	 * only after the context holds the path, and the loader fills itemSection.
	 */
	private <T> void readSectionFrom(String path, ResultSupplier<TypedRecordStore<T>> readerFactory, Collection2<T> itemSection, com.aspose.tasks.private_.xml.XmlNode root)
	{
		com.aspose.tasks.private_.xml.XmlNode rootNode = root;
		if (rootNode == null)
		{
			rootNode = projectRoot;
		}

		NamedItemIterator iterator = ProjectAttributeHelper.createFieldNode((com.aspose.tasks.private_.xml.XmlElement) rootNode, path);
		if (!iterator.wasFound()) return;

		context.replaceWithPair(StringDecoder.decode(new byte[]{}), path);
		readerFactory.compute().loadInto(iterator, path, itemSection);

		context.clear();
		context.clear();
	}

	private void readExtras(com.aspose.tasks.private_.xml.XmlNode projectElement)
	{
		PrimaveraXmlProjectDataReader innerReader2 = new PrimaveraXmlProjectDataReader(project, calendars, resources, assignments,
				mapper, context, this.readOptions, this.progress);

		// The project element's own tasks and relations are read on top of the root-level ones,
		// and scheduling is applied again before the project data itself is read.
		readTasks(projectElement);
		readTaskRelations(projectElement);
		applyScheduling();

		context.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		innerReader2.readValue(projectElement, this.project);
		context.appendText(StringDecoder.decode(new byte[]{}));

		com.aspose.tasks.private_.xml.XmlNode properties = ProjectAttributeHelper.getChildByName((com.aspose.tasks.private_.xml.XmlNode) projectRoot, StringDecoder.decode(new byte[]{}));

		// Currency settings are read only when the named properties node exists under the root.
		if (properties != null)
		{
			CurrencySettingsWriter currencySettingsWriter = new CurrencySettingsWriter(project, context);
			currencySettingsWriter.readValue(properties, project);
		}

		context.clear();
		context.clear();
	}

	private void readNotes()
	{
		context.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		NamedItemIterator notes = ProjectAttributeHelper.createFieldNode((com.aspose.tasks.private_.xml.XmlElement) projectRoot, StringDecoder.decode(new byte[]{}));
		// The loader gets the notes iterator at construction, so readValue is called with a null
		// node and target. readViews and readExpenses follow the same pattern.
		CalendarDataLoader calendarDataLoader = new CalendarDataLoader(project, context, notes);
		calendarDataLoader.readValue((com.aspose.tasks.private_.xml.XmlNode) null, (Object) null);

		context.clear();
		context.clear();
	}

	private void readViews()
	{
		NamedItemIterator tableIter = ProjectAttributeHelper.createFieldNode((com.aspose.tasks.private_.xml.XmlElement) projectRoot, StringDecoder.decode(new byte[]{}));
		// Rate tables are read only when their section exists, and only after applyResources has
		// set the resource collection.
		if (!tableIter.wasFound()) return;
		context.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		new RateTableReader(project, tableIter, context).readValue((com.aspose.tasks.private_.xml.XmlNode) null, (Object) null);
		context.clear();
		context.clear();
	}

	private void readAssignments()
	{
		context.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		ResourceReader7 reader7 = new ResourceReader7(project, calendars, mapper, rates, context);
		// Fills the resources field that applyResources later wraps in a ResourceCollection.
		resources = reader7.readList(projectRoot, StringDecoder.decode(new byte[]{}), new ResourceFactory(project));
		context.clear();
		context.clear();
	}

	private void readPredecessorTable()
	{
		// The list is created before the section read, so readExpenses, readExtras and
		// readBaselines get an empty list rather than null when the section is absent.
		assignments = new ItemList<ResourceTemplate>();
		readSection(StringDecoder.decode(new byte[]{}), new ResultSupplier() {

			public TypedRecordStore<ResourceTemplate> createReader() {
				return new ProjectMetadataReader(project, context);
			}

			@Override
			public Object compute() {
				return this.createReader();
			}
		}, assignments);
	}

	private void readExpenses()
	{
		NamedItemIterator matIter = ProjectAttributeHelper.createFieldNode((com.aspose.tasks.private_.xml.XmlElement) this.projectRoot, StringDecoder.decode(new byte[]{}));
		if (!matIter.wasFound()) return;
		context.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		new PrimaveraXmlRateTableLoader(this.project, assignments, matIter, context).readValue((com.aspose.tasks.private_.xml.XmlNode) null, (Object) null);
		context.clear();
		context.clear();
	}

	private void readExtendedAttributes()
	{
		context.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		CustomPropertiesReader propertiesReader = new CustomPropertiesReader(this.project, context);
		this.rates = propertiesReader.findByKey(this.projectRoot, StringDecoder.decode(new byte[]{}));

		context.clear();
		context.clear();
	}

	private void readProjectInfo()
	{
		// Project info nodes are collected into the store's baseline collection.
		readSection(StringDecoder.decode(new byte[]{}), new ResultSupplier()
        {
            public CalendarTypeReader createReader() {
                return new CalendarTypeReader(PrimaveraProjectReader3.this.project, PrimaveraProjectReader3.this.context);
            }

            @Override
            public Object compute() {
                return this.createReader();
            }
        }, mapper.getBaselines());
	}

	/**
	 * A calendar without a base becomes the project calendar if none is set yet, so the first such
	 * calendar the iteration reaches wins. Otherwise the stored base is swapped for the project's
	 * calendar with the same uid. If no such calendar exists and no project calendar is set, a
	 * standard calendar with that uid is created, added and made the project calendar. If none
	 * exists but a project calendar is already set, the base ends up null.
	 */
	private void resolveBaseCalendar(Calendar pair)
	{
		if (pair.getBaseCalendar() == null)
		{
			if(project.get(Prj.CALENDAR.Clone()) == null)
			{
				project.set(Prj.CALENDAR.Clone(), pair);
			}
		}
		else
		{
			// For example, calendar 2 with base uid 1 gets the project's calendar 1 object as its
			// base.
			int uid = pair.getBaseCalendar().getUid();
			pair.setBaseCalendar(project.getCalendars().getByUid(uid));
			if(pair.getBaseCalendar() == null && project.get(Prj.CALENDAR.Clone()) == null)
			{
				pair.setBaseCalendar(Calendar.makeStandardCalendar(new Calendar(uid)));
				project.getCalendars().addCalendar(pair.getBaseCalendar());
				project.set(Prj.CALENDAR.Clone(), pair.getBaseCalendar());
			}
		}
	}

	private void resolveCalendars()
	{
		Iterator iterator = project.getCalendars().iterator();
		try
		{
			while (iterator.hasNext())
			{
				resolveBaseCalendar((Calendar) iterator.next());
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
