/*
 * Builds rich text as an ordered list of parts: text runs, operator frames and line separators.
 * Text goes into the last run while the current operator, depth and mode still match it, and into
 * a new run otherwise. setOperator, setMode and reset change that state. build turns the parts
 * into an ExpressionSequence and toText turns them into a plain string; both read the same list,
 * and neither of them empties it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Collects runs, operators and separators into parts. The operator, depth and mode state applies
 * only to parts added after it is set.
 */
final class RtfTextBuilder
{
	/**
	 * Order matters: getOrCreateRun and appendCharToOpenRun look only at the tail of this list,
	 * and build and toText emit the parts in list order.
	 */
	private final ItemList<SerializableMarker> parts = new ItemList<SerializableMarker>();

	public final void appendString(String textToAppend)
	{
		// Text always lands in a run that matches the current state, so a call to setOperator or
		// setMode between two appends splits the text across two runs.
		getOrCreateRun().collectWords(textToAppend);
	}

	public final void appendChar(char charToAppend)
	{
		getOrCreateRun().appendChar(charToAppend);
	}

	/**
	 * The frame captures the mode in effect when it is added. Later setMode calls do not change
	 * it.
	 */
	public final void addOperator(Layout layout)
	{
		parts.addItem(new PositionedFrame(layout, mode));
	}

	public final void addSeparator()
	{
		parts.addItem(new LineBreakMarker());
	}

	public final ExpressionSequence build()
	{
		// A trailing separator is dropped
		if (parts.size() > 0 && TypeUtil.isInstance(parts.get(parts.size() - 1), LineBreakMarker.class))
		{
			// Only one trailing separator is removed, and the removal stays in this builder's
			// parts.
			parts.removeAt(parts.size() - 1);
		}

		// Runs are built into segments and EmptyMarker parts pass through unchanged. Any other
		// part throws, with the part appended to the message.
		EmptyMarker[] exprs = new EmptyMarker[parts.size()];
		// The array is sized after the trailing separator is removed, so each remaining part fills
		// the slot with the same index.
		for (int i = 0; i < exprs.length; i++)
		{
			SerializableMarker part = parts.get(i);
			TextSegmentBuilder run = (part instanceof TextSegmentBuilder) ? (TextSegmentBuilder)part : null;
			EmptyMarker expr = (part instanceof EmptyMarker) ? (EmptyMarker)part : null;
			if (run != null)
			{
				exprs[i] = run.build();
			}
			else if (expr != null)
			{
				exprs[i] = (EmptyMarker)part;
			}
			else
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[] { -20, -73, -93, -121, 104, 120, 120, 2, -35, -126, -69, 3, 115, 109, -109, -93, -87, 66, 43, -5, -51, -68, -85, -59, 56 }) + part);
			}
		}
		return new ExpressionSequence(exprs);
	}

	/**
	 * The last run is reused only while its style, size and level match the current state.
	 * Otherwise a new run starts. Size is depth / 2 in integer division, so depths 4 and 5 share a
	 * run of size 2.
	 */
	private TextSegmentBuilder getOrCreateRun()
	{
		TextSegmentBuilder result = (parts.size() > 0 && (parts
				.get(parts.size() - 1) instanceof TextSegmentBuilder))
						? (TextSegmentBuilder)parts
								.get(parts.size() - 1)
						: null;
		// The style is compared by reference, so two equal but distinct FontDescriptor objects
		// still start separate runs.
		if (result == null || result.getStyle() != operator || result.getSize() != (depth / 2) ||
				result.getLevel() != mode)
		{
			result = new TextSegmentBuilder(operator, (depth / 2), mode);
			parts.addItem(result);
		}
		return result;
	}

	/**
	 * Separators add a fixed string and runs add their text. Operator frames and any other parts
	 * add nothing.
	 */
	public final String toText()
	{
		TextBuilder result = new TextBuilder();
		Iterator iterator = parts.iterator();
		try
		{
			while (iterator.hasNext())
			{
				SerializableMarker part = (SerializableMarker)iterator.next();
				if (TypeUtil.isInstance(part, LineBreakMarker.class))
				{
					// Every separator adds the same decoded string, wherever it sits in the list.
					result.append(StringDecoder.decode(new byte[] { -76, -45 }));
					continue;
				}
				TextSegmentBuilder run = (part instanceof TextSegmentBuilder) ? (TextSegmentBuilder)part : null;
				if (run != null)
				{
					result.append(run.getText());
				}
			}
		}
		finally
		{
			// The iterator is disposed even if appending throws.
			if (iterator instanceof ClosableIterator)
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		return result.toString();
	}

	/**
	 * Only the formatting state is cleared, and parts already collected stay. Before the first
	 * reset, mode holds the int default 0, not 1.
	 */
	public final void reset()
	{
		operator = null;
		depth = 0;
		mode = 1;
	}

	/**
	 * Read by addOperator and getOrCreateRun at the moment each part is created.
	 */
	private int mode;

	public final void setMode(int value)
	{
		mode = value;
	}

	private FontDescriptor operator;
	private int depth;

	/**
	 * Operator and depth are always set together; passing null for op gives new runs a null style,
	 * the same state that reset leaves.
	 */
	public final void setOperator(FontDescriptor op, int d)
	{
		operator = op;
		depth = d;
	}

	/**
	 * Walks back over adjacent runs, skipping empty ones, and calls removeTrailingChar on the
	 * nearest non-empty run. It stops without any change at a non-run part or at the start of
	 * parts.
	 */
	public final void appendCharToOpenRun(char c)
	{
		// Starts at the last part; an empty list gives index -1 and a null run, so the method
		// returns without any change.
		int index = parts.size() - 1;
		TextSegmentBuilder run = (parts.size() > 0 && (parts
				.get(index) instanceof TextSegmentBuilder))
						? (TextSegmentBuilder)parts
								.get(index)
						: null;
		while (run != null)
		{
			if (!run.isEmpty())
			{
				run.removeTrailingChar(c);
				return;
			}

			index--;
			run = (index >= 0 && (parts
					.get(index) instanceof TextSegmentBuilder))
							? (TextSegmentBuilder)parts
									.get(index)
							: null;
		}
	}
}
