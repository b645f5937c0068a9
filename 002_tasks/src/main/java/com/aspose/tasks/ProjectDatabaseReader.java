/*
 * Loads a project from an MPD database by overriding the read steps of ProjectReaderBase; each
 * step builds a loader from the shared settings and runs it. Every loader gets the same
 * MpdSettings, and through it the same Project kept in project. The projectReader field serves
 * both readProjectInfo and readTasks. readResources and readLinks replace whole collections on the
 * project, while finishLoad runs the remaining private loaders in one fixed sequence.
 */
package com.aspose.tasks;

class ProjectDatabaseReader extends ProjectReaderBase {

	ProjectDatabaseReader(MpdSettings parameters) {
		settings = parameters;
		project = settings.getProject();
		projectReader = new ProjectSqlReader(parameters);
	}

	private final ProjectSqlReader projectReader;
	private final MpdSettings settings;
	private final Project project;

	@Override
	protected void readAssignments() throws java.sql.SQLException {
		// This step runs three baseline readers. BaselineReader3 matches rows to resources already
		// on the project, so if resources are not loaded first, none of its rows find a resource
		// and all are skipped.
		TaskBaselineLoader temp_baselineRepository = new TaskBaselineLoader(settings);
		temp_baselineRepository.openConnection();
		BaselineReader3 temp_baselineRepository2 = new BaselineReader3(settings);
		temp_baselineRepository2.openConnection();
		BaselineReader7 temp_baselineRepository3 = new BaselineReader7(settings);
		temp_baselineRepository3.openConnection();
	}

	@Override
	protected void readTasks() throws java.sql.SQLException {
		CalendarTableReader calendarRepository = new CalendarTableReader(settings);
		// The calendar collection is replaced, and the name from projectReader.openConnection() is
		// then looked up in that new collection. A name missing from it gives whatever getByName
		// returns for no match.
		project.setCalendars(new CalendarCollection(calendarRepository.getProject(), project));
		project.set(Prj.CALENDAR.Clone(),
				project.getCalendars().getByName(projectReader.openConnection()));
	}

	private void readSections() throws java.sql.SQLException {
		MpdBaselineLoader temp_extendedAttributeRepository = new MpdBaselineLoader(settings);
		temp_extendedAttributeRepository.openConnection();
	}

	private void readCurrencies() throws java.sql.SQLException {
		TaskDurationLoader temp_actualWorkRepository = new TaskDurationLoader(settings);
		temp_actualWorkRepository.openConnection();
	}

	@Override
	protected void readCalendars() {
	}

	private void readViews() throws java.sql.SQLException {
		ExtendedAttributeLoader3 temp_extendedAttributeRepository2 = new ExtendedAttributeLoader3(settings);
		temp_extendedAttributeRepository2.getProject();
	}

	private void readUnits() throws java.sql.SQLException {
		BooleanAttributeLoader temp_calendarExceptionTypeExportRepository = new BooleanAttributeLoader(settings);
		temp_calendarExceptionTypeExportRepository.openConnection();
	}

	private void readFilters() throws java.sql.SQLException {
		DoubleAttributeLoader temp_cognosValueRepository = new DoubleAttributeLoader(settings);
		temp_cognosValueRepository.openConnection();
	}

	private void readGroups() throws java.sql.SQLException {
		OutlineCodeLoader2 temp_outlineCodeRepository = new OutlineCodeLoader2(settings);
		temp_outlineCodeRepository.openConnection();
	}

	private void readOptions() throws java.sql.SQLException {
		OutlineCodeBindingLoader temp_outlineCodeBindingRepository = new OutlineCodeBindingLoader(settings);
		temp_outlineCodeBindingRepository.openConnection();
	}

	private void readConfig() throws java.sql.SQLException {
		ExceptionDayLoader temp_exportExceptionRepository = new ExceptionDayLoader(settings);
		temp_exportExceptionRepository.openConnection();
	}

	/**
	 * Filled in readProjectInfo from projectReader's cache, and passed into TasksReadingException
	 * when loading fails.
	 */
	private final IndentedLogWriter errorLog = new IndentedLogWriter();

	@Override
	protected void readProjectInfo() {
		try {
			try {
				projectReader.load();
			} finally {
				// This runs in finally, so messages gathered before a failure still reach errorLog
				// before it is attached to the thrown exception.
				errorLog.appendAll(projectReader.getCache());
			}
		} catch (Exception ex) {
			throw new TasksReadingException(ConstantStrings.textFifth, new com.aspose.tasks.exceptions.Exception(ex), errorLog);
		}
	}

	@Override
	protected void readLinks() throws java.sql.SQLException {
		AssignmentReader3 temp_exceptionAssignmentRepository = new AssignmentReader3(settings);
		// The assignment collection is rebuilt from the reader's result and bound to the same
		// project instance.
		settings.getProject()
				.setResourceAssignments(new ResourceAssignmentCollection(temp_exceptionAssignmentRepository.openConnection(), settings.getProject()));
	}

	private void readRates(Resource resource) throws java.sql.SQLException {
		RateLoader overAllocationRepository = new RateLoader(resource.getRates(), settings);
		// The loader receives the resource's current rates plus its UID. The loaded rates then go
		// into a new RateCollection owned by that resource.
		resource.setRates(new RateCollection(resource,
				overAllocationRepository.loadRates(resource.get(Rsc.UID.Clone()).intValue())));
	}

	@Override
	protected void readResources() throws java.sql.SQLException {
		ResourceLoader temp_resourceRepository = new ResourceLoader(settings);
		settings.getProject()
				.setResources(new ResourceCollection(temp_resourceRepository.openConnection(), settings.getProject()));
		// Rates are read after setResources, so the loop walks the newly loaded resources and runs
		// one rate load per resource.
		for (Resource resource : settings.getProject().getResources()) {
			readRates(resource);
		}
	}

	@Override
	protected void readExtendedAttributes() throws java.sql.SQLException {
		// This step loads task links, not extended attributes.
		MpdTaskLinkReader positionResource = new MpdTaskLinkReader(settings);
		positionResource.loadLinks();
	}

	@Override
	protected void readRelations() throws java.sql.SQLException {
		TaskRowMapper positionTask = new TaskRowMapper(project, settings);
		positionTask.openConnection();
	}

	@Override
	protected void finishLoad() throws java.sql.SQLException {
		// The private loaders run in this fixed order; an SQLException from any of them stops the
		// rest.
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
