package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


final class FieldReference extends TypedValue
{
	private final int argIndex;

	/** 
	 Creates a new instance of the FieldReference class with the specified index and text.
	*/
	public FieldReference(int index, String text)
	{
		super(0, text);
		argIndex = index;
	}

	/** 
	 Returns copy of token. Use it to obtain independent objects based on existing 
	*/
	@Override
	public TypedValue copy()
	{
		return new FieldReference(this.argIndex, this.getText());
	}

	public final Object resolve(Object context)
	{
		return DelegateRegistry.getValue(context, this.argIndex);
	}

	public final String formatReference()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{ }),
			new Object[]{ Integer.valueOf(this.argIndex) });
	}
}
