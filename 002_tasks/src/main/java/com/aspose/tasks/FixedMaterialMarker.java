/*
 * Sets the fixed-material flag on an assignment whose resource has type value 0.
 */
package com.aspose.tasks;

class FixedMaterialMarker {
    final void markFixedMaterial(
            ResourceAssignment assignment) {
        // The null check runs first so the type lookup never touches a missing resource; with no
        // resource or another type, nothing is set.
        if (assignment
                .get(Asn.RESOURCE
                        .Clone()) == null ||
                assignment
                        .get(Asn.RESOURCE
                                .Clone())
                        .get(Rsc.TYPE
                                .Clone()).intValue() != 0)
            return;
        assignment.set(Asn.FIXED_MATERIAL
                .Clone(), Boolean.valueOf(true));
    }
}
