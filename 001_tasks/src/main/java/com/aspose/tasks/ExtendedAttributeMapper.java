/*
 * Copies extended attribute values from decoded field-value containers onto project items. On a
 * full read, process hands the whole list to the subclass's processItems. Otherwise it visits only
 * containers whose getCount equals getTypeId, asks createItem for the target item and applies the
 * values. Containers with attribute values go to applyItem. Listed attributes are merged one by
 * one, and duration attributes first take the time unit stored in the tableLookup entry found
 * through getKey.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

abstract class ExtendedAttributeMapper<T extends ProjectNode> {
    /**
     * Read only while aligning duration units, where an entry's value map supplies a stored format
     * per field id; the constructor guarantees it is non-null.
     */
    protected final Dictionary<CalendarUid, FieldValueContainer> tableLookup;
    private Class<T> itemClass;

    protected abstract int getTypeId();

    protected abstract T createItem(Project project, FieldValueContainer tblItems);

    protected abstract CalendarUid getKey(FieldValueContainer fvc);

    protected abstract void applyItem(T t, FieldValueContainer tblItems);

    protected abstract void processItems(Project project, ItemList<FieldValueContainer> lstFieldVals) throws Exception;

    protected ExtendedAttributeMapper(Class<T> persistentClass, Dictionary<CalendarUid, FieldValueContainer> tableLookup) {
        this.itemClass = persistentClass;
        if (tableLookup == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.tableLookup = tableLookup;
    }


    final void process(Project prj, ItemList<FieldValueContainer> lstFieldVals, boolean fullRead) throws Exception {
        if (fullRead)
            processItems(prj, lstFieldVals);
        else
            applyAttributesFiltered(prj, lstFieldVals);
    }

    private void applyAttributesFiltered(Project prj, ItemList<FieldValueContainer> lstFieldVals) {
        for (FieldValueContainer tblItems : new FilteredIterator<>(FieldValueContainer.class, lstFieldVals, new DelegateFilter<FieldValueContainer>() {
            @Override
            public boolean accept(FieldValueContainer obj2) {
                return obj2.getCount() == getTypeId();
            }
        })) {
            // Containers with a null or empty value map are skipped before createItem runs, so no
            // item is made for them.
            if (tblItems.getValueMap() == null || tblItems.getValueMap().size() == 0)
                continue;

            T item = createItem(prj, tblItems);
            if (tblItems.getAttributeValues() != null) {
                // A default-valued item from createItem is only an error when there is something
                // to apply, which is why the check sits inside each branch.
                if (ObjectEquality.areEqual(item, TypeUtil.defaultValue(itemClass)))
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

                applyItem(item, tblItems);
            } else if (tblItems.getAttributes() != null && tblItems.getAttributes().size() > 0) {
                if (ObjectEquality.areEqual(item, TypeUtil.defaultValue(itemClass)))
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                FieldValueContainer resourceValueContainer = null;

                Iterator iterator = tblItems.getAttributes().iterator();
                try {
                    while (iterator.hasNext()) {
                        ExtendedAttribute attr = (ExtendedAttribute) iterator.next();
                        // Align the duration's time unit with the format stored for the field
                        if (attr.getAttributeDefinition() != null &&
                                attr.getAttributeDefinition().getCfType() == 3 &&
                                attr.getAttributeDefinition().getCalculationType() != 1) {
                            // The lookup is lazy, and its result is reused for the rest of this
                            // container; when no entry exists, it is retried for each later
                            // duration attribute.
                            if (resourceValueContainer == null) {
                                CalendarUid key = getKey(tblItems).copy();
                                // tryGetValue writes into found[0], which stays null when the key
                                // is absent.
                                FieldValueContainer[] found = {resourceValueContainer};
                                tableLookup.tryGetValue(key.copy(), found);
                                resourceValueContainer = found[0];
                            }

                            if (resourceValueContainer != null) {
                                int fieldId = FieldIdTable.lookup(attr.getAttributeDefinition().getFieldNumber());

                                Object[] values = {null};
                                // Only a Short stored under the mapped field id counts; a missing
                                // entry or another type leaves the duration as it is.
                                final boolean hasValue = resourceValueContainer.getValueMap()
                                        .tryGetValue(fieldId, values) && TypeUtil.isInstance(values[0], Short.class);
                                Object obj3 = values[0];
                                if (hasValue) {
                                    byte rDurFmtType = ByteConverter.lookupByteCode((Short) obj3);

                                    // The duration is swapped for a clone carrying the stored unit
                                    // only when the units differ.
                                    if (rDurFmtType != attr.getDurationValue().getTimeUnit()) {
                                        attr.setDurationValue(Duration.withTimeUnit(attr.getDurationValue().Clone(), rDurFmtType).Clone());
                                    }
                                }
                            }
                        }

                        mergeAttribute(item.getExtendedAttributes(), attr);
                    }
                } finally {
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                        ((ClosableIterator) iterator).dispose();
                    }
                }
            }
        }
    }

    /**
     * Finds the first entry with the same field id by linear scan. It copies that entry's row into
     * the incoming attribute before copying the value back, so the existing entry keeps its row;
     * for example, an entry at row 4 stays at row 4. With no match, the incoming attribute itself
     * is appended.
     */
    private void mergeAttribute(ExtendedAttributeCollection collection, ExtendedAttribute attribute) {
        for (int i = 0; i < collection.size(); i++) {
            ExtendedAttribute item = collection.getItem(i);
            if (StringUtil.areEqual(item.getFieldId(), attribute.getFieldId())) {
                attribute.setRow(item.getRow());
                item.copyValueFrom(attribute);
                return;
            }
        }
        collection.add(attribute);
    }
}
