/*
 * Marks a resource assignment as fixed material when it has a resource whose type field equals
 * zero.
 */
package com.aspose.tasks;

class FixedMaterialHelper {
    static void setFixedMaterial(final ResourceAssignment item) {
        if ((item.getResource() != null) && (item.getResource()
                .get(Rsc.TYPE.Clone()) == 0)) {
            item.set(Asn.FIXED_MATERIAL.Clone(), true);
            return;
        }
    }
}
