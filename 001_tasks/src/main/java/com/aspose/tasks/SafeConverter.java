/*
 * Function token with one argument that returns the argument as a double. Any RuntimeException
 * from the conversion is rethrown as InvalidDataException carrying the function name.
 */
package com.aspose.tasks;

class SafeConverter extends FunctionToken {
    public SafeConverter() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new SafeConverter();
    }

    @Override
    public Object evaluate(Object argument) {
        try {
            return this.getArgAsDouble(argument);
        } catch (RuntimeException ex) {
            throw new InvalidDataException(this.getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
