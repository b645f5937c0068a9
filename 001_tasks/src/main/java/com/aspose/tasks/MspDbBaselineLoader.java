package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

final class MspDbBaselineLoader extends MspDbReaderBase
{
    private static final String baselineTableName = StringDecoder.decode(new byte[] {});
    private final Dictionary<String, Task> tasksByUid;
    private Collection2<TaskBaselineRow> baselines;

    MspDbBaselineLoader(MspDbSettings settings, Dictionary<String, Task> tasksByUid)
    {
        super(settings);
        this.tasksByUid = tasksByUid;
    }

    @Override
    protected String getTableName()
    {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { baselineTableName, getSchemaName() });
    }

    private String getBaselineQuery()
    {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { StringUtil.escape(((MspDbSettings)settings).getProperties().get(StringDecoder.decode(new byte[] {}))) });
    }

    protected TaskBaselineRow readAll(ResultSet reader) throws SQLException
    {
        ValueConverterBase converter = getDataSource();
        TaskBaselineRow result = new TaskBaselineRow();
        result.setFieldValue(TaskFieldKeys.stringKey, converter.convertTo(String.class, 25, reader.getObject(StringDecoder.decode(new byte[] {}))));
        result.setFieldValue(TaskFieldKeys.integerKey, converter.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[] {}))));
        result.setFieldValue(TaskFieldKeys.durationKeyA, converter.convertTo(Duration.class, 6, reader.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        result.setFieldValue(TaskFieldKeys.byteKey, converter.convertTo(Byte.class, 43, reader.getObject(StringDecoder.decode(new byte[] {}))));
        result.setFieldValue(TaskFieldKeys.dateKeyB, converter.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
        result.setFieldValue(TaskFieldKeys.dateKeyA, converter.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
        result.setFieldValue(TaskFieldKeys.durationKeyB, converter.convertTo(Duration.class, 44, reader.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        result.setFieldValue(TaskFieldKeys.costKey, converter.convertTo(CostValue.class, 39, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
        result.setFieldValue(TaskFieldKeys.doubleKey, converter.convertTo(Double.class, 40, reader.getObject(StringDecoder.decode(new byte[] {}))));
        return result;
    }

    private void applyBaseline(TaskBaseline baseline, TaskBaselineRow entity)
    {
        baseline.setDuration(((Duration)entity.get(TaskFieldKeys.durationKeyA.getKey())).Clone());
        baseline.setDuration(Duration.convert(baseline.getDuration().Clone(), ((Byte)entity.get(TaskFieldKeys.byteKey.getKey())).byteValue()).Clone());
        baseline.setStartValue(((DateTimeValue)entity.get(TaskFieldKeys.dateKeyA.getKey())).copy());
        baseline.setFinishValue(((DateTimeValue)entity.get(TaskFieldKeys.dateKeyB.getKey())).copy());
        baseline.setBaselineNumber((Integer)entity.get(TaskFieldKeys.integerKey.getKey()));
        baseline.setWork(((Duration)entity.get(TaskFieldKeys.durationKeyB.getKey())).Clone());
        baseline.setCostValue(((CostValue)entity.get(TaskFieldKeys.costKey.getKey())).copy());
        baseline.setFixedCost((Double)entity.get(TaskFieldKeys.doubleKey.getKey()));
    }

    private void assignBaselines()
    {
        Iterator iterator = baselines.iterator();
        try
        {
            while (iterator.hasNext())
            {
                TaskBaselineRow baseline = (TaskBaselineRow)iterator.next();
                Task task = DictionaryHelper.get(tasksByUid, baseline.get(TaskFieldKeys.stringKey.getKey()));
                if (task == null)
                {
                    continue;
                }
                TaskBaseline baselineWrapper = new TaskBaseline(task);
                applyBaseline(baselineWrapper, baseline);
                task.getBaselines().add(baselineWrapper);
            }
        }
        finally
        {
            // release the iterator when it holds resources
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }

    final void openConnection() throws SQLException
    {
        baselines = selectWhere(getBaselineQuery());
        assignBaselines();
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException
    {
        return readAll(rs);
    }
}
