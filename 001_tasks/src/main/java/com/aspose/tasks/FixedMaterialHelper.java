/*
 * Marks an assignment as fixed material when its resource's type value is 0. Assignments without a
 * resource, or with another type, are left unchanged.
 */
package com.aspose.tasks;

class FixedMaterialHelper {
    static void setMaterialFixed(ResourceAssignment assignment) {
        if (assignment.getResource() == null) {
            return;
        }

        int resourceType = assignment.getResource().get(Rsc.TYPE.Clone()).intValue();
        if (resourceType == 0) {
            assignment.set(Asn.FIXED_MATERIAL.Clone(), true);
            return;
        }

    }
}
