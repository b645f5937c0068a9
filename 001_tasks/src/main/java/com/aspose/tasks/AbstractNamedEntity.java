/*
 * Holds four independent properties for named entities. Name and alias can be set only from
 * subclasses or this package, while label and owner can be set publicly. None of the setters
 * validate their values.
 */
package com.aspose.tasks;

abstract class AbstractNamedEntity extends TextWriter {

    private String name;

    public final String getName() {
        return name;
    }

    protected final void setName(final String value) {
        name = value;
    }

    private String label;

    public final String getLabel() {
        return label;
    }

    public final void setLabel(final String value) {
        label = value;
    }

    private LookupKey owner;

    public final LookupKey getOwner() {
        return owner;
    }

    public final void setOwner(final LookupKey value) {
        owner = value;
    }

    private String alias;

    public final String getAlias() {
        return alias;
    }

    protected final void setAlias(final String value) {
        alias = value;
    }
}
