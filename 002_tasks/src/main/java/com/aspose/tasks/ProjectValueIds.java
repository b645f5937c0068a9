/*
 * Gives lookup values of extended attribute definitions and outline code definitions unique
 * numeric ids, and copies attributes that have a lookup, or calculation type 1, into matching
 * outline code definitions. Both ensure methods start numbering from the largest id that
 * maxValueId finds across both collections together. As a result, each id they hand out is above
 * every id that existed when the call began. All methods change the Project's definitions in
 * place. Each loop over a collection disposes its iterator in a finally block when it is a
 * ClosableIterator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Holds only static helpers and no state, so each call works solely from the Project passed in.
 */
class ProjectValueIds {
    /**
     * Walks the values of all definitions in order. A value keeps its id unless the id is 0 or was
     * already seen earlier in the walk; in that case it gets the next id above the project-wide
     * maximum. Example: values with ids 5, 0, 5 and a maximum of 9 end up as 5, 10, 11.
     */
    static void ensureExtendedAttributeValueIds(Project parent) {
        // One map is shared across all definitions, so ids are unique across the whole project,
        // not just within one definition's value list.
        com.aspose.tasks.private_.collections.Dictionary<Integer, Value> valuesById = new com.aspose.tasks.private_.collections.Dictionary<Integer, Value>();
        int nextId = maxValueId(parent);

        Iterator iterator = parent.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition ead = (ExtendedAttributeDefinition) iterator.next();
                // Definitions without a value list are skipped, just as maxValueId skips them, so
                // both passes see the same values.
                if (ead.getValues() == null) {
                    continue;
                }

                Iterator valueIterator = ead.getValues().iterator();
                try {
                    while (valueIterator.hasNext()) {
                        Value value = (Value) valueIterator.next();
                        // The first holder of a duplicate id keeps it, and later holders are
                        // renumbered.
                        if (value.getId() == 0 || valuesById.containsKey(value.getId())) {
                            value.setId(++nextId);
                        }

                        // The id is never already in the map here, because a repeated id was just
                        // replaced by one above every recorded id.
                        valuesById.addItem(value.getId(), value);
                    }
                } finally {
                    // Only project iterators of the closable type are disposed; any other iterator
                    // is left as it is.
                    if (TypeUtil.isInstance(valueIterator, ClosableIterator.class)) {
                        ((ClosableIterator) valueIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Applies the same renumbering to outline code values and their value id. This map is separate
     * from the attribute map, so an outline value may share an id with an attribute value. Fresh
     * ids still start above the maximum of both collections.
     */
    static void ensureOutlineValueIds(Project parent) {
        com.aspose.tasks.private_.collections.Dictionary<Integer, OutlineValue> valuesById = new com.aspose.tasks.private_.collections.Dictionary<Integer, OutlineValue>();
        int nextId = maxValueId(parent);

        Iterator iterator = parent.getOutlineCodes().iterator();
        try {
            while (iterator.hasNext()) {
                OutlineCodeDefinition code = (OutlineCodeDefinition) iterator.next();
                // Empty value lists are skipped as well as null ones.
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
                    if (TypeUtil.isInstance(valueIterator, ClosableIterator.class)) {
                        ((ClosableIterator) valueIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Returns the largest id across extended attribute values and outline code values together.
     * The running maximum starts at 0, so the result is 0 when there are no values and never drops
     * below 0. Example: attribute ids 3 and 7 plus outline id 12 give 12.
     */
    private static int maxValueId(Project parent) {
        int valueId = 0;
        Iterator iterator = parent.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition ead = (ExtendedAttributeDefinition) iterator.next();
                if (ead.getValues() == null) {
                    continue;
                }
                Iterator valueIterator = ead.getValues().iterator();
                try {
                    while (valueIterator.hasNext()) {
                        valueId = MathHelper.max(((Value) valueIterator.next()).getId(), valueId);
                    }
                } finally {
                    if (TypeUtil.isInstance(valueIterator, ClosableIterator.class)) {
                        ((ClosableIterator) valueIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // This second pass folds the outline code value ids into the same running maximum.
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
                        valueId = MathHelper.max(((OutlineValue) valueIterator.next()).getValueId(), valueId);
                    }
                } finally {
                    if (TypeUtil.isInstance(valueIterator, ClosableIterator.class)) {
                        ((ClosableIterator) valueIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(codeIterator, ClosableIterator.class)) {
                ((ClosableIterator) codeIterator).dispose();
            }
        }

        return valueId;
    }

    /**
     * For each qualifying extended attribute, finds or creates its outline code definition, then
     * copies over the field identity, aliases, values and a default mask. Projects whose file
     * format is 4 or 7 are left unchanged.
     */
    static void syncOutlineCodes(Project parent) {
        if (parent.getFileInfo().getProjectFileFormat() == 4 ||
                parent.getFileInfo().getProjectFileFormat() == 7) {
            return;
        }

        Iterator iterator = parent.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition ead = (ExtendedAttributeDefinition) iterator.next();
                // Only attributes with a lookup, or with calculation type 1, are synced.
                if (!(ead.hasLookup() || ead.getCalculationType() == 1)) {
                    continue;
                }

                // Matching uses the lookup uid when one is set and otherwise falls back to the
                // field id.
                OutlineCodeDefinition def = !StringUtil.isNullOrEmpty(ead.getLookupUid()) ? (OutlineCodeDefinition) ListUtils.find(parent.getOutlineCodes(), new OutlineCodeCondition(ead.getLookupUid()), OutlineCodeDefinition.class) : (OutlineCodeDefinition) ListUtils.find(parent.getOutlineCodes(), new FieldIdCondition(ead.getFieldId()), OutlineCodeDefinition.class);
                if (def == null) {
                    // The restrict-values setting is taken from the attribute only when the
                    // definition is created; an existing definition keeps its own.
                    def = new OutlineCodeDefinition();
                    def.setOnlyTableValuesAllowed(ead.getRestrictValues());

                    parent.getOutlineCodes().add(def);
                }

                // A blank lookup uid leaves the definition's guid unchanged.
                if (!StringUtil.isNullOrEmpty(ead.getLookupUid())) {
                    def.setGuid(ead.getLookupUid());
                }

                def.setFieldId(ead.getFieldId());
                def.setFieldName(ead.getFieldName());
                def.setAlias(ead.getAlias());
                def.setPhoneticAlias(ead.getPhoneticsAlias());
                // The enterprise flag mirrors hasLookup, so an attribute chosen only by its
                // calculation type gets false.
                def.setEnterprise(ead.hasLookup());

                // A null value list gives an empty iterator, so the definition still gets its
                // field data and its mask.
                Iterator valueIterator = ead.getValues() == null ? java.util.Collections.emptyIterator() : ead.getValues().iterator();
                try {
                    while (valueIterator.hasNext()) {
                        Value vv = (Value) valueIterator.next();
                        // Values are matched by guid and id through OutlineFilter. An unmatched
                        // value is appended as a new outline value.
                        OutlineValue lv = ListUtils.findOfClass(OutlineValue.class, def.getValues(), new OutlineFilter(vv.getGuidInternal().copy(), vv.getId()));
                        if (lv == null) {
                            def.getValues().add(vv.getOutlineValue());
                        } else {
                            lv.setDescription(vv.getDescription());

                            // Only a positive attribute id overwrites the outline value's id; an
                            // id of 0 leaves the existing one in place.
                            if (vv.getId() > 0) {
                                lv.setValueId(vv.getId());
                            }

                            if (vv.getId() > 0 && lv.getValueId() != vv.getId()) {
                                lv.setValueId(vv.getId());
                            }

                            // The guid is copied only when it differs and is not the empty uid, so
                            // an empty attribute guid never erases a guid that is already set.
                            if (CalendarUid.notEqual(vv.getGuidInternal(), lv.getGuid()) && CalendarUid.notEqual(vv.getGuidInternal(), CalendarUid.EMPTY)) {
                                lv.copyGuid(vv.getGuidInternal());
                            }
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(valueIterator, ClosableIterator.class)) {
                        ((ClosableIterator) valueIterator).dispose();
                    }
                }

                // A mask is added only when the definition has none. Its type comes from the
                // attribute's custom field type, mapped through CodeMapper.
                if (def.getMasks().size() == 0) {
                    int type = CodeMapper.mapType(ead.getCfType());
                    OutlineMask mask = new OutlineMask();
                    mask.setType(type);

                    def.getMasks().add(mask);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
