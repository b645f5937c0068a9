package com.aspose.tasks;

import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.ItemIterator;

/**
 * Links are grouped by link type into four buckets. Within a type, duplicates are ignored. count
 * is the total across all buckets.
 */
final class TaskLinkSet
{
	private final ItemList<TaskLink>[] linksByType;
	private int count;

	public TaskLinkSet()
	{
		// Link types must be 0–3. Any other type indexes outside this array and throws.
		linksByType = new ItemList[4];
	}

	/**
	 Adds the specified item.

	 @param item The item.
	*/
	public final void add(TaskLink item)
	{
		ItemList<TaskLink> bucket = linksByType[item.getLinkType()];
		// Buckets are created on first use, with room for two links.
		if (bucket == null)
		{
			bucket = new ItemList<TaskLink>(2);
			linksByType[item.getLinkType()] = bucket;
			bucket.addItem(item);
			count++;
		}
		else if (!bucket.containsItem(item))
		{
			bucket.addItem(item);
			count++;
		}
	}

	/**
	 Iterates over the items of this instance.

	 @return An AssignmentList.
	*/
	public final AssignmentList<TaskLink> iterateLinks()
	{
		return new LinkIterator(this);
	}

	/**
	 Returns links with specified type.

	 @param linkType The link type.
	 @return An AssignmentList{TaskLink}.
	*/
	public final AssignmentList<TaskLink> linksOfType(int linkType)
	{
		ItemList<TaskLink> bucket = linksByType[linkType];
		// A missing bucket returns a fresh empty list, so adding to it never reaches this set. An
		// existing bucket is returned as the live list, and changes made to it bypass count.
		return bucket != null ? bucket : new ItemList<TaskLink>();
	}

	/**
	 Returns links count with specified type.

	 @param linkType The link type.
	 @return Returns links count with specified type.
	*/
	public final int countOfType(int linkType)
	{
		ItemList<TaskLink> bucket = linksByType[linkType];
		return bucket != null ? bucket.size() : 0;
	}

	/**
	 Gets the number of links in this set.

	 @return The number of links in this set.
	*/
	public final int size()
	{
		return count;
	}

	public final boolean isEmpty()
	{
		return count == 0;
	}

	/**
	 Removes the specified link.

	 @param item The item.
	*/
	public final void remove(TaskLink item)
	{
		ItemList<TaskLink> bucket = linksByType[item.getLinkType()];
		if (bucket == null || bucket.size() == 0)
		{
			return;
		}

		// count drops only when the link was actually present.
		if (bucket.removeItem(item))
		{
			count--;
		}
	}

	/**
	 Provides a light-weight iterator over the links of a TaskLinkSet.
	*/
	private static final class LinkIterator implements AssignmentList<TaskLink>, ItemIterator
	{
		private final TaskLinkSet owner;
		private int typeIndex = -1;
		private int itemIndex = -1;

		/**
		 Initializes a new instance of the LinkIterator class.

		 @param owner Link set to iterate over.
		*/
		public LinkIterator(TaskLinkSet owner)
		{
			this.owner = owner;
		}

		/**
		 Releases used resources.
		*/
		@Override
		public final void dispose()
		{
			// Nothing to do
		}

		/**
		 Returns true if there is a next element and moves to it.

		 @return Boolean which indicates whether there is a next element.
		*/
		@Override
		public final boolean hasNext()
		{
			// hasNext moves the cursor, while next and current do not. Call hasNext exactly once
			// before each read, or elements are skipped.
			while (needsAdvance())
			{
				typeIndex++;
				itemIndex = -1;
			}

			// Past the last type the cursor stays put and keeps returning false until reset.
			if (typeIndex >= owner.linksByType.length)
			{
				return false;
			}

			itemIndex++;
			return true;
		}

		/**
		 Returns the iterator.

		 @return The iterator.
		*/
		@Override
		public final ItemIterator<TaskLink> iterator()
		{
			return this;
		}

		/**
		 Returns current element of the iterator

		 @return Current element of the iterator.
		*/
		public final TaskLink current()
		{
			// This is valid only after hasNext has returned true.
			return (TaskLink) owner.linksByType[typeIndex].get(itemIndex);
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		/**
		 Resets position into initial state.
		*/
		@Override
		public final void reset()
		{
			typeIndex = -1;
			itemIndex = -1;
		}

		private boolean needsAdvance()
		{
			if (typeIndex < 0)
			{
				return true;
			}

			if (typeIndex >= owner.linksByType.length)
			{
				return false;
			}

			ItemList<TaskLink> bucket = owner.linksByType[typeIndex];
			// An empty bucket gives size - 1 = -1, so itemIndex -1 already counts as exhausted and
			// the bucket is skipped.
			return bucket == null || itemIndex >= bucket.size() - 1;
		}

		@Override
		public Object next()
		{
			return current();
		}
	}
}
