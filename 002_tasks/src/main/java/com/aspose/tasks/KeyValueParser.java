package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Decodes the byte array as UTF-8 and splits each line at the first delimiter into a key/value
 * pair. A line with no delimiter becomes a pair whose value is null. Pairs keep line order.
 */
final class KeyValueParser {
	private byte[] data;

	KeyValueParser(byte[] data) {
		this.data = data;
	}

	final ItemList<Pair<String, String>> parse() {
		ItemList<Pair<String, String>> result = new ItemList<Pair<String, String>>();
		String stringData = Encoding.getUTF8()
		.getString(data);
		com.aspose.tasks.private_.io.TextReader reader = new com.aspose.tasks.private_.io.TextReader(stringData);
		char[] delimiters = new char[] { 61 };
		for (String line; (line = reader.readLine()) != null;) {
			// The limit of 2 splits only at the first delimiter, so later delimiters stay inside
			// the value; for example, k<d>a<d>b gives key k and value a<d>b.
			String[] pair = StringUtil.split(line, delimiters, 2);
			if (pair.length == 1) {
				result.addItem(new Pair<String, String>(pair[0], null));
			} else {
				result.addItem(new Pair<String, String>(pair[0], pair[1]));
			}
		}
		return result;
	}
}
