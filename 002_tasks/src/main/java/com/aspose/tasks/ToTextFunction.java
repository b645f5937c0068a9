package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class ToTextFunction extends NamedFunction
{
	public ToTextFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public Function copy()
	{
		return new ToTextFunction();
	}

	@Override
	public Object getValue(Object node)
	{
		Object val = new FormulaEvaluator(getArgumentList().get(0).copy()).evaluate(node);
		return val != null ? StringUtil.normalize(val.toString()) : null;
	}

	@Override
	protected int getArgCount()
	{
		return 1;
	}
}
