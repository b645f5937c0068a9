/*
 * Orders resource assignments by ascending UID and places null before any assignment; compare
 * adapts the raw Comparator interface to compareByUid.
 */
package com.aspose.tasks;

import java.util.Comparator;

class ResourceAssignmentComparator implements Comparator {
    public final int compareByUid(ResourceAssignment a, ResourceAssignment b) {
        if (a == null && b == null) {
            return 0;
        }

        if (a == null) {
            return -1;
        }

        if (b == null) {
            return 1;
        }

        int aUid = a.<Integer>get(Asn.UID.Clone());
        int bUid = b.<Integer>get(Asn.UID.Clone());
        if (aUid > bUid) {
            return 1;
        }

        if (aUid < bUid) {
            return -1;
        }

        return 0;
    }

    @Override
    public int compare(Object first, Object second) {
        // Arguments that are not ResourceAssignment throw ClassCastException here.
        return compareByUid((ResourceAssignment) first, (ResourceAssignment) second);
    }
}
