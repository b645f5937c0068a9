/*
 * Builds a map from each cost field id to a bit mask read from the source's header table, then
 * uses it to attach extended attributes to a resource assignment. The constructor fills the map
 * once and is the only writer of it. For each id from FieldCaches.getCostFields it reads the table
 * entry at the offset FieldIdMapping gives. tryGetValue2 and applyAttributes only read the map:
 * the first finds one mask for a definition, the second tests every mask against a byte slice.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class AssignmentAttributeMap {

    /**
     * A null source throws ArgumentNullException. The dictionary is presized to the number of cost
     * field ids.
     */
    public AssignmentAttributeMap(DktQuadruple source) {
        if (source == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        IdCounterTable headerTable = source.getThird().getRightValue();
        ListAdapter<Integer> attrs = FieldCaches.getCostFields();
        setValuesById(new Dictionary<Integer, BitMask>(attrs.size()));

        for (int i = 0; i < attrs.size(); ++i) {
            int attr = (attrs.get(i));
            // Maps the field id to its position in the header table, and the mask is read from
            // that position.
            int bOffset = (FieldIdMapping.getInstance().getIndexById(attr));

            BitMask bitMask = headerTable.getEntry(bOffset);
            // Stores the result of copy() rather than the entry object the table returned.
            getValuesById().addItem(attr, bitMask.copy());
        }

    }

    private GenericDictionary<Integer, BitMask> valuesById;

    private GenericDictionary<Integer, BitMask> getValuesById() {
        return valuesById;
    }

    private void setValuesById(GenericDictionary<Integer, BitMask> value) {
        valuesById = value;
    }

    /**
     * The mask comes back in result[0], a one-element out array. The field number is tried first.
     * If it is missing, the number is mapped to a code and that code is tried, but only when the
     * code is positive, so a code of 0 or below gives false without a second lookup.
     */
    public final boolean tryGetValue2(ExtendedAttributeDefinition definition, BitMask[] result) {
        if (getValuesById().tryGetValue(definition.getFieldNumber(), result)) {
            return true;
        } else {
            int code = FieldIdMapping.getInstance().getCodeById(definition.getFieldNumber());
            if (code <= 0)
                return false;
            return getValuesById().tryGetValue(code, result);
        }
    }

    /**
     * Every map entry whose mask passes testBit against the slice adds one attribute to the
     * assignment. The iterator is cast to ClosableIterator and disposed in finally.
     */
    public final void applyAttributes(ResourceAssignment dtr, ByteSlice byteSlice) {
        Iterator iterator = getValuesById().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, BitMask> it = (KeyValuePair<Integer, BitMask>) iterator.next();
                // Each test gets its own byteSlice.copy().
                if (it.getValue().testBit(byteSlice.copy())) {
                    dtr.getExtendedAttributes().add(getOrCreateAttribute(dtr, it.getKey()));
                }
            }
        } finally {
            if (iterator != null) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Uses the project's definition for the field id, or creates one with
     * ExtendedAttributeDefinition.create when the lookup returns null. It then builds the
     * attribute from that definition with the argument true.
     */
    private ExtendedAttribute getOrCreateAttribute(ResourceAssignment assignment, int fieldId) {
        ExtendedAttributeDefinition definition;
        if ((definition = assignment.getParentProject().getExtendedAttributes().getById(fieldId)) == null)
            definition = ExtendedAttributeDefinition.create(assignment.getParentProject(), fieldId);
        return definition.createExtendedAttribute(true);
    }
}
