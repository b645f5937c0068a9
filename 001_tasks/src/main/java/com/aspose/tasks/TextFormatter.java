package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.ValueBase;


/**
 Text formatter.
*/
abstract class TextFormatter extends ValueBase
{
	/**
	 Converts value to text.

	 @param value The value.

	 @return Formatted value as a text.
	*/
	public abstract String toText(TimephasedSnapshot value);
}
