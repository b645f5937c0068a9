/*
 * Parses a line of field definitions into DelimitedTable entries. The constructor first reduces
 * the line to its element content, then splits that content into items, wrapping each item as one
 * field.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class FieldLineParser {
	private final ItemList<DelimitedTable> fields;
	private String text;
	FieldLineParser(String fieldsLine) {
		fields = new ItemList<DelimitedTable>();
		setText(fieldsLine);
		parseFields();
	}
	private void addFields(AssignmentList<String> values) {
		for (String v : values)
			fields.addItem(new DelimitedTable(v));
	}
	DelimitedTable findField(String fieldName) {
		for (DelimitedTable field : fields)
			if (StringUtil.areEqual(field.getTitle(), fieldName))
				return field;
		// Gives the first field whose title matches, or null when none does; with duplicate
		// titles, the later ones are never found.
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
