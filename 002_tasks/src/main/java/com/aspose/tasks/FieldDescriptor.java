/*
 * Holds one field entry: its source, position, text, an optional list of strings and a count, with
 * a hasValues flag derived from the list. Values are set only in the constructors. The second
 * constructor and copy build new descriptors that share the same list object, so a change to that
 * list shows through every copy.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


final class FieldDescriptor implements Marker, ExportHook
{
	public FieldDescriptor(EncodingEntry source, int position, String text, IndexedList<String> items, int count)
	{
		setSource(source);
		setPosition(position);
		setText(text);
		setItems(items);
		// True only for a non-null list with at least one entry; an empty list gives false.
		setHasValues(items != null && items.size() > 0);
		setCount(count);
	}

	/**
	 * Takes every value from other except the text, and recomputes hasValues from the shared list.
	 */
	public FieldDescriptor(FieldDescriptor other, String text)
	{
		setSource(other.getSource());
		setPosition(other.getPosition());
		setText(text);
		setItems(other.getItems());
		setHasValues(other.getItems() != null && other.getItems().size() > 0);
		setCount(other.getCount());
	}

	private boolean hasValues;
	private int count;
	private EncodingEntry source;
	private int position;
	private IndexedList<String> items;
	private String text;

	final boolean getHasValues()
	{
		return hasValues;
	}

	private void setHasValues(boolean value)
	{
		hasValues = value;
	}

	public final FieldDescriptor copy()
	{
		return new FieldDescriptor(getSource(), getPosition(), getText(), getItems(), getCount());
	}

	final int getCount()
	{
		return count;
	}

	private void setCount(int value)
	{
		count = value;
	}

	public final EncodingEntry getSource()
	{
		return source;
	}

	private void setSource(EncodingEntry value)
	{
		source = value;
	}

	public final int getPosition()
	{
		return position;
	}

	private void setPosition(int value)
	{
		position = value;
	}

	final IndexedList<String> getItems()
	{
		return items;
	}

	private void setItems(IndexedList<String> value)
	{
		items = value;
	}

	public final String getText()
	{
		return text;
	}

	private void setText(String value)
	{
		text = value;
	}

	@Override
	public String toString()
	{
		// Joins the result of StringDecoder.decode with the text.
		return StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), getText()});
	}
}
