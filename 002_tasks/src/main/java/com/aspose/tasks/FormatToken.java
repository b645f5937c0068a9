/*
 * Fixed description of one format token: the replacement it matches, its group, a priority,
 * whether it must match whole, and optional literal text or DateFormatter2 converter. The shorter
 * constructors each fill a subset and pass 0, false or null for the rest to the private full
 * constructor; all setters are private, so nothing changes after construction.
 */
package com.aspose.tasks;

class FormatToken
{
    FormatToken(String replacement, int group)
    {
        this(replacement, group, 0);
    }

    FormatToken(String replacement, int group, int priority)
    {
        this(replacement, group, priority, false, null, null);
    }

    FormatToken(String replacement, int group, String text)
    {
        this(replacement, group, 0, false, text, null);
    }

    FormatToken(String replacement, int group, DateFormatter2 converter)
    {
        this(replacement, group, 0, false, null, converter);
    }

    FormatToken(String replacement, int group, boolean matchWhole, DateFormatter2 converter)
    {
        this(replacement, group, 0, matchWhole, null, converter);
    }

	private FormatToken(String replacement, int group, int priority, boolean matchWhole, String text, DateFormatter2 converter)
	{
		this.setReplacement(replacement);
		this.setGroup(group);
		this.setPriority(priority);
		this.setMatchWhole(matchWhole);
		this.setText(text);
		this.setConverter(converter);
	}

	/**
	 * Null unless built with the constructor that takes a String text.
	 */
	private String text;

	String getText()
	{
		return (this.text);
	}

	private void setText(String value)
	{
		this.text = value;
	}

	/**
	 * Null unless built with one of the constructors that take a converter.
	 */
	private DateFormatter2 converter;

	DateFormatter2 getConverter()
	{
		return (this.converter);
	}

	private void setConverter(DateFormatter2 value)
	{
		this.converter = value;
	}

	private int group;

	int getGroup()
	{
		return (this.group);
	}

	private void setGroup(int value)
	{
		this.group = value;
	}

	private String replacement;

	String getReplacement()
	{
		return (this.replacement);
	}

	private void setReplacement(String value)
	{
		this.replacement = value;
	}

	private int priority;

	int getPriority()
	{
		return (this.priority);
	}

	private void setPriority(int value)
	{
		this.priority = value;
	}

	/**
	 * Only the four-argument constructor can set this; matchAt then compares the source without
	 * upper-casing it.
	 */
	private boolean matchWhole;

	boolean isMatchWhole()
	{
		return (this.matchWhole);
	}

	private void setMatchWhole(boolean value)
	{
		this.matchWhole = value;
	}
}
