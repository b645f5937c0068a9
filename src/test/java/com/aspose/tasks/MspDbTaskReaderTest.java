/*
 * Sends task-loading queries through a JDBC driver defined here that records the SQL passed to
 * prepareStatement and returns empty results, and checks that MspDbTaskReader and
 * TaskAssignmentLoader both put a GUID with an apostrophe into the query with the apostrophe
 * doubled.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.UUID;
import java.util.logging.Logger;
import org.junit.jupiter.api.Test;

/** The query for a task's custom field values keeps the task's GUID inside its SQL string literal. */
class MspDbTaskReaderTest {

    @Test
    void quoteInTheGuidIsDoubledInTheQuery() throws SQLException {
        Task task = new Task();
        task.set(Tsk.GUID, "task's id");
        // The URL uses the prefix that RecordingDriver accepts.
        MspDbSettings settings = new MspDbSettings("jdbc:recording:", UUID.randomUUID());
        settings.setDriverClassName(RecordingDriver.class.getName());

        new MspDbTaskReader(settings).loadTasks(task);
        assertTrue(RecordingDriver.lastSql.contains("task''s id"), RecordingDriver.lastSql);
        new TaskAssignmentLoader(settings).loadTaskRecords(task);
        assertTrue(RecordingDriver.lastSql.contains("task''s id"), RecordingDriver.lastSql);
    }

    /** A JDBC driver that keeps the last SQL it was asked to prepare and returns no rows. */
    public static final class RecordingDriver implements Driver {
        /**
         * The last SQL string passed to prepareStatement on any connection, kept static so the
         * test can read it after the reader returns.
         */
        static String lastSql;

        static {
            try {
                DriverManager.registerDriver(new RecordingDriver());
            } catch (SQLException e) {
                // A registration failure stops the class from loading instead of leaving an
                // unregistered driver.
                throw new ExceptionInInitializerError(e);
            }
        }

        /**
         * Makes a dynamic proxy of the interface whose methods return result, except next, which
         * returns false so each result set looks empty; a prepareStatement call records its first
         * argument.
         */
        private static <T> T stub(Class<T> type, Object result) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
                if (m.getName().equals("prepareStatement"))
                    lastSql = (String) a[0];
                return m.getName().equals("next") ? Boolean.FALSE : result;
            }));
        }

        public Connection connect(String url, Properties info) {
            ResultSet rows = stub(ResultSet.class, null);
            // The connection's methods return the prepared-statement proxy, whose methods return
            // the empty result set; a URL this driver does not accept gets null, as JDBC drivers
            // do.
            return acceptsURL(url) ? stub(Connection.class, stub(PreparedStatement.class, rows)) : null;
        }

        public boolean acceptsURL(String url) { return url.startsWith("jdbc:recording:"); }
        public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { return new DriverPropertyInfo[0]; }
        public int getMajorVersion() { return 1; }
        public int getMinorVersion() { return 0; }
        public boolean jdbcCompliant() { return false; }
        public Logger getParentLogger() { return Logger.getGlobal(); }
    }
}
