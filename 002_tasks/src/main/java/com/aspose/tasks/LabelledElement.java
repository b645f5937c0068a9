/*
 * Holds an element's label, value, format key and tooltip in plain fields; value and format have
 * public setters, while label and tooltip can only be set through protected setters.
 */
package com.aspose.tasks;

abstract class LabelledElement extends TextWriterBase
{
    /**
     * Code outside subclasses and this package cannot change the label.
     */
    protected final void setLabel(String value)
    {
        this.label = value;
    }

    private String label;

    public final String getLabel()
    {
        return this.label;
    }

    private String value;

    public final String getValue()
    {
        return value;
    }

    public final void setValue(String value)
    {
        this.value = value;
    }

    private LookupKey format;

    public final LookupKey getFormat()
    {
        return format;
    }

    public final void setFormat(LookupKey value)
    {
        format = value;
    }

    private String tooltip;

    public final String getTooltip()
    {
        return tooltip;
    }

    protected final void setTooltip(String value)
    {
        tooltip = value;
    }
}
