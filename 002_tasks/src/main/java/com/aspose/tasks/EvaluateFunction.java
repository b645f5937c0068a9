package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class EvaluateFunction extends NamedFunction
{
	public EvaluateFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public Function copy()
	{
		return new EvaluateFunction();
	}

	@Override
	public Object getValue(Object node)
	{
		try
		{
			Task task = TypeUtil.as(node, Task.class);
			Project project = task != null ? task.getParentProject() : ((Resource) node).getParentProject();
			return resolve(project, new FormulaEvaluator(getArgumentList().get(0).copy()).evaluate(node)).Clone().getValue();
		}
		catch (RuntimeException e)
		{
			throw new ProjectDataException(getEmptyText());
		}
	}

	@Override
	protected int getArgCount()
	{
		return 1;
	}
}
