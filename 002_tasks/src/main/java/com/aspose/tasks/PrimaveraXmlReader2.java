/*
 * Loads an XML project document into a Project by finding a root element and handing each section
 * of it to its own reader. Both entry points settle the reading options and then call readInto,
 * which stores the project and callback, loads the stream, and takes the first match of the root
 * tag as the base for every later lookup. parseSections runs in a fixed order. Calendars,
 * resources and tasks are read into fields that later readers take as input, and assignCollections
 * installs them on the project before project info and user-defined fields are read.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlNodeList;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlResolver;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Keeps the state of one read in its fields, and each read overwrites root, project and the parsed
 * lists, so an instance should serve one read at a time.
 */
class PrimaveraXmlReader2 implements PrimaveraReadingHandler {
	/**
	 * Base element for every section lookup; set by readInto from the first element with the root
	 * tag.
	 */
	private XmlElement root;
	private ItemList<Calendar> calendars;
	private ItemList<Resource> resources;
	/**
	 * Filled by parseTasks and then passed to the assignment reader and the project reader.
	 */
	private ItemList<ResourceDraft> tasks;
	/**
	 * Must be non-null before parseProjectInfo runs, because it calls getProjectUid on it.
	 */
	private PrimaveraXmlReadingOptions readingOptions;

	private Project project;

	private ParseErrorCallback errorCallback;

	/**
	 * Calendars must be set on the project before applyCalendars, because that method iterates
	 * project.getCalendars(). Resources are set before parseSettings runs.
	 */
	private void assignCollections() {
		this.project.setCalendars(new CalendarCollection(this.calendars, this.project));
		this.applyCalendars();
		this.project.setResources(new ResourceCollection(this.resources, this.project));
		this.parseSettings();
	}

	@Override 
	public final void readProject(Project project, InputStream2 fileStream, PrimaveraXmlReadingOptions options)
	{
		// A null options argument is replaced with defaults so that the project lookup still has a
		// uid source.
		PrimaveraXmlReadingOptions tempOptions = options;
		if (tempOptions == null)
			tempOptions = new PrimaveraXmlReadingOptions();
		this.readingOptions = tempOptions;
	
		this.readInto(project, fileStream, this.errorCallback);
	}
	
	@Override
	public final void read(Project project, InputStream2 fileStream, LoadOptions options, ErrorCallback callback)
	{
		// The project section lookup needs options, so fall back to the defaults
		if (this.readingOptions == null)
			this.readingOptions = new PrimaveraXmlReadingOptions();
		// Options left by an earlier readProject call on this instance are kept, because only a
		// null field is replaced.
		this.readInto(project, fileStream, this.errorCallback);
	}

	private void readInto(Project project, InputStream2 fileStream, ParseErrorCallback callback) {
		this.project = project;
	
		this.errorCallback = callback; 
	
		XmlDocument dbReader = new XmlDocument();
		// With no resolver, the loader does not fetch external resources that the document refers
		// to.
		dbReader.setXmlResolver((XmlResolver) null);
	
		dbReader.load(fileStream);
	
		// Only the first element with the root tag is used. Any later elements with that tag are
		// ignored.
		this.root = (XmlElement)dbReader.getElementsByTagName(
			StringDecoder.decode(new byte[]{})).item(
				0);
		this.parseSections();
	}

	/**
	 * Resources need the calendars, assignments need the tasks, and the project reader needs all
	 * three lists, so this order must be kept.
	 */
	private void parseSections() {
		this.parseCalendars();
		this.parseResources();
		this.parseTasks();
		this.parseAssignments();
		this.assignCollections();
		this.parseProjectInfo();
		this.parseUserDefinedFields();
	}

	private void parseCalendars() {

		String section = StringDecoder.decode(new byte[]{});

		CalendarReader7 reader = new CalendarReader7(this.project, new ExpressionBuilder(errorCallback));

		XmlNodeList entry = this.root.getElementsByTagName(
			StringDecoder.decode(new byte[]{}));
		// The one-element array lets the reader hand back an updated section label, which is
		// copied back into section afterwards.
		String[] sectionRef = new String[] { section };
		this.calendars = reader.readListFrom(TaskUtils.toElementList(entry), 
			StringDecoder.decode(new byte[]{}), new CalendarFactory());
		section = sectionRef[0];
		// Calendars are sorted by uid before they are wrapped in the project's CalendarCollection.
		this.calendars.sort(new CalendarUidComparator());
	
	}

	private void parseProjectInfo() {
		String section = StringDecoder.decode(new byte[]{});
		XmlElement root2 = this.root;

		// Use the project selected in the options, otherwise the first one
		XmlElement projectTags = TaskUtils.findByIndex(root2.getElementsByTagName(
			StringDecoder.decode(new byte[]{})), 
			this.readingOptions.getProjectUid());

		// findByIndex gave nothing for the configured uid, so the first project element is used
		// instead.
		if (projectTags == null) {
			projectTags = (XmlElement)root2.getElementsByTagName(StringDecoder.decode(new byte[]{})).item(0);
		}

		XmlElement projectRoot = projectTags;

		// The reader receives the lists parsed earlier, so it can link project data to calendars,
		// resources and tasks.
		ParserContextBase projectReader = new ProjectReader4(this.project, this.calendars, this.resources,
			this.tasks, this.errorCallback);
		String[] sectionRef = new String[] { section };
		projectReader.parse(projectRoot, this.project, sectionRef);
		section = sectionRef[0];


		section = StringDecoder.decode(new byte[]{});
		XmlElement rateRoot = (XmlElement)root2.getElementsByTagName(
			StringDecoder.decode(new byte[]{})).item(
				0);
		// The currency section is optional. When its element is absent, this step is skipped.
		if (rateRoot != null) {
			ParserContextBase currencyReader = new CurrencyReader2(this.project,
				this.errorCallback);
			sectionRef[0] = section;
			currencyReader.parse(rateRoot, this.project, sectionRef);
			section = sectionRef[0];

		}
	}

	private void parseUserDefinedFields() {
		String section = StringDecoder.decode(new byte[]{});
		// The node list is given to the constructor, and parse is called with null node and
		// project, so the reader works only from that list.
		CalendarHoursReader reader = new CalendarHoursReader(this.project, this.errorCallback,
			root.getElementsByTagName(StringDecoder.decode(new byte[]{})));
		String[] sectionRef = new String[] { section };
		reader.parse(null, null, sectionRef);
		section = sectionRef[0];
	}

	private void parseSettings() {
		String section = StringDecoder.decode(new byte[]{});
		// The settings reader gets every matching element and the project, which already holds its
		// calendars and resources.
		RateTableReader reader = new RateTableReader(this.project, TaskUtils.toElementList(this.root.getElementsByTagName(
			StringDecoder.decode(new byte[]{}))), new ExpressionBuilder(this.errorCallback));
		String[] sectionRef = new String[] { section };
		reader.readValue((XmlNode) null, null);
		section = sectionRef[0];
	}

	private void parseResources() {
		String section = StringDecoder.decode(new byte[]{});
		// The reader is given the calendars parsed before it, so resources can refer to them.
		ResourceReader7 reader = new ResourceReader7(this.project, this.calendars, new ProjectDataStore(),
			new ItemList<IdNamePair>(), new ExpressionBuilder(this.errorCallback));
		XmlNodeList entry = this.root.getElementsByTagName(
			StringDecoder.decode(new byte[]{}));
		String[] sectionRef = new String[] { section };
		this.resources = reader.readListFromSequence(TaskUtils.toElementList(entry), 
			StringDecoder.decode(new byte[]{}), new ResourceFactory(this.project));
		section = sectionRef[0];
	}

	private void parseTasks() {

		String section = StringDecoder.decode(new byte[]{});
		ResourceFieldReader reader = new ResourceFieldReader(this.project, this.errorCallback);
		XmlNodeList entry = this.root.getElementsByTagName(
			StringDecoder.decode(new byte[]{}));
		String[] sectionRef = new String[] { section };
		// Items are read from the matched node list through ResourceFieldReader, using two decoded
		// tag names.
		this.tasks = ProjectAttributeHelper.readList(entry, reader, new ResourceDataSupplier(),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), sectionRef);
		section = sectionRef[0];
	}

	private void parseAssignments() {

		String section = StringDecoder.decode(new byte[]{});

		XmlNodeList entry = this.root.getElementsByTagName(
			StringDecoder.decode(new byte[]{}));

		// The assignment reader gets the tasks list, so parseTasks must run before it.
		ResourceRateTableReader reader = new ResourceRateTableReader(this.project, this.tasks, entry,
			this.errorCallback);
		String[] sectionRef = new String[] { section };
		reader.parse(null, null, sectionRef);
		section = sectionRef[0];
	}

	private void applyCalendars() {
		// Each calendar on the project has its base calendar resolved against the project.
		Iterator<Calendar> calendarIterator2 = this.project.getCalendars().iterator();
		try {
			while (calendarIterator2.hasNext()) 
				TaskUtils.resolveBaseCalendar(calendarIterator2.next(), this.project);
		} finally {
			// Release the iterator if it holds resources
			if (TypeUtil.isInstance(calendarIterator2, ClosableIterator.class)) {
				((ClosableIterator)calendarIterator2).dispose();
			}
		}
	}

}
