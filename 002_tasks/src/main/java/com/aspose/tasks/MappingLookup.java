package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


abstract class MappingLookup {
	public final BitMaskKey findMapping(int fieldId) {
		BitMaskKey key = null;

		GenericDictionary<Integer, BitMaskKey> values = getMappingTable();

		key = DictionaryHelper.getOrDefault(values, fieldId, null);
		if (key == null) {
			int aceFieldId = FieldIdMapping.getInstance().getCodeById(fieldId);
			if (aceFieldId > 0) {
				key = DictionaryHelper.getOrDefault(values, aceFieldId, null);
			}
		}

		return key == null ? BitMaskKey.getDefault() : key;
	}

	protected abstract GenericDictionary<Integer, BitMaskKey> getMappingTable();

}
