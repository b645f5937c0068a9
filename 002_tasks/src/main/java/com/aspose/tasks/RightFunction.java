package com.aspose.tasks;

import com.aspose.tasks.private_.budget.StringUtils;

class RightFunction extends NamedFunction {

    public RightFunction() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public Function copy() {
        return new RightFunction();
    }

    @Override
    public Object getValue(Object scope) {
        Object firstArgument = new FormulaEvaluator(
                getArgumentList().getItem(0).getExpression()).evaluate(scope);
        if (firstArgument == null) {
            throw new ProjectDataException(
                    StringDecoder.decode(new byte[] {}));
        }
        Double nCharsDouble = com.aspose.tasks.private_.types.TypeUtil.asType(
                new FormulaEvaluator(getArgumentList().getItem(1).getExpression()).evaluate(scope), Double.class);
        if (nCharsDouble == null || !(nCharsDouble >= 0)) {
            throw new ProjectDataException(
                    StringDecoder.decode(new byte[] {}));
        }
        int nChars = com.aspose.tasks.private_.types.TypeUtil.convertToInt(nCharsDouble, 14);

        if (nChars == 0) {
            return StringUtils.EMPTY;
        }

        String all = firstArgument.toString();
        return nChars >= all.length() ? all : StringUtils.substring(all, all
                .length()
                - nChars);
    }

    @Override
    protected int getArgCount() {
        return 2;
    }
}
