/*
 * Loads task rows for a task from a database through the base reader. loadTasks builds a query
 * from a settings property and the task's GUID, both escaped, and returns an empty list when the
 * GUID is null or empty. readRow hands each result set to readAll, which fills a new mapper under
 * five index keys. Three of the values are converted as CalendarUid values and then formatted and
 * escaped, and two are converted to strings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class MspDbTaskReader extends MspDbReaderBase {
	private static final String selectTaskSql = StringDecoder.decode(new byte[] {});

	public MspDbTaskReader(MspDbSettings settings) {
		super(settings);
	}

	public final AssignmentList<ExtendedAttributeMapper2> loadTasks(Task task)
			throws SQLException {
		AssignmentList itemIterable;
		String guid = task.get(Tsk.GUID.Clone());
		// Without a GUID no query is built and an empty list is returned.
		if (!StringUtil.isNullOrEmpty(guid)) {
			String sql = prepareStatement2(guid);
			itemIterable = selectWhere(sql);
		} else {
			itemIterable = new ItemList();
		}
		return (AssignmentList<ExtendedAttributeMapper2>) itemIterable;
	}

	@Override
	protected String getTableName() {
		return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {selectTaskSql, getSchemaName()});
	}

	/**
	 * Concatenates fixed text pieces with the escaped settings property and the escaped GUID.
	 */
	private String prepareStatement2(String guid) {
		TextBuilder sb = new TextBuilder(StringDecoder.decode(new byte[] {}));
		sb.append(StringUtil
				.escape(((MspDbSettings) settings).getProperties()
						.get(StringDecoder.decode(new byte[] {}))));
		sb.append(StringDecoder.decode(new byte[] {}));
		sb.append(StringUtil.escape(guid));
		sb.append(StringDecoder.decode(new byte[] {}));
		return sb.toString();
	}

	protected ExtendedAttributeMapper2 readAll(ResultSet result) throws SQLException {
		ValueConverterBase converter = getDataSource();
		ExtendedAttributeMapper2 row = new ExtendedAttributeMapper2();
		// The three CalendarUid values are converted with code 25 and formatted before being
		// escaped, while the two string values are stored unescaped.
		row.set(IndexKeys.zeroKey.Clone(),
				StringUtil.escape(converter.convertTo(CalendarUid.class, 25,
						result.getObject(StringDecoder.decode(new byte[] {})))
						.toString(StringDecoder.decode(new byte[] {}))));

		row.set(IndexKeys.secondKey.Clone(),
				StringUtil.escape(converter.convertTo(CalendarUid.class, 25,
						result.getObject(StringDecoder.decode(new byte[] {})))
						.toString(StringDecoder.decode(new byte[] {}))));

		row.set(IndexKeys.fourthKey.Clone(), converter.convertTo(
				String.class, 1,
				result.getObject(StringDecoder.decode(new byte[] {}))));

		row.set(IndexKeys.firstKey.Clone(),
				StringUtil.escape(converter.convertTo(CalendarUid.class, 25,
						result.getObject(StringDecoder.decode(new byte[] {})))
						.toString(StringDecoder.decode(new byte[] {}))));

		row.set(IndexKeys.thirdKey.Clone(), converter.convertTo(
				String.class, 1,
				result.getObject(StringDecoder.decode(new byte[] {}))));

		return row;
	}

	/**
	 * Delegates to readAll, so each row read becomes one mapper.
	 */
	@Override
	protected Object readRow(ResultSet rs) throws SQLException {
		return readAll(rs);
	}

}
