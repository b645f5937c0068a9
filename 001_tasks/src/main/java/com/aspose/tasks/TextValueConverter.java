/*
 * Formula function with one argument. It evaluates that argument against a row and returns the
 * result as normalized text, or null when the result is null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class TextValueConverter extends FunctionToken {

    public TextValueConverter() {
        super(StringDecoder.decode(new byte[] { }));
    }

    @Override
    public TypedValue copy() {
        // Returns a fresh instance built by the default constructor.
        return new TextValueConverter();
    }

    @Override
    public Object evaluate(Object row) {
        Object result = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(row);
        Object val = result;
        String converted = val != null ? StringUtil.normalize(val.toString()) : null;
        return converted;
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }

}
