package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;

class CustomFieldValues {

    private static final Dictionary<Integer, String> codeNames = buildFieldNames();

    // The family of a field id is held in the bits selected by 0xfc00000.
    static boolean isFamilyOne(int fieldId) {
        int familyId = fieldId & 0xfc00000;
        return familyId == 255852544;
    }

    static boolean isFamilyTwo(int fieldId) {
        int familyId = fieldId & 0xfc00000;
        return familyId == 222298112;
    }

    public static boolean isSpecialCode(int fieldId) {
        return fieldId == 188743885 || fieldId == 205520982;
    }

    static boolean isFamilyThree(int fieldId) {
        int familyId = fieldId & 0xfc00000;
        return familyId == 205520896;
    }

    static boolean isFamilyFour(int fieldId) {
        int familyId = fieldId & 0xfc00000;
        return familyId == 188743680;
    }

    static boolean isFamilyThreeOrFour(int fieldId) {
        int familyId = fieldId & 0xfc00000;
        return familyId == 188743680 || familyId == 205520896;
    }

    private static void populateCodeNames(IGenericDictionary<Integer, String> customFields) {
        customFields.addItem(37748742, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748835, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748769, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748764, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748743, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748739, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748738, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748805, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748765, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748766, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748842, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748865, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748748, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748750, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748745, StringDecoder.decode(new byte[]{}));
        customFields.addItem(37748744, StringDecoder.decode(new byte[]{}));
    }
}
