/*
 * Declares adding pairs and a lookup through a one-element output array.
 */
package com.aspose.tasks;

interface KeyValueSink<TKey, TValue>
{
	void addItem(TKey key, TValue value);

	boolean tryGetValue(TKey key, TValue[] value);
}
