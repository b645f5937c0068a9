package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.ir.BitOps;
import com.aspose.tasks.private_.u.DataBlock;

/** 
 Parser of timephased data.
*/
class TimephasedDataReader2 extends ParserContextBase
{
	
	private static final IGenericDictionary<String, Integer> typeCodes = new Dictionary<String, Integer>();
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
	public Object parse(DataBlock dataBlock, Object parentInstance, String[] path)
	{
		TimephasedData o = (TimephasedData)parentInstance;
		
		String currentPath = path[0];
		path[0] = StringHelper.join(new String[]{});
		o.setTimephasedDataType(FieldStream.parseIntOrMin(FieldStream.getTextValue(dataBlock, StringDecoder.decode(new byte[]{}))));
		
		path[0] = StringHelper.join(new String[]{currentPath, StringDecoder.decode(new byte[]{})});
		
		o.setUid(FieldStream.parseIntOrMin(FieldStream.getTextValue(dataBlock, StringDecoder.decode(new byte[]{}))));
		
		
		path[0] = StringHelper.join(new String[]{});
		o.setStartRaw(ValueParser2.parseProjectValue(o, StringDecoder.decode(new byte[]{}), FieldStream.getTextValue(dataBlock, StringDecoder.decode(new byte[]{})), getParseErrorCallback(), getProject()).copy());
		
		path[0] = StringHelper.join(new String[]{});
		o.setFinishRaw(ValueParser2.parseProjectValue(o, StringDecoder.decode(new byte[]{}), FieldStream.getTextValue(dataBlock, StringDecoder.decode(new byte[]{})), getParseErrorCallback(), getProject()).copy());
		
		path[0] = StringHelper.join(new String[]{});
		o.setUnit(FieldStream.getValueOrDefault(typeCodes, FieldStream.getTextValue(dataBlock, StringDecoder.decode(new byte[]{})), -1));
		
		path[0] = StringHelper.join(new String[]{});
		String valuePath = StringDecoder.decode(new byte[]{});
		String rawPropertyStr = FieldStream.getTextValue(dataBlock, valuePath);
		try
		{
			o.setValue(rawPropertyStr);
		}
		catch (RuntimeException e)
		{
			if (getParseErrorCallback() == null)
			{
				throw e;
			}
			o.setValue((String)getParseErrorCallback().invoke(o, new ParseErrorArgs(e, valuePath, BitOps.typeOf(String.class), rawPropertyStr)));
		}
		
		return o;
	}
	
	
}
