package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ConditionalValueFunction extends NamedFunction {
    public ConditionalValueFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new ConditionalValueFunction();
    }

    @Override
    public Object getValue(Object jsTask) {
        Object condValue = new FormulaEvaluator(
                getArgumentList().getItem(0).getExpression()).evaluate(jsTask);
        DateTimeValue output = new DateTimeValue();
        DateTimeValue[] val = new DateTimeValue[]{output};
        boolean fail = !tryParseDate(condValue, val);
        output = val[0];
        if (fail) {
            throw new ProjectDataException(getFunctionName());
        }
        return output;
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
