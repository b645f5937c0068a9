package com.aspose.tasks;

import java.util.Comparator;

/**
 * Comparator of extended attributes that can also hold attributes.
 */
interface ExtendedAttributeCollection2
        extends Comparator<ExtendedAttribute> {

    /**
     * Adds an extended attribute.
     *
     * @param extAttribute The extended attribute being added.
     */
    public void addAttribute(final ExtendedAttribute extAttribute);

    /**
     * Specifies whether the specified extended attribute is contained.
     *
     * @param attribute The extended attribute being searched.
     * @return True if the extended attribute is contained, otherwise false.
     */
    public boolean containsAttribute(final ExtendedAttribute attribute);

}
