package com.aspose.tasks;

class TextLengthFunction extends FormulaFunction {
    public TextLengthFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new TextLengthFunction();
    }

    @Override
    public Object evaluate(Object value) {
        Object res = new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(value);
        return res != null ? (double) res.toString().length() : null;
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
