/*
 * Assembles a multi-part query text and reads each resulting row into a record that holds only an
 * id. getTableName joins six segments, each built from fixed fragments plus the same idAndName and
 * columns text and separated by platform newlines. readRows maps each row to a record, and readRow
 * hands that record to the base reader.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Environment;

import java.sql.ResultSet;
import java.sql.SQLException;

class PrimaveraQueryBuilder extends AbstractDbReader
{
	public PrimaveraQueryBuilder(PrimaveraDbSettings settings)
	{
		super(settings);
	}

	@Override
	protected String getTableName()
	{
		String filter = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { ((PrimaveraDbSettings) settings).getProjectId() });
		String idAndName = StringDecoder.decode(new byte[] {});
		String columns = StringUtil.concat(new String[] {});

		// The six segments share one pattern, except that the last stops after columns with no
		// closing fragment or newline, so a change to one segment's shape usually has to be made
		// in all of them.
		TextBuilder query = new TextBuilder();
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(idAndName);
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(columns);
		query.append(StringDecoder.decode(new byte[] {}));
		// Environment.getNewLine supplies the platform line separator between segments.
		query.append(Environment.getNewLine());
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(idAndName);
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(columns);
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(Environment.getNewLine());
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(idAndName);
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(columns);
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(Environment.getNewLine());
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(idAndName);
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(columns);
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(Environment.getNewLine());
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(idAndName);
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(columns);
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(Environment.getNewLine());
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(idAndName);
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(StringDecoder.decode(new byte[] {}));
		query.append(columns);
		return query.toString();
	}

	protected PrimaveraLinkRecord readRows(ResultSet set) throws SQLException
	{
		PrimaveraLinkRecord record = new PrimaveraLinkRecord();

		// Only idKey is read, so calendarKey keeps the -1 set by the PrimaveraLinkRecord
		// constructor.
		record.setByKey(ResourceKeys.idKey.Clone(), getDataSource().convertTo(
				Integer.class, 17, set.getObject(StringDecoder.decode(new byte[] {}))));

		return record;
	}

	@Override
	protected Object readRow(ResultSet set) throws SQLException
	{
		return readRows(set);
	}
}
