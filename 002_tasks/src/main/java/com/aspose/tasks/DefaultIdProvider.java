package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ConstantValue;

final class DefaultIdProvider extends EntityEventDispatcher<Resource>
{
	@Override
	protected ConstantValue<Integer> createPendingKeys()
	{
		return new ConstantValue<Integer>(Integer.valueOf(205521628));
	}
}
