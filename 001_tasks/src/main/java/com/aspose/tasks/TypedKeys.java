/*
 * Shared constant mappings built from keys tagged with bytes 0 to 3: two for Integer values and
 * two for String values. Each is taken from a new Key through getMapping.
 */
package com.aspose.tasks;

class TypedKeys {

    /**
     * Static final fields are created once at class initialization, so every caller shares the
     * same mapping instance.
     */
    public static final ValueKeyMapping<Integer, Byte, Integer> intKeyType0 =
            new Key<Integer, Byte>(Byte.valueOf((byte) (0)), Integer.class).getMapping();
    public static final ValueKeyMapping<String, Byte, String> stringKeyType1 =
            new Key<String, Byte>(Byte.valueOf((byte) (1)), String.class).getMapping();
    public static final ValueKeyMapping<Integer, Byte, Integer> intKeyType2 =
            new Key<Integer, Byte>(Byte.valueOf((byte) (2)), Integer.class).getMapping();
    public static final ValueKeyMapping<String, Byte, String> stringKeyType3 =
            new Key<String, Byte>(Byte.valueOf((byte) (3)), String.class).getMapping();
}
