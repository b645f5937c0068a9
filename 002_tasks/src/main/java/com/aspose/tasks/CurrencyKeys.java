package com.aspose.tasks;

class CurrencyKeys {

    public static final ValueConverterEntry<Integer, Integer, Integer> digitsKey = new Key<>(Integer.valueOf(0), Integer.class).toEntry();
    public static final ValueConverterEntry<String, Integer, String> symbolKey = new Key<>(Integer.valueOf(1), String.class).toEntry();
    public static final ValueConverterEntry<Integer, Integer, Integer> symbolPositionKey = new Key<>(Integer.valueOf(2), Integer.class).toEntry();
    public static final ValueConverterEntry<String, Integer, String> codeKey = new Key<>(Integer.valueOf(3), String.class).toEntry();
}
