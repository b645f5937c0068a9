/*
 * Writes a project's header settings as XML elements in one fixed order, acting as an
 * ItemConsumer<Project>. accept stores the project and the writer in fields that the private
 * helpers then read, so the helpers work only inside an accept call, and a later call replaces
 * both fields. Enumerated settings are held as ints or bytes, with -1 meaning unset. Unset ones
 * are left out, and set ones are turned into text through an IndicatorSymbols table. Writing also
 * changes the project: it can fill in the save version, always stamps the last saved date and can
 * fill in the extended creation date.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CalendarUid;

class ProjectPropertiesXmlWriter implements ItemConsumer<Project> {

    /**
     * Both fields are assigned at the start of accept and stay null until the first call.
     */
    private XmlElementWriter writer;
    private Project project;

    @Override
    public final void accept(Project item, XmlElementWriter w) {
        this.project = item;
        this.writer = w;
        // Runs first, so the save version element leads the output and any default it fills in is
        // already stored on the project.
        writeSaveVersion();

        w.writeOptionalString(StringDecoder.decode(new byte[]{}), project.get(Prj.UID.Clone()));

        // Also overwrites LAST_SAVED on the project with the current time; see
        // writeDocumentProperties.
        writeDocumentProperties();

        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.SCHEDULE_FROM_START.Clone()).Clone());
        w.writeTime(StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.START_DATE).copy());
        w.writeTime(StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.FINISH_DATE).copy());

        writeFiscalYearStart();

        // The cast unboxes the stored value, so it must be an Integer; the same holds for every
        // (int) and (double) read below.
        w.writeInt(StringDecoder.decode(new byte[]{}), (int) project.get(Prj.CRITICAL_SLACK_LIMIT.Clone()));
        writeCurrency();
        writeCalendar();

        w.writeTimeIfSet(StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.DEFAULT_START_TIME).copy(), StringDecoder.decode(new byte[]{}));
        w.writeTimeIfSet(StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.DEFAULT_FINISH_TIME).copy(), StringDecoder.decode(new byte[]{}));

        w.writeInt(StringDecoder.decode(new byte[]{}), (int) project.get(Prj.MINUTES_PER_DAY.Clone()));
        w.writeInt(StringDecoder.decode(new byte[]{}), (int) project.get(Prj.MINUTES_PER_WEEK.Clone()));
        w.writeInt(StringDecoder.decode(new byte[]{}), (int) project.get(Prj.DAYS_PER_MONTH.Clone()));

        writeDefaultTaskType();
        writeFixedCostAccrual();

        w.writeDouble(StringDecoder.decode(new byte[]{}), (double) project.get(Prj.DEFAULT_STANDARD_RATE.Clone()));
        w.writeDouble(StringDecoder.decode(new byte[]{}), (double) project.get(Prj.DEFAULT_OVERTIME_RATE.Clone()));
        writeDurationAndWorkFormat();

        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone()).Clone());

        writeHonorConstraints();
        writeEarnedValueMethod();

        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.MULTIPLE_CRITICAL_PATHS.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.NEW_TASKS_ESTIMATED.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.SPLITS_IN_PROGRESS_TASKS.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.SPREAD_ACTUAL_COST.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.SPREAD_PERCENT_COMPLETE.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.TASK_UPDATES_RESOURCE.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.FISCAL_YEAR_START.Clone()).Clone());
        // The week start day is looked up in indexedSymbols and passed on with no -1 test, unlike
        // the enumerated settings further down.
        w.writeOptionalString(StringDecoder.decode(new byte[]{}), DictionaryUtils.getValue(Integer.class, String.class, IndicatorSymbols.getInstance().indexedSymbols, project.get(Prj.WEEK_START_DAY.Clone())));
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.MOVE_COMPLETED_ENDS_BACK.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.MOVE_REMAINING_STARTS_BACK.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone()).Clone());
        writeBaselineForEarnedValue();
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone()).Clone());
        w.writeTime(StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.STATUS_DATE).copy());
        w.writeTime(StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.CURRENT_DATE).copy());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.AUTOLINK.Clone()).Clone());

        // Do not write new task start date if not set.
        if ((int) project.get(Prj.NEW_TASK_START_DATE.Clone()) != -1) {
            w.writeOptionalString(StringDecoder.decode(new byte[]{}), DictionaryUtils.getValue(Integer.class, String.class, IndicatorSymbols.getInstance().pairSymbols, project.get(Prj.NEW_TASK_START_DATE.Clone())));
        }

        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.NEW_TASKS_ARE_MANUAL.Clone()).Clone());

        // Do not save default task EV method if not set.
        if ((int) project.get(Prj.DEFAULT_TASK_EV_METHOD.Clone()) != -1) {
            // Uses the same dualSymbols table as writeEarnedValueMethod.
            w.writeOptionalString(StringDecoder.decode(new byte[]{}), DictionaryUtils.getValue(Integer.class, String.class, IndicatorSymbols.getInstance().dualSymbols, project.get(Prj.DEFAULT_TASK_EV_METHOD.Clone())));
        }

        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.PROJECT_EXTERNALLY_EDITED.Clone()).Clone());

        // An unset extended creation date is replaced with a fixed default.
        if (DateTimeValue.areEqual(project.getDateValue(Prj.EXTENDED_CREATION_DATE), DateTimeValue.MIN_VALUE)) {
            // The default is written back into the project, so the project keeps 1984-01-01 after
            // saving, and later saves no longer treat the date as unset.
            project.setDateAttribute(Prj.EXTENDED_CREATION_DATE.Clone(), new DateTimeValue(1984, 1, 1));
        }

        w.writeTime(StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.EXTENDED_CREATION_DATE).copy());

        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.ACTUALS_IN_SYNC.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.REMOVE_FILE_PROPERTIES.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.ADMIN_PROJECT.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone()).Clone());
        w.writeNullableBool(StringDecoder.decode(new byte[]{}), project.get(Prj.KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone()).Clone());
    }

    /**
     * Left out when the stored value is -1; otherwise mapped through fullSymbols to its text.
     */
    private void writeBaselineForEarnedValue() {
        if ((int) project.get(Prj.BASELINE_FOR_EARNED_VALUE.Clone()) != -1) {
            writer.writeOptionalString(StringDecoder.decode(new byte[]{}), DictionaryUtils.getValue(Integer.class, String.class, IndicatorSymbols.getInstance().fullSymbols, project.get(Prj.BASELINE_FOR_EARNED_VALUE.Clone())));
        }
    }

    /**
     * Passes either the calendar's uid formatted as text or a fixed fallback string when the
     * project has no calendar, so the value handed to the writer is never null.
     */
    private void writeCalendar() {
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}),
                project.get(Prj.CALENDAR.Clone()) != null
                        ? IntParser.format(project.get(Prj.CALENDAR.Clone()).getUid())
                        : StringDecoder.decode(new byte[]{}));
    }

    /**
     * Writes the name, the WBS guid and the title, then the optional text properties, then the
     * creation and last saved dates. The guid is passed only when it differs from
     * CalendarUid.EMPTY and is null otherwise. Subject, category, company, manager and author are
     * skipped when null or empty, so an empty author string produces no call at all.
     */
    private void writeDocumentProperties() {
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), project.get(Prj.NAME.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}),
                CalendarUid.notEqual(project.getWbsHolder().getGuid(), CalendarUid.EMPTY)
                        ? StringUtil.normalize(project.getWbsHolder().getGuid().toString(StringDecoder.decode(new byte[]{})))
                        : null);
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), project.get(Prj.TITLE.Clone()));

        if (StringUtil.isNullOrEmpty(project.get(Prj.SUBJECT.Clone())) == false) {
            writer.writeOptionalString(StringDecoder.decode(new byte[]{}), project.get(Prj.SUBJECT.Clone()));
        }

        if (StringUtil.isNullOrEmpty(project.get(Prj.CATEGORY.Clone())) == false) {
            writer.writeOptionalString(StringDecoder.decode(new byte[]{}), project.get(Prj.CATEGORY.Clone()));
        }

        if (StringUtil.isNullOrEmpty(project.get(Prj.COMPANY.Clone())) == false) {
            writer.writeOptionalString(StringDecoder.decode(new byte[]{}), project.get(Prj.COMPANY.Clone()));
        }

        if (StringUtil.isNullOrEmpty(project.get(Prj.MANAGER.Clone())) == false) {
            writer.writeOptionalString(StringDecoder.decode(new byte[]{}), project.get(Prj.MANAGER.Clone()));
        }

        if (StringUtil.isNullOrEmpty(project.get(Prj.AUTHOR.Clone())) == false) {
            writer.writeOptionalString(StringDecoder.decode(new byte[]{}), project.get(Prj.AUTHOR.Clone()));
        }

        writer.writeTime(StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.CREATION_DATE).copy());

        // Overwrites LAST_SAVED with the current time on every write, so the value written is the
        // moment of saving, not what the project held before.
        project.setDateAttribute(Prj.LAST_SAVED.Clone(), DateTimeValue.now().copy());
        writer.writeTime(StringDecoder.decode(new byte[]{}), project.getDateValue(Prj.LAST_SAVED).copy());
    }

    /**
     * Digits, symbol and code are always passed to the writer. Only the symbol position goes
     * through the -1 unset test, and a set position is mapped through quadSymbols.
     */
    private void writeCurrency() {
        writer.writeInt(StringDecoder.decode(new byte[]{}), (int) project.get(Prj.CURRENCY_DIGITS.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), project.get(Prj.CURRENCY_SYMBOL.Clone()));
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), project.get(Prj.CURRENCY_CODE.Clone()));

        // Do not write currency symbol position if it was not set.
        if ((int) project.get(Prj.CURRENCY_SYMBOL_POSITION.Clone()) != -1) {
            writer.writeOptionalString(StringDecoder.decode(new byte[]{}), DictionaryUtils.getValue(Integer.class, String.class, IndicatorSymbols.getInstance().quadSymbols, project.get(Prj.CURRENCY_SYMBOL_POSITION.Clone())));
        }
    }

    /**
     * Both formats are stored as bytes, with (byte) -1 meaning unset. A set duration format is
     * turned into an int code through ByteConverter's map and written as a number. A set work
     * format is written as its text symbol from byteSymbols.
     */
    private void writeDurationAndWorkFormat() {
        if ((byte) project.get(Prj.DURATION_FORMAT.Clone()) != (byte) -1) {
            writer.writeInt(StringDecoder.decode(new byte[]{}),
                    DictionaryUtils.getValue(Byte.class, Integer.class, ByteConverter.getByteToIntMap(), project.get(Prj.DURATION_FORMAT.Clone())).intValue());
        }

        if ((byte) project.get(Prj.WORK_FORMAT.Clone()) != (byte) -1) {
            writer.writeOptionalString(StringDecoder.decode(new byte[]{}), DictionaryUtils.getValue(Byte.class, String.class, IndicatorSymbols.getInstance().byteSymbols, project.get(Prj.WORK_FORMAT.Clone())));
        }
    }

    private void writeFixedCostAccrual() {
        // Do not save default fixed cost accrual type if not set.
        if ((int) project.get(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone()) != -1) {
            writer.writeOptionalString(StringDecoder.decode(new byte[]{}), DictionaryUtils.getValue(Integer.class, String.class, IndicatorSymbols.getInstance().threeStateSymbols, project.get(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone())));
        }
    }

    private void writeDefaultTaskType() {
        // Do not write default task type if it was not set.
        if ((int) project.get(Prj.DEFAULT_TASK_TYPE.Clone()) != -1) {
            writer.writeOptionalString(StringDecoder.decode(new byte[]{}), DictionaryUtils.getValue(Integer.class, String.class, IndicatorSymbols.getInstance().tripleSymbols, project.get(Prj.DEFAULT_TASK_TYPE.Clone())));
        }
    }

    private void writeEarnedValueMethod() {
        // Do not save earned value method if not set; both -1 and 0 mean it was not set.
        if ((int) project.get(Prj.EARNED_VALUE_METHOD.Clone()) != -1
                && (int) project.get(Prj.EARNED_VALUE_METHOD.Clone()) != 0) {
            writer.writeOptionalString(StringDecoder.decode(new byte[]{}), DictionaryUtils.getValue(Integer.class, String.class, IndicatorSymbols.getInstance().dualSymbols, project.get(Prj.EARNED_VALUE_METHOD.Clone())));
        }
    }

    /**
     * FY_START_DATE is read as an int index, not a date; when it is not -1, it is written as its
     * symbol from extendedSymbols.
     */
    private void writeFiscalYearStart() {
        // Do not write it if not set.
        if ((int) project.get(Prj.FY_START_DATE.Clone()) != -1) {
            writer.writeOptionalString(StringDecoder.decode(new byte[]{}), DictionaryUtils.getValue(Integer.class, String.class, IndicatorSymbols.getInstance().extendedSymbols, project.get(Prj.FY_START_DATE.Clone())));
        }
    }

    /**
     * HONOR_CONSTRAINTS holds a value that may be undefined. When it is defined, the element gets
     * the negation of the stored value, so a stored true is written as false.
     */
    private void writeHonorConstraints() {
        // Write the attribute only if it is defined.
        if (project.get(Prj.HONOR_CONSTRAINTS.Clone()).isDefined()) {
            writer.writeBoolean(StringDecoder.decode(new byte[]{}), !project.get(Prj.HONOR_CONSTRAINTS.Clone()).getValue());
        }
    }

    /**
     * Fills in a zero save version before writing: from the file's application info when file info
     * exists, else 14. Only versions of 12 or more are written. Example: no file info gives 14,
     * which is written. File info with application info 11 gives 11, which is stored but not
     * written. Application info 0 leaves 0, also not written.
     */
    private void writeSaveVersion() {
        if ((int) project.get(Prj.SAVE_VERSION.Clone()) == 0 && project.getFileInfo() != null) {
            project.set(Prj.SAVE_VERSION.Clone(), (int) project.getFileInfo().getProjectApplicationInfo());
        }

        if ((int) project.get(Prj.SAVE_VERSION.Clone()) == 0 && project.getFileInfo() == null) {
            project.set(Prj.SAVE_VERSION.Clone(), 14);
        }

        if ((int) project.get(Prj.SAVE_VERSION.Clone()) >= 12) {
            writer.writeInt(StringDecoder.decode(new byte[]{}), (int) project.get(Prj.SAVE_VERSION.Clone()));
        }
    }
}
