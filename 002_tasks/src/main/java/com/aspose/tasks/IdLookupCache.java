package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Dictionary;

import java.util.Iterator;

final class IdLookupCache {

    private final FourSlots project;

    private AccessorMap<Integer, Integer> cache;

    public IdLookupCache(FourSlots project) {
        this.project = project;
    }

    private void fillIndex(AccessorMap<Integer, Integer> index, ListAdapter<Integer> fieldIds) {
        IntKeyMap collection = project.getFirst().getIdMap();
        Iterator iterator = fieldIds.iterator();
        try {
            while (iterator.hasNext()) {
                int entryId = (Integer) iterator.next();
                int valueOrThrow = collection.getValueOrThrow(FieldIdMap.getInstance().getFieldKey(entryId));
                index.addItem(valueOrThrow, entryId);
            }
        } finally {
            if (iterator != null) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }

    final AccessorMap<Integer, Integer> getIndex() {
        if (cache == null) {
            cache = buildIndex();
        }
        return cache;
    }

    private AccessorMap<Integer, Integer> buildIndex() {
        AccessorMap<Integer, Integer> dictionary = new Dictionary<Integer, Integer>();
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
