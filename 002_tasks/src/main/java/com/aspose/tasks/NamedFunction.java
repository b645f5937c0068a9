package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.Converter;
import com.aspose.tasks.private_.budget.CostFormatter;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.lang.TypeUtil;

import java.util.Iterator;

class NamedFunction extends Function {
    private BoundedItemList argumentList;

    private char separator;

    protected NamedFunction(String name) {
        super(29, name);
    }

    protected static double toOADate(DateValue date) {
        // Days since 1 January 1900, offset by two
        return DateValue.subtract(date, new DateValue(1900, 1, 1)).getTotalDays() + 2;
    }

    static double toDoubleValue(Object value) {
        if (value == null) {
            return 0;
        } else if (TypeUtil.is(value, Double.class)) {
            return (TypeUtil.unbox(value, Double.TYPE));
        } else if (TypeUtil.as(value, DateValue.class) != null) {
            return (toOADate((DateValue)value));
        } else {
            String text = Converter.asString(value);

            if (StringUtils.areEqual(text, StringUtils.EMPTY)){
                return 0.d;
            }
            return OperatorToken.matches(text)
                    ? OperatorToken.toDouble(OperatorToken.parse(text))
                    : CostFormatter.parse(text);
        }
    }

    @Override
    public Function copy() {
        return new NamedFunction(getName());
    }

    public Object getValue(Object operand) {
        return null;
    }

    public final BoundedItemList getArgumentList() {
        return (argumentList != null)
                ? argumentList
                : (argumentList = new BoundedItemList(getArgCount()));
    }

    public final char getSeparator() {
        return separator;
    }

    public final void setSeparator(char value) {
        separator = value;
    }

    protected final String getEmptyText() {
        return StringUtils.concat(new String[]{});
    }

    public final String formatSignature() {
        final com.aspose.tasks.private_.ms.System.Text.StringBuilder signature = new com.aspose.tasks.private_.ms.System.Text.StringBuilder();
        signature.append(getName());
        signature.append(StringDecoder.decode(new byte[]{65}));
        if (argumentList != null) {
            int i = 0;
            Iterator iterator = argumentList.iterator();
            try {
                while (iterator.hasNext()) {
                    signature.append((ExpressionTokenList) iterator.next());
                    i++;
                    if (i < argumentList.size())
                        signature.append(getSeparator());
                }
            } finally {
                if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class))
                    ((CloseableIterator)iterator).dispose();
            }
        }
        signature.append(StringDecoder.decode(new byte[]{64}));
        return signature.toString();
    }

    protected int getArgCount() {
        return 0;
    }

    public int getArgCountValue() {
        return (getArgCount());
    }

    protected final double getArgAsDouble(Object operand) {
        FormulaEvaluator evaluator = new FormulaEvaluator(getArgumentList().getAt(0).getTokens());
        return (toDoubleValue(evaluator.evaluate(operand)));
    }
}
