/*
 * Accepts a string when it is null or empty, or when DoubleUtils.tryParse reads it as a double
 * under the current culture; the parsed number is discarded.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;

class BlankChecker implements StringPredicate
{
	@Override
	public final boolean matches(String text)
	{
		double num = 0.0;
		double[] parsed =
		{ 0.0 };
		boolean result = StringUtil.isNullOrEmpty(text) || DoubleUtils
				.tryParse(text, 167,
						CultureInfo.getCurrentCulture(), parsed);
		double parsedValue = parsed[0];
		return result;
	}
}
