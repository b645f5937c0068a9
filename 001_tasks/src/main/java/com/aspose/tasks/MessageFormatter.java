/*
 * Builds a three-part message: the task name with the normalized enum name of the type id, the
 * colour turned into text, and the task name again, each passed through its own decoded format
 * pattern.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.StringUtil;

class MessageFormatter
{
    private Color dataSource;
    public final Color getDataSource()
    {
        // Callers get a copy, so changes to the returned colour do not reach this formatter.
        return this.dataSource.copy();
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
		result.append(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {TextWriter.colorToText(this.getDataSource().copy())}));
		result.append(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {taskNameValue}));
		return result.toString();
	}
}
