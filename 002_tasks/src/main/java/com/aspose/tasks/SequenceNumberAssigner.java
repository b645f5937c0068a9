/*
 * Tree-walk visitor that gives each visited item a running sequence number under indexKey. Only
 * the main visit step does any work, and the before and after hooks do nothing.
 */
package com.aspose.tasks;

class SequenceNumberAssigner<T extends IContainer<K>, K> implements ITreeAlgorithm
{
	private int index;
	private final ValueKeyMapping<Integer,K,?> indexKey;

	public SequenceNumberAssigner(int index2, ValueKeyMapping<Integer,K,?> indexKey)
	{
		this.index = index2;
		this.indexKey = indexKey;
	}

	public final void assignIndex(T item, int itemIndex)
	{
		// Hands out the current counter value and then increments it. Starting at 1 and visiting
		// three items gives 1, 2 and 3, after which getIndex returns 4.
		item.setValueInternal(indexKey, Integer.valueOf(index++));
	}

	public final int getIndex()
	{
		return index;
	}

	public final void onAfter(T item, int itemIndex)
	{
	}

	public final void onBefore(T item, int itemIndex)
	{
	}

	@Override
	public void preAlg(Object item, int itemIndex)
	{
		// The cast goes through IContainer, so every visited item must implement it or a
		// ClassCastException is thrown.
		onBefore((T)(IContainer)item, itemIndex);
	}

	@Override
	public void postAlg(Object item, int itemIndex)
	{
		onAfter((T)(IContainer)item, itemIndex);
	}

	@Override
	public void alg(Object item, int itemIndex)
	{
		assignIndex((T)(IContainer)item, itemIndex);
	}
}
