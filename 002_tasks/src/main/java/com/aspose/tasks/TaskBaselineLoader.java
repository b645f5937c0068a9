/*
 * Reads task baseline rows and attaches each one to its task. openConnection runs the settings
 * query through selectWhere. For each row, readRow defers to readRows, which finds the task by the
 * UID column among the project root task's children and builds a TaskBaseline for it. Because the
 * lookup goes through the project's task tree, the tasks must already be loaded into the project
 * when openConnection is called.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class TaskBaselineLoader extends AbstractDbReader {
    public TaskBaselineLoader(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    protected TaskBaseline readRows(ResultSet value) throws SQLException {
        ValueConverterBase model = getDataSource();
        // The UID column is converted to an int and passed to getByUid on the root task's
        // children. A row whose UID matches no task returns null instead of a baseline.
        Task item = ((MpdSettings) settings).getProject().getRootTask().getChildren()
                .getByUid(model.convertTo(Integer.class, 17,
                        value.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        if (item != null) {
            TaskBaseline baseline = new TaskBaseline(item);
            baseline.setParentTask(item);
            baseline.setBaselineNumber(model.convertTo(Integer.class, 17,
                    value.getObject(StringDecoder.decode(new byte[]{}))).intValue());
            baseline.setDuration(model.convertTo(Duration.class, 6,
                    value.getObject(StringDecoder.decode(new byte[]{}))));
            baseline.setDurationFormat(model.convertTo(Integer.class, 43,
                    value.getObject(StringDecoder.decode(new byte[]{})))
                    .intValue());
            baseline.setStartValue(model.convertTo(DateTimeValue.class, 2,
                    value.getObject(StringDecoder.decode(new byte[]{}))));
            baseline.setFinishValue(model.convertTo(DateTimeValue.class, 2,
                    value.getObject(StringDecoder.decode(new byte[]{}))));
            baseline.setWork(model.convertTo(Duration.class, 44,
                    value.getObject(StringDecoder.decode(new byte[]{}))));
            baseline.setCostValue(model.convertTo(CostValue.class, 39,
                    value.getObject(StringDecoder.decode(new byte[]{}))));
            return baseline;
        }

        return null;
    }

    void openConnection() throws SQLException {
        Iterator iterator = selectWhere(((MpdSettings) settings).getQuery()).iterator();
        while (iterator.hasNext()) {
            TaskBaseline baseline = (TaskBaseline) iterator.next();
            // Each baseline is added to the baseline collection of the task it was built for,
            // which is read back through getParentTask.
            baseline.getParentTask().getBaselines().addBaseline(baseline);
        }

    }

    @Override
    protected Object readRow(ResultSet value) throws SQLException {
        return readRows(value);
    }
}
