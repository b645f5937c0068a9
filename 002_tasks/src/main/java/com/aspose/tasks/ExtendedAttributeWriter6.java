/*
 * Adds extended attributes to a resource assignment from raw field data keyed by numeric id. Each
 * key is mapped to a field code through FieldIdMapping, and entries whose code is zero or negative
 * are skipped. Only attributes whose value is not empty are attached to the assignment.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.KeyValuePair;

class ExtendedAttributeWriter6 extends OutlineCodeWriter4 {
    public ExtendedAttributeWriter6(Project project) {
        super(project);
    }

    @Override
    protected void writeExtendedAttributes(ResourceAssignment assignment, IndexedItems<ByteSlice> data) {
        Iterator iterator = data.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                int key = (Integer) pair.getKey();
                int fieldId = FieldIdMapping.getInstance().getCodeById(key);
                if (fieldId <= 0) {
                    continue;
                }

                ExtendedAttribute attribute = getOrCreateExtendedAttribute(fieldId, ((ByteSlice) pair.getValue()).copy(), data);
                if (!attribute.isEmptyValue()) {
                    assignment.getExtendedAttributes().add(attribute);
                }
            }
        } finally {
            // The iterator is disposed in finally when it is a ClosableIterator, so it is released
            // even if building or adding an attribute throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
