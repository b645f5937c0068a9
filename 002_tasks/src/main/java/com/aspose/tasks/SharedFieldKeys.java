/*
 * Value-key mappings built once from keys 0 to 4, two for String, two for Integer and one for
 * Byte, so callers share the same mapping instances.
 */
package com.aspose.tasks;

class SharedFieldKeys {
    public static final ValueKeyMapping<Integer, Integer, Integer> integerKeyFour = new Key(4, Integer.class).getMapping();
    public static final ValueKeyMapping<Byte, Integer, Byte> byteKeyThree = new Key(3, Byte.class).getMapping();
    public static final ValueKeyMapping<String, Integer, String> stringKeyZero = new Key(0, String.class).getMapping();
    public static final ValueKeyMapping<String, Integer, String> stringKeyOne = new Key(1, String.class).getMapping();
    public static final ValueKeyMapping<Integer, Integer, Integer> integerKeyTwo = new Key(2, Integer.class).getMapping();
}
