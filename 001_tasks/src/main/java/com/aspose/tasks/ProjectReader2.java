/*
 * Reads one project's settings from a database result set into a Project object. The class extends
 * DbEntityReader and uses the inherited settings, converter, executeQuery and getQuerySuffix.
 * openConnection builds a source-table string from the settings and runs a query for the
 * configured project uid. fillRow then casts the item it is given to Project and hands it to
 * readProject. readProject reads one named column at a time, converts it, and stores it on the
 * Project.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

class ProjectReader2 extends DbEntityReader
{
	/**
	 * Built once, when the class loads, by concatenating an array of parts. getTableName uses it
	 * as the first format argument.
	 */
	private final static String selectQuery = StringUtil.concat(new String[]{});

	@Override
	protected String getTableName()
	{
		// Formats a template with two arguments: the query prefix and the suffix supplied by the
		// base class.
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{selectQuery, getQuerySuffix()});
	}

    /**
     * getSourceTable and openConnection later cast the inherited settings back to MspDbSettings,
     * so they depend on this parameter type.
     */
    public ProjectReader2(MspDbSettings settings)
	{
        super(settings);

	}

	private String getSourceTable()
	{
		// Looks up one entry in the settings properties by key, normalizes it with
		// StringUtil.normalize, and substitutes it into a template.
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtil.normalize(((MspDbSettings) settings).getProperties().get(StringDecoder.decode(new byte[]{})))});
	}

    protected Project readAll(ResultSet reader)
	{
		throw new NotImplementedException();
	}
    /**
     * Uses one converter, fetched once, for every column. A SQLException from any getObject call
     * propagates right away, so properties set before the failing column stay on toRead. Each Prj
     * key is passed as a Clone() of the constant rather than the constant itself.
     */
    protected void readProject(ResultSet reader, Project toRead) throws SQLException
	{
        ValueConverterBase conv = getConverter();
		// The uid column is converted to CalendarUid, formatted to a string, then normalized
		// before it is stored. The raw value is stored again separately at the end of the method.
		toRead.set(Prj.UID.Clone(), StringUtil.normalize(conv.<CalendarUid>convertTo(CalendarUid.class, 25, reader.getObject(StringDecoder.decode(new byte[]{}))).format(StringDecoder.decode(new byte[]{}))));

		// Each text column is converted with the same second argument, 1, before it is stored
		// under its key.
		toRead.set(Prj.NAME.Clone(), conv.<String>convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[]{}))));
		toRead.set(Prj.AUTHOR.Clone(), conv.<String>convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[]{}))));
		toRead.set(Prj.CATEGORY.Clone(), conv.<String>convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[]{}))));
		toRead.set(Prj.COMPANY.Clone(), conv.<String>convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[]{}))));

		// Every Integer conversion is stored as returned, with no unboxing, so whatever the
		// converter yields goes straight into the property.
		toRead.set(Prj.CRITICAL_SLACK_LIMIT.Clone(), conv.<Integer>convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))));
		// The Short result is unboxed with shortValue and reboxed as an Integer, so the converter
		// must return a non-null Short for this column.
		toRead.set(Prj.CURRENCY_DIGITS.Clone(), Integer.valueOf(conv.<Short>convertTo(Short.class, 19, reader.getObject(StringDecoder.decode(new byte[]{}))).shortValue()));
		toRead.set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), conv.<Integer>convertTo(Integer.class, 34, reader.getObject(StringDecoder.decode(new byte[]{}))));
		toRead.set(Prj.CURRENCY_SYMBOL.Clone(), conv.<String>convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[]{}))));
		toRead.set(Prj.CURRENCY_CODE.Clone(), conv.<String>convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[]{}))));
		// Every NullableBool column passes 38 to the converter and stores the Clone() of the
		// result, not the returned instance.
		toRead.set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());

		// Date columns go through DateTimeValue and toDate and are stored with setDateValue rather
		// than set. The same pattern repeats for each date property below.
		toRead.setDateValue(Prj.CURRENT_DATE.Clone(), conv.<DateTimeValue>convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))).toDate());
		toRead.setDateValue(Prj.DEFAULT_FINISH_TIME.Clone(), conv.<DateTimeValue>convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))).toDate());
		toRead.set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(), conv.<Integer>convertTo(Integer.class, 9, reader.getObject(StringDecoder.decode(new byte[]{}))));
		toRead.set(Prj.MINUTES_PER_DAY.Clone(), conv.<Integer>convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))));
		toRead.set(Prj.MINUTES_PER_WEEK.Clone(), conv.<Integer>convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))));
		// Both rate columns are read as Double with the same second argument, 11.
		toRead.set(Prj.DEFAULT_OVERTIME_RATE.Clone(), conv.<Double>convertTo(Double.class, 11, reader.getObject(StringDecoder.decode(new byte[]{}))));
		toRead.set(Prj.DEFAULT_STANDARD_RATE.Clone(), conv.<Double>convertTo(Double.class, 11, reader.getObject(StringDecoder.decode(new byte[]{}))));
		toRead.setDateValue(Prj.DEFAULT_START_TIME.Clone(), conv.<DateTimeValue>convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))).toDate());
		toRead.set(Prj.DEFAULT_TASK_TYPE.Clone(), conv.<Integer>convertTo(Integer.class, 13, reader.getObject(StringDecoder.decode(new byte[]{}))));
		// Both format properties, this one and work format, are stored as the Byte the converter
		// returns.
		toRead.set(Prj.DURATION_FORMAT.Clone(), conv.<Byte>convertTo(Byte.class, 43, reader.getObject(StringDecoder.decode(new byte[]{}))));
		toRead.setDateValue(Prj.FINISH_DATE.Clone(), conv.<DateTimeValue>convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))).toDate());
		toRead.set(Prj.HONOR_CONSTRAINTS.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		toRead.set(Prj.KEYWORDS.Clone(), conv.<String>convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[]{}))));
		toRead.setDateValue(Prj.LAST_SAVED.Clone(), conv.<DateTimeValue>convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))).toDate());
		toRead.set(Prj.MANAGER.Clone(), conv.<String>convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[]{}))));

		toRead.set(Prj.MULTIPLE_CRITICAL_PATHS.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		toRead.setDateValue(Prj.CREATION_DATE.Clone(), conv.<DateTimeValue>convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))).toDate());
		toRead.set(Prj.SCHEDULE_FROM_START.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		toRead.set(Prj.SPLITS_IN_PROGRESS_TASKS.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		toRead.set(Prj.SPREAD_ACTUAL_COST.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		toRead.set(Prj.SPREAD_PERCENT_COMPLETE.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		toRead.setDateValue(Prj.START_DATE.Clone(), conv.<DateTimeValue>convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))).toDate());
		toRead.setDateValue(Prj.STATUS_DATE.Clone(), conv.<DateTimeValue>convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))).toDate());
		toRead.set(Prj.SUBJECT.Clone(), conv.<String>convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[]{}))));
		toRead.set(Prj.TITLE.Clone(), conv.<String>convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[]{}))));
		toRead.set(Prj.TASK_UPDATES_RESOURCE.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		toRead.set(Prj.WORK_FORMAT.Clone(), conv.<Byte>convertTo(Byte.class, 43, reader.getObject(StringDecoder.decode(new byte[]{}))));
		// Unboxed with intValue and reboxed, so this column also needs a non-null converter
		// result.
		toRead.set(Prj.WEEK_START_DAY.Clone(), Integer.valueOf(conv.<Integer>convertTo(Integer.class, 41, reader.getObject(StringDecoder.decode(new byte[]{}))).intValue()));
		toRead.set(Prj.FY_START_DATE.Clone(), conv.<Integer>convertTo(Integer.class, 32, reader.getObject(StringDecoder.decode(new byte[]{}))));
		toRead.set(Prj.FISCAL_YEAR_START.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		// Same Short-to-Integer widening as currency digits, with the same non-null requirement.
		toRead.set(Prj.DAYS_PER_MONTH.Clone(), Integer.valueOf(conv.<Short>convertTo(Short.class, 19, reader.getObject(StringDecoder.decode(new byte[]{}))).shortValue()));
		toRead.set(Prj.NEW_TASKS_ESTIMATED.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		toRead.set(Prj.ACTUALS_IN_SYNC.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		toRead.set(Prj.ADMIN_PROJECT.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		toRead.set(Prj.MOVE_COMPLETED_ENDS_BACK.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		toRead.set(Prj.MOVE_REMAINING_STARTS_BACK.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		toRead.set(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		toRead.set(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		toRead.set(Prj.REVISION.Clone(), conv.<Integer>convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))));
		toRead.set(Prj.NEW_TASKS_ARE_MANUAL.Clone(), conv.<NullableBool>convertTo(NullableBool.class, 38, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());

		// The binary column bypasses the typed property map. It is converted with
		// convertToByteArray and stored with setBinaryData.
		toRead.setBinaryData(conv.<byte[]>convertToByteArray(reader.getObject(StringDecoder.decode(new byte[]{}))));
		// Converted to CalendarUid like the first column, but the raw getValue() result is stored
		// with setGuidValue instead of the formatted string.
		toRead.setGuidValue(conv.<CalendarUid>convertTo(CalendarUid.class, 25, reader.getObject(StringDecoder.decode(new byte[]{}))).getValue());

	}


	/**
	 * Adapts the base class's generic row callback. The cast throws ClassCastException if item is
	 * not a Project.
	 */
	@Override
	protected void fillRow(ResultSet reader, Object item) throws SQLException {
		readProject(reader, (Project)item);
	}

	/**
	 * Package-private and final, so subclasses cannot change how the query is started. It passes
	 * the formatted source table and the project uid from the settings to the inherited
	 * executeQuery.
	 */
	final void openConnection() throws SQLException {
		executeQuery(getSourceTable(), ((MspDbSettings)settings).getProjectUid());
	}
	@Override
	protected Object readRow(ResultSet reader) throws SQLException
	{
		return readAll(reader);
	}
}
