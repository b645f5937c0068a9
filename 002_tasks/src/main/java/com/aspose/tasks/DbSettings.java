/*
 * Base settings for a project source read over JDBC. It keeps the connection string and the driver
 * class, remembers the project bound by prepare, and leaves the table reader and the value
 * converter to subclasses.
 */
package com.aspose.tasks;

import java.util.Map;
import java.util.TreeMap;

/**
 * Settings of a project database read over JDBC.
 */
public abstract class DbSettings {
    private final String connectionString;
    private String driverClassName;
    private Project project;

    DbSettings(String connectionString) {
        this.connectionString = connectionString;
    }

    /**
     * Gets the JDBC connection string.
     */
    public String getConnectionString() {
        return connectionString;
    }

    /**
     * Gets the class name of the JDBC driver.
     */
    public String getDriverClassName() {
        return driverClassName;
    }

    /**
     * Sets the class name of the JDBC driver.
     */
    public void setDriverClassName(String value) {
        driverClassName = value;
    }

    Project getProject() {
        return project;
    }

    /**
     * getProject returns null until this has been called.
     */
    void prepare(Project project) {
        this.project = project;
    }

    /**
     * The "key=value" parameters of the connection string, separated by ';', with keys in any case.
     */
    Map<String, String> getProperties() {
        // Case-insensitive keys make "User" and "USER" one entry; a later duplicate replaces the
        // earlier one.
        Map<String, String> properties = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        if (connectionString == null)
            return properties;
        for (String part : connectionString.split(";")) {
            int eq = part.indexOf('=');
            // Parts without '=' or starting with it are skipped, and the value keeps any later
            // '='; for example "Server=a; Pwd=b=c" maps Server to a and Pwd to b=c.
            if (eq > 0)
                properties.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
        }
        return properties;
    }

    abstract ProjectTableReader3 getReader();

    abstract ValueConverterBase createValueConverter();
}
