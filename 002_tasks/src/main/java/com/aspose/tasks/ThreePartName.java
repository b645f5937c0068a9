/*
 * An immutable holder of three expression sequences, built either directly or by extracting
 * formatted text from three strings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


final class ThreePartName {
    /**
     * All three parts of EMPTY are null.
     */
    public static final ThreePartName EMPTY = new ThreePartName((ExpressionSequence) null, null, null);

    public ThreePartName(String firstText, String secondText, String thirdText) {
        // A null or whitespace-only string is skipped and leaves its part null, so the two cases
        // cannot be told apart afterwards.
        if (!StringUtil.isNullOrWhiteSpace(firstText))
            first = RtfTextExtractor.extractFormattedText(firstText);

        if (!StringUtil.isNullOrWhiteSpace(secondText))
            second = RtfTextExtractor.extractFormattedText(secondText);

        if (!StringUtil.isNullOrWhiteSpace(thirdText))
            third = RtfTextExtractor.extractFormattedText(thirdText);
    }

    ThreePartName(ExpressionSequence firstValue, ExpressionSequence secondValue, ExpressionSequence thirdValue) {
        // The direct constructor stores the sequences as given, and any of them may be null.
        first = firstValue;
        third = thirdValue;
        second = secondValue;
    }

    private ExpressionSequence second;

    public final ExpressionSequence getSecond() {
        return second;
    }

    private ExpressionSequence first;

    public final ExpressionSequence getFirst() {
        return first;
    }

    private ExpressionSequence third;

    public final ExpressionSequence getThird() {
        return third;
    }
}
