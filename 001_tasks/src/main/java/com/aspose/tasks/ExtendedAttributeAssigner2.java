/*
 * Copies extended attribute values from an indexed collection of byte slices onto a resource
 * assignment. The integer key of each entry is turned into a field code through FieldIdMapping.
 * The inherited writeExtendedAttribute then builds the attribute from that code and the slice.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Extended attribute writer for resource assignments.
 */
class ExtendedAttributeAssigner2 extends ExtendedAttributeWriter2 {
    public ExtendedAttributeAssigner2(Project project) {
        super(project);
    }

    @Override
    protected void writeOwnAttributes(ResourceAssignment assignment, IndexedItems<ByteSlice> ieb) {
        Iterator<KeyValuePair<Integer, ByteSlice>> iterator = ieb.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, ByteSlice> entry = iterator.next();
                int fieldID = (Integer) entry.getKey();
                int fieldLocator = FieldIdMapping.getInstance().getCodeById(fieldID);

                // getCodeById returns 0 for ids it does not know, so this skips entries that have
                // no mapped code.
                if (fieldLocator <= 0)
                    continue;

                ExtendedAttribute attribute = writeExtendedAttribute(fieldLocator, (entry.getValue()).copy(), ieb);

                // Attributes whose value is empty are dropped instead of being stored.
                if (!attribute.isEmptyValue())
                    assignment.getExtendedAttributes().add(attribute);
            }
        } finally {
            // This runs even when a write throws, so a closable iterator is disposed on every
            // exit.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
