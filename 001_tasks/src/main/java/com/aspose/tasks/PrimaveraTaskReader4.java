/*
 * Reads Primavera task rows for one project and turns them into a task list. openConnection
 * formats a filter from the settings' project id, calls selectWhere, and gets one Task per row
 * through readRow and readAll. It then numbers the tasks with assignIds and makes the first one
 * the root with assignFirstTask. Both helpers work on the tasks field, so they must run only after
 * selectWhere has filled it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class PrimaveraTaskReader4 extends AbstractDbReader {
    /**
     * The project handed to each Task constructor in readAll. assignIds and assignFirstTask use
     * the project from the settings instead.
     */
    private final com.aspose.tasks.Project project;
    /**
     * Filled by openConnection; stays null until openConnection has run.
     */
    private com.aspose.tasks.private_.collections.ItemList<Task> tasks;
    /**
     * Decoded once per class and inserted into the table name by getTableName.
     */
    private static final String query = StringDecoder.decode(new byte[]{});

    public PrimaveraTaskReader4(Project project, PrimaveraDbSettings settings) {
        super(settings);
        this.project = project;
    }

    @Override
    protected String getTableName() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{query});
    }


    public final com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.Task> openConnection()throws java.sql.SQLException {
        // The project id from the settings is formatted into the condition, so only that project's
        // rows are read.
        tasks = selectWhere(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{((PrimaveraDbSettings) settings).getProjectId()}));
        // IDs must be assigned before the root is chosen, so the root task already has ID 0 when
        // it is set.
        assignIds();
        assignFirstTask();
        return tasks;
    }

    /// <summary>
    /// Read all data fields from the reader for a Primavera database.
    /// </summary>
    /// <param name="reader">Data reader.</param>
    /// <returns>Task instance.</returns>
    protected Task readAll(ResultSet reader)throws java.sql.SQLException {
        // Each task gets fresh PrimaveraTaskProperties before any field is read, because the
        // sequence number at the end is stored there.
        final ValueConverterBase converter = getDataSource();
        final Task task = new Task(project);
        task.setPrimaveraProperties(new PrimaveraTaskProperties());

        // access properties
        task.set(Tsk.UID.Clone(), converter.<Integer>convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.WBS.Clone(), converter.<String>convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.NAME.Clone(), converter.<String>convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[]{}))));
        // The task receives the result of copy() on the converted cost, and the same pattern is
        // used for the start and finish dates.
        task.setCostAttribute(Tsk.COST.Clone(), converter.<com.aspose.tasks.private_.runtime.CostValue>convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 3, reader.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.START.Clone(), converter.<com.aspose.tasks.private_.runtime.DateTimeValue>convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.FINISH.Clone(), converter.<com.aspose.tasks.private_.runtime.DateTimeValue>convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{}))).copy());

        // tech properties
        task.set(Tsk.GUID.Clone(), converter.<String>convertTo(String.class, 25, reader.getObject(StringDecoder.decode(new byte[]{}))));
        // The index is unboxed with intValue, so the converter must return a non-null Integer for
        // this column and for the sequence number below.
        task.setIndex(converter.<Integer>convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))).intValue());

        task.getPrimaveraProperties().setSequenceNumber(converter.<Integer>convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))).intValue());

        return task;
    }

    /**
     * When the query returns no rows, the root task is set to null rather than left unchanged.
     */
    private void assignFirstTask() {
        ((PrimaveraDbSettings) settings).getProject().setRootTask(tasks.size() > 0 ? (tasks.get(0) ) : (null));
    }

    /**
     * Numbers the tasks in list order starting at 0; three rows give IDs 0, 1 and 2. Every task is
     * also marked non-null, summary and active, and is attached to the settings' project.
     */
    private void assignIds() {
        int globalId = 0;
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                task.set(Tsk.ID.Clone(), globalId);
                task.set(Tsk.IS_NULL.Clone(), new NullableBool(false));
                task.set(Tsk.IS_SUMMARY.Clone(), true);
                task.set(Tsk.IS_ACTIVE.Clone(), new NullableBool(true));
                task.setParentProject(((PrimaveraDbSettings) settings).getProject());
                globalId++;
            }
        } finally {
            // The iterator is disposed only when it is a ClosableIterator, and the finally block
            // makes this happen even if a setter throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Per-row hook of AbstractDbReader; each row becomes a Task through readAll.
     */
    @Override
    protected Object readRow(ResultSet reader) throws SQLException {
        return readAll(reader);
    }
}
