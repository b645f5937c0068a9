package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class NumberLiteral extends TypedValue
{
	private double value3;

	public NumberLiteral(String text)
	{
		super(25, text);
		value3 = NumberParsing.parseDouble(text);
	}

	private NumberLiteral()
	{
		super(25);
	}

	/** 
	 Returns copy of token. Use it to obtain independent objects based on existing 
	 
	*/
	@Override
	public TypedValue copy()
	{
		NumberLiteral copy = new NumberLiteral();
		copy.value3 = value3;
		return copy;
	}

	/** 
	 Gets the value obtained by resolving the token.
	 
	*/
	@Override
	public Object getValue2()
	{
		return value3;
	}

	@Override
	protected final void setValue(Object value)
	{
		value3 = TypeUtil.cast(value, double.class).doubleValue();
	}
}
