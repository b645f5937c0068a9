package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;

abstract class MappingLookup {
	public final BitMaskKey findMapping(int fieldId) {
		BitMaskKey key = null;

		IGenericDictionary<Integer, BitMaskKey> values = getMappingTable();

		key = DictionaryHelper.getValueOrDefault(values, fieldId, null);
		if (key == null) {
			int aceFieldId = IdTranslator.getInstance().mapForward(fieldId);
			if (aceFieldId > 0) {
				key = DictionaryHelper.getValueOrDefault(values, aceFieldId, null);
			}
		}

		return key == null ? BitMaskKey.getDefault() : key;
	}

	protected abstract IGenericDictionary<Integer, BitMaskKey> getMappingTable();

}
