package com.aspose.tasks;

class ToDoubleFunction extends FormulaFunction {
    public ToDoubleFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }


    @Override
    public FieldValue self() {
        return new ToDoubleFunction();
    }

    @Override
    public Object evaluate(final Object context) {
        try {
            ExpressionEvaluator evaluator = new ExpressionEvaluator(this.getArguments()
                    .get(0)
                    .getTokens());
            Object obj = evaluator.evaluate(context);
            Span span = toSpanOrThrow(obj);
            return (double) span.getValue();
        }
        catch (java.lang.RuntimeException ex) {
            throw new InvalidDataException(getNameList());
        }
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
