/*
 * Keeps a field's text together with a parsed double when that text reads as a number. Unless the
 * text equals one decoded string, the constructor strips every occurrence of another decoded
 * string. It then tries style 231, first in the current culture and then in the invariant one.
 * When both attempts fail, numericValue stays null and getValue falls back to the stripped text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;

class NumericFieldValue extends FieldValue {
    private Double numericValue = null;

    public NumericFieldValue(String value) {
        super(28, value);

        double[] outValue = new double[] { 0 };
        boolean result = !StringUtil.areEqual(getText(), StringDecoder.decode(new byte[] {91}))
                ? ((DoubleUtils.tryParse(StringUtil.replace(getText(),
                        StringDecoder.decode(new byte[] {89}),
                        StringUtil.EMPTY), 231, CultureInfo.getCurrentCulture(),
                        outValue))
                        || (DoubleUtils.tryParse(StringUtil.replace(getText(),
                                StringDecoder.decode(new byte[] {89}),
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
        // The constructor parses the text again, and then this instance's parsed number overwrites
        // the result.
        NumericFieldValue copy = new NumericFieldValue(getText());

        copy.numericValue = this.numericValue;

        return copy;
    }

    @Override
    public Object getValue() {
        if (numericValue != null)
            return numericValue;

        return StringUtil.replace(getText(), StringDecoder.decode(new byte[] {89}), StringUtil.EMPTY);
    }

    @Override
    protected final void setValue(Object value) {
        setText((String) value);
        // The value must be a String. The temporary instance reparses it, so numericValue always
        // matches the new text.
        numericValue = new NumericFieldValue(getText()).numericValue;
    }
}
