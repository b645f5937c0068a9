/*
 * Fills a ColumnSpec from an XML node by reading its index, format, label, length, width and
 * offset through the inherited typed getters.
 */
package com.aspose.tasks;

final class TaskExtraReader extends TypedRecordStore<ColumnSpec>
{


	public TaskExtraReader(Project parent, ExpressionBuilder expressionBuilder)
	{
		// Passes the ColumnSpec type and the flag value 1L << 15 (32768) to the base store.
		super(ColumnSpec.class, parent, expressionBuilder, 1L << 15);
	}

	@Override
	public ColumnSpec readValue(com.aspose.tasks.private_.xml.XmlNode reader, ColumnSpec fieldInfo)
	{
		// The fields are written onto the caller's ColumnSpec, and that same instance is returned.
		fieldInfo.setIndex(getInt(reader, StringDecoder.decode(new byte[]{})));
		fieldInfo.setFormat(getText(reader, StringDecoder.decode(new byte[]{})));
		fieldInfo.setLabel(getText(reader, StringDecoder.decode(new byte[]{})));
		fieldInfo.setLength(getInt(reader, StringDecoder.decode(new byte[]{})));
		fieldInfo.setWidth(getInt(reader, StringDecoder.decode(new byte[]{})));
		// The offset is the only field with a default; it is 0 when getIntOrDefault finds no
		// value.
		fieldInfo.setOffset(getIntOrDefault(reader, StringDecoder.decode(new byte[]{}), 0));

		return fieldInfo;
	}

}
