package com.aspose.tasks;

final class PlaceholderToken extends TypedValue
{
	/** 
	 Creates a new instance of the PlaceholderToken class with text.
	*/
	public PlaceholderToken(String valueCaption)
	{
		super(32, valueCaption);
	}

	/** 
	 Returns copy of token. Use it to obtain independent objects based on existing 
	 
	*/
	@Override
	public TypedValue copy()
	{
		return new PlaceholderToken(this.getText());
	}

	/** 
	 Gets value obtained by resolving the token.
	 
	*/
	@Override
	public Object getValue2()
	{
		return 0.0;
	}

	@Override
	protected final void setValue(Object value)
	{
		super.setValue(value);
	}
}
