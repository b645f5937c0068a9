/*
 * A one-argument formula function that evaluates its argument against a task or resource node and
 * returns the result as a time span, using that node's project for the duration conversion.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class EvaluateFunction extends FunctionToken
{
	public EvaluateFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
	{
		return new EvaluateFunction();
	}

	@Override
	public Object evaluate(Object node)
	{
		try
		{
			Task task = TypeUtil.as(node, Task.class);
			// A node that is neither a Task nor a Resource fails this cast, and that exception,
			// like any runtime failure below, is rethrown as a ProjectDataException naming the
			// function.
			Project project = task != null ? task.getParentProject() : ((Resource) node).getParentProject();
			return toDuration(project, new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(node)).Clone().getTimeSpanValue();
		}
		catch (RuntimeException e)
		{
			throw new ProjectDataException(getFunctionName());
		}
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
