/*
 * Labelled element that holds fixed, primary, secondary and editable text and builds its
 * description from them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;


class ColumnOptions extends LabelledElement
{
	public ColumnOptions()
	{
		// The constructor sets value, tooltip and label to decoded constants.
		setValue(StringDecoder.decode(new byte[]{}));
		setTooltip(StringDecoder.decode(new byte[]{}));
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

	@Override public String getDescription()
	{
		// The description is built in order: an empty line, then one formatted line combining the
		// two static parts, then one named pair for each of fixed, secondary, editable and primary
		// text, then a closing string.
		final TextBuilder builder = new
			TextBuilder();
		writeEmptyLine(builder);
		builder.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]
		{
			firstPart,
			secondPart
		}));

		writeNamedPair(builder, StringDecoder.decode(new byte[]{}), getFixedText());
		writeNamedPair(builder, StringDecoder.decode(new byte[]{}), getSecondaryText());
		writeNamedPair(builder, StringDecoder.decode(new byte[]{}), getEditableText());
		writeNamedPair(builder, StringDecoder.decode(new byte[]{}), getPrimaryText());

		builder.append(StringDecoder.decode(new byte[]{}));
		return builder.toString();
	}
}
