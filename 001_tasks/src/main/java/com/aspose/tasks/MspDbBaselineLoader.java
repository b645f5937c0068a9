/*
 * Reads task baseline rows from a database and attaches them to tasks that are already loaded.
 * openConnection selects rows with a query built from a settings property, and readRow converts
 * each row into a TaskBaselineRow through readAll. assignBaselines then looks up each row's task
 * by uid in the dictionary given to the constructor, copies the row's values into a new
 * TaskBaseline and adds it to that task. The rows are kept in the baselines field between
 * selection and assignment, so openConnection must run these two steps in that order.
 */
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
    /**
     * Lookup of tasks by uid, supplied by the caller and only read here. A row whose uid has no
     * entry is skipped.
     */
    private final Dictionary<String, Task> tasksByUid;
    /**
     * Filled by openConnection and null until then, so assignBaselines depends on the selection
     * having run first.
     */
    private Collection2<TaskBaselineRow> baselines;

    MspDbBaselineLoader(MspDbSettings settings, Dictionary<String, Task> tasksByUid)
    {
        super(settings);
        this.tasksByUid = tasksByUid;
    }

    @Override
    protected String getTableName()
    {
        // Formats the table name constant together with the schema name from the base class.
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { baselineTableName, getSchemaName() });
    }

    private String getBaselineQuery()
    {
        // The settings property value is escaped before it is placed into the query text.
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { StringUtil.escape(((MspDbSettings)settings).getProperties().get(StringDecoder.decode(new byte[] {}))) });
    }

    protected TaskBaselineRow readAll(ResultSet reader) throws SQLException
    {
        ValueConverterBase converter = getDataSource();
        TaskBaselineRow result = new TaskBaselineRow();
        // Each column is converted to a typed value and stored under a TaskFieldKeys key. The row
        // holds the results of Clone or copy for durations, dates and costs, not the objects the
        // converter returned.
        result.setValueInternal(TaskFieldKeys.textFieldZero, converter.convertTo(String.class, 25, reader.getObject(StringDecoder.decode(new byte[] {}))));
        result.setValueInternal(TaskFieldKeys.integerFieldTwo, converter.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[] {}))));
        result.setValueInternal(TaskFieldKeys.durationFieldNine, converter.convertTo(Duration.class, 6, reader.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        result.setValueInternal(TaskFieldKeys.integerFieldTen, converter.convertTo(Integer.class, 43, reader.getObject(StringDecoder.decode(new byte[] {}))));
        result.setValueInternal(TaskFieldKeys.resourceFieldOne, converter.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
        result.setValueInternal(TaskFieldKeys.resourceFieldThree, converter.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
        result.setValueInternal(TaskFieldKeys.durationFieldFour, converter.convertTo(Duration.class, 44, reader.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        result.setValueInternal(TaskFieldKeys.resourceFieldFive, converter.convertTo(CostValue.class, 39, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
        result.setValueInternal(TaskFieldKeys.doubleFieldSix, converter.convertTo(Double.class, 40, reader.getObject(StringDecoder.decode(new byte[] {}))));
        return result;
    }

    private void applyBaseline(TaskBaseline baseline, TaskBaselineRow entity)
    {
        // The duration is set first and then replaced by a copy converted with the byte value of
        // integerFieldTen, so the stored duration ends up in its converted form. Swapping these
        // two lines would lose the conversion, and a null integerFieldTen throws a
        // NullPointerException at byteValue.
        baseline.setDuration(((Duration)entity.getValueInternal(TaskFieldKeys.durationFieldNine)).Clone());
        baseline.setDuration(baseline.getDuration().Clone().convert(((Integer)entity.getValueInternal(TaskFieldKeys.integerFieldTen)).byteValue()).Clone());
        // The start comes from resourceFieldThree and the finish from resourceFieldOne.
        baseline.setStartValue(((DateTimeValue)entity.getValueInternal(TaskFieldKeys.resourceFieldThree)).copy());
        baseline.setFinishValue(((DateTimeValue)entity.getValueInternal(TaskFieldKeys.resourceFieldOne)).copy());
        baseline.setBaselineNumber((Integer)entity.getValueInternal(TaskFieldKeys.integerFieldTwo));
        baseline.setWork(((Duration)entity.getValueInternal(TaskFieldKeys.durationFieldFour)).Clone());
        baseline.setCostValue(((CostValue)entity.getValueInternal(TaskFieldKeys.resourceFieldFive)).copy());
        baseline.setFixedCost((Double)entity.getValueInternal(TaskFieldKeys.doubleFieldSix));
    }

    private void assignBaselines()
    {
        Iterator iterator = baselines.iterator();
        try
        {
            while (iterator.hasNext())
            {
                TaskBaselineRow baseline = (TaskBaselineRow)iterator.next();
                // The row's uid is the key into tasksByUid. A missing task makes the loop skip the
                // row instead of failing the load.
                Task task = DictionaryHelper.get(tasksByUid, baseline.getValueInternal(TaskFieldKeys.textFieldZero));
                if (task == null)
                {
                    continue;
                }
                // A new TaskBaseline is built for each row and appended, so two rows for the same
                // task both add entries.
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
        // Selection must come before assignment, because assignBaselines iterates the baselines
        // field that is set here.
        baselines = selectWhere(getBaselineQuery());
        assignBaselines();
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException
    {
        return readAll(rs);
    }
}
