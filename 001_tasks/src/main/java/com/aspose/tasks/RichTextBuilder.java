package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class RichTextBuilder
{
	private final ItemList<Marker> runs = new ItemList<Marker>();
	private NamedKey currentFont;
	private int currentSize;
	private int currentColorIndex;

	/**
	 * Appends the text to active mnemonic run, making it if needed.
	 * 
	 * @param text
	 *            The text.
	 */
	public final void appendText(String text)
	{
		this.currentRun().appendText(text);
	}

	/**
	 * Appends the char to active text run, making it if needed.
	 * 
	 * @param c
	 *            The c.
	 */
	public final void appendChar(char c)
	{
		this.currentRun().appendChar(c);
	}

	/**
	 * Adds the pre parsed element.
	 * 
	 * @param element
	 *            The element.
	 */
	public final void addElement(DigestHolder element)
	{
		runs.addItem(new DimensionPair(element, currentColorIndex));
	}

	/**
	 * Appends the line break.
	 */
	public final void appendLineBreak()
	{
		runs.addItem(new DescriptiveObject());
	}

	/**
	 * Builds this instance.
	 * 
	 * @return Resolved SEO array.
	 */
	public final ResolvedSeoArray build()
	{
		if (runs.size() > 0
				&& TypeUtil.isInstance(runs.get(runs.size() - 1), DescriptiveObject.class))
		{
			runs.removeAt(runs.size() - 1);
		}
		ExportHook[] elements = new ExportHook[runs.size()];
		for (int i = 0; i < elements.length; i++)
		{
			Marker src = runs.get(i);
			MnemonicTextBuilder srcRun = TypeUtil.as(src, MnemonicTextBuilder.class);
			ExportHook srcElement = TypeUtil.as(src, ExportHook.class);

			if (srcRun != null)
			{
				elements[i] = srcRun.build();
			}
			else
			{
				if (srcElement != null)
				{
					elements[i] = (ExportHook) src;
				}
				else
				{
					throw new InvalidOperationException(
							StringDecoder.decode(new byte[]{}) + src);
				}
			}
		}
		return new ResolvedSeoArray(elements);
	}

	/**
	 * Gets the current run.
	 * 
	 * @return Mnemonic text builder.
	 */
	private MnemonicTextBuilder currentRun()
	{
		MnemonicTextBuilder run = runs.size() > 0
				? TypeUtil.as(runs.get(runs.size() - 1),
						MnemonicTextBuilder.class)
				: null;
		if ((run == null) || (run.getParent() != this.currentFont) || (run.getId() != this.currentSize / 2) ||
				(run.getKind() != this.currentColorIndex))
		{
			run = new MnemonicTextBuilder(this.currentFont, this.currentSize / 2, this.currentColorIndex);
			runs.addItem(run);
		}
		return run;
	}

	/**
	 * Gets the text of all mnemonic runs.
	 * 
	 * @return The text.
	 */
	public final String getText()
	{
		TextBuilder sb = new TextBuilder();
		Iterator<Marker> iterator = runs.iterator();
		try
		{
			while(iterator.hasNext())
			{
				Marker run = iterator.next();
				if (TypeUtil.isInstance(run, DescriptiveObject.class))
				{
					sb.append(StringDecoder.decode(new byte[]{}));
				}
				else
				{
					MnemonicTextBuilder textRun = TypeUtil.as(run, MnemonicTextBuilder.class);
					if (textRun != null)
					{
						sb.append(textRun.getText());
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.as(iterator, ClosableIterator.class) != null)
				((ClosableIterator)iterator).dispose();
		}
		return sb.toString();
	}

	/**
	 * Resets this instance.
	 */
	public final void reset()
	{
		currentFont = null;
		currentSize = 0;
		currentColorIndex = 1;
	}

	/**
	 * Sets the index of the color..
	 * 
	 * @param value
	 *            The index of the color..
	 */
	public final void setColorIndex(int value)
	{
		currentColorIndex = value;
	}

	/**
	 * Sets the font.
	 * 
	 * @param font
	 *            The font.
	 * @param size
	 *            The size.
	 */
	public final void setFont(NamedKey font, int size)
	{
		currentFont = font;
		currentSize = size;
	}

	/**
	 * Appends the char to open run if any exists, otherwise does nothing. Run
	 * considered open, if it has no new lines to the end.
	 * 
	 * @param c
	 *            The c.
	 */
	public final void appendCharToOpenRun(char c)
	{
		int currentRunIndex = runs.size() - 1;

		MnemonicTextBuilder run = runs.size() > 0 ? TypeUtil.as(runs
				.get(currentRunIndex), MnemonicTextBuilder.class)
				: null;
		while (run != null)
		{
			if (!run.isEmpty())
			{
				run.removeTrailingChar(c);
				break;
			}
			run = --currentRunIndex >= 0 ? TypeUtil.as(runs
					.get(currentRunIndex), MnemonicTextBuilder.class)
					: null;
		}
	}
}
