/*
 * Date-literal token with type code 28. On construction, and again on setValue, it tries to read
 * its text as a number once a decoded marker string has been removed, and caches the number in
 * value2. getValue2 returns that cached number when one exists, and otherwise the marker-stripped
 * text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;

class DateLiteral extends TypedValue
{
	private Double value2 = null;

	public DateLiteral(String text)
	{
		super(28, text);
		double[] parsedValue = { 0.0 };
		// Text that starts with the other decoded prefix is never parsed. Otherwise the current
		// culture is tried first and the invariant culture second, and both write into
		// parsedValue.
		boolean parsed = !StringUtil.startsWith(this.getText(),
			StringDecoder.decode(new byte[]{ -103 }))
			&& (DoubleUtils.tryParse(StringUtil.replace(this.getText(),
				StringDecoder.decode(new byte[]{ -101 }), StringUtil.EMPTY),
				231, CultureInfo.getCurrentCulture(),
				parsedValue)
				|| DoubleUtils.tryParse(StringUtil.replace(this.getText(),
					StringDecoder.decode(new byte[]{ -101 }), StringUtil.EMPTY),
					231, CultureInfo.getInvariantCulture(),
					parsedValue));
		double result = parsedValue[0];
		if (parsed)
		{
			this.value2 = result;
		}

	}

	/** 
	 Returns copy of token. Use it to obtain independent objects based on existing 
	 
	*/
	@Override
	public TypedValue copy()
	{
		DateLiteral copy = new DateLiteral(this.getText());
		// Setting value2 directly keeps the cached number even if the current culture has changed
		// since this token was parsed.
		copy.value2 = this.value2;
		return copy;
	}

	/** 
	 Gets the value obtained by resolving the token.
	*/
	@Override
	public Object getValue2()
	{
		if (this.value2 != null)
		{
			return this.value2;
		}
		else
		{
			return StringUtil.replace(this.getText(),
				StringDecoder.decode(new byte[]{ -101 }), StringUtil.EMPTY);
		}

	}

	@Override
	protected final void setValue(Object value)
	{
		setText((String)value);
		// Re-parses through a throwaway DateLiteral, so value2 becomes null again when the new
		// text is not numeric. value must be a String.
		value2 = new DateLiteral(getText()).value2;
	}
}
