package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


/**
 Formula function that trims the string value of its argument.
 */
class TrimmedStringFunction extends FunctionToken {

    /**
     Initializes a new instance of the
     <see cref="com.aspose.tasks.TrimmedStringFunction"/>
     class.
     */
    public TrimmedStringFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    /**
     Clones this instance.
     */
    @Override
    public TypedValue copy() {
        return new TrimmedStringFunction();
    }

    /**
     Evaluates the formula for specified arguments.

     @param args Function arguments.
     @return An object representing the result of the evaluation.
     */
    @Override
    public Object evaluate(Object args) {
        final Object arg = new FormulaEvaluator(getArguments().get(0)
                .getItems()).evaluate(args);
        return arg != null ? StringUtil.trim(arg.toString()) : null;
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
