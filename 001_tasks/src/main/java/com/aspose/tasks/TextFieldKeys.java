/*
 * Holds three String value mappings, built from keys 0, 1 and 2 of type String.
 */
package com.aspose.tasks;

class TextFieldKeys {
   public static final ValueKeyMapping<String, Integer, String> KEY_2 = (new Key<>(Integer.valueOf(2), String.class)).getMapping();
   public static final ValueKeyMapping<String, Integer, String> KEY_0 = (new Key<>(Integer.valueOf(0), String.class)).getMapping();
   public static final ValueKeyMapping<String, Integer, String> KEY_1 = (new Key<>(Integer.valueOf(1), String.class)).getMapping();
}
