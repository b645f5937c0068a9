package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.drawing.DrawingValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.StringUtil;

class MessageFormatter
{
    private DrawingValue dataSource;
    public final DrawingValue getDataSource()
    {
        return this.dataSource.cloneValue();
    }

    private int typeId;
    public final int getTypeId()
    {
        return this.typeId;
    }

	final String format(String taskNameValue)
	{
		TextBuilder result = new TextBuilder();
		result.append(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {taskNameValue, StringUtil.normalize(EnumHelper.getName(IntegerFieldTypeRegistration.class, this.getTypeId()))}));
		result.append(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {TextWriter.describe(this.getDataSource().cloneValue())}));
		result.append(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {taskNameValue}));
		return result.toString();
	}
}
