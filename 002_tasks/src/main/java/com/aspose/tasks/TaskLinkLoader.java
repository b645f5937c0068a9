/*
 * Loads task links for one project from a database table: readAll turns each row into a
 * TaskLinkRow holding two task ids and a link type as integers, and getProject selects the rows of
 * the configured project, resolves both ids among the tasks given to the constructor and adds a
 * TaskLink to the project for each resolved pair. seenLinks keeps the pairs already added, so a
 * repeated pair in the rows, or in a later call on the same loader, is not added twice.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class TaskLinkLoader extends AbstractDbReader {
    private static final String FORMAT_ARGUMENT = StringDecoder.decode(new byte[]{});

    @Override
    protected String getTableName() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{FORMAT_ARGUMENT});
    }

    // Key identifying a task pair by a combined hash of both ids
    private static class TaskPairKey extends StructBase {
        /**
         * Keys are equal exactly when this combined hash matches; for ids 3 and 5 it is (17 * 31 +
         * 3) * 31 + 5 = 16435, and swapping them gives 16495, so direction counts. Large ids wrap
         * around in int arithmetic.
         */
        private int hash;

        /**
         * Leaves hash 0; copy uses it to make a blank key before copyInto fills it.
         */
        public TaskPairKey() {
            hash = 0;
        }

        public TaskPairKey(int firstSequence, int secondSequence) {
            hash = 17;
            hash = hash * 31 + firstSequence;
            hash = hash * 31 + secondSequence;
        }

        public TaskPairKey copy() {
            TaskPairKey dup = new TaskPairKey();
            copyInto(dup);
            return dup;
        }

        public void copyInto(TaskPairKey dup) {
            dup.hash = hash;
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object obj) {
            // Only another TaskPairKey can be equal; the argument is copied before the hash
            // comparison.
            return TypeUtil.isInstance(obj, TaskPairKey.class) && hasSameHash(TypeUtil.cast(obj, TaskPairKey.class).copy());
        }

        public final boolean hasSameHash(TaskPairKey other) {
            return hash == other.hash;
        }

        @Override
        public int hashCode() {
            return hash;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object t) {
            copyInto((TaskPairKey) t);
        }
    }

    private final Collection2<Task> tasks;
    private final GenericDictionary<TaskPairKey, Object> seenLinks = new Dictionary<TaskPairKey, Object>();

    public TaskLinkLoader(PrimaveraDbSettings settings, Collection2<Task> allTasks) {
        super(settings);
        tasks = allTasks;
    }

    @Override
    protected Object readRow(ResultSet record) throws SQLException {
        return readAll(record);
    }

    protected TaskLinkRow readAll(ResultSet record) throws SQLException {
        // Each column value is converted to Integer by the data source's converter before it is
        // stored under its key.
        ValueConverterBase converter = getDataSource();
        TaskLinkRow data = new TaskLinkRow();
        data.set(
            FieldIds.ZERO_KEY.Clone(),
            converter.convertTo(Integer.class, 17, record.getObject(StringDecoder.decode(new byte[]{})))
        );
        data.set(
            FieldIds.ONE_KEY.Clone(),
            converter.convertTo(Integer.class, 17, record.getObject(StringDecoder.decode(new byte[]{})))
        );
        data.set(
            FieldIds.TWO_KEY.Clone(),
            converter.convertTo(Integer.class, 37, record.getObject(StringDecoder.decode(new byte[]{})))
        );
        return data;
    }

    /**
     * Each call runs a new selection filtered by the project id from settings, formatted into the
     * decoded text.
     */
    public final void getProject() throws SQLException {
        Iterator iterator = selectWhere(
            StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(((PrimaveraDbSettings) settings).getProjectId())})
        ).iterator();

        try {
            while (iterator.hasNext()) {
                TaskLinkRow dataRow = (TaskLinkRow) iterator.next();

                int taskId = (Integer) dataRow.get(FieldIds.ZERO_KEY.Clone());
                int relatedTaskId = (Integer) dataRow.get(FieldIds.ONE_KEY.Clone());

                // A row whose task ids are not both found among tasks is skipped, and its pair is
                // not recorded.
                Task first = ConstantMapper.findTaskByUid(taskId, tasks);
                Task second = ConstantMapper.findTaskByUid(relatedTaskId, tasks);
                int interpretedType = (Integer) dataRow.get(FieldIds.TWO_KEY.Clone());
                // The key is copied into the lookup and into the dictionary, so the stored key is
                // separate from this local.
                TaskPairKey key = new TaskPairKey(taskId, relatedTaskId);
                // add each task pair only once
                if (first != null && second != null && !seenLinks.containsKey(key.copy())) {
                    TaskLink link = new TaskLink(first, second, interpretedType);
                    ((PrimaveraDbSettings) settings).getProject().getTaskLinks().addLink(link);
                    seenLinks.addItem(key.copy(), null);
                }
            }

        } finally {
            // Closable iterators are disposed even if adding a link throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
