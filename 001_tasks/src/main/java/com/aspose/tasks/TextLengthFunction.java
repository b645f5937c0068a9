/*
 * A one-argument formula function: it evaluates its argument and returns the length of the
 * result's string form as a double, so "abc" gives 3.0, or null when the argument evaluates to
 * null.
 */
package com.aspose.tasks;

class TextLengthFunction extends FunctionToken {
    public TextLengthFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new TextLengthFunction();
    }

    @Override
    public Object evaluate(Object value) {
        Object res = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(value);
        return res != null ? (double) res.toString().length() : null;
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
