/*
 * Abstract ValueBase subtype whose subclasses supply a value through getValue.
 */
package com.aspose.tasks.private_.conversion;
import com.aspose.tasks.private_.runtime.ValueBase;


public abstract class ValueProvider extends ValueBase
{
	public abstract Object getValue();
}
