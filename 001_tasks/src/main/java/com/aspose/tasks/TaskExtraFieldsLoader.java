package com.aspose.tasks;

import com.aspose.tasks.private_.records.RecordReader;

final class TaskExtraFieldsLoader extends TypedRecordStore<StyleIdentity>
{
	public TaskExtraFieldsLoader(Project project, ExpressionBuilder filter)
	{
		super(StyleIdentity.class, project, filter, 32768L);
	}

	@Override
	public StyleIdentity readFields(RecordReader reader, StyleIdentity extraField)
	{
		extraField.setIndex(getInt(reader, StringDecoder.decode(new byte[]{})));
		extraField.setLabel(getText(reader, StringDecoder.decode(new byte[]{})));
		extraField.setLevel(getInt(reader, StringDecoder.decode(new byte[]{})));
		return extraField;
	}
}
