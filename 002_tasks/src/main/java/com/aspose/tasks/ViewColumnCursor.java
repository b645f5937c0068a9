package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ViewColumnCursor
{
	static class Position extends StructBase
	{
		private int row = 0;
		private int column = 0;

		public Position()
		{
		}

		public Position(int row, int column)
		{
			this();
			this.row = row;
			this.column = column;

		}

		public Position copy()
		{
			Position tempVar = new Position();
			copyInto(tempVar);
			return tempVar;
		}

		public void copyInto(Position t)
		{
			t.row = this.row;
			t.column = this.column;
		}

		@Override
		public java.lang.Object clone()
		{
			return copy();
		}

		@Override
		public java.lang.Object Clone()
		{
			return copy();
		}

		public final boolean matches(Position item)
		{
			return row == item.row && column == item.column;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectEquality.referenceEquals(null, obj) || !TypeUtil.isInstance(obj, Position.class))
			{
				return false;
			}

			Position item = TypeUtil.cast(obj, Position.class).copy();

			return matches(item);
		}

		@Override
		public int hashCode()
		{
			return row * 397 ^ column;
		}

		public static boolean matchesPair(Position t1, Position t2)
		{
			return t1.matches(t2.copy());
		}

		@Override
		public void CloneTo(Object obj)
		{
			copyInto((Position) obj);
		}
	}

	private int currentIndex;

	private final int count;

	private int lastIndex = -1;

	private int limitIndex;

	private final com.aspose.tasks.private_.collections.ItemList<ViewColumn> columns;

	///// <summary>
	///// Gets the current range for which the cursor is defining.
	///// </summary>
	public final Position currentRange()
	{
		return new Position(currentIndex, limitIndex);
	}

	///// <summary>
	///// Gets the count of freeze-panes.
	///// </summary>
	public final int getCount()
	{
		return count;
	}

	///// <summary>
	///// Initializes a new instance of the <see cref="ViewColumnCursor"/> class.
	///// </summary>
	///// <param name="freezeLen">Length of freeze-panes.</param>
	///// <param name="columns">The column set.</param>
	public ViewColumnCursor(int freezeLen, com.aspose.tasks.private_.collections.ItemList<ViewColumn> columns)
    {
		int bot = MathHelper.min(freezeLen, columns.size());

		this.count = bot;

		this.columns = columns;

		this.limitIndex = bot;
    }

	///// <summary>
	///// Gets the item at the cursor position and then tries to advance the cursor to the next position.
	///// </summary>
	///// <returns>The item or <see langword="null"/> if the cursor has passed the both end of the items.</returns>
	public final ViewColumn next()
	{
		if (this.limitIndex >= this.columns.size() && this.currentIndex >= this.count)
		{
			return null;
		}
		else if (this.currentIndex < this.count)
		{
			return this.columns.get(this.currentIndex++);
		}
		else
		{
			lastIndex = limitIndex;
			return this.columns.get(this.limitIndex++);
		}
	}

	///// <summary>
	///// Resets the cursor and move back to the syncing state.
	///// </summary>
	///// <remarks>
	///// If the last <see cref="Next"/> invocation had returned an item which works as a limit index, the limit position would
	///// be restored to previous position.Keep in mid that it only works for one step.
	///// </remarks>
    public final void reset()
    {
        if (lastIndex != -1 && currentIndex >= count && count < columns.size())
        {
            limitIndex--;
        }
        currentIndex = 0;
        lastIndex = -1;

    }
}
