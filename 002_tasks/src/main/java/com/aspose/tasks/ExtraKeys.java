package com.aspose.tasks;

class ExtraKeys {

    public static final ConvertingKey<String, Integer, String> keyTypeTwo = new Key<>(Integer.valueOf(2), String.class).toConvertingKey();
    public static final ConvertingKey<String, Integer, String> keyTypeZero = new Key<>(Integer.valueOf(0), String.class).toConvertingKey();
    public static final ConvertingKey<String, Integer, String> keyTypeOne = new Key<>(Integer.valueOf(1), String.class).toConvertingKey();
}
