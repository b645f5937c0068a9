/*
 * Reads the rows of one database table into typed objects over JDBC, and leaves the table-specific
 * parts to subclasses. Each query opens a new connection from the driver class name and connection
 * string in the settings. It then prepares a statement whose text starts with the subclass's
 * getTableName() result. Result rows go to readRow when building a list, or to fillRow when
 * filling an existing object. The value converter is built from the settings on first request and
 * reused by later calls.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import com.aspose.tasks.private_.collections.ItemList;

abstract class AbstractDbReader<TSettings extends DbSettings, TObject>
{
    protected final TSettings settings;

    private ValueConverterBase dataSource;
    private final IndentedLogWriter cache = new IndentedLogWriter();

    protected AbstractDbReader (TSettings settings)
    {
        this.settings = settings;
    }

    /**
     * Creates the converter lazily and keeps it in the field, so settings.createValueConverter
     * runs again only while it keeps returning null.
     */
    protected final ValueConverterBase getDataSource()
    {
        ValueConverterBase result = this.dataSource;

        if (result == null)
        {
            this.dataSource = result = settings.createValueConverter();
        }

        return result;
    }

    public final IndentedLogWriter getCache()
    {
        return this.cache;
    }

    protected abstract String getTableName();

    /**
     * Builds one object from the row the cursor is on; readAll calls it once per row, each time
     * after rs.next() has returned true.
     */
    protected abstract TObject readRow(ResultSet rs) throws SQLException;

    /**
     * The default does nothing, so loadRecord leaves the target object unchanged unless a subclass
     * overrides this.
     */
    protected void fillRow(ResultSet rs, TObject row) throws SQLException
    {
    }

    private void closeStatement(Statement st) throws SQLException {
        if (st != null)
            st.close();
    }

    private PreparedStatement prepareStatement2(String sql) throws SQLException
    {
        final Connection connection = openConnection();

        return connection.prepareStatement(sql);
    }

    /**
     * Loads the driver class by name before asking DriverManager for a connection; any failure,
     * including a missing driver class, is rethrown wrapped in a TasksException.
     */
    private Connection openConnection() {
        final Connection connection;

        try {
            Class.forName(this.settings.getDriverClassName());
            connection = DriverManager.getConnection(this.settings.getConnectionString());
        } catch (Exception e) {
            throw new TasksException(StringDecoder.decode(new byte[]{}),
                    new com.aspose.tasks.exceptions.Exception(e));
        }

        return connection;
    }

    private ItemList<TObject> readAll(ResultSet rs) throws SQLException {
        final ItemList<TObject> rows = new ItemList<TObject>();

        while (rs.next())
            rows.addItem(readRow(rs));

        return rows;
    }

    /**
     * Fills row from the first result row only; any later rows are ignored, and with no rows the
     * object keeps its previous values.
     */
    final void loadRecord(String whereClause, TObject row) throws SQLException
    {
        final PreparedStatement st = prepareStatement2(StringUtil.concat(new String[] {
                  getTableName(),
                  StringDecoder.decode(new byte[]{}),
                  whereClause
        }));

        if (st != null) {
            final ResultSet rs = st.executeQuery();
            if (rs.next()) {
                fillRow(rs, row);
            }
        }
    }

    public final ItemList<TObject> selectAll() throws SQLException
    {
        return selectWhere(StringUtil.EMPTY);
    }

    /**
     * A null or empty filter becomes the empty string, so the query text is just the table-name
     * part; otherwise a decoded prefix is placed before the filter.
     */
    public final ItemList<TObject> selectWhere(String whereClause) throws SQLException
    {
        if (!StringUtil.isNullOrEmpty(whereClause)) {
            whereClause = StringDecoder.decode(new byte[]{}) + whereClause;
        } else {
            whereClause = StringUtil.EMPTY;
        }

        final PreparedStatement st = prepareStatement2(StringUtil.concat(new String[] { getTableName(), whereClause }));

        // The finally block closes the statement whether reading the rows succeeds or throws.
        try {
            if (st != null) {
                final ResultSet rs = st.executeQuery();
                return readAll(rs);
            }
        } finally {
            closeStatement(st);
        }

        // Reached only when prepareStatement2 returned null.
        return new ItemList<TObject>();
    }
}
