/*
 * Function token with one argument by default. evaluate runs the first argument's items through a
 * FormulaEvaluator, returning null for a null result and otherwise the normalized string form.
 * copy returns a new instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class StringValueConverter extends FunctionToken {
    public StringValueConverter() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new StringValueConverter();
    }

    @Override
    public Object evaluate(Object obj) {
        Object evaluate = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(obj);
        if (evaluate != null) {
            return StringUtil.normalize(evaluate.toString());
        }
        return null;
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
