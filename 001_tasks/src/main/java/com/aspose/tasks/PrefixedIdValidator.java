/*
 * Accepts a null or empty string, or a string that starts with 'P' and that DurationFormat parses
 * as a duration not below zero.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class PrefixedIdValidator implements StringPredicate
{
	@Override
	public final boolean matches(String idPath)
    {
        if (StringUtil.isNullOrEmpty(idPath)) return true;
        ValueAccumulator duration = new ValueAccumulator();
        ValueAccumulator[] result = new ValueAccumulator[] { duration };
        // The checks short-circuit, so a string starting with 'X' returns false without being
        // parsed.
        boolean validIdPath = idPath.charAt(0) == 'P'
                && DurationFormat.tryParseDuration(idPath, result)
                && ValueAccumulator.greaterOrEqual(result[0], ValueAccumulator.ZERO);
        duration = result[0];
        return validIdPath;
	}
}
