/*
 * Formula function that evaluates its first argument to a date and formats it with
 * ProjectDateFormatter under the current culture. The format code comes from the project's
 * DATE_FORMAT setting unless a second argument supplies one. Any runtime failure during evaluation
 * surfaces as a ProjectDataException carrying the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

class DateFormatFunction extends FunctionToken {

    public DateFormatFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new DateFormatFunction();
    }

    @Override
    public Object evaluate(Object context) {
        try {
            DateTimeValue dt = parseRecord(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context)).copy();
            int type = computeDateFormat(context);


            return ProjectDateFormatter.formatByCode(dt.copy(), type, null, CultureInfo.getCurrentCulture());


        } catch (RuntimeException ex) {
            // This also covers the ClassCastException that computeDateFormat raises when the
            // context is neither a Task nor a Resource.
            throw new ProjectDataException(getFunctionName());
        }
    }

    /**
     * The project is taken from the context, which is treated as a Task if it is one and otherwise
     * cast to Resource.
     */
    private int computeDateFormat(Object context) {
        Project project;
        Task task = TypeUtil.as(context, Task.class);
        if (task != null)
            project = task.getParentProject();
        else
            project = ((Resource) context).getParentProject();
        int format;
        format = project.get(Prj.DATE_FORMAT.Clone()).intValue();

        if (getArguments().size() > 1) {
            String resString = TaskHelper2.formatNumber(new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(context));

            int res = 0;

            int[] rawRef = {0};
            boolean parsed = IntParser.tryParse(resString, rawRef);
            res = rawRef[0];
            if (parsed) {
                // A parsed code is reduced to 0..20: 300 gives 300 % 21 = 6, and -5 gives 5. A
                // code whose remainder mod 256 is 255, such as 511, keeps the project default.
                if (res % 256 != 255)
                    format = MathHelper.abs(res) % 21;
            } else {
                // An unparsable string falls back to the raw value of the second argument's first
                // token, which must be a ConstantToken.
                format = TypeUtil.toInt(((ConstantToken) getArguments().get(1).getItems().get(0)).getValue2(), 14);
            }
        }

        return format;
    }

    @Override
    protected int defaultArgumentCount() {
        return 2;
    }

    @Override
    public int getArgumentCount() {
        return 1;
    }
}
