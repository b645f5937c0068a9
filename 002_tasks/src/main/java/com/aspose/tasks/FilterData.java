/*
 * Holds the byte sections of one filter record (header, body, footer and extra) together with a
 * map of byte arrays keyed by integer. Only the values map has a public setter, so it is the only
 * part that can be replaced after construction; the arrays are kept as given, without copying.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class FilterData
{
	public FilterData(byte[] head, byte[] body, byte[] footer, byte[] extra, GenericDictionary<Integer, byte[]>
																					   values)
	{
		setHeader(head);
		setBody(body);
		setFooter(footer);
		setExtra(extra);
		setValues(values);
	}

	/**
	 * For records without footer or extra data; both of these become empty arrays rather than
	 * null.
	 */
	public FilterData(byte[] head, byte[] body, GenericDictionary<Integer, byte[]> values)
	{
		this(head, body, new byte[0], new byte[0], values);
	}

	private byte[] privateExtra;

	public final byte[] getExtra()
	{
		return privateExtra;
	}

	private void setExtra(byte[] value)
	{
		privateExtra = value;
	}

	private byte[] privateFooter;

	public final byte[] getFooter()
	{
		return privateFooter;
	}

	private void setFooter(byte[] value)
	{
		privateFooter = value;
	}

	private byte[] privateBody;

	public final byte[] getBody()
	{
		return privateBody;
	}

	private void setBody(byte[] value)
	{
		privateBody = value;
	}

	private byte[] privateHeader;

	public final byte[] getHeader()
	{
		return privateHeader;
	}

	private void setHeader(byte[] value)
	{
		privateHeader = value;
	}

	private GenericDictionary<Integer, byte[]> privateValues;

	public final GenericDictionary<Integer, byte[]> getValues()
	{
		return privateValues;
	}

	public final void setValues(GenericDictionary<Integer, byte[]> value)
	{
		privateValues = value;
	}
}
