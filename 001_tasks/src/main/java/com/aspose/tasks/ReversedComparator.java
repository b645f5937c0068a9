/*
 * Wraps another attribute collection, passing adds and membership checks straight to it while
 * reversing its ordering, since compare returns the delegate's result with the sign flipped.
 */
package com.aspose.tasks;

final class ReversedComparator implements ExtendedAttributeCollection2 {

    private final ExtendedAttributeCollection2 delegate;

    public ReversedComparator(ExtendedAttributeCollection2 delegate) {
        this.delegate = delegate;
    }

    public final int compareReversed(ExtendedAttribute x, ExtendedAttribute y) {
        // If the delegate returns 3 for (x, y), this returns -3, so x now sorts after y.
        return -1 * this.delegate.compare(x, y);
    }

    @Override
	public final void addAttribute(ExtendedAttribute item) {
        this.delegate.addAttribute(item);
    }

    @Override
	public final boolean containsAttribute(ExtendedAttribute item) {
        return this.delegate.containsAttribute(item);
    }

    @Override
    public int compare(ExtendedAttribute obj, ExtendedAttribute obj1) {
        return compareReversed((ExtendedAttribute) obj, (ExtendedAttribute) obj1);
    }
}
