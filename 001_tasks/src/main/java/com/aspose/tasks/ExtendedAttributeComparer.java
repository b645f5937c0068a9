/*
 * Orders extended attributes by comparing their numeric stores. Each added attribute gets a new
 * CostValue store built from a fixed decoded string.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.CostValue;

final class ExtendedAttributeComparer implements ExtendedAttributeCollection2
{
    @Override
    public final void addAttribute(final ExtendedAttribute attr)
    {
        attr.setNumericStore(new CostValue(StringDecoder.decode(new byte[] { 75 })).copy());
    }

    /**
     * Reports every attribute as not contained, whatever is passed.
     */
    @Override
    public final boolean containsAttribute(final ExtendedAttribute a)
    {
        return false;
    }

    /**
     * Both arguments must be non-null: either null throws ArgumentNullException before any store
     * is read. Otherwise the result is whatever compareTo on the two stores returns.
     */
    public final int compareAttributes(final ExtendedAttribute x, final ExtendedAttribute y)
    {
        if (x == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { 3 }));
        }
        if (y == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { 2 }));
        }

        return x.getNumericStore().compareTo(y.getNumericStore());
    }

    @Override
    public int compare(ExtendedAttribute x, ExtendedAttribute y) {
        return compareAttributes((ExtendedAttribute) x, (ExtendedAttribute) y);
    }
}
