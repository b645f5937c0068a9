package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.data.DataBlock;

class BaselineReader5 extends ParserContextBase
{
	private final BaselineReader6 helper;
	
	public BaselineReader5(Project parent, ParseErrorCallback monitor)
	{
		super(parent, monitor);
		this.helper = new BaselineReader6(parent, monitor);
	}
	
	@Override
	public Object parse(DataBlock input, Object target, String[] args)
	{
		AssignmentBaseline output = (AssignmentBaseline)target;
		String what = args[0];
	
		this.helper.parse(input, output, args);
	
		args[0] = StringHelper.concat(new String[] {});
		output.setStartTicks(ValueParser2.parseValue(output, StringDecoder.decode(new byte[] {})
			, FieldStream.getTextValue(input, StringDecoder.decode(new byte[] {}))
			, this.getParseErrorCallback(), this.getProject()).copy());
	
		args[0] = StringHelper.concat(new String[] {});
		output.setFinishTicks(ValueParser2.parseValue(output, StringDecoder.decode(new byte[] {})
			, FieldStream.getTextValue(input, StringDecoder.decode(new byte[] {}))
			, this.getParseErrorCallback(), this.getProject()).copy());
	
		return output;
	}
}
