package com.aspose.tasks;

import com.aspose.tasks.private_.common.ConstantValue;

final class AssignmentBitmask extends EntityEventDispatcher<ResourceAssignment>
{
	@Override
	protected ConstantValue<Integer> createPendingKeys()
	{
		return new ConstantValue<Integer>(Integer.valueOf(255853184));
	}
}
