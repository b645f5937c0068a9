package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.CalendarUid;
import com.aspose.tasks.private_.system.ClosableIterator;
import com.aspose.tasks.private_.system.ItemFilter;
import com.aspose.tasks.private_.system.StringUtil;
import com.aspose.tasks.private_.system.ValueComparer;

import java.util.Iterator;

abstract class ExtendedAttributeMapper<T extends ProjectNode> {
    protected final ItemMap<CalendarUid, FieldValueContainer> tableLookup;
    private Class<T> itemClass;

    protected abstract int getTypeId();

    protected abstract T createItem(Project project, FieldValueContainer tblItems);

    protected abstract CalendarUid getKey(FieldValueContainer fvc);

    protected abstract void applyItem(T t, FieldValueContainer tblItems);

    protected abstract void processItems(Project project, ItemList<FieldValueContainer> lstFieldVals) throws Exception;

    protected ExtendedAttributeMapper(Class<T> persistentClass, ItemMap<CalendarUid, FieldValueContainer> tableLookup) {
        this.itemClass = persistentClass;
        if (tableLookup == null)
            throw new ArgumentNullException(ByteArrays.decode(new byte[]{}));
        this.tableLookup = tableLookup;
    }


    final void process(Project prj, ItemList<FieldValueContainer> lstFieldVals, boolean fullRead) throws Exception {
        if (fullRead)
            processItems(prj, lstFieldVals);
        else
            applyAttributesFiltered(prj, lstFieldVals);
    }

    private void applyAttributesFiltered(Project prj, ItemList<FieldValueContainer> lstFieldVals) {
        for (FieldValueContainer tblItems : new FilteredIterator<>(lstFieldVals, new ItemFilter<FieldValueContainer>() {
            @Override
            public boolean accept(FieldValueContainer obj2) {
                return obj2.getCount() == getTypeId();
            }
        })) {
            if (tblItems.getValues() == null || tblItems.getValues().size() == 0)
                continue;

            T item = createItem(prj, tblItems);
            if (tblItems.getAttributeValues() != null) {
                if (ValueComparer.isEqual(item, TypeUtil.createDefault(itemClass)))
                    throw new InvalidOperationException(ByteArrays.decode(new byte[]{}));

                applyItem(item, tblItems);
            } else if (tblItems.getAttributes() != null && tblItems.getAttributes().size() > 0) {
                if (ValueComparer.isEqual(item, TypeUtil.createDefault(itemClass)))
                    throw new InvalidOperationException(ByteArrays.decode(new byte[]{}));
                FieldValueContainer resourceValueContainer = null;

                Iterator iterator = tblItems.getAttributes().iterator();
                try {
                    while (iterator.hasNext()) {
                        ExtendedAttribute attr = (ExtendedAttribute) iterator.next();
                        // Align the duration's time unit with the format stored for the field
                        if (attr.getAttributeDefinition() != null &&
                                attr.getAttributeDefinition().getCfType() == 3 &&
                                attr.getAttributeDefinition().getCalculationType() != 1) {
                            if (resourceValueContainer == null) {
                                CalendarUid key = getKey(tblItems).normalized();
                                FieldValueContainer[] found = {resourceValueContainer};
                                tableLookup.tryGetValue(key.normalized(), found);
                                resourceValueContainer = found[0];
                            }

                            if (resourceValueContainer != null) {
                                int fieldId = FieldIdTable.lookup(attr.getAttributeDefinition().getPosition());

                                Object[] values = {null};
                                final boolean hasValue = resourceValueContainer.getValues()
                                        .tryGetValue(fieldId, values) && TypeUtil.isInstanceOf(values[0], Short.class);
                                Object obj3 = values[0];
                                if (hasValue) {
                                    byte rDurFmtType = ByteConverter.toTimeUnit((Short) obj3);

                                    if (rDurFmtType != attr.getDurationValue().getTimeUnit()) {
                                        attr.setDurationValue(Duration.toTimeUnit(attr.getDurationValue().Clone(), rDurFmtType).Clone());
                                    }
                                }
                            }
                        }

                        mergeAttribute(item.getExtendedAttributes(), attr);
                    }
                } finally {
                    if (TypeUtil.canCast(iterator, ClosableIterator.class)) {
                        ((ClosableIterator) iterator).dispose();
                    }
                }
            }
        }
    }

    private void mergeAttribute(ExtendedAttributeCollection collection, ExtendedAttribute attribute) {
        for (int i = 0; i < collection.size(); i++) {
            ExtendedAttribute item = collection.getItem(i);
            if (StringUtil.equals(item.getFieldId(), attribute.getFieldId())) {
                attribute.setOwner(item.getOwner());
                item.assign(attribute);
                return;
            }
        }
        collection.add(attribute);
    }
}
