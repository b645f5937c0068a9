package com.aspose.tasks;

import com.aspose.tasks.private_.budget.Guid;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.ItemList;

import java.sql.ResultSet;
import java.sql.SQLException;

class MspDbTaskReader extends SchemaQueryBase {
	private static final String selectTaskSql = StringDecoder.decode(new byte[] {});

	public MspDbTaskReader(MspDbSettings settings) {
		super(settings);
	}

	public final ItemIterable<DbRow> loadTasks(Task task)
			throws SQLException {
		ItemIterable itemIterable;
		String guid = task.get(Tsk.GUID.Clone());
		if (!StringUtils.isEmpty(guid)) {
			String sql = prepareStatement2(guid);
			itemIterable = execute(sql);
		} else {
			itemIterable = new ItemList();
		}
		return (ItemIterable<DbRow>) itemIterable;
	}

	@Override
	protected String isTwentyFourHour() {
		return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {selectTaskSql, getQualifiedTableName()});
	}

	private String prepareStatement2(String guid) {
		com.aspose.tasks.private_.ms.System.Text.StringBuilder sb = new com.aspose.tasks.private_.ms.System.Text.StringBuilder(StringDecoder.decode(new byte[] {}));
		sb.append(StringUtils
				.quote(((MspDbSettings) settings).getDatabase()
						.getProperty(StringDecoder.decode(new byte[] {}))));
		sb.append(StringDecoder.decode(new byte[] {}));
		sb.append(guid);
		sb.append(StringDecoder.decode(new byte[] {}));
		return sb.toString();
	}

	protected DbRow readAll(ResultSet result) throws SQLException {
		ValueConverter2 converter = createConverters();
		DbRow row = new DbRow();
		row.set(IndexKeys.zeroKey.Clone(),
				StringUtils.quote(converter.convert(Guid.class, 25,
						result.getObject(StringDecoder.decode(new byte[] {})))
						.format(StringDecoder.decode(new byte[] {}))));

		row.set(IndexKeys.secondKey.Clone(),
				StringUtils.quote(converter.convert(Guid.class, 25,
						result.getObject(StringDecoder.decode(new byte[] {})))
						.format(StringDecoder.decode(new byte[] {}))));

		row.set(IndexKeys.fourthKey.Clone(), converter.convert(
				String.class, 1,
				result.getObject(StringDecoder.decode(new byte[] {}))));

		row.set(IndexKeys.firstKey.Clone(),
				StringUtils.quote(converter.convert(Guid.class, 25,
						result.getObject(StringDecoder.decode(new byte[] {})))
						.format(StringDecoder.decode(new byte[] {}))));

		row.set(IndexKeys.thirdKey.Clone(), converter.convert(
				String.class, 1,
				result.getObject(StringDecoder.decode(new byte[] {}))));

		return row;
	}

	@Override
	protected Object mapRow(ResultSet rs) throws SQLException {
		return readAll(rs);
	}

}
