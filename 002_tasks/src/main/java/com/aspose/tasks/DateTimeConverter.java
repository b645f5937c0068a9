/*
 * Abstract formatter for timescale labels; subclasses turn the date passed to invoke into text.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.ValueBase;


/**
 * Converts the date of a timescale unit to the text of its label.
 */
public abstract class DateTimeConverter extends ValueBase {
    public abstract String invoke(java.util.Date date);
}
