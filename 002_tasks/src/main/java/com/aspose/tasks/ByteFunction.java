/*
 * Evaluates the single argument and returns it as a number in the byte range, or 0 for two fixed
 * trimmed texts. Values outside 0 to 255 raise ArgumentOutOfRangeException, and runtime failures
 * surface as InvalidDataException with the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

class ByteFunction extends FunctionToken {
    @Override
    protected int defaultArgumentCount() {
        return 1;
    }

    public ByteFunction() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy() {
        return new ByteFunction();
    }

    @Override
    public Object evaluate(Object dateContext) {
        try {
            Object value;
            FormulaEvaluator fe;
            fe = new FormulaEvaluator(getArguments().get(0).getItems());
            value = fe.evaluate(dateContext);
            String s = value.toString();
            s = StringUtil.trim(s);
            // This comparison uses the trimmed text, but the numeric parse below reads the
            // untrimmed value. This early exit returns a boxed int 0, not a double.
            if (StringUtil.areEqual(s, StringDecoder.decode(new byte[] {})) || StringUtil.areEqual(s, StringDecoder.decode(new byte[] {}))) return 0;
            int b2;
            b2 = TypeUtil.toInt(Double.valueOf(com.aspose.tasks.private_.Exceptions.DoubleUtils.parse(value.toString())), 0x0E);
            // Accepts 0 through 255, so 200 yields 200.0, while 256 or -1 reach the throw below.
            if (b2 >= 0x00 && b2 < 0x100) return (double) b2;
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getFunctionName());
        }
    }
}
