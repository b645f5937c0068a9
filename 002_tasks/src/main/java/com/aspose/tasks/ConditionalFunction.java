/*
 * Formula function for a three-way conditional: the first argument is the condition, and the
 * second or third argument gives the result.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.BooleanConverter;

final class ConditionalFunction extends FunctionToken {
    public ConditionalFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new ConditionalFunction();
    }

    @Override
    protected int defaultArgumentCount() {
        return 3;
    }

    @Override
    public int getArgumentCount() {
        return 2;
    }

    @Override
    public Object evaluate(Object rdc) {
        double res = 0;

        // A Boolean condition is turned into a number and a Double is used as is. Any other result
        // leaves res at 0, which selects the third argument.
        Object resultOfFirstCondition = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(rdc);
        if (resultOfFirstCondition instanceof Boolean)
            res = BooleanConverter.toNumber((Boolean) resultOfFirstCondition);
        else if (resultOfFirstCondition instanceof Double) res = (double) resultOfFirstCondition;

        // When only two arguments were given, an empty ItemList is appended in place. A false
        // condition then evaluates an empty formula, and later calls see three arguments.
        if (getArguments().size() == 2) getArguments().add(new ItemList());

        // Example: a condition of 0.0 evaluates argument 2, and 2.5 evaluates argument 1.
        return CommonUtils.isNearlyEqualDouble(res, 0)
                ? new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(rdc)
                : new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(rdc);
    }
}
