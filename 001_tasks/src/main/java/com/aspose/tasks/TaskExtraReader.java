package com.aspose.tasks;

final class TaskExtraReader extends TypedRecordStore<FieldInfo>
{


	public TaskExtraReader(Project parent, ExpressionBuilder expressionBuilder)
	{
		super(FieldInfo.class, parent, expressionBuilder, 1L << 15);
	}

	@Override
	public FieldInfo readRecord(com.aspose.tasks.private_.reader.DataReader reader, FieldInfo fieldInfo)
	{
		fieldInfo.setDataType(readNumber(reader, StringDecoder.decode(new byte[]{})));
		fieldInfo.setFormula(readText(reader, StringDecoder.decode(new byte[]{})));
		fieldInfo.setName(readText(reader, StringDecoder.decode(new byte[]{})));
		fieldInfo.setOrder(readNumber(reader, StringDecoder.decode(new byte[]{})));
		fieldInfo.setWidth(readNumber(reader, StringDecoder.decode(new byte[]{})));
		fieldInfo.setOffset(readNumberOrDefault(reader, StringDecoder.decode(new byte[]{}), 0));

		return fieldInfo;
	}

}
