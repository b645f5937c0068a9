/*
 * Formula function that compares the text of its first two arguments and returns 1, -1 or 0 from
 * the sign of StringUtil.compare. An optional third argument picks the compare mode. Evaluation
 * errors and out-of-range modes become InvalidDataException naming the function.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

class CompareFunction extends FunctionToken {
    public CompareFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new com.aspose.tasks.CompareFunction();
    }

    @Override
    public Object evaluate(Object context) {
        double result = 0.0;
        try {
            String s1 = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context).toString();
            String s2 = new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(context).toString();
            // A non-null third value must lie in 0..145 after integer conversion; 0 selects
            // compare mode 4 and any positive value selects mode 1.
            if (getArguments().size() > 2) {
                Double v3 = NumericParser.toNullableDouble(new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(context));
                if (v3 != null) {
                    double v = (double) TypeUtil.toInt(v3, 14);
                    if ((v < 0.0) || (v > 145.0)) {
                        throw new InvalidDataException(getFunctionName());
                    }

                    result = (double) StringUtil.compare(s1, s2, (short) ((v > 0.0) ? 1 : 4));
                }
            } else {
                // Without a third argument, mode 0 is used.
                result = (double) StringUtil.compare(s1, s2, (short) 0);
            }
        } catch (RuntimeException e) {
            throw new InvalidDataException(getFunctionName());
        }

        // Only the sign is kept: a compare result of 7 returns 1 and -3 returns -1.
        if (result > 0.0) {
            return 1;
        }

        if (result < 0.0) {
            return -1;
        }

        return 0;
    }

    @Override
    protected int defaultArgumentCount() {
        return 3;
    }

    @Override
    public int getArgumentCount() {
        return 2;
    }
}
