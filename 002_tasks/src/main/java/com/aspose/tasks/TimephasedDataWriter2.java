package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.ir.BitOps;
import com.aspose.tasks.private_.u.DataBlock;

/** 
 Writer for objects of type TimephasedData.
*/
final class TimephasedDataWriter2 implements com.aspose.tasks.ElementWriter<TimephasedData>
{
	
	private static IGenericDictionary<Integer, String> unitNames;
	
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
	
	private static int mapType(int type)
	{
		if (type == 81)
		{
			return 1;
		}
		return type;
	}
	
	@Override
	public final void write(TimephasedData o, DataBlock dataBlock, int lcid)
	{
		TimephasedData spec = o;
		
		if (!EnumHelper.isDefined(BitOps.typeOf(TimephasedDataType.class), spec.getTimephasedDataType()) || spec.getTimephasedDataType() == -1)
		{
			return;
		}
		
		FieldStream.writeInt(dataBlock, StringDecoder.decode(new byte[]{}), mapType(spec.getTimephasedDataType()));
		FieldStream.writeInt(dataBlock, StringDecoder.decode(new byte[]{}), spec.getUid());
		FieldStream.writeDateTimeDefault(dataBlock, StringDecoder.decode(new byte[]{}), spec.getStartRaw().copy());
		FieldStream.writeDateTimeDefault(dataBlock, StringDecoder.decode(new byte[]{}), spec.getFinishRaw().copy());
		
		if (spec.getUnit() != -1)
		{
			String unitName = FieldStream.getValueOrNull(unitNames, spec.getUnit());
			if (unitName == null)
			{
				unitName = FieldStream.getValueOrNull(unitNames, 2);
			}
			FieldStream.writeText(dataBlock, StringDecoder.decode(new byte[]{}), unitName);
		}
		
		FieldStream.writeText(dataBlock, StringDecoder.decode(new byte[]{}), spec.getValue());
	}
}
