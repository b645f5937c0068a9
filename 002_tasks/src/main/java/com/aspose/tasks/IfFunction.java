/*
 * Evaluates a conditional formula function. It reduces the first argument to a number, then
 * evaluates either the second argument or the third, and only the chosen branch's formula is
 * evaluated. When only two arguments were parsed, an empty third argument is added first.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.BooleanConverter;

final class IfFunction extends FunctionToken {
    public IfFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new IfFunction();
    }

    @Override
    public Object evaluate(Object task) {
        // The condition is turned into a number. A Boolean goes through BooleanConverter, a Double
        // is used as is, and any other result, null included, counts as 0.
        Object cond = (new FormulaEvaluator(this.getArguments().get(0).getItems())).evaluate(task);
        double c;
        if (cond instanceof Boolean) {
            c = BooleanConverter.toNumber((Boolean)cond);
        } else if (cond instanceof Double) {
            c = (Double)cond;
        } else {
            c = 0.0;
        }

        // A missing else branch is added as an empty argument.
        if (this.getArguments().size() == 2) {
            // This changes the stored argument list, so the padding happens once and later
            // evaluations already see three arguments.
            this.getArguments().add(new ItemList());
        }

        // A condition equal to 0.0 selects argument 2, the else branch; any other value, for
        // example 2.5, selects argument 1. An empty else branch is evaluated from an empty item
        // list.
        return TaskHelper2.isEqual(c, 0.0) ? (new FormulaEvaluator(this.getArguments().get(2).getItems())).evaluate(task) : (new FormulaEvaluator(this.getArguments().get(1).getItems())).evaluate(task);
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
