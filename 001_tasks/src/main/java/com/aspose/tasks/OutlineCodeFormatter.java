/*
 * Formats an outline code string against a list of levels, each with a text prefix and a list of
 * numbers. format counts the numbers across all levels, then walks levels and numbers from last to
 * first. For each number it takes one code character, moving backwards, and it prepends each
 * level's text in front of that level's characters. Characters beyond the number count are
 * appended as a tail unless keepFullRange is set. Trimming happens only when exactly one of
 * trimStart and trimEnd is set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

class OutlineCodeFormatter
{

	final private boolean trimStart;

	final private boolean keepFullRange;

	final private boolean trimEnd;

	private String applyTrim(String value)
	{
		if (trimStart && !trimEnd)
		{
			return StringUtil.trimStart(value);
		}
		else if (trimEnd && !trimStart)
		{
			return StringUtil.trimEnd(value);
		}
		else
		{
			return value;
		}
	}

	final private com.aspose.tasks.private_.collections.Collection2<OutlineCodeFormatter.OutlineLevel> levels;

	OutlineCodeFormatter(com.aspose.tasks.private_.collections.Collection2<OutlineCodeFormatter.OutlineLevel> levels, boolean trimStart, boolean trimEnd, boolean keepFullRange)
	{
		this.levels = levels;
		this.trimStart = trimStart;
		this.trimEnd = trimEnd;
		this.keepFullRange = keepFullRange;
	}

	static class OutlineLevel
	{
		private com.aspose.tasks.private_.collections.ItemList<Integer> numbers;

		final com.aspose.tasks.private_.collections.ItemList<Integer> getNumbers()
		{
			return numbers;
		}
		private void setNumbers(com.aspose.tasks.private_.collections.ItemList<Integer> value)
		{
			numbers = value;
		}

		private String text;

		final String getText()
		{
			return text;
		}
		final void setText(String value)
		{
			text = value;
		}

		OutlineLevel()
		{
			setText((String)null);
			setNumbers(new com.aspose.tasks.private_.collections.ItemList<Integer>());
		}
	}

	private static int countItems(com.aspose.tasks.private_.collection.AssignmentList<OutlineCodeFormatter.OutlineLevel> levels)
	{
		int res = 0;
		for (OutlineCodeFormatter.OutlineLevel lvl : levels)
		{
			res += lvl.getNumbers().size();
		}
		return res;
	}

	final String format(String outlineCode)
	{
		final int numbersCount = countItems(levels);

		// A null code counts as length 0, so the start index becomes -1.
		int currentIndex = outlineCode == null ? 0 : outlineCode.length();
		int oc_length = currentIndex;
		currentIndex--;

		final TextBuilder sb = new TextBuilder();

		if (!keepFullRange && oc_length >= numbersCount)
		{
			// Moves the index back so the levels read the first numbersCount characters; "ABCDEFG"
			// with 5 numbers starts the levels at index 4 (E down to A) and appends "FG" as the
			// tail.
			currentIndex -= oc_length - numbersCount;

			if (outlineCode != null && currentIndex < outlineCode.length())
			{
				sb.append(applyTrim(StringUtil.substring(outlineCode, currentIndex + 1)));
			}
		}

		for (int i = (levels.size() - 1); i >= 0; i--)
		{
			OutlineCodeFormatter.OutlineLevel levInfo = levels.get(i);
			final int[] tempRef_currentIndex = new int[]{ currentIndex };
			// currentIndex goes in a one-element array so formatLevel can move it back by one per
			// number, and the next level continues from there.
			sb.insert(0, formatLevel(outlineCode, levInfo.getNumbers(), tempRef_currentIndex));
			currentIndex = tempRef_currentIndex[0];
			// The text is inserted after its numbers, so it ends up in front of them.
			sb.insert(0, levInfo.getText());
		}
		return sb.toString();
	}

	private String formatLevel(String outlineCode, com.aspose.tasks.private_.collections.Collection2<Integer> lvl, int[] currentIndex)
	{
		final TextBuilder result = new TextBuilder();
		for (int n = (lvl.size() - 1); n >= 0; n--)
		{
			result.insert(0, formatItem(outlineCode, lvl.get(n), currentIndex[0]));
			// The index keeps dropping below zero once the code is used up; formatItem then falls
			// back to its default.
			currentIndex[0]--;
		}
		return result.toString();
	}

	private String formatItem(String outlineCode, int value, int currentIndex)
	{
		// A number of 1 defaults to a fixed decoded string and any other value to empty; a code
		// character at the index replaces either default.
		String part_str = value == 1 ? StringDecoder.decode(new byte[]{91}) : StringUtil.EMPTY;
		// A null code only reaches here with a negative index, so the length check is never
		// evaluated on null.
		if (currentIndex >= 0 && outlineCode.length() > currentIndex)
		{
			String val = CharUtil.toString(outlineCode.charAt(currentIndex));
			part_str = val;
		}
		return applyTrim(part_str);
	}
}
