/*
 * Builds SQL text by joining the subclass's table name with a decoded fragment and an optional
 * condition, prepares it on a connection opened through DriverManager, and turns the results into
 * objects. query and queryAll map every row with the subclass's mapRow into an ItemList. loadInto
 * instead passes only the first row to populate, which fills an existing object. Every statement
 * preparation opens its own connection, and the value converter is created lazily once per
 * instance.
 */
package com.aspose.tasks;


import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import static com.aspose.tasks.private_.runtime.StringUtil.EMPTY;
import static com.aspose.tasks.private_.runtime.StringUtil.concat;
import static com.aspose.tasks.private_.runtime.StringUtil.isNullOrEmpty;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Class wraps query execute and transforms results received from database.
 * 
 */
abstract class QueryBase<TSettings extends DbSettings, TObject> {

    /**
     * Shared with subclasses; supplies the driver class name, the connection string, the converter
     * factory and any subclass-specific values.
     */
    protected final TSettings settings;

    /**
     * Null until the first getConverter call, then reused for the life of this instance.
     */
    private ValueConverterBase converter;

    private final IndentedLogWriter helper = new IndentedLogWriter();

    protected QueryBase(TSettings settings) {
        this.settings = settings;
    }

    /**
     * Accepts null so that the finally block in query can call it whether or not a statement was
     * prepared.
     */
    private void closeStatement(Statement statement) throws SQLException {
        
        if (statement != null) {
            statement.close();
        }
    }

    /**
     * The suffix is the whole SQL text, and each call opens a new connection through
     * openConnection.
     */
    private PreparedStatement prepareStatement2(String suffix) throws SQLException {

        return openConnection().
            prepareStatement(suffix);
    }

    /**
     * Class.forName loads the configured driver before DriverManager.getConnection runs. Any
     * exception from either step is wrapped in a TasksException that carries the original cause.
     */
    private Connection openConnection() {

        try {

            Class.forName(settings.getDriverClassName());
            return DriverManager.getConnection(settings.getConnectionString());

        } catch (Exception e) {

            throw new TasksException(StringDecoder.decode(new byte[]{}),
                new com.aspose.tasks.exceptions.Exception(e));
        }
    }

    protected final ValueConverterBase getConverter() {

        if (converter == null) {
            converter = settings.createValueConverter();
        }
        return converter;
    }

    public final IndentedLogWriter getHelper() {
        return helper;
    }

    protected abstract String getTableName();

    protected abstract TObject mapRow(ResultSet resultSet) throws SQLException;

    /**
     * Does nothing by default; subclasses that use loadInto override it to copy the current row
     * into the target object.
     */
    protected void populate(ResultSet resultSet, TObject into) throws SQLException {
        
    }

    /**
     * Reads from the current cursor position to the end, one item per row in result order; a
     * result with no rows gives an empty list.
     */
    private ItemList<TObject> readAll(ResultSet resultSet) throws SQLException {

        ItemList<TObject> list = new ItemList<>();
        while (resultSet.next()) {
            list.addItem(mapRow(resultSet));
        }
        return list;
    }

    final void loadInto(String condition, TObject into) throws SQLException {

        PreparedStatement statement = prepareStatement2(concat(new String[]{getTableName(), StringDecoder.decode(new byte[]{}), condition}));
        if (statement != null) {

            ResultSet resultSet = statement.executeQuery();

            // Only the first row is used; if the result is empty, into is left unchanged.
            if (resultSet.next()) {
                populate(resultSet, into);
            }
        }
    }

    public final ItemList<TObject> queryAll() throws SQLException {
        return query(EMPTY);
    }

    public final ItemList<TObject> query(String suffix) throws SQLException {

        // A null or empty suffix adds nothing, so queryAll sends only the table name part.
        // Otherwise the decoded fragment is placed before the suffix.
        String whereClause = isNullOrEmpty(suffix) ? EMPTY : (StringDecoder.decode(new byte[]{}) + suffix);
        PreparedStatement statement = prepareStatement2(concat(new String[]{getTableName(), whereClause}));

        try {

            if (statement != null) {
                return readAll(statement.executeQuery());
            }

        } finally {
            // Runs on both normal return and exception; when the statement is null, control goes
            // on to the empty list below.
            closeStatement(statement);
        }
        return new ItemList<>();
    }
}
