/*
 * Holds a node's text, index, flags, depth and extent together with left, right and parent links,
 * so instances can be joined into a linked tree; the fields are plain get/set pairs, and compareTo
 * orders nodes by text length first and by ordinal text second.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


abstract class AttributeBase
{
	private int index;
	private String text = StringUtil.EMPTY;
	private short flags;
	private AttributeBase left;
	private AttributeBase right;
	private AttributeBase parent;
	private int depth;
	private int extent;

	protected AttributeBase()
	{
		// Every new instance starts with index -1 instead of Java's default 0.
		setIndex(-1);
	}

	/**
	 * Longer text always sorts after shorter text whatever its characters, so "zz" precedes "abc";
	 * only equal-length texts fall through to the ordinal comparison. A null text on either side
	 * throws, because length() is called first.
	 */
	public final int compareTo(AttributeBase rhs)
	{
		if(text.length() > rhs.text.length())
		{
			return +1;
		}
		if(text.length() < rhs.text.length())
		{
			return -1;
		}

		return StringUtil.compareOrdinal(text, rhs.text);
	}

	public final int getExtent()
	{
		return getExtentField();
	}
	public final int getIndex()
	{
		return this.index;
	}
	public final void setIndex(int value)
	{
		this.index = value;
	}
	public final String getText()
	{
		return this.text;
	}
	public final void setText(String value)
	{
		this.text = value;
	}
	protected final short getFlags()
	{
		return this.flags;
	}
	protected final void setFlags(short value)
	{
		this.flags = value;
	}
	public final AttributeBase getLeft()
	{
		return this.left;
	}
	public final void setLeft(AttributeBase value)
	{
		this.left = value;
	}
	public final AttributeBase getRight()
	{
		return this.right;
	}
	public final void setRight(AttributeBase value)
	{
		this.right = value;
	}
	public final AttributeBase getParent()
	{
		return this.parent;
	}
	public final void setParent(AttributeBase value)
	{
		this.parent = value;
	}
	public final int getDepth()
	{
		return this.depth;
	}
	public final void setDepth(int value)
	{
		this.depth = value;
	}

	protected final int getExtentField()
	{
		return extent;
	}

	public final void setExtent(int value)
	{
		setExtentField(value);
	}
	/**
	 * Public pass-throughs to the protected flag accessors, letting code outside subclasses read
	 * and write the same short field.
	 */
	public final short getShortFlags() {
	    return getFlags();
	}
	public final void setShortFlags(short value) {
	      setFlags(value);
	}
	protected final void setExtentField(int value)
	{
		extent = value;
	}
}
