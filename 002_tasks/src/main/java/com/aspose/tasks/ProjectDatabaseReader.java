package com.aspose.tasks;

class ProjectDatabaseReader extends ProjectReaderBase {

	ProjectDatabaseReader(MpdSettings parameters) {
		settings = parameters;
		project = settings.getProject();
		projectReader = new ProjectReader(parameters);
	}

	private final ProjectReader projectReader;
	private final MpdSettings settings;
	private final Project project;

	@Override
	protected void readResources() throws java.sql.SQLException {
		TaskBaselineLoader temp_baselineRepository = new TaskBaselineLoader(settings);
		temp_baselineRepository.load();
		BaselineReader3 temp_baselineRepository2 = new BaselineReader3(settings);
		temp_baselineRepository2.openConnection();
		BaselineReader2 temp_baselineRepository3 = new BaselineReader2(settings);
		temp_baselineRepository3.load();
	}

	@Override
	protected void readTasks() throws java.sql.SQLException {
		CalendarReader3 calendarRepository = new CalendarReader3(settings);
		project.setCalendars(new CalendarCollection(calendarRepository.openConnection(), project));
		project.set(Prj.CALENDAR.Clone(),
				project.getCalendars().getByName(projectReader.openConnection()));
	}

	private void readSections() throws java.sql.SQLException {
		ExtendedAttributeReader3 temp_extendedAttributeRepository = new ExtendedAttributeReader3(settings);
		temp_extendedAttributeRepository.load();
	}

	private void readCurrencies() throws java.sql.SQLException {
		TaskDurationLoader temp_actualWorkRepository = new TaskDurationLoader(settings);
		temp_actualWorkRepository.load();
	}

	@Override
	protected void readCalendars() {
	}

	private void readViews() throws java.sql.SQLException {
		ExtendedAttributeLoader3 temp_extendedAttributeRepository2 = new ExtendedAttributeLoader3(settings);
		temp_extendedAttributeRepository2.load();
	}

	private void readUnits() throws java.sql.SQLException {
		BooleanAttributeLoader temp_calendarExceptionTypeExportRepository = new BooleanAttributeLoader(settings);
		temp_calendarExceptionTypeExportRepository.load();
	}

	private void readFilters() throws java.sql.SQLException {
		DoubleAttributeLoader temp_cognosValueRepository = new DoubleAttributeLoader(settings);
		temp_cognosValueRepository.load();
	}

	private void readGroups() throws java.sql.SQLException {
		OutlineCodeLoader2 temp_outlineCodeRepository = new OutlineCodeLoader2(settings);
		temp_outlineCodeRepository.load();
	}

	private void readOptions() throws java.sql.SQLException {
		OutlineCodeBindingLoader temp_outlineCodeBindingRepository = new OutlineCodeBindingLoader(settings);
		temp_outlineCodeBindingRepository.load();
	}

	private void readConfig() throws java.sql.SQLException {
		ExceptionDayLoader temp_exportExceptionRepository = new ExceptionDayLoader(settings);
		temp_exportExceptionRepository.load();
	}

	private final IndentedWriter errorLog = new IndentedWriter();

	@Override
	protected void readProjectInfo() {
		try {
			try {
				projectReader.loadProject();
			} finally {
				errorLog.appendAll(projectReader.getRegistry());
			}
		} catch (Exception ex) {
			throw new TasksReadingException(ErrorMessages.PROJECT_READ_ERROR, new com.aspose.tasks.exceptions.Exception(ex), errorLog);
		}
	}

	@Override
	protected void readLinks() throws java.sql.SQLException {
		ResourceAssignmentReader2 temp_exceptionAssignmentRepository = new ResourceAssignmentReader2(settings);
		settings.getProject()
				.setAssignments(new ResourceAssignmentCollection(temp_exceptionAssignmentRepository.openConnection(), settings.getProject()));
	}

	private void readRates(Resource resource) throws java.sql.SQLException {
		RateLoader overAllocationRepository = new RateLoader(resource.getRates(), settings);
		resource.setRates(new RateCollection(resource,
				overAllocationRepository.loadRates(resource.get(Rsc.UID.Clone()).intValue())));
	}

	@Override
	protected void readAssignments() throws java.sql.SQLException {
		ResourceLoader temp_resourceRepository = new ResourceLoader(settings);
		settings.getProject()
				.setResources(new ResourceCollection(temp_resourceRepository.openConnection(), settings.getProject()));
		for (Resource resource : settings.getProject().getResources()) {
			readRates(resource);
		}
	}

	@Override
	protected void readExtendedAttributes() throws java.sql.SQLException {
		TaskLinkLoader positionResource = new TaskLinkLoader(settings);
		positionResource.load();
	}

	@Override
	protected void readRelations() throws java.sql.SQLException {
		TaskLoader positionTask = new TaskLoader(settings);
		positionTask.load();
	}

	@Override
	protected void finishLoad() throws java.sql.SQLException {
		readConfig();
		readUnits();
		readSections();
		readFilters();
		readCurrencies();
		readGroups();
		readOptions();
		readViews();
	}

}
