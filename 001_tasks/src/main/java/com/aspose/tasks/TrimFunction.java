/*
 * One-argument formula function that trims the text form of its evaluated argument.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class TrimFunction extends FormulaFunction
{
	public TrimFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	protected int getArgCount()
	{
		return 1;
	}

	@Override
	public FieldValue self()
	{
		return new TrimFunction();
	}

	@Override
	public Object evaluate(Object context)
	{
		Object str = new ExpressionEvaluator(this.getArguments().getItem(0).self()).evaluate(context);
		// A null argument value gives null; any other value is converted with toString before
		// trimming.
		return str != null
				? StringUtil.trim(str.toString(), new char[0])
				: null;
	}
}
