/*
 * A formula function that takes text and a numeric transformation code. Code 0 returns the text
 * unchanged, 1 lower-cases it, 2 upper-cases it and 3 applies title case. A null, negative or
 * other code throws InvalidDataException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class TextFormatFunction extends FormulaFunction {
    public TextFormatFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }


    @Override
    public FieldValue self() {
        return new TextFormatFunction();
    }

    @Override
    public Object evaluate(Object task) {
        // The first argument is evaluated and turned into a string. The second is cast to Double,
        // so a non-Double result throws ClassCastException.
        String text = new ExpressionEvaluator(getArguments().get(0).self())
                .evaluate(task).toString();
        Double transformation = (Double) (new ExpressionEvaluator(getArguments()
                .get(1).self()).evaluate(task));

        // The negative check runs before truncation, so -0.5 is rejected even though intValue
        // would give 0. Fractions are truncated, so 2.7 acts as code 2 and upper-cases the text.
        if (((transformation == null ? 1 : 0) != 0) || (transformation < 0.0D)) {
            throw new InvalidDataException(getNameList());
        }

        switch (transformation.intValue()) {
            case 0:

                break;
            case 1:
                text = StringUtil.toLower(text);
                break;
            case 2:
                text = StringUtil.toUpper(text);
                break;
            case 3:
                text = toTitleCase(text);
                break;
            default:
                throw new InvalidDataException(getNameList());
        }
        return text;
    }

    @Override
    protected int getArgCount() {
        return 3;
    }

    @Override
    public int getArity() {
        return 2;
    }

    /**
     * Each piece of the split is lower-cased and gets a title-case first character, so "hELLO"
     * becomes "Hello". Pieces are rejoined with single spaces, and trim drops the trailing one.
     */
    private String toTitleCase(String value) {
        String[] words = value.split(StringDecoder.decode(new byte[]{}));
        java.lang.StringBuilder textTransformation = new java.lang.StringBuilder();
        for (String line2 : words) {
            String Line = line2.toLowerCase();
            textTransformation.append(Character.toTitleCase(Line.charAt(0)));
            textTransformation.append(Line.substring(1));
            textTransformation.append(' ');
        }

        return textTransformation.toString().trim();
    }

}
