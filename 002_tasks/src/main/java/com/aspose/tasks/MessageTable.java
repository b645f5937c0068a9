/*
 * Looks up a message string by its index, throwing an argument-out-of-range exception for an index
 * at or past the table's end.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

class MessageTable {
	private static final String[] messages = new String[0];

	static String getString(int id) {
		if (id >= messages.length) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		} else {
			return messages[id];
		}
	}
}
