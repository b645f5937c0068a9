package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class AddressFunction extends NamedFunction {
    public AddressFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new AddressFunction();
    }

    @Override
    public Object getValue(Object context) {
        try {
            short year = TypeUtil.toShort((Double) new FormulaEvaluator(getArgumentList().get(0).getTokens()).evaluate(context), 14);
            if (MathHelper.abs(year) > 9999) {
                throw new FormatException();
            }

            int month = TypeUtil.toInt((Double) new FormulaEvaluator(getArgumentList().get(1).getTokens()).evaluate(context), 14);
            if (month > 32767) {
                throw new FormatException();
            }

            int weekOfMonth = TypeUtil.toInt((Double) new FormulaEvaluator(getArgumentList().get(2).getTokens()).evaluate(context), 14);
            if (weekOfMonth > 32767) {
                throw new FormatException();
            }

            return new DateTimeValue(year, 1, 1).addMonths(month - 1).addDays((double) (weekOfMonth - 1));
        } catch (RuntimeException ex) {
            throw new ProjectDataException(getEmptyText());
        }
    }

    /// <returns>The number of parameters required by this function.</returns>
    @Override
    protected int getArgCount() {
        return 3;
    }
}
