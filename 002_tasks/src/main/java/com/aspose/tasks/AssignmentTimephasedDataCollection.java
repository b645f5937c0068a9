/*
 * Holds one assignment's timephased records. It stamps each inserted record with the assignment's
 * UID, and when the inserted record is marked modified it switches the assignment to work contour
 * 8 and recomputes peak units.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class AssignmentTimephasedDataCollection extends TimephasedDataCollection {
    private ResourceAssignment assignment;
    private final PeakUnitsCalculator recalculator = new PeakUnitsCalculator();

    AssignmentTimephasedDataCollection(ResourceAssignment assignment, Collection2<TimephasedData> baseData) {
        // The base list is set before the assignment is checked, and a null assignment still fails
        // construction through setAssignment.
        super(baseData);
        setAssignment(assignment);
    }

    AssignmentTimephasedDataCollection(ResourceAssignment assignment) {
        this(assignment, new ItemList<TimephasedData>());
    }

    /**
     * A null record throws before anything is changed; otherwise the UID is assigned before the
     * base insert so the stored record already carries it.
     */
    @Override
    void insert(TimephasedData value, boolean skipUpdating) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        value.setUid(assignment.getTypedAttribute(Integer.class, Asn.UID.Clone()).intValue());
        super.insert(value, skipUpdating);
        if (value.isModified()) {
            // Contour 8 is the case in which ContourTimephasedWriter walks the stored timephased
            // records instead of using calendar days.
            assignment.setWorkContour(8);
            recalculator.computePeakUnits(assignment);
        }
    }

    private void setAssignment(ResourceAssignment value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        assignment = value;
    }
}
