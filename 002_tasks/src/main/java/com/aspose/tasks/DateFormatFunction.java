package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

class DateFormatFunction extends NamedFunction {

    public DateFormatFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new DateFormatFunction();
    }

    @Override
    public Object getValue(Object context) {
        try {
            DateTimeValue dt = toDateValue(new FormulaEvaluator(getArgumentList().getItem(0).getExpression()).evaluate(context)).copy();
            int type = computeDateFormat(context);


            return ProjectDateFormatter.formatByCode(dt.copy(), type, null, CultureInfo.getCurrentCulture());


        } catch (RuntimeException ex) {
            throw new ProjectDataException(getEmptyText());
        }
    }

    private int computeDateFormat(Object context) {
        Project project;
        Task task = TypeUtil.as(context, Task.class);
        if (task != null)
            project = task.getParentProject();
        else
            project = ((Resource) context).getParentProject();
        int format;
        format = project.get(Prj.DATE_FORMAT.Clone()).intValue();

        if (getArgumentList().size() > 1) {
            String resString = TaskHelper2.formatNumber(new FormulaEvaluator(getArgumentList().getItem(1).getExpression()).evaluate(context));

            int res = 0;

            int[] rawRef = {0};
            boolean parsed = IntParser.tryParse(resString, rawRef);
            res = rawRef[0];
            if (parsed) {
                if (res % 256 != 255)
                    format = MathHelper.abs(res) % 21;
            } else {
                format = (Integer) ((DoubleValueType) getArgumentList().getItem(1).getExpression().getChild(0)).getValue();
            }
        }

        return format;
    }

    @Override
    protected int getArgCount() {
        return 2;
    }

    @Override
    public int getArgCountValue() {
        return 1;
    }
}
