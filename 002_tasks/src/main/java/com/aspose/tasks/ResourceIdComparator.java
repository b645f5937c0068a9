/*
 * Orders resources by ascending ID, placing null before any resource and treating two nulls as
 * equal.
 */
package com.aspose.tasks;

import java.util.Comparator;

class ResourceIdComparator implements Comparator {
    public final int compareById(Resource first, Resource second) {
        if (first == null && second == null) {
            return 0;
        } else if (first == null) {
            return -1;
        } else if (second == null) {
            return 1;
        } else {
            int firstId = first.get(Rsc.ID.Clone()).intValue();
            int secondId = second.get(Rsc.ID.Clone()).intValue();
            // IDs are compared explicitly rather than subtracted, so values near the int limits
            // cannot overflow; for example, 5 against 3 gives 1.
            if (firstId > secondId) {
                return 1;
            } else {
                return firstId < secondId ? -1 : 0;
            }
        }
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareById((Resource) first, (Resource) second);
    }
}
