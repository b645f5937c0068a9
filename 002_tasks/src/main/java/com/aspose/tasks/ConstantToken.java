package com.aspose.tasks;

/** 
 A token that will resolve to a constant value. 
 
*/
class ConstantToken extends TypedValue
{
	private final double value4;

	/** 
	 Creates a new instance of the ConstantToken class with the specified text and value.
	 
	*/
	public ConstantToken(String text, double val)
	{
		super(26, text);
		value4 = val;
	}

	/** 
	 Returns copy of token. Use it to obtain independent objects based on existing 
	 
	*/
	@Override
	public TypedValue copy()
	{
		return new ConstantToken(getText(), value4);
	}

	/** 
	 Gets the value of the constant.
	 
	*/
	@Override
	public Object getValue2()
	{
		return value4;
	}
}
