/*
 * Copies project-wide settings from one database row into a Project object through JDBC.
 * openConnection builds a query from the project GUID held in the MspDbSettings and passes it,
 * together with the settings' target Project, to the inherited loadRecord. The fillRow override
 * casts its target to Project and hands the ResultSet to fillProject. fillProject reads each
 * column by name, converts it with the shared value converters from getDataSource, and stores it
 * under the matching Prj key. getTableName gives the base reader its source by formatting the
 * shared selectTemplate with the schema name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class ProjectDbReader extends MspDbReaderBase
{
	/**
	 * Built once when the class loads and shared by every instance; getTableName formats it
	 * together with the schema name.
	 */
	private static final String selectTemplate = StringUtil.concat(new String[]{});

	/**
	 * Takes MspDbSettings specifically, because buildLookupQuery and openConnection cast the
	 * inherited settings field back to that type; they depend on the base class keeping this
	 * object there.
	 */
	public ProjectDbReader(com.aspose.tasks.MspDbSettings settings)
	{
		super(settings);
	}

	@Override
	protected String getTableName()
	{
		// The result depends on getSchemaName at the time of the call, so it is built again on
		// each call rather than cached.
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{selectTemplate, getSchemaName()});
	}

	// Query for the row of the project selected in the settings.
	private String buildLookupQuery()
	{
		// The project GUID is turned into text with a format argument, normalized by StringUtil,
		// and substituted as the only argument of the query format, so the query text changes with
		// the GUID chosen in the settings.
		return StringUtil.format(
			StringDecoder.decode(new byte[]{}),
			new Object[]{StringUtil.normalize(
				((com.aspose.tasks.MspDbSettings) this.settings).getProjectGuid().toString(StringDecoder.decode(new byte[]{})))}
		);
	}

	protected com.aspose.tasks.Project readAll(java.sql.ResultSet resultSet)
	{
		throw new com.aspose.tasks.exceptions.NotImplementedException();
	}

	/**
	 * Reads every column as an Object with getObject, converts it through the converter returned
	 * by getDataSource, and sets it on the project in a fixed order. Date columns go through
	 * setDateAttribute with a copy of the converted value, and NullableBool and CalendarUid
	 * results are cloned or copied before they are stored. An SQLException from any getObject call
	 * ends the method, and the attributes set before it stay set.
	 */
	protected void fillProject(java.sql.ResultSet rdr, com.aspose.tasks.Project project) throws java.sql.SQLException
	{
		// Fetched once and reused for every column below.
		final ValueConverterBase converters = getDataSource();
		// UID is stored as the normalized text form of a CalendarUid, while the last statement of
		// this method stores a CalendarUid from another column as the GUID value itself.
		project.set(Prj.UID.Clone(),
			StringUtil.normalize(converters.convertTo(com.aspose.tasks.private_.runtime.CalendarUid.class, 25, rdr.getObject(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.NAME.Clone(), converters.convertTo(String.class, 1, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.AUTHOR.Clone(), converters.convertTo(String.class, 1, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.CATEGORY.Clone(), converters.convertTo(String.class, 1, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.COMPANY.Clone(), converters.convertTo(String.class, 1, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.CRITICAL_SLACK_LIMIT.Clone(), converters.convertTo(Integer.class, 17, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		// Read as a Short and stored as an int; intValue unboxes, so the converter must return a
		// non-null Short here or a NullPointerException is thrown.
		project.set(Prj.CURRENCY_DIGITS.Clone(), converters.convertTo(Short.class, 19, rdr.getObject(StringDecoder.decode(new byte[]{}))).intValue());
		project.set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), converters.convertTo(Integer.class, 34, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.CURRENCY_SYMBOL.Clone(), converters.convertTo(String.class, 1, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.CURRENCY_CODE.Clone(), converters.convertTo(String.class, 1, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		// Boolean flags use NullableBool, and each converted value is cloned before it is stored,
		// so the project does not keep the instance the converter returned.
		project.set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		// Dates are stored through setDateAttribute rather than set, each with its own copy of the
		// converted DateTimeValue.
		project.setDateAttribute(Prj.CURRENT_DATE.Clone(), converters.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
		project.setDateAttribute(Prj.DEFAULT_FINISH_TIME.Clone(), converters.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
		project.set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(), converters.convertTo(Integer.class, 9, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.MINUTES_PER_DAY.Clone(), converters.convertTo(Integer.class, 17, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.MINUTES_PER_WEEK.Clone(), converters.convertTo(Integer.class, 17, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.DEFAULT_OVERTIME_RATE.Clone(), converters.convertTo(Double.class, 11, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.DEFAULT_STANDARD_RATE.Clone(), converters.convertTo(Double.class, 11, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.setDateAttribute(Prj.DEFAULT_START_TIME.Clone(), converters.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
		project.set(Prj.DEFAULT_TASK_TYPE.Clone(), converters.convertTo(Integer.class, 13, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.DURATION_FORMAT.Clone(), converters.convertTo(Byte.class, 43, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.setDateAttribute(Prj.FINISH_DATE.Clone(), converters.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
		project.set(Prj.HONOR_CONSTRAINTS.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		project.set(Prj.KEYWORDS.Clone(), converters.convertTo(String.class, 1, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.setDateAttribute(Prj.LAST_SAVED.Clone(), converters.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
		project.set(Prj.MANAGER.Clone(), converters.convertTo(String.class, 1, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.MULTIPLE_CRITICAL_PATHS.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		project.setDateAttribute(Prj.CREATION_DATE.Clone(), converters.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
		project.set(Prj.SCHEDULE_FROM_START.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		project.set(Prj.SPLITS_IN_PROGRESS_TASKS.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		project.set(Prj.SPREAD_ACTUAL_COST.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		project.set(Prj.SPREAD_PERCENT_COMPLETE.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		project.setDateAttribute(Prj.START_DATE.Clone(), converters.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
		project.setDateAttribute(Prj.STATUS_DATE.Clone(), converters.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
		project.set(Prj.SUBJECT.Clone(), converters.convertTo(String.class, 1, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.TITLE.Clone(), converters.convertTo(String.class, 1, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.TASK_UPDATES_RESOURCE.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		project.set(Prj.WORK_FORMAT.Clone(), converters.convertTo(Byte.class, 43, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		// The Integer is unboxed with intValue and boxed again, so a null result from the
		// converter throws NullPointerException here instead of being stored.
		project.set(Prj.WEEK_START_DAY.Clone(), Integer.valueOf(converters.convertTo(Integer.class, 41, rdr.getObject(StringDecoder.decode(new byte[]{}))).intValue()));
		project.set(Prj.FY_START_DATE.Clone(), converters.convertTo(Integer.class, 32, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.FISCAL_YEAR_START.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		// Follows the same Short-to-int path as the currency digits above, here by a cast and
		// unboxing, so a null Short also throws here.
		project.set(Prj.DAYS_PER_MONTH.Clone(), (int) (Short) converters.convertTo(Short.class, 19, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.NEW_TASKS_ESTIMATED.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		project.set(Prj.ACTUALS_IN_SYNC.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		project.set(Prj.ADMIN_PROJECT.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		project.set(Prj.MOVE_COMPLETED_ENDS_BACK.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		project.set(Prj.MOVE_REMAINING_STARTS_BACK.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		project.set(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		project.set(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		project.set(Prj.REVISION.Clone(), converters.convertTo(Integer.class, 17, rdr.getObject(StringDecoder.decode(new byte[]{}))));
		project.set(Prj.NEW_TASKS_ARE_MANUAL.Clone(), converters.convertTo(NullableBool.class, 38, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		// This column goes to toBytes instead of convertTo, and the resulting bytes are passed to
		// applyOptionBytes.
		project.applyOptionBytes(converters.toBytes(rdr.getObject(StringDecoder.decode(new byte[]{}))));
		// A copy of the converted CalendarUid is stored, so the project does not share the
		// converter's instance.
		project.setGuidValue(converters.convertTo(com.aspose.tasks.private_.runtime.CalendarUid.class, 25, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
	}

	/**
	 * Package-private and final, so subclasses cannot change how the project row is located. It
	 * builds the lookup query first, then passes it with the Project held by the settings to the
	 * inherited loadRecord.
	 */
	final void openConnection() throws java.sql.SQLException
	{
		loadRecord(buildLookupQuery(), ((com.aspose.tasks.MspDbSettings) settings).getProject());
	}

	/**
	 * Casts o to Project before delegating, so any other type throws ClassCastException before a
	 * single column is read.
	 */
	@Override
	protected void fillRow(java.sql.ResultSet rdr, Object o) throws java.sql.SQLException
	{
		fillProject(rdr, (com.aspose.tasks.Project) o);
	}

	@Override
	protected Object readRow(java.sql.ResultSet rdr) throws java.sql.SQLException
	{
		return readAll(rdr);
	}
}
