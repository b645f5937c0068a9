/*
 * Gathers an entity's extended attributes for writing. writeExtendedAttributes first adds
 * attributes derived from outline codes to the row's own collection, then points every attribute
 * at the row, and finally appends one entry to the caller's list, tagged with the subclass's kind
 * and the row's source value. The row's collection is changed in place, so the added outline
 * attributes stay on the row after the call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Writes the extended attributes of an entity, adding those given by its outline codes.
 */

abstract class ExtendedAttributesWriter<T extends TaskNode> extends EntityBuilder<T> {
    /**
     * For each outline code, finds the project's attribute definition by field id and adds an
     * attribute for the first outline value whose normalized GUID reference equals the code's
     * value GUID.
     */
    private static <T extends TaskNode> void addOutlineAttributes(T row, OutlineCodeCollection outlineCodes,
                                                                  ExtendedAttributeCollection extAttrs) {
        Iterator iterator = outlineCodes.iterator();
        try {
            while (iterator.hasNext()) {
                OutlineCode outlineCode = (OutlineCode) iterator.next();
                ExtendedAttributeDefinition extAttrDef = row.getParentProject().getExtendedAttributes()
                        .getByFieldId(outlineCode.getFieldId());
                // Outline codes whose field id has no definition in the project add nothing.
                if (extAttrDef == null) {
                    continue;
                }
                Iterator valueIterator = extAttrDef.getOutlineValues().iterator();
                try {
                    while (valueIterator.hasNext()) {
                        OutlineValue outlineVal = (OutlineValue) valueIterator.next();
                        if (ObjectEquality.areEqual((Object) StringUtil.normalize((outlineVal.getGuidRef()).getValue()), (Object) (outlineCode.getValueGuid()))) {
                            extAttrs.addItem(extAttrDef.createOutlineAttribute(outlineVal));
                            // The break keeps at most one attribute per outline code even when
                            // several values share the GUID.
                            break;
                        }
                    }
                } finally {
                    // Disposal sits in finally so a closable iterator is released even when
                    // creating an attribute throws.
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

    protected final void writeExtendedAttributes(ItemList<ExtendedAttributeCollection2> extAttrsList, T row,
                                                 OutlineCodeCollection outlineCodes) {
        // Nothing is appended when the row has no attributes and the outline codes are null or
        // empty.
        if (row.getExtendedAttributes().size() <= 0 && (outlineCodes == null || outlineCodes.size() <= 0)) {
            return;
        }
        ExtendedAttributeCollection extAttrs = row.getExtendedAttributes();
        if (outlineCodes != null) {
            // Outline attributes go into the row's own collection, so the loop below also sets
            // their row.
            addOutlineAttributes(row, outlineCodes, extAttrs);
        }
        Iterator iterator = extAttrs.iterator();
        try {
            while (iterator.hasNext()) {
                ((ExtendedAttribute) iterator.next()).setRow(row);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // The entry is built only after every attribute, including the added outline ones, has its
        // row set.
        extAttrsList.addItem(ExtendedAttributeCollection2.create(getKind(), getSourceValue(row).getValue(), extAttrs.copyList()));
    }
}
