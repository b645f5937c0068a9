/*
 * Three String-valued keys at indexes 0, 1 and 2, each the mapping of a new Key with that index
 * and String as its type.
 */
package com.aspose.tasks;

class TextFieldKeys {
    public static final ValueKeyMapping<String, Integer, String> textFieldTwo = new Key<>(2, String.class).getMapping();

    public static final ValueKeyMapping<String, Integer, String> textFieldZero = new Key<>(0, String.class).getMapping();

    public static final ValueKeyMapping<String, Integer, String> textFieldOne = new Key<>(1, String.class).getMapping();
}
