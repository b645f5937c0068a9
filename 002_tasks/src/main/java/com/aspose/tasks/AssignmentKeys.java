package com.aspose.tasks;

class AssignmentKeys {
    public static final ValueConverterEntry<String, Integer, String> assignmentKey =
            new Key<>(2, String.class).asEntry();
    public static final ValueConverterEntry<String, Integer, String> resourceKey =
            new Key<>(0, String.class).asEntry();
    public static final ValueConverterEntry<String, Integer, String> taskKey =
            new Key<>(1, String.class).asEntry();
}
