package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;


class FirstCharConverter extends FunctionToken
{
	/**
	Initializes a new instance of the <see cref="FirstCharConverter"/> class.
	*/
	public FirstCharConverter()
	{
		super(StringDecoder.decode(new byte[] {}));
	}
	
	/**
	 Performs the copy of the node.
	 
	 @return Copy of the node.
	*/
	@Override
	public TypedValue copy()
	{
		return new FirstCharConverter();
	}
	
	@Override
	public Object evaluate(Object value)
	{
		String initialValue = TypeUtil.as(new FormulaEvaluator(this.getArguments().get(0).getItems()).evaluate(value), String.class);
		if (!StringUtil.isNullOrEmpty(initialValue))
		{
			return TypeUtil.box(Double.valueOf(initialValue.charAt(0)));
		}
	
		return null;
	}
	
	/**
	Gets the number of arguments this function accepts.
	
	@return The argument count.
	*/
	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
