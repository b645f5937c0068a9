/*
 * Loads assignment baselines from a project database. load selects the rows that match the
 * configured project, and readRow turns each result-set row into a TaskBaselineRow through
 * readAll. applyBaselines then attaches one AssignmentBaseline per row to the matching
 * ResourceAssignment from the collection given at construction. Rows whose key matches no
 * assignment are dropped. load has to run first, because it fills the rows field that
 * applyBaselines walks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;

class AssignmentBaselineLoader extends MspDbReaderBase
{
	private static final String query = StringDecoder.decode(new byte[]{});
	/**
	 * Null until load assigns the selected rows.
	 */
	private Collection2<TaskBaselineRow> rows;
	/**
	 * Assignments supplied by the caller. Baselines are added to these objects in place, and the
	 * collection itself is never changed here.
	 */
	private final Collection2<ResourceAssignment> assignments;

	AssignmentBaselineLoader(MspDbSettings settings, Collection2<ResourceAssignment> assignments)
	{
		super(settings);
		this.assignments = assignments;
	}

	@Override
	protected String getTableName()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{query, getSchemaName()});
	}

	private String createProjectQuery()
	{
		// Builds the filter from a project property in the settings, which is escaped with
		// StringUtil.escape before it goes into the format.
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtil.escape(((MspDbSettings)settings).getProperties().get(StringDecoder.decode(new byte[]{})))});
	}

	protected TaskBaselineRow readAll(ResultSet reader) throws SQLException
	{
		// Each column passes through the data source's converter with a type code. The date,
		// duration and cost conversions must yield non-null values, because copy or Clone is
		// called on them so that the row owns its own instances.
		ValueConverterBase converter = getDataSource();

		TaskBaselineRow row = new TaskBaselineRow();
		row.setValueInternal(FieldKeys2.stringKey, converter.convertTo(String.class, 25, reader.getObject(StringDecoder.decode(new byte[]{}))));
		row.setValueInternal(FieldKeys2.integer32Key, converter.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))));
		row.setValueInternal(FieldKeys2.alternateDateTimeValueKey, converter.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))).copy());
		row.setValueInternal(FieldKeys2.dateTimeValueKey, converter.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))).copy());
		row.setValueInternal(FieldKeys2.durationKey, converter.convertTo(Duration.class, 44, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		row.setValueInternal(FieldKeys2.costValueKey, converter.convertTo(CostValue.class, 39, reader.getObject(StringDecoder.decode(new byte[]{}))).copy());
		row.setValueInternal(FieldKeys2.resourceKey, converter.convertTo(Double.class, 40, reader.getObject(StringDecoder.decode(new byte[]{}))));
		return row;
	}

	private void fillBaseline(AssignmentBaseline baseline, TaskBaselineRow row)
	{
		// Start and finish come from the alternate and main date keys, each wrapped in an
		// Optional. The amount is unboxed from the Double that readAll stored, so the row must
		// hold that value.
		baseline.setCostValue(((CostValue)row.getValueInternal(FieldKeys2.costValueKey)).copy());
		baseline.setStartValue(new Optional<DateTimeValue>(((DateTimeValue)row.getValueInternal(FieldKeys2.alternateDateTimeValueKey)).copy()));
		baseline.setFinishValue(new Optional<DateTimeValue>(((DateTimeValue)row.getValueInternal(FieldKeys2.dateTimeValueKey)).copy()));
		baseline.setAmount((double) row.getValueInternal(FieldKeys2.resourceKey));
		baseline.setBaselineNumber((Integer) row.getValueInternal(FieldKeys2.integer32Key));
		baseline.setWork(((Duration)row.getValueInternal(FieldKeys2.durationKey)).Clone());
	}

	final void load() throws SQLException
	{
		rows = selectWhere(createProjectQuery());
		applyBaselines();
	}

	private void applyBaselines()
	{
		Iterator iterator = rows.iterator();

		try
		{
			while (iterator.hasNext())
			{
				TaskBaselineRow row = (TaskBaselineRow) iterator.next();

				// The row's string key is turned into a CalendarUid and matched against the
				// assignments. A null result means that no assignment carries that id.
				ResourceAssignment assignment = EntityLookup.findAssignment((new CalendarUid(row.getValueInternal(FieldKeys2.stringKey))).copy(), assignments);

				if (assignment == null)
				{
					continue;
				}

				AssignmentBaseline baseline = new AssignmentBaseline();
				fillBaseline(baseline, row);
				// Every row creates a fresh baseline, so two rows for the same assignment add two
				// baselines to it.
				assignment.getBaselines().addBaseline(baseline);
			}
		}
		finally
		{
			// the row iterator may hold resources that have to be released
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	@Override
	protected Object readRow(ResultSet reader) throws SQLException
	{
		// Delegates to readAll, so the base class's row reading yields TaskBaselineRow objects.
		return readAll(reader);
	}
}
