package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.Dictionary;

final class BaselineLoader2 extends MspDbReaderBase
{
    private static final String queryTemplate = StringDecoder.decode(new byte[]{});
    private Collection2<TaskBaselineRow> baselineRows;
    private final Dictionary<String, Task> tasksById;

    BaselineLoader2(MspDbSettings settings, Dictionary<String, Task> tasksId)
    {
        super(settings);
        tasksById = tasksId;
    }

    @Override
    protected String getTableName()
    {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{queryTemplate,
            getSchemaName()});
    }

    private String buildLoadQuery()
    {
        return StringUtil.format(StringDecoder.decode(new byte[]{}),
            new Object[]{StringUtil.normalize(((MspDbSettings) settings).getProjectGuid()
                .toString(StringDecoder.decode(new byte[]{})))});
    }

    protected TaskBaselineRow readAll(ResultSet rs)
        throws SQLException
    {
        ValueConverterBase vc = getDataSource();

        TaskBaselineRow row = new TaskBaselineRow();
        row.setFieldValue(FieldKeys2.stringKey,
            vc.convertTo(String.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))));
        row.setFieldValue(FieldKeys2.integerKey,
            vc.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        row.setFieldValue(FieldKeys2.durationKey,
            vc.convertTo(Duration.class, 6, rs.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        row.setFieldValue(FieldKeys2.byteKey,
            vc.convertTo(Byte.class, 43, rs.getObject(StringDecoder.decode(new byte[]{}))));
        row.setFieldValue(FieldKeys2.finishDateKey,
            vc.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))).copy());
        row.setFieldValue(FieldKeys2.startDateKey,
            vc.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))).copy());
        row.setFieldValue(FieldKeys2.elapsedKey, vc.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        row.setFieldValue(FieldKeys2.ratioKey, vc.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))).copy());
        row.setFieldValue(FieldKeys2.doubleKey,
            vc.convertTo(Double.class, 40, rs.getObject(StringDecoder.decode(new byte[]{}))));
        return row;
    }

    private void fillBaseline(TaskBaseline baseline, TaskBaselineRow row)
    {
        baseline.setDuration(((Duration) row.get(FieldKeys2.durationKey.getKey())).Clone());
        baseline.setDuration(
            Duration.withFormat(baseline.getDuration().Clone(), ((Byte) row.get(FieldKeys2.byteKey.getKey())).byteValue()).Clone());

        baseline.setStartValue(((DateTimeValue) row.get(FieldKeys2.startDateKey.getKey())).copy());
        baseline.setFinishValue(((DateTimeValue) row.get(FieldKeys2.finishDateKey.getKey())).copy());

        baseline.setBaselineNumber((Integer) row.get(FieldKeys2.integerKey.getKey()));
        baseline.setWork(((Duration) row.get(FieldKeys2.elapsedKey.getKey())).Clone());
        baseline.setCostValue(((CostValue) row.get(FieldKeys2.ratioKey.getKey())).copy());
        baseline.setFixedCost((Double) row.get(FieldKeys2.doubleKey.getKey()));
    }

    private void assignBaselines()
    {
        Iterator<TaskBaselineRow> iterator = baselineRows.iterator();
        try
        {
            while (iterator.hasNext())
            {
                TaskBaselineRow row = iterator.next();
                Task task = DictionaryHelper.get(tasksById, row.get(FieldKeys2.stringKey.getKey()));
                if (task == null)
                    continue;
                
                TaskBaseline baseline = new TaskBaseline(task);
                fillBaseline(baseline, row);

                task.getBaselines().add(baseline);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    final void getProject()
        throws SQLException
    {
        baselineRows = selectWhere(buildLoadQuery());
        assignBaselines();
    }

    @Override
    protected Object readRow(ResultSet rs)
        throws SQLException
    {
        return readAll(rs);
    }
}
