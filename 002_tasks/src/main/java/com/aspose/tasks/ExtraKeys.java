/*
 * Holds three shared String mappings, each taken from a Key built with the integer 2, 0 or 1 and
 * the String type.
 */
package com.aspose.tasks;

class ExtraKeys {

    public static final ValueKeyMapping<String, Integer, String> keyTypeTwo = new Key<>(Integer.valueOf(2), String.class).getMapping();
    public static final ValueKeyMapping<String, Integer, String> keyTypeZero = new Key<>(Integer.valueOf(0), String.class).getMapping();
    public static final ValueKeyMapping<String, Integer, String> keyTypeOne = new Key<>(Integer.valueOf(1), String.class).getMapping();
}
