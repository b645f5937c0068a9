/*
 * Exposes three String value mappings, each taken from a String-typed Key with integer id 0, 1 or
 * 2, and named after that id.
 */
package com.aspose.tasks;

/**
 Holds constant values.
 */
class TextKeys {

    public static final ValueKeyMapping<String, Integer, String> keyTypeTwo =
            (new Key<String, Integer>(2, String.class)).getMapping();
    public static final ValueKeyMapping<String, Integer, String> keyTypeZero =
            (new Key<String, Integer>(0, String.class)).getMapping();
    public static final ValueKeyMapping<String, Integer, String> keyTypeOne =
            (new Key<String, Integer>(1, String.class)).getMapping();
}
