/*
 * Writes a TimephasedData into child elements of an XML block in a fixed order: type, UID, start,
 * finish, an optional unit, then the value. Records whose type is -1 or is not defined in
 * TimephasedDataType produce no elements at all. Unit codes become text through unitNames, which
 * the constructor fills.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/** 
 Writer for objects of type TimephasedData.
*/
final class TimephasedDataWriter2 implements com.aspose.tasks.ElementWriter<TimephasedData>
{
	
	/**
	 * Maps unit code to unit text. The field is static, and each new writer refills it in its
	 * constructor.
	 */
	private static GenericDictionary<Integer, String> unitNames;
	
	TimephasedDataWriter2()
	{
		unitNames = new Dictionary<Integer, String>();
		unitNames.addItem(0, StringDecoder.decode(new byte[]{}));
		unitNames.addItem(2, StringDecoder.decode(new byte[]{}));
		unitNames.addItem(4, StringDecoder.decode(new byte[]{}));
		unitNames.addItem(6, StringDecoder.decode(new byte[]{}));
		unitNames.addItem(8, StringDecoder.decode(new byte[]{}));
		unitNames.addItem(25, StringDecoder.decode(new byte[]{}));
	}
	
	/**
	 * Type 81 is written as 1 and every other type passes through unchanged; for example,
	 * mapType(81) is 1 and mapType(2) is 2.
	 */
	private static int mapType(int type)
	{
		if (type == 81)
		{
			return 1;
		}
		return type;
	}
	
	@Override
	public final void write(TimephasedData o, XmlElement dataBlock, int lcid)
	{
		TimephasedData spec = o;
		
		if (!EnumHelper.isDefined(TypeUtil.typeOf(TimephasedDataType.class), spec.getTimephasedDataType()) || spec.getTimephasedDataType() == -1)
		{
			return;
		}
		
		ProjectAttributeHelper.setIntChild(dataBlock, StringDecoder.decode(new byte[]{}), mapType(spec.getTimephasedDataType()));
		ProjectAttributeHelper.setIntChild(dataBlock, StringDecoder.decode(new byte[]{}), spec.getUid());
		ProjectAttributeHelper.setObjectChild(dataBlock, StringDecoder.decode(new byte[]{}), spec.getStartRaw().copy());
		ProjectAttributeHelper.setObjectChild(dataBlock, StringDecoder.decode(new byte[]{}), spec.getFinishRaw().copy());
		
		// A unit of -1 writes no unit element. A code missing from unitNames is written with the
		// text stored for code 2.
		if (spec.getUnit() != -1)
		{
			String unitName = ProjectAttributeHelper.getOrNull(unitNames, (int) spec.getUnit());
			if (unitName == null)
			{
				unitName = ProjectAttributeHelper.getOrNull(unitNames, 2);
			}
			ProjectAttributeHelper.setTextChild(dataBlock, StringDecoder.decode(new byte[]{}), unitName);
		}
		
		ProjectAttributeHelper.setTextChild(dataBlock, StringDecoder.decode(new byte[]{}), spec.getValue());
	}
}
