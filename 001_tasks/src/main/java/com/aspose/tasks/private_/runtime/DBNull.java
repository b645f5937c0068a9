package com.aspose.tasks.private_.runtime;

/**
 * The value a database column holds when it holds none.
 */
public final class DBNull {
    public static final DBNull VALUE = new DBNull();

    private DBNull() {
    }
}
