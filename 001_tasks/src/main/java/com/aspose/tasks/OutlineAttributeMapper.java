/*
 * Turns a project node's outline codes into extended attributes and writes them, together with the
 * node's other extended attributes, as one property block. Each code is resolved through the
 * project-level attribute definition that shares its field id, and the code's value GUID picks the
 * matching outline value. writeAttributes is the entry point: it adds the mapped attributes to the
 * collection the node returns, sets every attribute's row to the node, then adds a block keyed by
 * the subclass's table type and the node's entity key.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

abstract class OutlineAttributeMapper<T extends ProjectNode> extends EntityRecordWriter<T> {
    /**
     * A code whose field id has no project definition is skipped; otherwise the first outline
     * value whose formatted GUID equals the code's value GUID produces one attribute, and the
     * break keeps any later match from adding a second.
     */
    private static <T extends ProjectNode> void mapOutlineValues(T item, OutlineCodeCollection codes,
                                                                 ExtendedAttributeCollection attributes) {
        Iterator codeIterator = codes.iterator();
        try {
            while (codeIterator.hasNext()) {
                OutlineCode outlineCode = (OutlineCode) codeIterator.next();
                ExtendedAttributeDefinition definition =
                        item.getParentProject().getExtendedAttributes().getByFieldId(outlineCode.getFieldId());
                if (definition == null) {
                    continue;
                }

                Iterator valueIterator = definition.getOutlineValues().iterator();
                try {
                    while (valueIterator.hasNext()) {
                        OutlineValue value = (OutlineValue) valueIterator.next();
                        if (ObjectEquality.areEqual((Object)GuidUtil.formatGuid(value.getGuid()), (Object)outlineCode.getValueGuid())) {
                            attributes.add(definition.createOutlineAttribute(value));
                            break;
                        }
                    }
                } finally {
                    // Both the inner and the outer iterator are disposed in finally blocks, so
                    // this runs even if matching throws partway through.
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
    }

    protected final void writeAttributes(ItemList<PropertyBlock> containers, T item,
                                         OutlineCodeCollection codeCollection) {
        // A null code collection counts as empty; a non-empty one that matches nothing still gets
        // past this check, so a block with no attributes can be written.
        if (item.getExtendedAttributes().size() <= 0 && (codeCollection == null || codeCollection.size() <= 0)) {
            return;
        }

        ExtendedAttributeCollection attributes = item.getExtendedAttributes();
        if (codeCollection != null) {
            mapOutlineValues(item, codeCollection, attributes);
        }

        Iterator iterator = attributes.iterator();
        try {
            while (iterator.hasNext()) {
                ((ExtendedAttribute) iterator.next()).setRow(item);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        containers.addItem(PropertyBlock.create(this.getTableType(), this.getEntityKey(item).copy(),
                attributes.copyItems()));
    }
}
