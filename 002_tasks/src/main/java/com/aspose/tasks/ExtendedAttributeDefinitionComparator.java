/*
 * Orders extended attribute definitions for sorting. Nulls come first, and two nulls are equal.
 * Otherwise the order is by secondary PID when that mode is on and both PIDs parse, and by field
 * number in every other case. The untyped compare casts both arguments and delegates to
 * compareDefinitions.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Comparator;

class ExtendedAttributeDefinitionComparator implements Comparator {
    /**
     * Chosen at construction and never changed; the no-argument constructor sets it false, so only
     * field numbers are compared.
     */
    private final boolean useSecondaryPid;

    public ExtendedAttributeDefinitionComparator() {
        this(false);
    }

    public ExtendedAttributeDefinitionComparator(final boolean useSecondaryPid) {
        this.useSecondaryPid = useSecondaryPid;
    }

    public final int compareDefinitions(final ExtendedAttributeDefinition extendedAttributeDefinition,
                                        final ExtendedAttributeDefinition extendedAttributeDefinition2) {
        if (extendedAttributeDefinition == null && extendedAttributeDefinition2 == null) {
            return 0;
        }

        if (extendedAttributeDefinition == null) {
            return -1;
        }

        if (extendedAttributeDefinition2 == null) {
            return 1;
        }

        if (this.useSecondaryPid) {
            // A secondary PID that cannot be parsed counts as -1 and falls back to the field number order.
            final int[] array = {0};
            final boolean parsed = IntParser.tryParse(extendedAttributeDefinition.getSecondaryPid(), array);
            int pid = array[0];
            if (!parsed) {
                pid = -1;
            }

            final int[] array2 = {0};
            final boolean parsed2 = IntParser.tryParse(extendedAttributeDefinition2.getSecondaryPid(), array2);
            int pid2 = array2[0];
            if (!parsed2) {
                pid2 = -1;
            }

            // Both PIDs must be at least zero to decide the order. For example, "5" against an
            // unparsable PID, or against a PID of "-3", still falls through to the field number
            // comparison.
            if (pid > -1 && pid2 > -1) {
                return IntParser.compare(pid, pid2);
            }
        }

        return IntParser.compare(extendedAttributeDefinition.getFieldNumber(), extendedAttributeDefinition2.getFieldNumber());
    }

    @Override
    public int compare(Object t, Object t2) {
        return compareDefinitions((ExtendedAttributeDefinition) t, (ExtendedAttributeDefinition) t2);
    }
}
