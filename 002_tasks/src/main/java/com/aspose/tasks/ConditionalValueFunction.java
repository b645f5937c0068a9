/*
 * Evaluates its one argument formula against the task and converts the result to a DateTimeValue
 * with tryParse. A failed conversion raises ProjectDataException carrying the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ConditionalValueFunction extends FunctionToken {
    public ConditionalValueFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new ConditionalValueFunction();
    }

    @Override
    public Object evaluate(Object jsTask) {
        Object condValue = new FormulaEvaluator(
                getArguments().get(0).getItems()).evaluate(jsTask);
        DateTimeValue output = new DateTimeValue();
        // The one-element array acts as an out parameter: tryParse stores its parsed value in
        // val[0], which the next lines read back.
        DateTimeValue[] val = new DateTimeValue[]{output};
        boolean fail = !tryParse(condValue, val);
        output = val[0];
        if (fail) {
            throw new ProjectDataException(getFunctionName());
        }
        return output;
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
