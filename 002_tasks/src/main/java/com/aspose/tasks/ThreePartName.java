package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


final class ThreePartName {
    public static final ThreePartName EMPTY = new ThreePartName((FieldValue) null, null, null);

    public ThreePartName(String firstText, String secondText, String thirdText) {
        if (!StringUtil.isNullOrWhiteSpace(firstText))
            first = FieldCodeParser.parseValue(firstText);

        if (!StringUtil.isNullOrWhiteSpace(secondText))
            second = FieldCodeParser.parseValue(secondText);

        if (!StringUtil.isNullOrWhiteSpace(thirdText))
            third = FieldCodeParser.parseValue(thirdText);
    }

    ThreePartName(FieldValue firstValue, FieldValue secondValue, FieldValue thirdValue) {
        first = firstValue;
        third = thirdValue;
        second = secondValue;
    }

    private FieldValue second;

    public final FieldValue getSecond() {
        return second;
    }

    private FieldValue first;

    public final FieldValue getFirst() {
        return first;
    }

    private FieldValue third;

    public final FieldValue getThird() {
        return third;
    }
}
