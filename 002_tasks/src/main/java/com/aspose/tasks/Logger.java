/*
 * Logger interface with a level and key, plus overloads for zero, one, two or many arguments.
 */
package com.aspose.tasks;

interface Logger {
    void log(int level, String key);

    void log(int level, String key, Object obj1);

    void log(int level, String key, Object obj1, Object obj2);

    void log(int level, String key, Object... objs);
}
