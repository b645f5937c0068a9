package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ComparisonFunction extends FormulaFunction {
    public ComparisonFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new ComparisonFunction();
    }

    @Override
    public Object evaluate(Object data) {
        try {
            String rslt;
            DateTimeValue spanValue = new DateTimeValue();
            ExpressionEvaluator evaluator = new ExpressionEvaluator(getArguments().get(0).getTokens());
            Object span = evaluator.evaluate(data);
            if (span instanceof DateTimeValue) {
                rslt = StringDecoder.decode(new byte[]{});
            } else {
                DateTimeValue[] out = {spanValue};
                rslt = tryParseSpan(span, out)
                        ? StringDecoder.decode(new byte[]{})
                        : StringDecoder.decode(new byte[]{});
                spanValue = out[0];
            }

            return rslt;
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getNameList());
        }
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
