package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;


class ColumnOptions extends NamedFieldBase
{
	public ColumnOptions()
	{
		setDescription(StringDecoder.decode(new byte[]{}));
		setAlias(StringDecoder.decode(new byte[]{}));
		setLabel(StringDecoder.decode(new byte[]{}));
	}

	public final String getFixedText()
	{
		return StringDecoder.decode(new byte[]{});
	}

	private static final String firstPart = StringDecoder.decode(new byte[]{});

	private static final String secondPart = StringDecoder.decode(new byte[]{});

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
		final TextBuilder builder = new
			TextBuilder();
		appendHeader(builder);
		builder.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]
		{
			firstPart,
			secondPart
		}));

		appendProperty(builder, StringDecoder.decode(new byte[]{}), getFixedText());
		appendProperty(builder, StringDecoder.decode(new byte[]{}), getSecondaryText());
		appendProperty(builder, StringDecoder.decode(new byte[]{}), getEditableText());
		appendProperty(builder, StringDecoder.decode(new byte[]{}), getPrimaryText());

		builder.append(StringDecoder.decode(new byte[]{}));
		return builder.toString();
	}
}
