package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;

class CodeTranslationTable {
	private static final IGenericDictionary<Integer, Integer> s_lookupError = buildErrorMap();
	private static final IGenericDictionary<Integer, Integer> s_lookupSuccess = buildSuccessMap();

	static int toSecondary(int errorCode) {
		return DictionaryHelper.getValueOrDefault(s_lookupSuccess, (int) (errorCode), 0);
	}

	static int toPrimary(int successCode) {
		return DictionaryHelper.getValueOrDefault(s_lookupError, (int) (successCode), 2);
	}

	private static IGenericDictionary<Integer, Integer> buildErrorMap() {
		Dictionary<Integer, Integer> entries = new Dictionary<Integer, Integer>();
		entries.addItem((int) 0, (int) 2);
		entries.addItem((int) 1, (int) 0);
		entries.addItem((int) 2, (int) 2);
		entries.addItem((int) 3, (int) 4);
		entries.addItem((int) 4, (int) 6);
		entries.addItem((int) 5, (int) 8);
		return entries;
	}

	private static IGenericDictionary<Integer, Integer> buildSuccessMap() {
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
