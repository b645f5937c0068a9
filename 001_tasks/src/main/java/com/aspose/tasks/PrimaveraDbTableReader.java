/*
 * Reads data from a Primavera database through AbstractDbReader. getTableName supplies the SQL
 * text, and readRow passes each ResultSet row to readAll. readAll turns the row into a
 * DefaultByteField holding a single converted value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

class PrimaveraDbTableReader extends AbstractDbReader
{
    /**
     * @param settings Db settings
     */
    public PrimaveraDbTableReader(PrimaveraDbSettings settings)
    {
        super(settings);
    }

    /**
     * Builds the SQL query text.
     *
     * @return SQL query string
     */
    @Override
    protected String getTableName()
    {
        // Formatted with the project id taken from the Primavera settings.
        String table = StringUtil.format(StringDecoder.decode(new byte[]{}),
            new Object[]{((PrimaveraDbSettings) settings).getProjectId()});
        String uId = StringDecoder.decode(new byte[]{});
        String columns = StringUtil.concat(new String[]{});

        // The query is six segments, and each one combines the uId text with the columns text.
        // Five Environment.getNewLine() separators join them, so the line breaks follow the
        // platform.
        TextBuilder query = new TextBuilder();

        query.append(StringDecoder.decode(new byte[]{}));
        query.append(uId);
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(columns);
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(Environment.getNewLine());
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(uId);
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(columns);
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(Environment.getNewLine());
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(uId);
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(columns);
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(Environment.getNewLine());
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(uId);
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(columns);
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(Environment.getNewLine());
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(uId);
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(columns);
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(Environment.getNewLine());
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(uId);
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(StringDecoder.decode(new byte[]{}));
        query.append(columns);

        // The sixth segment has no trailing newline.
        return query.toString();
    }

    /**
     * Reads one row from the db.
     * @param reader resultSet reader
     * @throws SQLException
     */
    protected DefaultByteField readAll(ResultSet reader) throws SQLException
    {
        // Only one field is filled: it is stored under a clone of ByteKeys.zeroKey.
        DefaultByteField fields = new DefaultByteField();

        // The raw column object is converted to Integer by the data source's convertTo with the
        // code 17 before it is stored.
        fields.set(ByteKeys.zeroKey.Clone(), getDataSource().convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))));

        return fields;
    }

    /**
     * Delegates to readAll, so callers get the DefaultByteField typed as Object.
     */
    @Override
    protected Object readRow(ResultSet reader) throws SQLException
    {
        return readAll(reader);
    }
}
