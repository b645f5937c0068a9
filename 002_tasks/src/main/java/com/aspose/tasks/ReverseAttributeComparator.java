/*
 * Wraps another ExtendedAttributeSorter and reverses its ordering. addAttribute and
 * containsAttribute go straight to the wrapped sorter.
 */
package com.aspose.tasks;

final class ReverseAttributeComparator implements ExtendedAttributeSorter {
    private final ExtendedAttributeSorter delegate;

    public ReverseAttributeComparator(ExtendedAttributeSorter delegate) {
        this.delegate = delegate;
    }

    public final int compareReversed(ExtendedAttribute x, ExtendedAttribute y) {
        // Negating the wrapped result flips the order. For example, if the wrapped sorter returns
        // 3 for x before y, this returns -3, so y sorts first.
        return -1 * delegate.compare(x, y);
    }

    /**
     Add attribute.
     
     @param attribute Attribute.
     */
    @Override
    public final void addAttribute(ExtendedAttribute attribute) {
        delegate.addAttribute(attribute);
    }

    /**
     Checks if attribute is contains.
     
     @param attribute Attribute to check.
     */
    @Override
    public final boolean containsAttribute(ExtendedAttribute attribute) {
        return delegate.containsAttribute(attribute);
    }

    @Override
    
    public int compare(ExtendedAttribute x, ExtendedAttribute y) {
        // compare goes through compareReversed. The casts do not change the types here.
        return compareReversed((ExtendedAttribute)x, (ExtendedAttribute)y);
    }
}
