/*
 * Supplies a new, empty Integer-to-byte-array dictionary from a holder class that cannot be
 * instantiated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Field id -> bytes that ExtAttrDataWriter copies into an attribute record. No file holds the table's
 * entries, and the library's reader of those records (ExtendedAttributeDefinitionLoader) reads none of
 * those bytes, so it starts empty.
 */
final class CacheMapFactory {
    private CacheMapFactory() {
    }

    /**
     * Each call returns a separate instance, so callers never share entries.
     */
    static GenericDictionary<Integer, byte[]> create() {
        return new Dictionary<Integer, byte[]>();
    }
}
