/*
 * Reads one timephased data element into the TimephasedData instance passed in as the parent,
 * filling its type, UID, start, finish, unit and value from child elements named by decoded
 * strings. The static typeCodes table turns unit text into unit codes. Before each field is read,
 * path[0] is rewritten so callers can tell which element was in progress. A value that fails to
 * parse goes through the parse error callback when one is set; otherwise the exception propagates.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/** 
 Parser of timephased data.
*/
class TimephasedDataReader2 extends ParserContextBase
{
	
	/**
	 * Maps unit text to unit code. It is shared by every reader instance and filled once by the
	 * static block below.
	 */
	private static final GenericDictionary<String, Integer> typeCodes = new Dictionary<String, Integer>();
	static
	{
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 0);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 2);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 4);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 6);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 8);
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), 25);
	}
	
	public TimephasedDataReader2(Project project, ParseErrorCallback parseError)
	{
		super(project, parseError);
	}
	
	@Override
	public Object parse(XmlElement dataBlock, Object parentInstance, String[] path)
	{
		// The parent instance must be a TimephasedData; any other type throws ClassCastException
		// here.
		TimephasedData o = (TimephasedData)parentInstance;
		
		// The incoming path is kept so that the UID step can append to it instead of replacing it.
		String currentPath = path[0];
		path[0] = StringUtil.concat(new String[]{});
		// The parsed integer is narrowed to a byte, so only values in byte range keep their value.
		o.setTimephasedDataType((byte) ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(dataBlock, StringDecoder.decode(new byte[]{}))));
		
		path[0] = StringUtil.concat(new String[]{currentPath, StringDecoder.decode(new byte[]{})});
		
		o.setUid(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(dataBlock, StringDecoder.decode(new byte[]{}))));
		
		
		path[0] = StringUtil.concat(new String[]{});
		o.setStartRaw(ValueParser.parseDateTime(o, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(dataBlock, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
		
		path[0] = StringUtil.concat(new String[]{});
		o.setFinishRaw(ValueParser.parseDateTime(o, StringDecoder.decode(new byte[]{}), ProjectAttributeHelper.getChildText(dataBlock, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
		
		path[0] = StringUtil.concat(new String[]{});
		// Text missing from typeCodes falls back to -1, which byteValue keeps as -1.
		o.setUnit(DictionaryHelper.getOrDefault(typeCodes, ProjectAttributeHelper.getChildText(dataBlock, StringDecoder.decode(new byte[]{})), -1).byteValue());
		
		path[0] = StringUtil.concat(new String[]{});
		String valuePath = StringDecoder.decode(new byte[]{});
		String rawPropertyStr = ProjectAttributeHelper.getChildText(dataBlock, valuePath);
		try
		{
			o.setValue(rawPropertyStr);
		}
		catch (RuntimeException e)
		{
			// With no callback the original exception is rethrown. Otherwise the string the
			// callback returns becomes the value.
			if (getParseErrorCallback() == null)
			{
				throw e;
			}
			o.setValue((String)getParseErrorCallback().invoke(o, new ParseErrorArgs(e, valuePath, TypeUtil.typeOf(String.class), rawPropertyStr)));
		}
		
		return o;
	}
	
	
}
