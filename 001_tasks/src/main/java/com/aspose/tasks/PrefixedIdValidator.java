package com.aspose.tasks;

import com.aspose.tasks.private_.system.StringUtil;
import com.aspose.tasks.private_.system.ValueAccumulator;

class PrefixedIdValidator implements StringPredicate
{
	@Override
	public final boolean matches(String idPath)
    {
        if (StringUtil.isNullOrEmpty(idPath)) return true;
        ValueAccumulator duration = new ValueAccumulator();
        ValueAccumulator[] result = new ValueAccumulator[] { duration };
        boolean validIdPath = idPath.charAt(0) == 'P'
                && DurationFormat.tryParseDuration(idPath, result)
                && ValueAccumulator.isAtLeast(result[0], ValueAccumulator.TimeUnitKind);
        duration = result[0];
        return validIdPath;
	}
}
