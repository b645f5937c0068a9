package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.StringHelper;

final class LabelSet
{

	public LabelSet(String primary, String secondary, String tertiary)
	{
		if (!StringHelper.isNullOrEmpty(primary))
		{
			this.primary = RtfTextExtractor.extractFormattedText(primary);
		}

		if (!StringHelper.isNullOrEmpty(secondary))
		{
			this.secondary = RtfTextExtractor.extractFormattedText(secondary);
		}

		if (!StringHelper.isNullOrEmpty(tertiary))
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
