/*
 * Record store that fills IndexedName entries from XML nodes. readValue sets the row index, label
 * and column index from three named values read from the node, and returns the same object it was
 * given.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlNode;

final class TaskExtraFieldsLoader extends TypedRecordStore<IndexedName>
{
	public TaskExtraFieldsLoader(Project project, ExpressionBuilder filter)
	{
		super(IndexedName.class, project, filter, 32768L);
	}

	@Override
	public IndexedName readValue(XmlNode reader, IndexedName extraField)
	{
		extraField.setRowIndex(getInt(reader, StringDecoder.decode(new byte[]{})));
		extraField.setLabel(getText(reader, StringDecoder.decode(new byte[]{})));
		extraField.setColumnIndex(getInt(reader, StringDecoder.decode(new byte[]{})));
		return extraField;
	}
}
