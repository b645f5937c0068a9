package com.aspose.tasks;

final class IfFunction extends NamedFunction {
    public IfFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new IfFunction();
    }

    @Override
    public Object getValue(Object task) {
        Object cond = (new FormulaEvaluator(this.getArgumentList().getArgument(0).getTokens())).evaluate(task);
        double c;
        if (cond instanceof Boolean) {
            c = OperatorToken.toDouble((Boolean)cond);
        } else if (cond instanceof Double) {
            c = (Double)cond;
        } else {
            c = 0.0;
        }

        // A missing else branch is added as an empty argument.
        if (this.getArgumentList().size() == 2) {
            this.getArgumentList().addArgument(new ExpressionTokenList());
        }

        return TaskHelper2.isEqual(c, 0.0) ? (new FormulaEvaluator(this.getArgumentList().getArgument(2).getTokens())).evaluate(task) : (new FormulaEvaluator(this.getArgumentList().getArgument(1).getTokens())).evaluate(task);
    }

    @Override
    protected int getArgCount() {
        return 3;
    }

    @Override
    public int getArgCountValue() {
        return 2;
    }
    
}
