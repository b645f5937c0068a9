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
	private Collection2<IntegerFieldType> rows;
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
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtil.escape(((MspDbSettings)settings).getProperties().get(StringDecoder.decode(new byte[]{})))});
	}

	protected IntegerFieldType readRow(ResultSet reader) throws SQLException
	{
		ValueConverterBase converter = getDataSource();

		IntegerFieldType row = new IntegerFieldType();
		row.set(BaselineColumn.ASSIGNMENT_GUID, converter.convertTo(String.class, 25, reader.getObject(StringDecoder.decode(new byte[]{}))));
		row.set(BaselineColumn.BASELINE_NUMBER, converter.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))));
		row.set(BaselineColumn.START, converter.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))).copy());
		row.set(BaselineColumn.FINISH, converter.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))).copy());
		row.set(BaselineColumn.WORK, converter.convertTo(Duration.class, 44, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone());
		row.set(BaselineColumn.COST, converter.convertTo(CostValue.class, 39, reader.getObject(StringDecoder.decode(new byte[]{}))).copy());
		row.set(BaselineColumn.AMOUNT, converter.convertTo(Double.class, 40, reader.getObject(StringDecoder.decode(new byte[]{}))));
		return row;
	}

	private void fillBaseline(AssignmentBaseline baseline, IntegerFieldType row)
	{
		baseline.setCostValue(((CostValue)row.get(BaselineColumn.COST.getKey())).copy());
		baseline.setStartValue(new Optional<DateTimeValue>(((DateTimeValue)row.get(BaselineColumn.START.getKey())).copy()));
		baseline.setFinishValue(new Optional<DateTimeValue>(((DateTimeValue)row.get(BaselineColumn.FINISH.getKey())).copy()));
		baseline.setAmount((double) row.get(BaselineColumn.AMOUNT.getKey()));
		baseline.setBaselineNumber((Integer) row.get(BaselineColumn.BASELINE_NUMBER.getKey()));
		baseline.setWork(((Duration)row.get(BaselineColumn.WORK.getKey())).Clone());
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
				IntegerFieldType row = (IntegerFieldType) iterator.next();

				ResourceAssignment assignment = EntityLookup.findAssignment((new CalendarUid(row.get(BaselineColumn.ASSIGNMENT_GUID.getKey()))).copy(), assignments);

				if (assignment == null)
				{
					continue;
				}

				AssignmentBaseline baseline = new AssignmentBaseline();
				fillBaseline(baseline, row);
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
		return readRow(reader);
	}
}
