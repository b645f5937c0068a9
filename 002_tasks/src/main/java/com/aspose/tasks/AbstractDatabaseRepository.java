/*
 * Reads objects of one database table over JDBC for a subclass that supplies the table name and
 * turns a result row into an object. Every query opens its own connection from the settings'
 * driver class and connection string. The query text is the table name, a decoded fragment and an
 * optional condition, joined together. findWhere collects every row through readRow, while
 * loadInto passes only the first row to onRowLoaded to fill an object the caller already holds.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.DriverManager;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.ItemList;

abstract class AbstractDatabaseRepository<TSettings extends DbSettings, TObject>
{
    protected final TSettings settings;

    private ValueConverterBase model;

    private final IndentedWriter registry = new IndentedWriter();

    protected AbstractDatabaseRepository(TSettings settings)
     {
        this.settings = settings;
    }

    private void closeStatement(java.sql.Statement stmt) throws SQLException {
        if (stmt != null)
            stmt.close();
    }


    private java.sql.PreparedStatement prepareStatement2(String query) throws SQLException {
        final java.sql.Connection connection = openConnection();
        final java.sql.PreparedStatement statement = connection.prepareStatement(query);
        return statement;
    }

    private java.sql.Connection openConnection() {
        try {
            // Loading the driver class by name lets DriverManager find it; any failure here, from
            // the class lookup or from connecting, is rethrown wrapped in a TasksException.
            Class.forName(settings.getDriverClassName());
            return DriverManager.getConnection(settings.getConnectionString());
        } catch (Exception ex) {
            throw new TasksException(StringDecoder.decode(new byte[] { }),
                    new com.aspose.tasks.exceptions.Exception(ex));
        }
    }

    protected final ValueConverterBase getModel()
     {

        ValueConverterBase getModel = model;
        // The first call builds the converter from the settings and caches it in the field; later
        // calls return that same instance.
        if (getModel == null) {
            getModel = settings.createValueConverter();
            model = getModel;
        }
        return getModel;
    }

    public final IndentedWriter getRegistry()
     {
        return registry;
    }

    protected abstract String getTableName();

    protected abstract TObject readRow(java.sql.ResultSet reader) throws java.sql.SQLException;

    protected void onRowLoaded(java.sql.ResultSet reader, TObject obj) throws SQLException {
    }

    private ItemList<TObject> readRows(java.sql.ResultSet reader) throws java.sql.SQLException {
        final ItemList<TObject> rows = new ItemList<TObject>();
        while (reader.next())
            rows.addItem(readRow(reader));
        return rows;
    }

    final void loadInto(String condition,
                        TObject obj) throws java.sql.SQLException {
        final java.sql.PreparedStatement statement =
                prepareStatement2(StringUtil.concat(new String[] {
                        getTableName(),
                        StringDecoder.decode(new byte[] { }),
                        condition }));
        if (statement != null) {
            final java.sql.ResultSet reader = statement.executeQuery();
            // Only the first row is used; with no rows the object is left untouched.
            if (reader.next()) {
                onRowLoaded(reader, obj);
            }
        }
    }

    public final ItemList<TObject> findAll() throws java.sql.SQLException {
        return findWhere(StringUtil.EMPTY);
    }

    public final ItemList<TObject> findWhere(String condition) throws java.sql.SQLException {
        // A null or empty condition adds nothing, so findAll and findWhere(null) both query the
        // bare table name.
        final String actualCondition =
                StringUtil.isNullOrEmpty(condition) ?
                        StringUtil.EMPTY
                        : (StringDecoder.decode(new byte[] { }) + condition);
        final java.sql.PreparedStatement statement = prepareStatement2(StringUtil.concat(new String[] { getTableName(), actualCondition }));
        try {
            if (statement != null)
                return readRows(statement.executeQuery());
        } finally {
            // Runs whether or not reading throws, and closeStatement accepts a null statement.
            closeStatement(statement);
        }

        return new ItemList<TObject>();
    }
}
