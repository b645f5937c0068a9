/*
 * Writes a project's header-level settings through a FieldWriter, one value per call in a fixed
 * sequence. process stores the project and writer in fields and then calls private helpers that
 * read those fields, so the helpers depend on process having set them first. Many int or byte
 * settings are skipped when they hold -1; otherwise they are looked up in a ChartSymbolTables map
 * and written as strings. Writing also changes the project: it may fill in the save version,
 * stamps the last-saved date and can replace the extended creation date.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

class ProjectWriter implements EntryProcessorsr<Project> {
	/**
	 * Set at the start of each process call; every helper method writes through it.
	 */
	private FieldWriter writer;
	/**
	 * Project being written. Helpers read it and also update some of its values: the save version,
	 * the last-saved date and the extended creation date.
	 */
	private Project project;

	/**
	 * Assigns the fields first because every helper called below reads them. The calls then run in
	 * this exact sequence, so reordering them changes the order in which values reach the writer.
	 * Date fields are passed as copies from getDateField.
	 */
	@Override
	public final void process(Project project, FieldWriter writer) {
		this.project = project;
		this.writer = writer;

		// Runs first so the save version is resolved and stored on the project before anything
		// else is written.
		writeSaveVersion();
		writer.writeValue(StringDecoder.decode(new byte[] {}), this.project.get(Prj.UID.Clone()));
		writeDocumentProperties();
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.SCHEDULE_FROM_START.Clone()).Clone());
		writer.writeDate(StringDecoder.decode(new byte[] {}), this.project.getDateField(Prj.START_DATE).copy());
		writer.writeDate(StringDecoder.decode(new byte[] {}), this.project.getDateField(Prj.FINISH_DATE).copy());
		writeFiscalYearStartDate();
		writer.writeInt(StringDecoder.decode(new byte[] {}), this.project.get(Prj.CRITICAL_SLACK_LIMIT.Clone()).intValue());
		writeCurrency();
		writeCalendar();
		writer.writeDateElementIfSet(StringDecoder.decode(new byte[] {}), this.project.getDateField(Prj.DEFAULT_START_TIME).copy(), StringDecoder.decode(new byte[] {}));
		writer.writeDateElementIfSet(StringDecoder.decode(new byte[] {}), this.project.getDateField(Prj.DEFAULT_FINISH_TIME).copy(), StringDecoder.decode(new byte[] {}));
		writer.writeInt(StringDecoder.decode(new byte[] {}), this.project.get(Prj.MINUTES_PER_DAY.Clone()).intValue());
		writer.writeInt(StringDecoder.decode(new byte[] {}), this.project.get(Prj.MINUTES_PER_WEEK.Clone()).intValue());
		writer.writeInt(StringDecoder.decode(new byte[] {}), this.project.get(Prj.DAYS_PER_MONTH.Clone()).intValue());
		writeDefaultTaskType();
		writeFixedCostAccrual();
		writer.writeDouble(StringDecoder.decode(new byte[] {}), this.project.get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue());
		writer.writeDouble(StringDecoder.decode(new byte[] {}), this.project.get(Prj.DEFAULT_OVERTIME_RATE.Clone()).doubleValue());
		writeDurationAndWorkFormats();
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone()).Clone());
		writeHonorConstraints();
		writeEarnedValueMethod();
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.MULTIPLE_CRITICAL_PATHS.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.NEW_TASKS_ESTIMATED.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.SPLITS_IN_PROGRESS_TASKS.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.SPREAD_ACTUAL_COST.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.SPREAD_PERCENT_COMPLETE.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.TASK_UPDATES_RESOURCE.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.FISCAL_YEAR_START.Clone()).Clone());
		// The week start day is looked up in numericSymbols with no -1 check, unlike the
		// neighbouring table-mapped settings.
		writer.writeStringElement(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, ChartSymbolTables.getInstance().numericSymbols, this.project.get(Prj.WEEK_START_DAY.Clone())));
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.MOVE_COMPLETED_ENDS_BACK.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.MOVE_REMAINING_STARTS_BACK.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone()).Clone());
		writeBaselineForEarnedValue();
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone()).Clone());
		writer.writeDate(StringDecoder.decode(new byte[] {}), this.project.getDateField(Prj.STATUS_DATE).copy());
		writer.writeDate(StringDecoder.decode(new byte[] {}), this.project.getDateField(Prj.CURRENT_DATE).copy());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.AUTOLINK.Clone()).Clone());

		// As in the helper methods, a stored -1 suppresses this element entirely instead of
		// writing a placeholder.
		if (this.project.get(Prj.NEW_TASK_START_DATE.Clone()).intValue() != -1) {
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, ChartSymbolTables.getInstance().yearSymbols, this.project.get(Prj.NEW_TASK_START_DATE.Clone())));
		}
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.NEW_TASKS_ARE_MANUAL.Clone()).Clone());

		// Uses weekSymbols, the same table as writeEarnedValueMethod, but here only -1 is skipped,
		// so a value of 0 is still written.
		if (this.project.get(Prj.DEFAULT_TASK_EV_METHOD.Clone()).intValue() != -1) {
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, ChartSymbolTables.getInstance().weekSymbols, this.project.get(Prj.DEFAULT_TASK_EV_METHOD.Clone())));
		}
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.PROJECT_EXTERNALLY_EDITED.Clone()).Clone());

		// An extended creation date equal to the sentinel value is replaced by a fixed default date.
		if (DateTimeValue.areEqual(this.project.getDateField(Prj.EXTENDED_CREATION_DATE), DateTimeValue.MIN_VALUE)) {
			this.project.setDateValue(Prj.EXTENDED_CREATION_DATE.Clone(), new DateTimeValue(1984, 1, 1));
		}
		// Written after the replacement above, so a MIN_VALUE date reaches the writer as 1 January
		// 1984, and the project keeps that date after saving.
		writer.writeDate(StringDecoder.decode(new byte[] {}), this.project.getDateField(Prj.EXTENDED_CREATION_DATE).copy());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.ACTUALS_IN_SYNC.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.REMOVE_FILE_PROPERTIES.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.ADMIN_PROJECT.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone()).Clone());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), this.project.get(Prj.KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone()).Clone());
	}

	/**
	 * Writes the baseline setting mapped through extendedSymbols; -1 leaves it out.
	 */
	private void writeBaselineForEarnedValue() {
		if (this.project.get(Prj.BASELINE_FOR_EARNED_VALUE.Clone()).intValue() != -1) {
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, ChartSymbolTables.getInstance().extendedSymbols, this.project.get(Prj.BASELINE_FOR_EARNED_VALUE.Clone())));
		}
	}

	/**
	 * Writes the project calendar's UID formatted by IntParser, or a fixed fallback string when no
	 * calendar is set, so this element is written in both cases.
	 */
	private void writeCalendar() {
		writer.writeStringElement(StringDecoder.decode(new byte[] {}), this.project.get(Prj.CALENDAR.Clone()) != null ? IntParser.format(this.project.get(Prj.CALENDAR.Clone()).getUid()) : StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Name and title are written even when null or empty, but subject, category, company, manager
	 * and author are written only when they hold text.
	 */
	private void writeDocumentProperties() {
		writer.writeStringElement(StringDecoder.decode(new byte[] {}), this.project.get(Prj.NAME.Clone()));
		// The context UID is formatted, upper-cased and written only when it differs from
		// CalendarUid.EMPTY; otherwise null is passed to the writer.
		writer.writeStringElement(StringDecoder.decode(new byte[] {}), CalendarUid.notEqual(this.project.getProjectContext().getUid(), CalendarUid.EMPTY) ? StringUtil.toUpper(this.project.getProjectContext().getUid().format(StringDecoder.decode(new byte[] {}))) : null);
		writer.writeStringElement(StringDecoder.decode(new byte[] {}), this.project.get(Prj.TITLE.Clone()));

		if (!StringUtil.isNullOrEmpty(this.project.get(Prj.SUBJECT.Clone()))) {
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), this.project.get(Prj.SUBJECT.Clone()));
		}
		if (!StringUtil.isNullOrEmpty(this.project.get(Prj.CATEGORY.Clone()))) {
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), this.project.get(Prj.CATEGORY.Clone()));
		}
		if (!StringUtil.isNullOrEmpty(this.project.get(Prj.COMPANY.Clone()))) {
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), this.project.get(Prj.COMPANY.Clone()));
		}
		if (!StringUtil.isNullOrEmpty(this.project.get(Prj.MANAGER.Clone()))) {
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), this.project.get(Prj.MANAGER.Clone()));
		}
		if (!StringUtil.isNullOrEmpty(this.project.get(Prj.AUTHOR.Clone()))) {
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), this.project.get(Prj.AUTHOR.Clone()));
		}
		writer.writeDate(StringDecoder.decode(new byte[] {}), this.project.getDateField(Prj.CREATION_DATE).copy());
		// LAST_SAVED is overwritten with the current time before it is written, so each save
		// stamps the project object itself, not just the output.
		this.project.setDateValue(Prj.LAST_SAVED.Clone(), DateTimeValue.now().copy());
		writer.writeDate(StringDecoder.decode(new byte[] {}), this.project.getDateField(Prj.LAST_SAVED).copy());
	}

	/**
	 * Digits, symbol and code are always written. The symbol position is added only when it is not
	 * -1, mapped through dayNameSymbols.
	 */
	private void writeCurrency() {
		writer.writeInt(StringDecoder.decode(new byte[] {}), this.project.get(Prj.CURRENCY_DIGITS.Clone()).intValue());
		writer.writeStringElement(StringDecoder.decode(new byte[] {}), this.project.get(Prj.CURRENCY_SYMBOL.Clone()));
		writer.writeStringElement(StringDecoder.decode(new byte[] {}), this.project.get(Prj.CURRENCY_CODE.Clone()));

		if (this.project.get(Prj.CURRENCY_SYMBOL_POSITION.Clone()).intValue() != -1) {
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, ChartSymbolTables.getInstance().dayNameSymbols, this.project.get(Prj.CURRENCY_SYMBOL_POSITION.Clone())));
		}
	}

	/**
	 * Both formats are bytes, and -1 means skip. The duration format is translated to an int code
	 * through ByteConverter's table and written as a number. The work format is translated to a
	 * string through byteKeySymbols, so the two settings reach the writer as different types.
	 */
	private void writeDurationAndWorkFormats() {
		if (this.project.get(Prj.DURATION_FORMAT.Clone()).byteValue() != -1) {
			writer.writeInt(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Byte.class, Integer.class, ByteConverter.getDurationFormatCodes(), this.project.get(Prj.DURATION_FORMAT.Clone())).intValue());
		}
		if (this.project.get(Prj.WORK_FORMAT.Clone()).byteValue() != -1) {
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Byte.class, String.class, ChartSymbolTables.getInstance().byteKeySymbols, this.project.get(Prj.WORK_FORMAT.Clone())));
		}
	}

	/**
	 * Skipped for -1; otherwise mapped through altSymbols.
	 */
	private void writeFixedCostAccrual() {
		if (this.project.get(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone()).intValue() != -1) {
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, ChartSymbolTables.getInstance().altSymbols, this.project.get(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone())));
		}
	}

	/**
	 * Skipped for -1; otherwise mapped through hourSymbols.
	 */
	private void writeDefaultTaskType() {
		if (this.project.get(Prj.DEFAULT_TASK_TYPE.Clone()).intValue() != -1) {
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, ChartSymbolTables.getInstance().hourSymbols, this.project.get(Prj.DEFAULT_TASK_TYPE.Clone())));
		}
	}

	/**
	 * Skips both -1 and 0, so a method stored as 0 produces no element. A stored 1, for example,
	 * is mapped through weekSymbols and written.
	 */
	private void writeEarnedValueMethod() {
		if (this.project.get(Prj.EARNED_VALUE_METHOD.Clone()).intValue() != -1 && this.project.get(Prj.EARNED_VALUE_METHOD.Clone()).intValue() != 0) {
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, ChartSymbolTables.getInstance().weekSymbols, this.project.get(Prj.EARNED_VALUE_METHOD.Clone())));
		}
	}

	/**
	 * Skipped for -1; otherwise mapped through quarterSymbols.
	 */
	private void writeFiscalYearStartDate() {
		if (this.project.get(Prj.FY_START_DATE.Clone()).intValue() != -1) {
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, ChartSymbolTables.getInstance().quarterSymbols, this.project.get(Prj.FY_START_DATE.Clone())));
		}
	}

	/**
	 * Writes nothing when the value is undefined. For example, a defined true is written as false.
	 */
	private void writeHonorConstraints() {
		// The flag is written inverted.
		if (this.project.get(Prj.HONOR_CONSTRAINTS.Clone()).isDefined()) {
			writer.writeBoolean(StringDecoder.decode(new byte[] {}), !this.project.get(Prj.HONOR_CONSTRAINTS.Clone()).getValue());
		}
	}

	/**
	 * Resolves a zero save version before writing it: the version comes from the file info when
	 * there is one. Only versions of 12 or more are written. For example, file info reporting 11
	 * stores 11 but writes nothing, and file info reporting 0 leaves the value at 0, which is also
	 * not written.
	 */
	private void writeSaveVersion() {
		if (this.project.get(Prj.SAVE_VERSION.Clone()).intValue() == 0 && this.project.getFileInfo() != null) {
			this.project.set(Prj.SAVE_VERSION.Clone(), Integer.valueOf(this.project.getFileInfo().getVersion()));
		}
		// Without file info the save version falls back to 14.
		if (this.project.get(Prj.SAVE_VERSION.Clone()).intValue() == 0 && this.project.getFileInfo() == null) {
			this.project.set(Prj.SAVE_VERSION.Clone(), Integer.valueOf(0x0e));
		}

		if (this.project.get(Prj.SAVE_VERSION.Clone()).intValue() >= 12) {
			writer.writeInt(StringDecoder.decode(new byte[] {}), this.project.get(Prj.SAVE_VERSION.Clone()).intValue());
		}
	}
}
