/*
 * Reads one project record from a database result row into a Project, storing each column under
 * its Prj key after typed conversion. loadFromSettings starts the read with the connection and
 * project taken from the MpdSettings held by the base reader. fillRow casts the target to Project
 * and hands the row to loadProject. loadProject also keeps one more string column as the loaded
 * key, which getProject later returns. All column names are decoded strings, and every value
 * passes through the converter returned by hasNoWorkWeeks.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.sql.ResultSet;
import java.sql.SQLException;

class ProjectRecordLoader extends AbstractDbReader {
    /**
     * Set only by the last step of loadProject, and null until a row has been loaded.
     */
    private String loadedKey;

    /**
     * Passes the settings to the base reader, where loadFromSettings later reads them back as
     * MpdSettings.
     */
    public ProjectRecordLoader(MpdSettings dbSettings) {
        super(dbSettings);
    }

    /**
     * Returns the key captured by the most recent loadProject call, or null before any call.
     */
    final String getProject() {
        return loadedKey;
    }

    /**
     * Only loadProject calls this, with the last column it reads.
     */
    private void prepareStatement2(String value) {
        loadedKey = value;
    }

    /**
     * Overrides the base reader's hook with a constant string decoded from an inline byte array.
     */
    @Override
    protected String isTwentyFourHour() {
        return StringDecoder.decode(new byte[]{});
    }

    /**
     * Must run while results is positioned on a row. Each getObject call throws SQLException if
     * its column cannot be read, which stops the load partway and leaves the fields set so far on
     * proj.
     */
    protected void loadProject(ResultSet results, Project proj) throws SQLException {
        // One converter serves every field. Its second argument is the same for each field of a
        // given target type: 1 for every String, 2 for every DateTimeValue, 38 for every
        // NullableBool and 11 for every Double. Integer fields use several different codes.
        ValueConverter2 conv = hasNoWorkWeeks();
        // The converted UID is unboxed and then boxed again through IntParser.box, so a null
        // conversion result here throws NullPointerException.
        proj.set(Prj.UID.Clone(),
                IntParser.box(conv.convertTo(Integer.class, 17, results.getObject(StringDecoder.decode(new byte[]{}))).intValue()));
        proj.set(Prj.NAME.Clone(), conv.convertTo(String.class, 1, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.set(Prj.AUTHOR.Clone(), conv.convertTo(String.class, 1, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.set(Prj.CATEGORY.Clone(), conv.convertTo(String.class, 1, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.set(Prj.COMPANY.Clone(), conv.convertTo(String.class, 1, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.set(Prj.CRITICAL_SLACK_LIMIT.Clone(),
                conv.convertTo(Integer.class, 17, results.getObject(StringDecoder.decode(new byte[]{}))));
        // The Short result is widened to an Integer before it is stored; DAYS_PER_MONTH is handled
        // the same way.
        proj.set(Prj.CURRENCY_DIGITS.Clone(),
                Integer.valueOf(conv.convertTo(Short.class, 19, results.getObject(StringDecoder.decode(new byte[]{}))).shortValue()));
        proj.set(Prj.CURRENCY_SYMBOL_POSITION.Clone(),
                conv.convertTo(Integer.class, 34, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.set(Prj.CURRENCY_SYMBOL.Clone(), conv.convertTo(String.class, 1, results.getObject(StringDecoder.decode(new byte[]{}))));
        // Date values are stored through setDateValue rather than set, calling copy() on the
        // converted result. A null result would throw NullPointerException on that call.
        proj.setDateValue(Prj.CURRENT_DATE.Clone(),
                conv.convertTo(DateTimeValue.class, 2, results.getObject(StringDecoder.decode(new byte[]{}))).copy());
        proj.setDateValue(Prj.DEFAULT_FINISH_TIME.Clone(),
                conv.convertTo(DateTimeValue.class, 2, results.getObject(StringDecoder.decode(new byte[]{}))).copy());
        proj.set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(),
                conv.convertTo(Integer.class, 9, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.set(Prj.MINUTES_PER_DAY.Clone(),
                conv.convertTo(Integer.class, 17, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.set(Prj.MINUTES_PER_WEEK.Clone(),
                conv.convertTo(Integer.class, 17, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.set(Prj.DEFAULT_OVERTIME_RATE.Clone(),
                conv.convertTo(Double.class, 11, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.set(Prj.DEFAULT_STANDARD_RATE.Clone(),
                conv.convertTo(Double.class, 11, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.setDateValue(Prj.DEFAULT_START_TIME.Clone(),
                conv.convertTo(DateTimeValue.class, 2, results.getObject(StringDecoder.decode(new byte[]{}))).copy());
        proj.set(Prj.DEFAULT_TASK_TYPE.Clone(),
                conv.convertTo(Integer.class, 13, results.getObject(StringDecoder.decode(new byte[]{}))));
        // Both format fields convert to Byte with the same code and are stored without any further
        // change.
        proj.set(Prj.DURATION_FORMAT.Clone(),
                conv.convertTo(Byte.class, 43, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.setDateValue(Prj.FINISH_DATE.Clone(),
                conv.convertTo(DateTimeValue.class, 2, results.getObject(StringDecoder.decode(new byte[]{}))).copy());
        // NullableBool values are stored through their Clone(), as are the other flags below.
        proj.set(Prj.HONOR_CONSTRAINTS.Clone(),
                conv.convertTo(NullableBool.class, 38, results.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        proj.set(Prj.KEYWORDS.Clone(), conv.convertTo(String.class, 1, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.setDateValue(Prj.LAST_SAVED.Clone(),
                conv.convertTo(DateTimeValue.class, 2, results.getObject(StringDecoder.decode(new byte[]{}))).copy());
        proj.set(Prj.MANAGER.Clone(), conv.convertTo(String.class, 1, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.set(Prj.MULTIPLE_CRITICAL_PATHS.Clone(),
                conv.convertTo(NullableBool.class, 38, results.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        proj.setDateValue(Prj.CREATION_DATE.Clone(),
                conv.convertTo(DateTimeValue.class, 2, results.getObject(StringDecoder.decode(new byte[]{}))).copy());
        proj.set(Prj.SCHEDULE_FROM_START.Clone(),
                conv.convertTo(NullableBool.class, 38, results.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        proj.set(Prj.SPLITS_IN_PROGRESS_TASKS.Clone(),
                conv.convertTo(NullableBool.class, 38, results.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        proj.set(Prj.SPREAD_ACTUAL_COST.Clone(),
                conv.convertTo(NullableBool.class, 38, results.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        proj.set(Prj.SPREAD_PERCENT_COMPLETE.Clone(),
                conv.convertTo(NullableBool.class, 38, results.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        proj.setDateValue(Prj.START_DATE.Clone(),
                conv.convertTo(DateTimeValue.class, 2, results.getObject(StringDecoder.decode(new byte[]{}))).copy());
        proj.setDateValue(Prj.STATUS_DATE.Clone(),
                conv.convertTo(DateTimeValue.class, 2, results.getObject(StringDecoder.decode(new byte[]{}))).copy());
        proj.set(Prj.SUBJECT.Clone(), conv.convertTo(String.class, 1, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.set(Prj.TITLE.Clone(), conv.convertTo(String.class, 1, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.set(Prj.TASK_UPDATES_RESOURCE.Clone(),
                conv.convertTo(NullableBool.class, 38, results.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        proj.set(Prj.WORK_FORMAT.Clone(),
                conv.convertTo(Byte.class, 43, results.getObject(StringDecoder.decode(new byte[]{}))));
        // The Integer is unboxed and boxed again with Integer.valueOf, so a null result throws
        // NullPointerException here too.
        proj.set(Prj.WEEK_START_DAY.Clone(),
                Integer.valueOf(conv.convertTo(Integer.class, 41, results.getObject(StringDecoder.decode(new byte[]{}))).intValue()));
        proj.set(Prj.FY_START_DATE.Clone(),
                conv.convertTo(Integer.class, 32, results.getObject(StringDecoder.decode(new byte[]{}))));
        proj.set(Prj.FISCAL_YEAR_START.Clone(),
                conv.convertTo(NullableBool.class, 38, results.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        proj.set(Prj.DAYS_PER_MONTH.Clone(),
                Integer.valueOf(conv.convertTo(Short.class, 19, results.getObject(StringDecoder.decode(new byte[]{}))).shortValue()));
        proj.set(Prj.NEW_TASKS_ESTIMATED.Clone(),
                conv.convertTo(NullableBool.class, 38, results.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        proj.set(Prj.ACTUALS_IN_SYNC.Clone(),
                conv.convertTo(NullableBool.class, 38, results.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        proj.set(Prj.ADMIN_PROJECT.Clone(),
                conv.convertTo(NullableBool.class, 38, results.getObject(StringDecoder.decode(new byte[]{}))).Clone());

        // This is the last column read; its string becomes the key that getProject returns.
        prepareStatement2(conv.convertTo(String.class, 1, results.getObject(StringDecoder.decode(new byte[]{}))));
    }

    protected Project readAll(ResultSet r) {
        throw new NotImplementedException();
    }

    /**
     * The settings field comes from the base reader and must be an MpdSettings, or the cast throws
     * ClassCastException.
     */
    final void loadFromSettings() throws SQLException {
        MpdSettings s = (MpdSettings) settings;
        loadRecord(s.getConnection(), s.getProject());
    }

    /**
     * obj must be a Project, or the cast throws ClassCastException.
     */
    @Override
    protected void fillRow(ResultSet results, Object obj) throws SQLException {
        loadProject(results, (Project) obj);
    }

    @Override
    protected Object readRow(ResultSet results) throws SQLException {
        return readAll(results);
    }
}
