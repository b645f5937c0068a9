package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.runtime.BitOps;
import com.aspose.tasks.private_.io.Stream;
import com.aspose.tasks.private_.xml.DataBlock;
import com.aspose.tasks.private_.xml.DataDocument;
import com.aspose.tasks.private_.xml.DataEntry;
import com.aspose.tasks.private_.xml.DataResolver;

import java.util.Iterator;

class PrimaveraXmlReader2 implements PrimaveraReadingHandler {
	private DataBlock root;
	private List<Calendar> calendars;
	private List<Resource> resources;
	private List<ResourceData> tasks;
	private PrimaveraXmlReadingOptions readingOptions;

	private Project project;

	private ParseErrorCallback errorCallback;

	private void assignCollections() {
		this.project.setCalendars(new CalendarCollection(this.calendars, this.project));
		this.applyCalendars();
		this.project.setResources(new ResourceCollection(this.resources, this.project));
		this.parseSettings();
	}

	@Override 
	public final void readProject(Project project, Stream fileStream, PrimaveraXmlReadingOptions options)
	{
		PrimaveraXmlReadingOptions tempOptions = options;
		if (tempOptions == null)
			tempOptions = new PrimaveraXmlReadingOptions();
		this.readingOptions = tempOptions;
	
		this.readInto(project, fileStream, this.errorCallback);
	}
	
	@Override
	public final void load(Project project, Stream fileStream)
	{
		// The project section lookup needs options, so fall back to the defaults
		if (this.readingOptions == null)
			this.readingOptions = new PrimaveraXmlReadingOptions();
		this.readInto(project, fileStream, this.errorCallback);
	}

	private void readInto(Project project, Stream fileStream, ParseErrorCallback callback) {
		this.project = project;
	
		this.errorCallback = callback; 
	
		DataDocument dbReader = new DataDocument();
		dbReader.setResolver((DataResolver) null);
	
		dbReader.load(fileStream);
	
		this.root = (DataBlock)dbReader.getEntries(
			StringDecoder.decode(new byte[]{})).item(
				0);
		this.parseSections();
	}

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

		CalendarReader5 reader = new CalendarReader5(this.project, errorCallback);

		DataEntry entry = this.root.getEntries(
			StringDecoder.decode(new byte[]{}));
		String[] sectionRef = new String[] { section };
		this.calendars = FieldStream.readList(entry, reader, new CalendarFactory(), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), sectionRef);
		section = sectionRef[0];
		this.calendars.sort(new CalendarUidComparator());
	
	}

	private void parseProjectInfo() {
		String section = StringDecoder.decode(new byte[]{});
		DataBlock root2 = this.root;

		// Use the project selected in the options, otherwise the first one
		DataBlock projectTags = TaskUtils.findByIndex(root2.getEntries(
			StringDecoder.decode(new byte[]{})), 
			this.readingOptions.getProjectUid());

		if (projectTags == null) {
			projectTags = (DataBlock)root2.getEntries(StringDecoder.decode(new byte[]{})).item(0);
		}

		DataBlock projectRoot = projectTags;

		ParserContextBase projectReader = new ProjectReader4(this.project, this.calendars, this.resources,
			this.tasks, this.errorCallback);
		String[] sectionRef = new String[] { section };
		projectReader.parse(projectRoot, this.project, sectionRef);
		section = sectionRef[0];


		section = StringDecoder.decode(new byte[]{});
		DataBlock rateRoot = (DataBlock)root2.getEntries(
			StringDecoder.decode(new byte[]{})).item(
				0);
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
		CalendarHoursReader reader = new CalendarHoursReader(this.project, this.errorCallback,
			root.getEntries(StringDecoder.decode(new byte[]{})));
		String[] sectionRef = new String[] { section };
		reader.parse(null, null, sectionRef);
		section = sectionRef[0];
	}

	private void parseSettings() {
		String section = StringDecoder.decode(new byte[]{});
		ResourceRatesReader reader = new ResourceRatesReader(this.project, this.root.getEntries(
			StringDecoder.decode(new byte[]{})), this.errorCallback);
		String[] sectionRef = new String[] { section };
		reader.parse(null, null, sectionRef);
		section = sectionRef[0];
	}

	private void parseResources() {
		String section = StringDecoder.decode(new byte[]{});
		ResourceReader2 reader = new ResourceReader2(this.project, this.calendars, this.errorCallback);
		DataEntry entry = this.root.getEntries(
			StringDecoder.decode(new byte[]{}));
		String[] sectionRef = new String[] { section };
		this.resources = FieldStream.readList(entry, reader, new ResourceFactory(
			this.project), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), sectionRef);
		section = sectionRef[0];
	}

	private void parseTasks() {

		String section = StringDecoder.decode(new byte[]{});
		ResourceFieldReader reader = new ResourceFieldReader(this.project, this.errorCallback);
		DataEntry entry = this.root.getEntries(
			StringDecoder.decode(new byte[]{}));
		String[] sectionRef = new String[] { section };
		this.tasks = FieldStream.readList(entry, reader, new ResourceDataSupplier(),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), sectionRef);
		section = sectionRef[0];
	}

	private void parseAssignments() {

		String section = StringDecoder.decode(new byte[]{});

		DataEntry entry = this.root.getEntries(
			StringDecoder.decode(new byte[]{}));

		ResourceRateTableReader reader = new ResourceRateTableReader(this.project, this.tasks, entry,
			this.errorCallback);
		String[] sectionRef = new String[] { section };
		reader.parse(null, null, sectionRef);
		section = sectionRef[0];
	}

	private void applyCalendars() {
		Iterator<Calendar> calendarIterator2 = this.project.getCalendars().iterator();
		try {
			while (calendarIterator2.hasNext()) 
				TaskUtils.resolveBaseCalendar(calendarIterator2.next(), this.project);
		} finally {
			// Release the iterator if it holds resources
			if (BitOps.isInstance(calendarIterator2, Disposable.class)) {
				((Disposable)calendarIterator2).dispose();
			}
		}
	}

}
