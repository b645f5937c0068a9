/*
 * Reads task baseline rows from a database table and attaches them to the project's tasks.
 * openConnection runs the settings query through selectWhere, and the base reader passes each row
 * to readRow, which builds a TaskBaseline in readAll. Each baseline that comes back is added to
 * its owner task's baseline collection.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import java.sql.ResultSet;
import java.sql.SQLException;

final class BaselineReader3 extends AbstractDbReader {

    public BaselineReader3(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    protected TaskBaseline readAll(ResultSet reader) throws SQLException {
        ValueConverterBase ds = getDataSource();

        // Every column is read through the data source converter with a target type and a type
        // code, and the uid links the row to its task.
        int taskId = ds.<Integer>convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{})));
        // The task is looked up by uid in the root task's children collection. A uid with no match
        // makes readAll return null instead of a baseline.
        Task task = ((MpdSettings) settings).getProject().getRootTask().getChildren().getByUid(taskId);
        if (task != null) {
            TaskBaseline result = new TaskBaseline(task);
            result.setOwnerTask(task);
            result.setBaselineNumber(ds.<Integer>convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))));
            // The raw duration is passed, together with a unit byte read from another column, to
            // the project's convertDuration. The stored duration is therefore expressed in that
            // unit.
            result.setDuration(((MpdSettings) settings).getProject().convertDuration(
                    ds.<Duration>convertTo(Duration.class, 6, reader.getObject(StringDecoder.decode(new byte[]{}))).Clone(),
                    ds.<Byte>convertTo(Byte.class, 43, reader.getObject(StringDecoder.decode(new byte[]{})))).Clone());
            result.setStartValue(ds.<DateTimeValue>convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))));
            result.setFinishValue(ds.<DateTimeValue>convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))));
            result.setWork(ds.<Duration>convertTo(Duration.class, 44, reader.getObject(StringDecoder.decode(new byte[]{}))));
            result.setCostValue(ds.<CostValue>convertTo(CostValue.class, 39, reader.getObject(StringDecoder.decode(new byte[]{}))));

            return result;
        } else
            return null;
    }

    @Override
    protected Object readRow(ResultSet reader) throws SQLException {
        return readAll(reader);
    }

    final void openConnection() throws SQLException {
        Iterable baselines = selectWhere(((MpdSettings) settings).getQuery());

        // Each baseline is registered on the task it was built for, through the owner set in
        // readAll.
        for (Object item : baselines) {
            TaskBaseline i = (TaskBaseline) item;
            i.getOwnerTask().getBaselines().addBaseline(i);
        }
    }
}
