/*
 * Holds the typed key mappings that CurrencyReader uses to store and read currency values on a
 * CurrencyRecord: integer keys 0 to 3, each paired with the Integer or String type of its value.
 */
package com.aspose.tasks;

class CurrencyKeys {

    public static final ValueKeyMapping<Integer, Integer, Integer> digitsKey = new Key<>(Integer.valueOf(0), Integer.class).getMapping();
    public static final ValueKeyMapping<String, Integer, String> symbolKey = new Key<>(Integer.valueOf(1), String.class).getMapping();
    public static final ValueKeyMapping<Integer, Integer, Integer> symbolPositionKey = new Key<>(Integer.valueOf(2), Integer.class).getMapping();
    public static final ValueKeyMapping<String, Integer, String> codeKey = new Key<>(Integer.valueOf(3), String.class).getMapping();
}
