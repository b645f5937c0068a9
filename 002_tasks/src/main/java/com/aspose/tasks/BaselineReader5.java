/*
 * Fills an AssignmentBaseline from an XML element: BaselineReader6 first parses its fields into
 * the same object, then this class reads the start and finish ticks from child elements through
 * ValueParser2 and stores them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;

class BaselineReader5 extends ParserContextBase
{
	private final BaselineReader6 helper;
	
	public BaselineReader5(Project parent, ParseErrorCallback monitor)
	{
		super(parent, monitor);
		this.helper = new BaselineReader6(parent, monitor);
	}
	
	@Override
	public Object parse(XmlElement input, Object target, String[] args)
	{
		// The target must be an AssignmentBaseline, otherwise the cast throws; the same object is
		// filled in place and returned.
		AssignmentBaseline output = (AssignmentBaseline)target;
		String what = args[0];
	
		// Runs before the tick fields, so the ticks set below are written last.
		this.helper.parse(input, output, args);
	
		args[0] = StringUtil.concat(new String[] {});
		// The parsed value is stored through copy(), not as returned.
		output.setStartTicks(ValueParser2.parseValue(output, StringDecoder.decode(new byte[] {})
			, ProjectAttributeHelper.getChildText(input, StringDecoder.decode(new byte[] {}))
			, this.getParseErrorCallback(), this.getProject()).copy());
	
		args[0] = StringUtil.concat(new String[] {});
		output.setFinishTicks(ValueParser2.parseValue(output, StringDecoder.decode(new byte[] {})
			, ProjectAttributeHelper.getChildText(input, StringDecoder.decode(new byte[] {}))
			, this.getParseErrorCallback(), this.getProject()).copy());
	
		return output;
	}
}
