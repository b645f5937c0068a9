package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.util.DoubleParser;
import com.aspose.tasks.private_.util.StringUtil;

class NumericFieldValue extends FieldValue {
    private Double numericValue = null;

    public NumericFieldValue(String value) {
        super(28, value);

        double[] outValue = new double[] { 0 };
        boolean result = !StringUtil.matches(getText(), ByteArrays
                .decode(new byte[] {91}))
                ? ((DoubleParser.tryParse(StringUtil.replace(getText(),
                        ByteArrays.decode(new byte[] {89}),
                        StringUtil.EMPTY), 231, CultureInfo.getCurrentCulture(),
                        outValue))
                        || (DoubleParser.tryParse(StringUtil.replace(getText(),
                                ByteArrays.decode(new byte[] {89}),
                                StringUtil.EMPTY), 231, CultureInfo.getInvariantCulture(),
                                outValue)))
                : false;
        double value2 = outValue[0];

        if (result) {
            numericValue = value2;
        }
    }

    @Override
    public FieldValue self() {
        NumericFieldValue copy = new NumericFieldValue(getText());

        copy.numericValue = this.numericValue;

        return copy;
    }

    @Override
    public Object getValue() {
        if (numericValue != null)
            return numericValue;

        return StringUtil.replace(getText(), ByteArrays.decode(new byte[] {89}), StringUtil.EMPTY);
    }

    @Override
    protected final void setValue(Object value) {
        setText((String) value);
    }
}
