/*
 * Loads the links between one project's tasks from a database table and adds them to the project's
 * link collection. openConnection formats a query with the project id from the settings and walks
 * the rows that selectWhere yields. Each row is a ColumnValue built by readRows, holding two task
 * UIDs and a link type. Both UIDs are looked up in the task collection given to the constructor,
 * so the tasks must be loaded first. A TaskLink is added only when both tasks are found and that
 * UID pair has not been added before.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Instantiable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class TaskLinkLoader3 extends AbstractDbReader {
	private static final String formatArgument = StringDecoder.decode(new byte[] {});

	public TaskLinkLoader3(PrimaveraDbSettings settings, Collection2<Task> tasks) {
		super(settings);
		this.tasks = tasks;
	}

	@Override
	protected String getTableName() {
		return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { formatArgument });
	}

	/**
	 * Converts three columns of the current row to Integer and stores them under the keys
	 * openConnection reads back: first UID, second UID and link type.
	 */
	protected ColumnValue readRows(ResultSet results) throws SQLException {
		ValueConverterBase converters = this.getDataSource();
		ColumnValue cols = new ColumnValue();
		cols.setByKey(ColumnKeys.firstKey.Clone(), converters.<Integer>convertTo(Integer.class, 17, results.getObject(StringDecoder.decode(new byte[] {}))));
		cols.setByKey(ColumnKeys.secondKey.Clone(), converters.<Integer>convertTo(Integer.class, 17, results.getObject(StringDecoder.decode(new byte[] {}))));
		cols.setByKey(ColumnKeys.thirdKey.Clone(), converters.<Integer>convertTo(Integer.class, 37, results.getObject(StringDecoder.decode(new byte[] {}))));
		return cols;
	}

	/**
	 * Searched by UID but never changed here, so it must already hold the project's tasks.
	 */
	private final Collection2<Task> tasks;

	// Identifies a pair of task UIDs by a combined hash.
	private static class TaskLinkKey extends Instantiable {

		private int hash = (int)0;

		public TaskLinkKey() {
			super();
		}

		/**
		 * Computes ((17 * 31) + first) * 31 + second. For UIDs 3 and 5 this is 530 * 31 + 5 =
		 * 16435, while (5, 3) gives 16495, so order matters.
		 */
		public TaskLinkKey(int firstUid, int secondUid) {
			super();
			hash = (int)17;
			hash = (int)31 * hash + (int)firstUid;
			hash = (int)31 * hash + (int)secondUid;
		}

		public TaskLinkKey copy() {
			TaskLinkKey copy = new TaskLinkKey();
			this.copyTo(copy);
			return copy;
		}

		public void copyTo(TaskLinkKey obj) {
			obj.hash = this.hash;
		}

		@Override
		public Object clone() {
			return this.copy();
		}

		/**
		 * Compares only the combined hash, so two keys are equal exactly when their hashCode
		 * values match.
		 */
		@Override
		public boolean equals(Object obj) {
			if (!TypeUtil.isInstance(obj, TaskLinkKey.class)) {
				return false;
			}
			return this.hashEquals(TypeUtil.cast(obj, TaskLinkKey.class).copy());
		}

		public final boolean hashEquals(TaskLinkKey k2) {
			return this.hash == k2.hash;
		}

		@Override
		public int hashCode() {
			return hash;
		}

		@Override
		public Object Clone() {
			return this.copy();
		}

		@Override
		public void CloneTo(Object obj) {
			this.copyTo((TaskLinkKey) obj);
		}
	}

	/**
	 * Holds UID pairs already linked, and only its keys matter. It lives as long as the loader, so
	 * a second openConnection call does not add those pairs again.
	 */
	private final GenericDictionary<TaskLinkKey, Object> seenKeys = new Dictionary<TaskLinkKey, Object>();

	public final void openConnection() throws SQLException {
		String query = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(((PrimaveraDbSettings)settings).getProjectId()) });

		Iterator columnValuesIterator = this.selectWhere(query).iterator();
		try {
			while (columnValuesIterator.hasNext()) {
				ColumnValue row = (ColumnValue) columnValuesIterator.next();
				int firstTaskUid = (Integer) row.getByKey(ColumnKeys.firstKey.Clone());
				int secondTaskUid = (Integer) row.getByKey(ColumnKeys.secondKey.Clone());

				Task firstTask = ProjectHelper.findTaskByUid(firstTaskUid, tasks);

				Task secondTask = ProjectHelper.findTaskByUid(secondTaskUid, tasks);

				int linkType = (Integer) row.getByKey(ColumnKeys.thirdKey.Clone());

				TaskLinkKey key = new TaskLinkKey(firstTaskUid, secondTaskUid);

				// Adds each link between the same pair of tasks only once.
				if (firstTask != null && secondTask != null && !seenKeys.containsKey(key.copy())) {
					TaskLink link = new TaskLink(firstTask, secondTask, linkType);
					((PrimaveraDbSettings)settings).getProject().getTaskLinks().addLink(link);
					seenKeys.addItem(key.copy(), null);
				}
			}
		} finally {
			// Disposes the row iterator whether the loop ends or throws, when it is a
			// ClosableIterator.
			if (TypeUtil.isInstance(columnValuesIterator, ClosableIterator.class)) {
				((ClosableIterator)columnValuesIterator).dispose();
			}
		}
	}

	/**
	 * Returns the ColumnValue from readRows, which is why openConnection can cast each row to
	 * ColumnValue.
	 */
	@Override
	protected Object readRow(ResultSet results) throws SQLException {
		return this.readRows(results);
	}
}
