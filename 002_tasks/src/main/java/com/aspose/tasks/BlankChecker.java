package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.FormatInfo;
import com.aspose.tasks.private_.system.CostFormatter;
import com.aspose.tasks.private_.system.StringUtils;

class BlankChecker implements StringPredicate
{
	@Override
	public final boolean matches(String text)
	{
		double num = 0.0;
		double[] parsed =
		{ 0.0 };
		boolean result = StringUtils.isNullOrEmpty(text) || CostFormatter
				.tryParse(text, 167,
						FormatInfo.getCurrent(), parsed);
		double parsedValue = parsed[0];
		return result;
	}
}
