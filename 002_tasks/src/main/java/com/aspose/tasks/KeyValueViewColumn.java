/*
 * Column that shows key-value pairs by handing each one to a supplied formatter. Its field number
 * goes to the base constructor but cannot be read or changed through this class.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.KeyValuePair;

class KeyValueViewColumn<K, V> extends ViewColumn
{
	private final KeyValueFormatter<K, V> formatter;

	public KeyValueViewColumn(String name, int field, KeyValueFormatter<K, V> formatter)
	{
		super(name, field);
		this.formatter = formatter;
	}

	/**
	 * Both field accessors throw NotImplementedException, so callers must not rely on the field of
	 * this column.
	 */
	@Override
	public int getField()
	{
		throw new NotImplementedException();
	}

	@Override
	public void setField(int value)
	{
		throw new NotImplementedException();
	}

	@Override
	String formatValue(Object obj)
	{
		KeyValuePair keyValuePair = TypeUtil.as(obj, KeyValuePair.class).Clone();
		return this.formatter.format(keyValuePair.Clone());
	}
}
