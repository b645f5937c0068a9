/*
 * Typed keys for TaskLinkRecord fields, used by TaskLinkLoader2. Indexes 0 and 1 hold the two task
 * identifiers as String, and indexes 2 to 4 hold Integer values for the link type, the lag and the
 * lag format.
 */
package com.aspose.tasks;

class TaskLinkFieldKeys {
    public static final ValueKeyMapping<Integer, Integer, Integer> lagFormatField = new Key<>(4, Integer.class).getMapping();

    public static final ValueKeyMapping<Integer, Integer, Integer> linkLagField = new Key<>(3, Integer.class).getMapping();

    public static final ValueKeyMapping<String, Integer, String> fromTaskField = new Key<>(0, String.class).getMapping();

    public static final ValueKeyMapping<String, Integer, String> toTaskField = new Key<>(1, String.class).getMapping();
    public static final ValueKeyMapping<Integer, Integer, Integer> typeField = new Key<>(2, Integer.class).getMapping();
}
