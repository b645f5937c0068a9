package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.StringHelper;

class FieldLineParser {
	private final List<DelimitedTable> fields;
	private String text;
	FieldLineParser(String fieldsLine) {
		fields = new List<DelimitedTable>();
		setText(fieldsLine);
		parseFields();
	}
	private void addFields(IGenericEnumerable<String> values) {
		for (String v : values)
			fields.addItem(new DelimitedTable(v));
	}
	DelimitedTable findField(String fieldName) {
		for (DelimitedTable field : fields)
			if (StringHelper.isEqual(field.getTitle(), fieldName))
				return field;
		return null;
	}
	private void setText(String value) {
		text = TaskExtendedAttributeParser.readElementContent(value,
				StringDecoder.decode(new byte[] {}));
	}
	private void parseFields() {
		addFields(TaskExtendedAttributeParser.extractItems(text,
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), true));
	}
}
