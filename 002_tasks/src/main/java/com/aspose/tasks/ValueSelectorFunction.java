package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class ValueSelectorFunction extends FunctionToken
{
	// The first argument selects which of the remaining arguments is evaluated;
	// an index outside the argument list yields 0.
	public ValueSelectorFunction()
	{
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy()
	{
		return new ValueSelectorFunction();
	}

	@Override
	public Object evaluate(Object referenceTask)
	{
		Object arg = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(referenceTask);
		if (arg instanceof Double)
		{
			int index = TypeUtil.toInt(arg, 14);
			if (index >= 1 && index < getArguments().size())
			{
				return new FormulaEvaluator(getArguments().get(index).getItems()).evaluate(referenceTask);
			}
		}

		return 0.0d;
	}

	@Override
	protected int defaultArgumentCount()
	{
		return Integer.MAX_VALUE;
	}

	@Override
	public int getArgumentCount()
	{
		return 2;
	}
}
