/*
 * Holds an array of EmptyMarker expressions and records whether any of them is a TextSegment with
 * parts. resolveVolatile builds a new sequence in which each such segment is replaced by its copy,
 * while all other elements are shared.
 */
package com.aspose.tasks;

final class ExpressionSequence
{
	public ExpressionSequence(EmptyMarker[] expressions)
	{
		this.expressions = expressions;

		// The scan stops at the first TextSegment with parts. The flag stays false for an empty
		// array or when none has parts.
		for (EmptyMarker expr : this.expressions)
		{
			TextSegment frame = (expr instanceof TextSegment)
					? (TextSegment)expr
					: null;
			if (frame != null && frame.hasParts())
			{
				this.setVolatileFlag = true;
				break;
			}
		}
	}

	private boolean setVolatileFlag;

	public final boolean isVolatile()
	{
		return setVolatileFlag;
	}

	private final EmptyMarker[] expressions;

	public final ExpressionSequence resolveVolatile()
	{
		EmptyMarker[] clone = new EmptyMarker[expressions.length];
		for (int i = 0; i < clone.length; i++)
		{
			EmptyMarker expr = expressions[i];
			TextSegment frame = (expr instanceof TextSegment)
					? (TextSegment)expr
					: null;
			if (frame != null && frame.hasParts())
			{
				clone[i] = frame.copy();
			}
			else
			{
				clone[i] = expr;
			}
		}
		// The new sequence rescans the clone in its own constructor, so its flag is computed from
		// the copied segments.
		return new ExpressionSequence(clone);
	}

	/**
	 * Returns the backing array itself, so later changes to its elements do not update the
	 * volatile flag.
	 */
	public final EmptyMarker[] getExpressions()
	{
		return expressions;
	}
}
