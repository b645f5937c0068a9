/*
 * Holds a text value and caches a double parsed from the h() string once one decoded marker string
 * is removed. The current culture is tried first and the invariant culture second. When both fail,
 * or the text equals a second decoded string, the cached number stays null and getValue falls back
 * to the stripped text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;

class NumericFieldValue extends TypedValue
{
    private Double value = null;

    public NumericFieldValue(String s)
    {
        super(28, s);
        double[] parsed = new double[] { 0 };
        // Parsing is skipped outright for one specific decoded string, and the invariant culture
        // is only a fallback, so text formatted for the current locale is read that way first.
        boolean ok = !StringUtil.areEqual(
            h(), StringDecoder.decode(new byte[] { 73 }))
            && (DoubleUtils.tryParse(
                StringUtil.replace(h(), StringDecoder.decode(new byte[] { 75 }),
                    StringUtil.EMPTY),
                231, CultureInfo.getCurrentCulture(), parsed)
                || DoubleUtils.tryParse(StringUtil.replace(
                    h(), StringDecoder.decode(new byte[] { 75 }),
                    StringUtil.EMPTY),
                    231, CultureInfo.getInvariantCulture(), parsed));
        double parsedValue = parsed[0];
        if (ok)
            value = parsedValue;
    }

    @Override
    public TypedValue copy()
    {
        // The constructor reparses the text, but the cached value is then overwritten, so the copy
        // matches this instance exactly, including a null cache.
        NumericFieldValue result = new NumericFieldValue(h());
        result.value = value;
        return result;
    }

    @Override
    public Object getValue()
    {
        if (value != null)
            return value;
        // With no parsed number the stripped text is returned, so callers may receive either a
        // Double or a String.
        return StringUtil.replace(
            h(), StringDecoder.decode(new byte[] { 75 }), StringUtil.EMPTY);
    }

    @Override
    protected final void setValue(Object o)
    {
        c((String)o);
        // Running the constructor on the new text reuses its parsing rules, so the cached number
        // and the text stay consistent.
        value = new NumericFieldValue(h()).value;
    }
}
