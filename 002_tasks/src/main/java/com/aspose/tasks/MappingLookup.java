/*
 * Resolves a field id to a bit mask from the subclass's table. If the direct id is missing, it
 * retries with FieldIdMapping's code for that id, but only when the code is positive. It never
 * returns null and falls back to BitFlagMask.empty().
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


abstract class MappingLookup {
	public final BitFlagMask findMapping(int fieldId) {
		BitFlagMask key = null;

		GenericDictionary<Integer, BitFlagMask> values = getMappingTable();

		key = DictionaryHelper.getOrDefault(values, fieldId, null);
		if (key == null) {
			int aceFieldId = FieldIdMapping.getInstance().getCodeById(fieldId);
			if (aceFieldId > 0) {
				key = DictionaryHelper.getOrDefault(values, aceFieldId, null);
			}
		}

		return key == null ? BitFlagMask.empty() : key;
	}

	protected abstract GenericDictionary<Integer, BitFlagMask> getMappingTable();

}
