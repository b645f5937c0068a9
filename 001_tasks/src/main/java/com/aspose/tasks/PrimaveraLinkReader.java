/*
 * Loads task links for one project from a database. Each row is read into a ByteFieldType holding
 * the predecessor uid, successor uid and relation type. openConnection then selects the rows
 * filtered by the settings' project id and resolves both uids against the given task list. It adds
 * one TaskLink per distinct predecessor/successor pair to the project held by the settings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class PrimaveraLinkReader extends AbstractDbReader
{
	private final ItemList<Task> tasks;
	/**
	 * Records each predecessor/successor pair already linked so a repeated row adds no second
	 * link. The value stored is always null.
	 */
	private final GenericDictionary<TaskPairKey, Object> seenLinks = new Dictionary<TaskPairKey, Object>();
	private static final String projectIdQuery = StringDecoder.decode(new byte[] {});

	public PrimaveraLinkReader(PrimaveraDbSettings settings, ItemList<Task> tasks)
	{
		super(settings);
		this.tasks = tasks;
	}

	@Override
	protected String getTableName()
	{
		return StringUtil.format(StringDecoder.decode(new byte[] {}), projectIdQuery);
	}

	@Override
	protected Object readRow(ResultSet reader)
		throws SQLException
	{
		// Each row becomes a ByteFieldType through readAll.
		return readAll(reader);
	}

	protected ByteFieldType readAll(ResultSet reader)
		throws SQLException
	{
		ValueConverterBase valueConverter = this.getDataSource();
		ByteFieldType data = new ByteFieldType();
		// Values are converted to Integer through the data source converter. The codes 17 and 37
		// choose the conversion passed to it.
		data.set(IdDefinitions.PredecessorUid.Clone(),valueConverter.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[] {}))));
		data.set(IdDefinitions.SuccessorUid.Clone(),valueConverter.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[] {}))));
		data.set(IdDefinitions.RelationType.Clone(),valueConverter.convertTo(Integer.class, 37, reader.getObject(StringDecoder.decode(new byte[] {}))));

		return data;
	}

	public final void openConnection()
		throws SQLException
	{
		// Rows are limited to the project id held in the settings.
		Iterator<ByteFieldType> enumerator = this.selectWhere(StringUtil.format(StringDecoder.decode(new byte[] {}), ((PrimaveraDbSettings)settings).getProjectId())).iterator();
		try
		{
			while (enumerator.hasNext())
			{
				ByteFieldType row = enumerator.next();
				int predecessorId = (Integer)row.get(IdDefinitions.PredecessorUid.Clone());
				int successorId = (Integer)row.get(IdDefinitions.SuccessorUid.Clone());
				Task predecessor = ProjectHelper.findTaskByUid(predecessorId, tasks);
				Task successor = ProjectHelper.findTaskByUid(successorId, tasks);
				int type = (Integer)row.get(IdDefinitions.RelationType.Clone());
				TaskPairKey key = new TaskPairKey(predecessorId, successorId);

				// Rows naming an unknown task are skipped. For a repeated pair the first row wins,
				// including its relation type.
				if (predecessor != null && successor != null && !seenLinks.containsKey(key.copy()))
				{
					TaskLink link = new TaskLink(predecessor, successor, type);
					((PrimaveraDbSettings)settings).getProject().getTaskLinks().addLink(link);
					// The pair is recorded only after the link is added, so skipped rows can still
					// add a link later if the pair recurs.
					seenLinks.addItem(key.copy(), null);
				}
			}
		}
		finally
		{
			// complete is called on the row iterator even when a row throws.
			if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
				((ClosableIterator)enumerator).complete();
		}
	}

	/**
	 * Value key for a predecessor/successor pair. Copies are made on store and compare because it
	 * behaves as a value type.
	 */
	private static class TaskPairKey extends com.aspose.tasks.private_.lang.ValueStruct
	{
		private int hash;
		private int first;
		private int second;

		public TaskPairKey()
		{

		}

		public TaskPairKey(int value1, int value2)
		{
			// The hash is precomputed as (17 * 31 + value1) * 31 + value2. For the pair 1, 2 that
			// gives 528 * 31 + 2 = 16370. Overflow wraps, which is harmless because equality also
			// compares both ids.
			int result = 17;
			result = result * 31 + value1;
			result = result * 31 + value2;
			hash = result;
			first = value1;
			second = value2;
		}

		public final TaskPairKey copy()
		{
			TaskPairKey duplicate = new TaskPairKey();
			this.copyTo(duplicate);
			return duplicate;
		}

		public void copyTo(TaskPairKey target)
		{
			target.hash = hash;
			target.first = first;
			target.second = second;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		@Override
		public boolean equals(Object obj)
		{
			return TypeUtil.isInstance(obj, TaskPairKey.class) && valueEquals(TypeUtil.cast(obj, TaskPairKey.class).copy());
		}

		public final boolean valueEquals(TaskPairKey other)
		{
			// The pair order matters: (1, 2) and (2, 1) are different keys.
			return hash == other.hash && first == other.first && second == other.second;
		}

		@Override
		public int hashCode()
		{
			return hash;
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object o)
		{
			copyTo((TaskPairKey) o);
		}
	}
}
