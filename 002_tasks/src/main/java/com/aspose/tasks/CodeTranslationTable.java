/*
 * Translates integer codes between two numbering schemes, using two fixed lookup tables that are
 * built once when the class loads.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


class CodeTranslationTable {
	private static final GenericDictionary<Integer, Integer> s_lookupError = buildErrorMap();
	private static final GenericDictionary<Integer, Integer> s_lookupSuccess = buildSuccessMap();

	static int toSecondary(int errorCode) {
		// Example: 4 maps to 3, while a code missing from the table, such as 7, gets the passed
		// default 0.
		return DictionaryHelper.getOrDefault(s_lookupSuccess, (int) (errorCode), 0);
	}

	static int toPrimary(int successCode) {
		// Example: 3 maps to 4, and toSecondary(4) gives back 3; a missing code gets the passed
		// default 2.
		return DictionaryHelper.getOrDefault(s_lookupError, (int) (successCode), 2);
	}

	private static GenericDictionary<Integer, Integer> buildErrorMap() {
		Dictionary<Integer, Integer> entries = new Dictionary<Integer, Integer>();
		// Keys 0 and 2 both map to 2, so a result of 2 cannot be traced back to a single key.
		entries.addItem((int) 0, (int) 2);
		entries.addItem((int) 1, (int) 0);
		entries.addItem((int) 2, (int) 2);
		entries.addItem((int) 3, (int) 4);
		entries.addItem((int) 4, (int) 6);
		entries.addItem((int) 5, (int) 8);
		return entries;
	}

	private static GenericDictionary<Integer, Integer> buildSuccessMap() {
		Dictionary<Integer, Integer> entries = new Dictionary<Integer, Integer>();
		entries.addItem((int) -1, (int) 0);
		entries.addItem((int) 0, (int) 1);
		entries.addItem((int) 2, (int) 2);
		entries.addItem((int) 4, (int) 3);
		entries.addItem((int) 6, (int) 4);
		entries.addItem((int) 8, (int) 5);
		return entries;
	}
}
