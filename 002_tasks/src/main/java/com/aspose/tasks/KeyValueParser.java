package com.aspose.tasks;

import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.ItemList;

final class KeyValueParser {
	private byte[] data;

	KeyValueParser(byte[] data) {
		this.data = data;
	}

	final ItemList<Pair<String, String>> parse() {
		ItemList<Pair<String, String>> result = new ItemList<Pair<String, String>>();
		String stringData = com.aspose.tasks.private_.ms.System.Text.TextEncoding.getInstance()
		.getString(data);
		com.aspose.tasks.private_.io.LineReader reader = new com.aspose.tasks.private_.io.LineReader(stringData);
		char[] delimiters = new char[] { 61 };
		for (String line; (line = reader.readLine()) != null;) {
			String[] pair = StringUtils.split(line, delimiters, 2);
			if (pair.length == 1) {
				result.addItem(new Pair<String, String>(pair[0], null));
			} else {
				result.addItem(new Pair<String, String>(pair[0], pair[1]));
			}
		}
		return result;
	}
}
