package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.CloseableIterator;
import com.aspose.tasks.private_.util.ObjectEquality;
import com.aspose.tasks.private_.util.OutRef;
import com.aspose.tasks.private_.util.StringUtils;
import com.aspose.tasks.TaskPredicate;

import java.util.Iterator;

abstract class ExtendedAttributeLoader<T extends TaskNode> {
    protected final Dictionary<OutRef, ExtendedAttributeStore> attributeMap;
    private Class<T> type;

    protected ExtendedAttributeLoader(Class<T> type, Dictionary<OutRef, ExtendedAttributeStore> attributeMap) {
        this.type = type;
        if (attributeMap == null) {
            throw new ArgumentNullException(elv.a(new byte[]{}));
        } else {
            this.attributeMap = attributeMap;
        }
    }

    protected abstract int getEntityType();

    protected abstract T createEntity(Project project, ExtendedAttributeStore attr);

    protected abstract OutRef getAttributeKey(ExtendedAttributeStore attr);

    protected abstract void applyAttributes(T entity, ExtendedAttributeStore attr);

    protected abstract void loadItems(Project project, ItemList<ExtendedAttributeStore> items) throws Exception;

    final void load(Project project, ItemList<ExtendedAttributeStore> items, boolean forceUseItemId) throws Exception {
        if (forceUseItemId) {
            this.loadItems(project, items);
        } else {
            this.mergeExtendedAttributes(project, items);
        }

    }

    private void mergeExtendedAttributes(Project project, ItemList<ExtendedAttributeStore> extendedAttributesList) {
        FilteringIterator<ExtendedAttributeStore> iterator = new FilteringIterator(extendedAttributesList, new TaskPredicate<ExtendedAttributeStore>() {
            @Override
            public boolean matches(ExtendedAttributeStore store) {
                return store.getOwnerCount() == ExtendedAttributeLoader.this.getEntityType();
            }
        });
        Iterator storeIterator = iterator.iterator();

        while(true) {
            while(true) {
                while(storeIterator.hasNext()) {
                    ExtendedAttributeStore extendedAttributeStore1 = (ExtendedAttributeStore)storeIterator.next();
                    if (extendedAttributeStore1.getExtendedValues() != null && extendedAttributeStore1.getExtendedValues().size() != 0) {
                        T entity = this.createEntity(project, extendedAttributeStore1);
                        if (extendedAttributeStore1.getAttributeMap() != null) {
                            if (ObjectEquality.areEqual(entity, (TaskNode) TypeUtil.getDefault(this.type))) {
                                throw new InvalidOperationException(elv.a(new byte[]{}));
                            }

                            this.applyAttributes(entity, extendedAttributeStore1);
                        } else if (extendedAttributeStore1.getExtendedAttributes() != null && extendedAttributeStore1.getExtendedAttributes().size() > 0) {
                            if (ObjectEquality.areEqual(entity, (TaskNode) TypeUtil.getDefault(this.type))) {
                                throw new InvalidOperationException(elv.a(new byte[]{}));
                            }

                            ExtendedAttributeStore tempExtendedAttributes = null;
                            Iterator attributeIterator = extendedAttributeStore1.getExtendedAttributes().iterator();

                            label131: {
                                try {
                                    while(true) {
                                        if (!attributeIterator.hasNext()) {
                                            break label131;
                                        }

                                        ExtendedAttribute attribute = (ExtendedAttribute)attributeIterator.next();
                                        if (attribute.getAttributeDefinition() != null && attribute.getAttributeDefinition().getCfType() == 3 && attribute.getAttributeDefinition().getCalculationType() != 1) {
                                            if (tempExtendedAttributes == null) {
                                                OutRef key = this.getAttributeKey(extendedAttributeStore1).copy();
                                                ExtendedAttributeStore[] ta = new ExtendedAttributeStore[]{tempExtendedAttributes};
                                                this.attributeMap.tryGetValue(key.copy(), ta);
                                                tempExtendedAttributes = ta[0];
                                            }

                                            // Align the duration's time unit with the unit stored for this attribute
                                            if (tempExtendedAttributes != null) {
                                                int durId = IdMapping.getMappedId(attribute.getAttributeDefinition().getFieldIdValue());
                                                Object[] dur = new Object[]{null};
                                                boolean res = tempExtendedAttributes.getExtendedValues().tryGetValue(Integer.valueOf(durId), dur) && TypeUtil.canCast(dur[0], Short.class);
                                                if (res) {
                                                    byte timeUnits = BitUtil.toTimeUnit(((Short) dur[0]).shortValue());
                                                    if (timeUnits != attribute.getDurationValue().getTimeUnit()) {
                                                        attribute.setDurationValue(Duration.withTimeUnit(attribute.getDurationValue().Clone(), timeUnits).Clone());
                                                    }
                                                }
                                            }
                                        }

                                        this.addOrMerge(entity.getExtendedAttributes(), attribute);
                                    }
                                } finally {
                                    if (TypeUtil.isInstanceOf(attributeIterator, CloseableIterator.class)) {
                                        ((CloseableIterator)attributeIterator).dispose();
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

    private void addOrMerge(ExtendedAttributeCollection extendedAttributes, ExtendedAttribute newAttribute) {
        for(int i = 0; i < extendedAttributes.size(); ++i) {
            ExtendedAttribute currentAttribute = extendedAttributes.getItem2(i);
            if (StringUtils.areEqual(currentAttribute.getFieldId(), newAttribute.getFieldId())) {
                newAttribute.setRow(currentAttribute.getRow());
                currentAttribute.copyValueFrom(newAttribute);
                return;
            }
        }

        extendedAttributes.add(newAttribute);
    }
}
