package com.aspose.tasks;

class BaselineFactory2 implements FieldStream.Factory
{
	public final AssignmentBaseline createBaseline()
	{
		return new AssignmentBaseline();
	}

	@Override
	public Object create() {
		return createBaseline();
	}
}
