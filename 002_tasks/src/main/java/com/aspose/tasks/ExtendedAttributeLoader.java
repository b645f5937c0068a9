/*
 * Loads extended attribute stores into TaskNode entities and leaves the per-entity steps to
 * subclasses. When forceUseItemId is true, load passes every item to the subclass's loadItems.
 * Otherwise it merges: stores are filtered to those whose owner count equals getEntityType, and
 * each store with extended values yields an entity from createEntity. That store's values are then
 * either applied whole through applyAttributes or merged attribute by attribute into the entity's
 * collection. During the merge, attributeMap, keyed by getAttributeKey, supplies the stored time
 * unit used to realign durations.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

abstract class ExtendedAttributeLoader<T extends TaskNode> {
    /**
     * Required non-null and shared with subclasses; the merge only reads it, to find the store
     * that holds a duration's time unit.
     */
    protected final Dictionary<CalendarUid, ExtendedAttributeStore> attributeMap;
    /**
     * Its TypeUtil default value marks an entity that createEntity failed to produce.
     */
    private Class<T> type;

    protected ExtendedAttributeLoader(Class<T> type, Dictionary<CalendarUid, ExtendedAttributeStore> attributeMap) {
        this.type = type;
        if (attributeMap == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else {
            this.attributeMap = attributeMap;
        }
    }

    protected abstract int getEntityType();

    protected abstract T createEntity(Project project, ExtendedAttributeStore attr);

    protected abstract CalendarUid getAttributeKey(ExtendedAttributeStore attr);

    protected abstract void applyAttributes(T entity, ExtendedAttributeStore attr);

    protected abstract void loadItems(Project project, ItemList<ExtendedAttributeStore> items) throws Exception;

    /**
     * The subclass path receives the items unfiltered, while the merge path skips stores that
     * belong to other entity types.
     */
    final void load(Project project, ItemList<ExtendedAttributeStore> items, boolean forceUseItemId) throws Exception {
        if (forceUseItemId) {
            this.loadItems(project, items);
        } else {
            this.mergeExtendedAttributes(project, items);
        }

    }

    private void mergeExtendedAttributes(Project project, ItemList<ExtendedAttributeStore> extendedAttributesList) {
        FilteringIterator<ExtendedAttributeStore> iterator = new FilteringIterator(extendedAttributesList, new Predicate<ExtendedAttributeStore>() {
            @Override
            public boolean test(ExtendedAttributeStore store) {
                return store.getOwnerCount() == ExtendedAttributeLoader.this.getEntityType();
            }
        });
        Iterator storeIterator = iterator.iterator();

        // These while(true) wrappers never repeat, because the method returns once the store
        // iterator is exhausted.
        while(true) {
            while(true) {
                while(storeIterator.hasNext()) {
                    ExtendedAttributeStore extendedAttributeStore1 = (ExtendedAttributeStore)storeIterator.next();
                    // Stores with null or empty extended values are skipped before any entity is
                    // created.
                    if (extendedAttributeStore1.getExtendedValues() != null && extendedAttributeStore1.getExtendedValues().size() != 0) {
                        T entity = this.createEntity(project, extendedAttributeStore1);
                        // A store with an attribute map is applied whole and its attribute list is
                        // ignored; the list is merged only when the map is null. Both branches
                        // throw if createEntity returned the type's default value.
                        if (extendedAttributeStore1.getAttributeMap() != null) {
                            if (ObjectEquality.areEqual(entity, (TaskNode) TypeUtil.defaultValue(this.type))) {
                                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                            }

                            this.applyAttributes(entity, extendedAttributeStore1);
                        } else if (extendedAttributeStore1.getExtendedAttributes() != null && extendedAttributeStore1.getExtendedAttributes().size() > 0) {
                            if (ObjectEquality.areEqual(entity, (TaskNode) TypeUtil.defaultValue(this.type))) {
                                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                            }

                            // Looked up lazily for each store on the first attribute that needs a
                            // time unit; if it is still null afterwards, the next such attribute
                            // repeats the lookup.
                            ExtendedAttributeStore tempExtendedAttributes = null;
                            Iterator attributeIterator = extendedAttributeStore1.getExtendedAttributes().iterator();

                            label131: {
                                try {
                                    while(true) {
                                        if (!attributeIterator.hasNext()) {
                                            break label131;
                                        }

                                        ExtendedAttribute attribute = (ExtendedAttribute)attributeIterator.next();
                                        // Only cfType 3 attributes whose calculation type is not 1
                                        // get their duration unit realigned, but every attribute
                                        // is merged below.
                                        if (attribute.getAttributeDefinition() != null && attribute.getAttributeDefinition().getCfType() == 3 && attribute.getAttributeDefinition().getCalculationType() != 1) {
                                            if (tempExtendedAttributes == null) {
                                                CalendarUid key = this.getAttributeKey(extendedAttributeStore1).copy();
                                                ExtendedAttributeStore[] ta = new ExtendedAttributeStore[]{tempExtendedAttributes};
                                                this.attributeMap.tryGetValue(key.copy(), ta);
                                                tempExtendedAttributes = ta[0];
                                            }

                                            // Align the duration's time unit with the unit stored for this attribute
                                            if (tempExtendedAttributes != null) {
                                                int durId = IdMapping.getMappedId(attribute.getAttributeDefinition().getFieldIdValue());
                                                Object[] dur = new Object[]{null};
                                                // The unit is used only when the mapped field id is
                                                // present and holds a Short; otherwise the duration
                                                // stays as it is.
                                                boolean res = tempExtendedAttributes.getExtendedValues().tryGetValue(Integer.valueOf(durId), dur) && TypeUtil.isInstance(dur[0], Short.class);
                                                if (res) {
                                                    byte timeUnits = BitUtil.toTimeUnit(((Short) dur[0]).shortValue());
                                                    if (timeUnits != attribute.getDurationValue().getTimeUnit()) {
                                                        // When the units differ, the duration is replaced by
                                                        // a converted clone instead of being changed in
                                                        // place.
                                                        attribute.setDurationValue(Duration.withTimeUnit(attribute.getDurationValue().Clone(), timeUnits).Clone());
                                                    }
                                                }
                                            }
                                        }

                                        this.addOrMerge(entity.getExtendedAttributes(), attribute);
                                    }
                                } finally {
                                    // The attribute iterator is disposed even when the lookup or
                                    // addOrMerge throws.
                                    if (TypeUtil.isInstance(attributeIterator, ClosableIterator.class)) {
                                        ((ClosableIterator)attributeIterator).dispose();
                                    }

                                }
                            }
                        }
                    }
                }

                return;
            }
        }
    }

    /**
     * Matches on field id. On the first match, the new attribute first takes the existing row,
     * then the existing object copies its value and stays in the collection. With no match, or
     * with an empty collection, the new attribute is appended.
     */
    private void addOrMerge(ExtendedAttributeCollection extendedAttributes, ExtendedAttribute newAttribute) {
        for(int i = 0; i < extendedAttributes.size(); ++i) {
            ExtendedAttribute currentAttribute = extendedAttributes.getItem2(i);
            if (StringUtil.areEqual(currentAttribute.getFieldId(), newAttribute.getFieldId())) {
                newAttribute.setRow(currentAttribute.getRow());
                currentAttribute.copyValueFrom(newAttribute);
                return;
            }
        }

        extendedAttributes.add(newAttribute);
    }
}
