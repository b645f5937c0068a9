package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;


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
        Double nCharsDouble = TypeUtil.as(
                new FormulaEvaluator(getArgumentList().getItem(1).getExpression()).evaluate(scope), Double.class);
        if (nCharsDouble == null || !(nCharsDouble >= 0)) {
            throw new ProjectDataException(
                    StringDecoder.decode(new byte[] {}));
        }
        int nChars = TypeUtil.toInt(nCharsDouble, 14);

        if (nChars == 0) {
            return StringUtil.EMPTY;
        }

        String all = firstArgument.toString();
        return nChars >= all.length() ? all : StringUtil.substring(all, all
                .length()
                - nChars);
    }

    @Override
    protected int getArgCount() {
        return 2;
    }
}
