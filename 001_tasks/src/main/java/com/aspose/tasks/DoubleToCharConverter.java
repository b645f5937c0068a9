/*
 * Formula function that evaluates its single argument as a number and returns a one-character
 * string with that character code. Values outside 0 to 255 give null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

class DoubleToCharConverter extends FunctionToken {
    public DoubleToCharConverter() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new DoubleToCharConverter();
    }

    @Override
    public Object evaluate(Object value) {
        Double val = (Double) new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(value);
        // For example, 65.0 gives "A", while -1 or 256 give null. Conversion of fractional values
        // is left to TypeUtil.toChar.
        return val >= 0 && val < 256 ? StringUtil.fromChars(new char[]{TypeUtil.toChar(val, 14)}) : null;
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
