package com.aspose.tasks;

/**
 * Supplies the fixed dictionary key used for resource entities. Every call returns the same
 * constant.
 */
final class ResourceTypeIdProvider extends DictionaryEntityWriter<Resource> {
	@Override
	protected Integer getKey() {
		return 205521628;
	}
}
