/*
 * Orders extended attribute definitions, with nulls placed first. By default definitions compare
 * by field index. When useSecondaryPid is set and both secondary PIDs parse to non-negative
 * integers, those integers decide the order instead.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Comparator;

/**
 * Comparator used to sort extended attributes.
 */
class ExtendedAttributeComparator2 implements Comparator
{
    /**
     * Controls how comparison functions. If true, the secondary PIDs of the
     * definitions are compared where both of them parse as integers.
     */
    private final boolean useSecondaryPid;

    public ExtendedAttributeComparator2()
    {
        this(false);
    }

    public ExtendedAttributeComparator2(boolean useSecondaryPid)
    {
        this.useSecondaryPid = useSecondaryPid;
    }

    public final int compareDefinitions(ExtendedAttributeDefinition d1,
            ExtendedAttributeDefinition d2)
    {
        int i1 = 0;
        int i2 = 0;

        // Two nulls are equal, and a single null sorts before any definition.
        if (d1 == null && d2 == null)
        {
            return 0;
        }
        if (d1 == null)
        {
            return -1;
        }
        if (d2 == null)
        {
            return 1;
        }
        if (!useSecondaryPid)
        {
            return IntParser.compare(d1.getFieldIndex(), d2.getFieldIndex());
        }

        // tryParse writes into this one-element array, and the same array is reused for the second
        // parse, so i1 is taken before it is overwritten.
        int[] index = { 0 };
	    boolean tmp = !IntParser.tryParse(d1.getSecondaryPid(), index);
        i1 = index[0];
        // A PID that does not parse becomes -1, which fails the test below.
        if (tmp)
        {
            i1 = -1;
        }

        tmp = !IntParser.tryParse(d2.getSecondaryPid(), index);
        i2 = index[0];
        if (tmp)
        {
            i2 = -1;
        }

        // For example, PIDs "7" and "3" give a positive result, while "7" paired with an
        // unparsable or negative PID falls back to comparing field indexes.
        if (i1 > -1 && i2 > -1)
        {
            return IntParser.compare(i1, i2);
        }

        return IntParser.compare(d1.getFieldIndex(), d2.getFieldIndex());
    }

    /**
     * {@inheritDoc}
     */
    @Override public int compare(Object d1, Object d2)
    {
        return compareDefinitions((ExtendedAttributeDefinition)d1,
                (ExtendedAttributeDefinition)d2);
    }
}
