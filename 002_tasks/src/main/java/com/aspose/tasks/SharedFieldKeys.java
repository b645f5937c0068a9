package com.aspose.tasks;

class SharedFieldKeys {
    public static final ConvertingKey<Integer, Integer, Integer> integerKeyFour = new Key(4, Integer.class).toConvertingKey();
    public static final ConvertingKey<Byte, Integer, Byte> byteKeyThree = new Key(3, Byte.class).toConvertingKey();
    public static final ConvertingKey<String, Integer, String> stringKeyZero = new Key(0, String.class).toConvertingKey();
    public static final ConvertingKey<String, Integer, String> stringKeyOne = new Key(1, String.class).toConvertingKey();
    public static final ConvertingKey<Integer, Integer, Integer> integerKeyTwo = new Key(2, Integer.class).toConvertingKey();
}
