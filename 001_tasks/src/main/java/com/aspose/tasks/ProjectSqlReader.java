/*
 * Reads one project record from a database result set into a Project. load passes the query and
 * the target project from MpdSettings to loadRecord, and fillRow hands a row to mapProject.
 * mapProject converts each column through the data source's converter and stores it as a Prj
 * attribute. It then keeps one more string column in name, which openConnection returns.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.sql.ResultSet;
import java.sql.SQLException;

class ProjectSqlReader extends AbstractDbReader {
	/**
	 * Holds the string that mapProject reads last; it is null until mapProject has run.
	 */
	private String name;

	public ProjectSqlReader(MpdSettings settings) {
		super(settings);
	}

	/**
	 * Returns the string saved by prepareStatement2 at the end of mapProject, not a connection.
	 */
	final String openConnection() {
		return name;
	}

	/**
	 * Only mapProject calls this, after every project attribute has been set.
	 */
	private void prepareStatement2(String name) {
		this.name = name;
	}

	@Override
	protected String getTableName() {
		// The table name comes from StringDecoder, as every column name in mapProject does.
		return StringDecoder.decode(new byte[] {});
	}

	/**
	 * Each column is read by name with getObject and converted with convertTo, given a target
	 * class and a numeric code. Every String column uses code 1, every DateTimeValue column code 2
	 * and every NullableBool column code 38. There is no rollback: if a conversion throws, the
	 * attributes already set stay on the project.
	 */
	protected void mapProject(ResultSet resultSet, Project proj) throws SQLException {
		// One converter is shared by every column read below.
		ValueConverterBase dataConverter = getDataSource();

		// The converted Integer is unboxed with intValue(), so a null conversion result throws
		// NullPointerException. The int then passes through IntParser.format before it is stored.
		proj.set(Prj.UID.Clone(), IntParser
				.format(dataConverter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[] {}))).intValue()));
		proj.set(Prj.NAME.Clone(), dataConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.set(Prj.AUTHOR.Clone(), dataConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.set(Prj.CATEGORY.Clone(), dataConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.set(Prj.COMPANY.Clone(), dataConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.set(Prj.CRITICAL_SLACK_LIMIT.Clone(), dataConverter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		// The Short result is widened to an Integer before storing, so a converted 2 is stored as
		// Integer 2. A null result throws NullPointerException at shortValue().
		proj.set(Prj.CURRENCY_DIGITS.Clone(), Integer.valueOf(dataConverter.convertTo(Short.class, 19, resultSet.getObject(StringDecoder.decode(new byte[] {}))).shortValue()));
		proj.set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), dataConverter.convertTo(Integer.class, 34, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.set(Prj.CURRENCY_SYMBOL.Clone(), dataConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		// copy() is called on the converted date before storing, so a null conversion result
		// throws NullPointerException here and at each date column below.
		proj.setDateAttribute(Prj.CURRENT_DATE.Clone(), dataConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
		proj.setDateAttribute(Prj.DEFAULT_FINISH_TIME.Clone(), dataConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
		proj.set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(), dataConverter.convertTo(Integer.class, 9, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.set(Prj.MINUTES_PER_DAY.Clone(), dataConverter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.set(Prj.MINUTES_PER_WEEK.Clone(), dataConverter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.set(Prj.DEFAULT_OVERTIME_RATE.Clone(), dataConverter.convertTo(Double.class, 11, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.set(Prj.DEFAULT_STANDARD_RATE.Clone(), dataConverter.convertTo(Double.class, 11, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.setDateAttribute(Prj.DEFAULT_START_TIME.Clone(), dataConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
		proj.set(Prj.DEFAULT_TASK_TYPE.Clone(), dataConverter.convertTo(Integer.class, 13, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.set(Prj.DURATION_FORMAT.Clone(), dataConverter.convertTo(Byte.class, 43, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.setDateAttribute(Prj.FINISH_DATE.Clone(), dataConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
		// Clone() is called on the NullableBool result, so every boolean column below also needs a
		// non-null conversion result.
		proj.set(Prj.HONOR_CONSTRAINTS.Clone(), dataConverter.convertTo(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		proj.set(Prj.KEYWORDS.Clone(), dataConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.setDateAttribute(Prj.LAST_SAVED.Clone(), dataConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
		proj.set(Prj.MANAGER.Clone(), dataConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.set(Prj.MULTIPLE_CRITICAL_PATHS.Clone(), dataConverter.convertTo(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		proj.setDateAttribute(Prj.CREATION_DATE.Clone(), dataConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
		proj.set(Prj.SCHEDULE_FROM_START.Clone(), dataConverter.convertTo(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		proj.set(Prj.SPLITS_IN_PROGRESS_TASKS.Clone(), dataConverter.convertTo(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		proj.set(Prj.SPREAD_ACTUAL_COST.Clone(), dataConverter.convertTo(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		proj.set(Prj.SPREAD_PERCENT_COMPLETE.Clone(), dataConverter.convertTo(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		proj.setDateAttribute(Prj.START_DATE.Clone(), dataConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
		proj.setDateAttribute(Prj.STATUS_DATE.Clone(), dataConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
		proj.set(Prj.SUBJECT.Clone(), dataConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.set(Prj.TITLE.Clone(), dataConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.set(Prj.TASK_UPDATES_RESOURCE.Clone(), dataConverter.convertTo(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		proj.set(Prj.WORK_FORMAT.Clone(), dataConverter.convertTo(Byte.class, 43, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		// The Integer is unboxed and reboxed, so a null conversion result throws
		// NullPointerException.
		proj.set(Prj.WEEK_START_DAY.Clone(), Integer.valueOf(dataConverter.convertTo(Integer.class, 41, resultSet.getObject(StringDecoder.decode(new byte[] {}))).intValue()));
		proj.set(Prj.FY_START_DATE.Clone(), dataConverter.convertTo(Integer.class, 32, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
		proj.set(Prj.FISCAL_YEAR_START.Clone(), dataConverter.convertTo(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		// The same Short-to-Integer widening as for CURRENCY_DIGITS is applied here.
		proj.set(Prj.DAYS_PER_MONTH.Clone(), Integer.valueOf(dataConverter.convertTo(Short.class, 19, resultSet.getObject(StringDecoder.decode(new byte[] {}))).shortValue()));
		proj.set(Prj.NEW_TASKS_ESTIMATED.Clone(), dataConverter.convertTo(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		proj.set(Prj.ACTUALS_IN_SYNC.Clone(), dataConverter.convertTo(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		proj.set(Prj.ADMIN_PROJECT.Clone(), dataConverter.convertTo(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		// This last string column is not set on the project; it is kept through prepareStatement2
		// for openConnection.
		String projectName = dataConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] {})));

		prepareStatement2(projectName);
	}

	protected Project readAll(ResultSet resultSet) {
		throw new NotImplementedException();
	}

	final void load() throws SQLException {
		// Casts the inherited settings to MpdSettings and passes its query and project to
		// loadRecord.
		loadRecord(((MpdSettings) settings).getQuery(), ((MpdSettings) settings).getProject());
	}

	@Override
	protected void fillRow(ResultSet resultSet, Object object) throws SQLException {
		// The row target must be a Project; any other object throws ClassCastException.
		mapProject(resultSet, (Project) object);
	}

	@Override
	protected Object readRow(ResultSet resultSet) throws SQLException {
		return readAll(resultSet);
	}
}
