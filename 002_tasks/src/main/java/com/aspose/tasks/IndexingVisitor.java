/*
 * Numbers tree nodes in visit order: each alg() call stores the counter on the node under the
 * given key, then increments it. The enter and exit hooks do nothing, and getIndex() returns the
 * next number to be assigned.
 */
package com.aspose.tasks;

class IndexingVisitor<T extends IContainer<K>, K> implements ITreeAlgorithm
{
	private int index;
	private final ValueKeyMapping<Integer, K, ?> key;
	
	public IndexingVisitor(int startIndex, ValueKeyMapping<Integer, K, ?> key)
	{
		index = startIndex;
		this.key = key;
	}
	
	public final void assignIndex(T item, int pos)
	{
		item.setValueInternal(key, Integer.valueOf(index++));
	}
	
	public final int getIndex()
	{
		return index;
	}
	
	public final void onExit(T item, int pos)
	{
	
	}
	
	public final void onEnter(T item, int pos)
	{
	
	}

	@Override
	public void preAlg(Object node, int level) {
		onEnter((T)(IContainer)node, level);
	}

	@Override
	public void postAlg(Object node, int level) {
		onExit((T)(IContainer)node, level);
	}

	@Override
	public void alg(Object node, int level) {
		assignIndex((T)(IContainer)node, level);
	}
}
