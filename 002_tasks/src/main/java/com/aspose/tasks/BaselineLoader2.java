/*
 * Loads task baseline rows from the project database and attaches them to already-loaded tasks.
 * getProject builds a query limited to the settings' project GUID and hands it to selectWhere,
 * which calls readRow, and so readAll, for each result row to turn it into a TaskBaselineRow.
 * assignBaselines then looks up each row's task in the shared tasksById dictionary by the row's
 * textFieldZero value. For each match it builds a TaskBaseline and appends it to that task's
 * baselines. Rows with no matching task are dropped, so the dictionary must be filled before
 * getProject runs.
 */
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
    /**
     * Null until getProject stores the selectWhere result, and read only by assignBaselines.
     */
    private Collection2<TaskBaselineRow> baselineRows;
    /**
     * Supplied by the caller and not copied; its keys are matched against each row's textFieldZero
     * value.
     */
    private final Dictionary<String, Task> tasksById;

    BaselineLoader2(MspDbSettings settings, Dictionary<String, Task> tasksId)
    {
        super(settings);
        tasksById = tasksId;
    }

    @Override
    protected String getTableName()
    {
        // The table name comes from the query template and the schema name reported by the base
        // class.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{queryTemplate,
            getSchemaName()});
    }

    private String buildLoadQuery()
    {
        // The filter takes the project GUID as a formatted, normalized string, so only rows of
        // this settings' project are loaded.
        return StringUtil.format(StringDecoder.decode(new byte[]{}),
            new Object[]{StringUtil.normalize(((MspDbSettings) settings).getProjectGuid()
                .toString(StringDecoder.decode(new byte[]{})))});
    }

    protected TaskBaselineRow readAll(ResultSet rs)
        throws SQLException
    {
        // Each column below is fetched as a raw JDBC object and converted by this converter to the
        // target type, using the numeric code passed with it.
        ValueConverterBase vc = getDataSource();

        TaskBaselineRow row = new TaskBaselineRow();
        row.setValueInternal(TaskFieldKeys.textFieldZero,
            vc.convertTo(String.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))));
        row.setValueInternal(TaskFieldKeys.integerFieldTwo,
            vc.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        row.setValueInternal(TaskFieldKeys.durationFieldNine,
            vc.convertTo(Duration.class, 6, rs.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        row.setValueInternal(TaskFieldKeys.integerFieldTen,
            vc.convertTo(Integer.class, 43, rs.getObject(StringDecoder.decode(new byte[]{}))));
        // fillBaseline reads resourceFieldOne back as the baseline finish and resourceFieldThree
        // as its start.
        row.setValueInternal(TaskFieldKeys.resourceFieldOne,
            vc.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))).copy());
        row.setValueInternal(TaskFieldKeys.resourceFieldThree,
            vc.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))).copy());
        row.setValueInternal(TaskFieldKeys.durationFieldFour, vc.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        row.setValueInternal(TaskFieldKeys.resourceFieldFive, vc.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))).copy());
        row.setValueInternal(TaskFieldKeys.doubleFieldSix,
            vc.convertTo(Double.class, 40, rs.getObject(StringDecoder.decode(new byte[]{}))));
        return row;
    }

    private void fillBaseline(TaskBaseline baseline, TaskBaselineRow row)
    {
        // The duration is stored first and then replaced by a copy carrying the time unit from
        // integerFieldTen. withTimeUnit needs the stored duration as input, so the two steps
        // cannot swap; byteValue keeps only the low byte of that integer.
        baseline.setDuration(((Duration) row.getValueInternal(TaskFieldKeys.durationFieldNine)).Clone());
        baseline.setDuration(
            Duration.withTimeUnit(baseline.getDuration().Clone(), ((Integer) row.getValueInternal(TaskFieldKeys.integerFieldTen)).byteValue()).Clone());

        baseline.setStartValue(((DateTimeValue) row.getValueInternal(TaskFieldKeys.resourceFieldThree)).copy());
        baseline.setFinishValue(((DateTimeValue) row.getValueInternal(TaskFieldKeys.resourceFieldOne)).copy());

        baseline.setBaselineNumber((Integer) row.getValueInternal(TaskFieldKeys.integerFieldTwo));
        baseline.setWork(((Duration) row.getValueInternal(TaskFieldKeys.durationFieldFour)).Clone());
        baseline.setCostValue(((CostValue) row.getValueInternal(TaskFieldKeys.resourceFieldFive)).copy());
        baseline.setFixedCost((Double) row.getValueInternal(TaskFieldKeys.doubleFieldSix));
    }

    private void assignBaselines()
    {
        Iterator<TaskBaselineRow> iterator = baselineRows.iterator();
        try
        {
            while (iterator.hasNext())
            {
                TaskBaselineRow row = iterator.next();
                // Tasks are looked up by the row's text key; a row whose key is absent from
                // tasksById is skipped rather than failing the load.
                Task task = DictionaryHelper.get(tasksById, row.getValueInternal(TaskFieldKeys.textFieldZero));
                if (task == null)
                    continue;
                
                TaskBaseline baseline = new TaskBaseline(task);
                fillBaseline(baseline, row);

                // Nothing merges rows, so several rows for one task add several baselines to it.
                task.getBaselines().add(baseline);
            }
        }
        finally
        {
            // Runs even when a baseline setter throws, so a closable iterator is always disposed.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * selectWhere must fill baselineRows before assignBaselines walks them; a second call replaces
     * the rows and appends their baselines again.
     */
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
        // Called back by the base reader once per result-set row while selectWhere runs.
        return readAll(rs);
    }
}
