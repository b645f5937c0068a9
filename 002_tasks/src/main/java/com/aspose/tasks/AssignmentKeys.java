/*
 * Holds the three string keys that pick the assignment, resource and task identifiers out of a
 * link row, as AssignmentDbReader reads them.
 */
package com.aspose.tasks;

class AssignmentKeys {
    public static final ValueKeyMapping<String, Integer, String> assignmentKey =
            new Key<>(2, String.class).getMapping();
    public static final ValueKeyMapping<String, Integer, String> resourceKey =
            new Key<>(0, String.class).getMapping();
    public static final ValueKeyMapping<String, Integer, String> taskKey =
            new Key<>(1, String.class).getMapping();
}
