package com.aspose.tasks;

class TextFieldKeys {
    public static final ValueConverterEntry<String, Integer, String> textFieldTwo = new Key<>(2, String.class).asEntry();

    public static final ValueConverterEntry<String, Integer, String> textFieldZero = new Key<>(0, String.class).asEntry();

    public static final ValueConverterEntry<String, Integer, String> textFieldOne = new Key<>(1, String.class).asEntry();
}
