package com.aspose.tasks;

import com.aspose.tasks.private_.budget.MathUtil;
import com.aspose.tasks.private_.budget.OutRef;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.budget.CloseableIterator;

import java.util.Iterator;

class ProjectValueIds {
    static void ensureExtendedAttributeValueIds(Project parent) {
        com.aspose.tasks.private_.collections.Dictionary<Integer, Value> valuesById = new com.aspose.tasks.private_.collections.Dictionary<Integer, Value>();
        int nextId = maxValueId(parent);

        Iterator iterator = parent.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition ead = (ExtendedAttributeDefinition) iterator.next();
                if (ead.getValueStore() == null) {
                    continue;
                }

                Iterator valueIterator = ead.getValueStore().iterator();
                try {
                    while (valueIterator.hasNext()) {
                        Value value = (Value) valueIterator.next();
                        if (value.getId() == 0 || valuesById.containsKey(value.getId())) {
                            value.setId(++nextId);
                        }

                        valuesById.addItem(value.getId(), value);
                    }
                } finally {
                    if (com.aspose.tasks.private_.util.TypeUtil.isInstance(valueIterator, CloseableIterator.class)) {
                        ((CloseableIterator) valueIterator).dispose();
                    }
                }
            }
        } finally {
            if (com.aspose.tasks.private_.util.TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }

    static void ensureOutlineValueIds(Project parent) {
        com.aspose.tasks.private_.collections.Dictionary<Integer, OutlineValue> valuesById = new com.aspose.tasks.private_.collections.Dictionary<Integer, OutlineValue>();
        int nextId = maxValueId(parent);

        Iterator iterator = parent.getOutlineCodes().iterator();
        try {
            while (iterator.hasNext()) {
                OutlineCodeDefinition code = (OutlineCodeDefinition) iterator.next();
                if (code.getValues() == null || code.getValues().size() == 0) {
                    continue;
                }

                Iterator valueIterator = code.getValues().iterator();
                try {
                    while (valueIterator.hasNext()) {
                        OutlineValue value = (OutlineValue) valueIterator.next();
                        if (value.getValueId() == 0 || valuesById.containsKey(value.getValueId())) {
                            value.setValueId(++nextId);
                        }

                        valuesById.addItem(value.getValueId(), value);
                    }
                } finally {
                    if (com.aspose.tasks.private_.util.TypeUtil.isInstance(valueIterator, CloseableIterator.class)) {
                        ((CloseableIterator) valueIterator).dispose();
                    }
                }
            }
        } finally {
            if (com.aspose.tasks.private_.util.TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }

    private static int maxValueId(Project parent) {
        int valueId = 0;
        Iterator iterator = parent.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition ead = (ExtendedAttributeDefinition) iterator.next();
                if (ead.getValueStore() == null) {
                    continue;
                }
                Iterator valueIterator = ead.getValueStore().iterator();
                try {
                    while (valueIterator.hasNext()) {
                        valueId = MathUtil.max(((Value) valueIterator.next()).getId(), valueId);
                    }
                } finally {
                    if (com.aspose.tasks.private_.util.TypeUtil.isInstance(valueIterator, CloseableIterator.class)) {
                        ((CloseableIterator) valueIterator).dispose();
                    }
                }
            }
        } finally {
            if (com.aspose.tasks.private_.util.TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        Iterator codeIterator = parent.getOutlineCodes().iterator();
        try {
            while (codeIterator.hasNext()) {
                OutlineCodeDefinition code = (OutlineCodeDefinition) codeIterator.next();
                if (code.getValues() == null || code.getValues().size() == 0) {
                    continue;
                }
                Iterator valueIterator = code.getValues().iterator();
                try {
                    while (valueIterator.hasNext()) {
                        valueId = MathUtil.max(((OutlineValue) valueIterator.next()).getValueId(), valueId);
                    }
                } finally {
                    if (com.aspose.tasks.private_.util.TypeUtil.isInstance(valueIterator, CloseableIterator.class)) {
                        ((CloseableIterator) valueIterator).dispose();
                    }
                }
            }
        } finally {
            if (com.aspose.tasks.private_.util.TypeUtil.isInstance(codeIterator, CloseableIterator.class)) {
                ((CloseableIterator) codeIterator).dispose();
            }
        }

        return valueId;
    }

    static void syncOutlineCodes(Project parent) {
        if (parent.getFileInfo().getProjectFileFormat() == 4 ||
                parent.getFileInfo().getProjectFileFormat() == 7) {
            return;
        }

        Iterator iterator = parent.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition ead = (ExtendedAttributeDefinition) iterator.next();
                if (!(ead.isSpecialFieldId() || ead.getCalculationType() == 1)) {
                    continue;
                }

                OutlineCodeDefinition def = !StringUtils.isNullOrEmpty(ead.getLookupUid()) ? ListUtils.find(parent.getOutlineCodes(), new OutlineCodeCondition(ead.getLookupUid()), OutlineCodeDefinition.class) : ListUtils.find(parent.getOutlineCodes(), new FieldIdCondition(ead.getFieldId()), OutlineCodeDefinition.class);
                if (def == null) {
                    def = new OutlineCodeDefinition();
                    def.setOnlyTableValuesAllowed(ead.getRestrictValues());

                    parent.getOutlineCodes().add(def);
                }

                if (!StringUtils.isNullOrEmpty(ead.getLookupUid())) {
                    def.setGuid(ead.getLookupUid());
                }

                def.setFieldId(ead.getFieldId());
                def.setFieldName(ead.getFieldName());
                def.setAlias(ead.getAlias());
                def.setPhoneticAlias(ead.getPhoneticsAlias());
                def.setEnterprise(ead.isLookupEnabled());

                Iterator valueIterator = ead.getValueStore().iterator();
                try {
                    while (valueIterator.hasNext()) {
                        Value vv = (Value) valueIterator.next();
                        OutlineValue lv = ListUtils.findItem(OutlineValue.class, def.getValues(), new OutlineFilter(vv.getGuidInternal().asString(), vv.getId()));
                        if (lv == null) {
                            def.getValues().add(vv.getOutlineValue());
                        } else {
                            lv.setDescription(vv.getDescription());

                            if (vv.getId() > 0) {
                                lv.setValueId(vv.getId());
                            }

                            if (vv.getId() > 0 && lv.getValueId() != vv.getId()) {
                                lv.setValueId(vv.getId());
                            }

                            if (OutRef.notEquals(vv.getGuidInternal(), lv.getGuidInternal()) && OutRef.notEquals(vv.getGuidInternal(), OutRef.EMPTY)) {
                                lv.setGuidString(vv.getGuidInternal().asString());
                            }
                        }
                    }
                } finally {
                    if (com.aspose.tasks.private_.util.TypeUtil.isInstance(valueIterator, CloseableIterator.class)) {
                        ((CloseableIterator) valueIterator).dispose();
                    }
                }

                if (def.getMasks().size() == 0) {
                    int type = CodeMapper.mapType(ead.getCfType());
                    OutlineMask mask = new OutlineMask();
                    mask.setType(type);

                    def.getMasks().add(mask);
                }
            }
        } finally {
            if (com.aspose.tasks.private_.util.TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }
}
