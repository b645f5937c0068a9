/*
 * Creates empty AssignmentBaseline objects, exposing the typed createBaseline() through the
 * generic factory create() hook.
 */
package com.aspose.tasks;

class BaselineFactory2 implements ProjectAttributeHelper.IFactory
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
