/*
 * Text field value whose numeric value is always 0.0 and whose self copy carries only the text.
 */
package com.aspose.tasks;

final class FlagTextValue extends FieldValue
{
	public FlagTextValue(String text)
	{
		super(32, text);
	}

	@Override
	public FieldValue self()
	{
		return new FlagTextValue(getText());
	}

	@Override
	public Object getValue()
	{
		return 0.0;
	}

	@Override
	protected final void setValue(Object value)
	{
		super.setValue(value);
	}
}
