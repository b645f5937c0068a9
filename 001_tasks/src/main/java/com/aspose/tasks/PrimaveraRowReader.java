/*
 * Reads database rows for AbstractDbReader. Each row becomes a DefaultByteField holding two
 * integers, taken from named columns and converted through the data source settings.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.ResultSet;
import java.sql.SQLException;

class PrimaveraRowReader extends AbstractDbReader
{
    private static final String sqlParam = StringDecoder.decode(new byte[] {});

    public PrimaveraRowReader(PrimaveraDbSettings dataSource)
    {
        super(dataSource);
    }

    /**
     * The table name comes from formatting a decoded template with the static parameter.
     */
    @Override
    protected String getTableName()
    {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { sqlParam });
    }

    /**
     * Both column values go through getDataSource().convertTo with the same target type and flag.
     * An SQLException from getObject propagates to the caller.
     */
    protected DefaultByteField readAll(ResultSet resultSet) throws SQLException
    {
        DefaultByteField root = new DefaultByteField();
        root.set(ByteKeys.oneKey.Clone(), getDataSource().convertTo(Integer.class, 0x11, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        root.set(ByteKeys.twoKey.Clone(), getDataSource().convertTo(Integer.class, 0x11, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        return root;
    }

    @Override
    protected Object readRow(final ResultSet resultSet) throws SQLException
    {
        return readAll(resultSet);
    }
}
