/*
 * Lazily builds and caches a map for one project from option values to field ids. The first
 * getIndex call runs buildIndex, which passes seven FieldCaches id lists through fillIndex. For
 * each id, fillIndex finds its index in FieldIdMapping, reads the project's option value for that
 * index, and stores value to id.
 */
package com.aspose.tasks;


import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class IdLookupCache {

    private final DktQuadruple project;

    /**
     * Null until the first getIndex call. It is assigned only after buildIndex returns, so if
     * building throws, the next call tries again.
     */
    private GenericDictionary<Integer, Integer> cache;

    public IdLookupCache(DktQuadruple project) {
        this.project = project;
    }

    /**
     * Adds one entry per field id in list order. If getValueOrThrow throws, the finally block
     * still disposes the iterator before the exception leaves.
     */
    private void fillIndex(GenericDictionary<Integer, Integer> index, ListAdapter<Integer> fieldIds) {
        IntKeyMap collection = project.getThird().getOptions();
        Iterator iterator = fieldIds.iterator();
        try {
            while (iterator.hasNext()) {
                int entryId = (Integer) iterator.next();
                int valueOrThrow = collection.getValueOrThrow(FieldIdMapping.getInstance().getIndexById(entryId));
                // The option value is the key and the field id is the value, so the map answers
                // which id an option value belongs to.
                index.addItem(valueOrThrow, entryId);
            }
        } finally {
            if (iterator != null) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    final GenericDictionary<Integer, Integer> getIndex() {
        if (cache == null) {
            cache = buildIndex();
        }
        return cache;
    }

    private GenericDictionary<Integer, Integer> buildIndex() {
        GenericDictionary<Integer, Integer> dictionary = new Dictionary<Integer, Integer>();
        // The order of these seven lists fixes the order in which entries are added to the
        // dictionary.
        fillIndex(dictionary, FieldCaches.getExtraFields());
        fillIndex(dictionary, FieldCaches.getTextFields());
        fillIndex(dictionary, FieldCaches.getNumberFields());
        fillIndex(dictionary, FieldCaches.getRateFields());
        fillIndex(dictionary, FieldCaches.getDurationFields());
        fillIndex(dictionary, FieldCaches.getDateFields());
        fillIndex(dictionary, FieldCaches.getFlagFields());
        return dictionary;
    }

}
