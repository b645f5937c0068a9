package com.aspose.tasks;

class TaskLinkFieldKeys {
    public static final ValueConverterEntry<Integer, Integer, Integer> lagFormatField = new Key<>(4, Integer.class).asEntry();

    public static final ValueConverterEntry<Integer, Integer, Integer> linkLagField = new Key<>(3, Integer.class).asEntry();

    public static final ValueConverterEntry<String, Integer, String> fromTaskField = new Key<>(0, String.class).asEntry();

    public static final ValueConverterEntry<String, Integer, String> toTaskField = new Key<>(1, String.class).asEntry();
    public static final ValueConverterEntry<Integer, Integer, Integer> typeField = new Key<>(2, Integer.class).asEntry();
}
