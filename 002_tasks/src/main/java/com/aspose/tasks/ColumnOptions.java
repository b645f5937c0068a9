package com.aspose.tasks;

import com.aspose.tasks.private_.budget.StringUtils;

class ColumnOptions extends NamedFieldBase
{
	public ColumnOptions()
	{
		setDescription(elv.a(new byte[]{}));
		setAlias(elv.a(new byte[]{}));
		setLabel(elv.a(new byte[]{}));
	}

	public final String getFixedText()
	{
		return elv.a(new byte[]{});
	}

	private static final String firstPart = elv.a(new byte[]{});

	private static final String secondPart = elv.a(new byte[]{});

	private String primaryText;

	public final String getPrimaryText()
	{
		return primaryText;
	}

	private String editableText;

	public final String getEditableText()
	{
		return editableText;
	}

	public final void setEditableText(final String value)
	{
		editableText = value;
	}

	private String secondaryText;

	public final String getSecondaryText()
	{
		return secondaryText;
	}

	@Override public String serialize()
	{
		final com.aspose.tasks.private_.ms.System.Text.StringBuilder builder = new
			com.aspose.tasks.private_.ms.System.Text.StringBuilder();
		appendHeader(builder);
		builder.append(StringUtils.format(elv.a(new byte[]{}), new Object[]
		{
			firstPart,
			secondPart
		}));

		appendProperty(builder, elv.a(new byte[]{}), getFixedText());
		appendProperty(builder, elv.a(new byte[]{}), getSecondaryText());
		appendProperty(builder, elv.a(new byte[]{}), getEditableText());
		appendProperty(builder, elv.a(new byte[]{}), getPrimaryText());

		builder.append(elv.a(new byte[]{}));
		return builder.toString();
	}
}
