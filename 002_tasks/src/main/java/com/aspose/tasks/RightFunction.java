/*
 * Formula function that returns the last n characters of its first argument's text. Both arguments
 * are evaluated from their token lists in the given scope. A null first argument, or a second
 * argument that is not a non-negative number, raises `ProjectDataException`.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;


class RightFunction extends FunctionToken {

    public RightFunction() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy() {
        return new RightFunction();
    }

    @Override
    public Object evaluate(Object scope) {
        Object firstArgument = new FormulaEvaluator(
                getArguments().get(0).getItems()).evaluate(scope);
        if (firstArgument == null) {
            throw new ProjectDataException(
                    StringDecoder.decode(new byte[] {}));
        }
        Double nCharsDouble = TypeUtil.as(
                new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(scope), Double.class);
        // Written as `!(x >= 0)` so NaN is rejected along with negative values.
        if (nCharsDouble == null || !(nCharsDouble >= 0)) {
            throw new ProjectDataException(
                    StringDecoder.decode(new byte[] {}));
        }
        int nChars = TypeUtil.toInt(nCharsDouble, 14);

        if (nChars == 0) {
            return StringUtil.EMPTY;
        }

        String all = firstArgument.toString();
        // For example, "Project" with n = 3 starts at index 4 and gives "ect". An n at or above
        // the length returns the whole text.
        return nChars >= all.length() ? all : StringUtil.substring(all, all
                .length()
                - nChars);
    }

    @Override
    protected int defaultArgumentCount() {
        return 2;
    }
}
