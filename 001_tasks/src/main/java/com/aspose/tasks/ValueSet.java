/*
 * Holds four byte slices plus an IndexedItems<ByteSlice> callback. Every getter and setter passes
 * slices through copy(), while the callback is stored and returned as given.
 */
package com.aspose.tasks;

final class ValueSet
{
	private ByteSlice first;
	private ByteSlice second;
	private ByteSlice third;
	private ByteSlice fourth;
	private IndexedItems<ByteSlice> callback;

	/**
	 * Arguments map in reverse order: byteSlice goes to fourth, byteSlice2 to third, byteSlice3 to
	 * second, and byteSlice4 to first.
	 */
	public ValueSet(final ByteSlice byteSlice, final ByteSlice byteSlice2, final ByteSlice byteSlice3, final ByteSlice byteSlice4, final IndexedItems<ByteSlice> callback)
	{
		this.first = new ByteSlice();
		this.second = new ByteSlice();
		this.third = new ByteSlice();
		this.fourth = new ByteSlice();
		this.setCallback(callback);
		this.setFourth(byteSlice.copy());
		this.setThird(byteSlice2.copy());
		this.setSecond(byteSlice3.copy());
		this.setFirst(byteSlice4.copy());
	}

	public ValueSet(final ByteSlice byteSlice, final ByteSlice byteSlice2, final IndexedItems<ByteSlice> indexedItems)
	{
		// In the two-slice form, byteSlice becomes fourth and byteSlice2 third, while first and
		// second get copies of ByteSlice.EMPTY.
		this(byteSlice.copy(), byteSlice2.copy(), ByteSlice.EMPTY.copy(), ByteSlice.EMPTY.copy(), indexedItems);
	}

	public final ByteSlice getFirst()
	{
		return this.first.copy();
	}

	private void setFirst(final ByteSlice byteSlice)
	{
		this.first = byteSlice.copy();
	}

	public final ByteSlice getSecond()
	{
		return this.second.copy();
	}

	private void setSecond(final ByteSlice byteSlice)
	{
		this.second = byteSlice.copy();
	}

	public final ByteSlice getThird()
	{
		return this.third.copy();
	}

	private void setThird(final ByteSlice byteSlice)
	{
		this.third = byteSlice.copy();
	}

	public final ByteSlice getFourth()
	{
		return this.fourth.copy();
	}

	private void setFourth(final ByteSlice byteSlice)
	{
		this.fourth = byteSlice.copy();
	}

	public final IndexedItems<ByteSlice> getCallback()
	{
		// Returned as held, without copying, unlike the slice getters.
		return this.callback;
	}

	public final void setCallback(final IndexedItems<ByteSlice> callback)
	{
		this.callback = callback;
	}
}
