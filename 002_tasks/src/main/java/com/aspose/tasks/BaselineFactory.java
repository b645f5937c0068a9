/*
 * Gives a ValueFactory that returns a new, empty AssignmentBaseline and ignores the project
 * argument.
 */
package com.aspose.tasks;

class BaselineFactory implements TextValueHelper.ValueFactory
{
	public final AssignmentBaseline createBaseline(Project project)
	{
		return new AssignmentBaseline();
	}

	@Override
	public Object create(Project project) {

		return this.createBaseline(project);
	}
}
