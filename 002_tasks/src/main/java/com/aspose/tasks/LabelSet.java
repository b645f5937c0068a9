/*
 * Holds up to three label expressions. The string constructor converts each non-empty input with
 * RtfTextExtractor.extractFormattedText and leaves the field null for a null or empty input. The
 * other constructor stores the given sequences unchanged, and EMPTY has all three null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


final class LabelSet
{

	public LabelSet(String primary, String secondary, String tertiary)
	{
		if (!StringUtil.isNullOrEmpty(primary))
		{
			this.primary = RtfTextExtractor.extractFormattedText(primary);
		}

		if (!StringUtil.isNullOrEmpty(secondary))
		{
			this.secondary = RtfTextExtractor.extractFormattedText(secondary);
		}

		if (!StringUtil.isNullOrEmpty(tertiary))
		{
			this.tertiary = RtfTextExtractor.extractFormattedText(tertiary);
		}

	}

	LabelSet(ExpressionSequence primary, ExpressionSequence secondary, ExpressionSequence tertiary)
	{
		this.primary = primary;
		this.tertiary = tertiary;
		this.secondary = secondary;
	}

	public static final LabelSet EMPTY = new LabelSet((ExpressionSequence) null, (ExpressionSequence) null,
			(ExpressionSequence) null);

	private ExpressionSequence secondary;

	public final ExpressionSequence getSecondary()
	{
		return secondary;
	}

	private ExpressionSequence primary;

	public final ExpressionSequence getPrimary()
	{
		return primary;
	}

	private ExpressionSequence tertiary;

	public final ExpressionSequence getTertiary()
	{
		return tertiary;
	}
}
