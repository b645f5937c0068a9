package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CostFormatter;
import com.aspose.tasks.private_.budget.StringUtils;

class NumericFieldValue extends Function
{
    private Double value = null;

    public NumericFieldValue(String s)
    {
        super(28, s);
        double[] parsed = new double[] { 0 };
        boolean ok = !StringUtils.g(
            h(), StringDecoder.decode(new byte[] { 73 }))
            && (CostFormatter.a(
                StringUtils.a(h(), StringDecoder.decode(new byte[] { 75 }),
                    StringUtils.a),
                231, com.aspose.tasks.private_.culture.CultureProvider.e(), parsed)
                || CostFormatter.a(StringUtils.a(
                    h(), StringDecoder.decode(new byte[] { 75 }),
                    StringUtils.a),
                    231, com.aspose.tasks.private_.culture.CultureProvider.d(), parsed));
        double parsedValue = parsed[0];
        if (ok)
            value = parsedValue;
    }

    @Override
    public Function copy()
    {
        NumericFieldValue result = new NumericFieldValue(h());
        result.value = value;
        return result;
    }

    @Override
    public Object getValue()
    {
        if (value != null)
            return value;
        return StringUtils.a(
            h(), StringDecoder.decode(new byte[] { 75 }), StringUtils.a);
    }

    @Override
    protected final void setValue(Object o)
    {
        c((String)o);
    }
}
