/*
 * Defines a fixed table of 809 slots over a resource reader. The constructor sets the count and a
 * sizes array, binds the reader as the table, allocates one KeyWrapper slot per count and then
 * fills a sparse subset of the slots. Each filled slot pairs an int with a byte. Every slot not
 * named in initEntries stays null, so code that reads the keys can meet null entries.
 */
package com.aspose.tasks;

abstract class AbstractResourceFieldTable extends FontTableBase<Resource, Byte>
{
	protected AbstractResourceFieldTable(SparseEntryReader _reader)
	{
		// The count must be set before setKeys, because the key array is sized from getCount.
		setCount(809);
		setSizes(new int[] { 131093, 50331669 });

		setTable(_reader);

		// Allocates 809 empty slots. This has to happen before initEntries, which writes into the
		// array by index.
		setKeys(new KeyWrapper[getCount()]);

		initEntries();
	}

	/**
	 * Fills 44 of the 809 slots. Every index used, the largest being 803, is below the count set
	 * in the constructor, so no write goes out of bounds. Slot 1 is the only one paired with byte
	 * 0.
	 */
	private void initEntries()
	{
		// The writes are in no particular order; only the index decides which slot each entry
		// lands in.
		getKeys()[29] = new KeyWrapper<>(8, (byte) 65);
		getKeys()[19] = new KeyWrapper<>(9, (byte) 1);
		getKeys()[11] = new KeyWrapper<>(3, (byte) 2);
		getKeys()[48] = new KeyWrapper<>(3, (byte) 3);
		getKeys()[39] = new KeyWrapper<>(16, (byte) 4);
		getKeys()[14] = new KeyWrapper<>(16, (byte) 6);
		getKeys()[53] = new KeyWrapper<>(5, (byte) 8);
		getKeys()[803] = new KeyWrapper<>(1, (byte) 9);
		getKeys()[57] = new KeyWrapper<>(2, (byte) 12);
		getKeys()[58] = new KeyWrapper<>(2, (byte) 13);
		getKeys()[52] = new KeyWrapper<>(5, (byte) 16);
		getKeys()[51] = new KeyWrapper<>(5, (byte) 17);
		getKeys()[699] = new KeyWrapper<>(19, (byte) 18);
		getKeys()[10] = new KeyWrapper<>(1, (byte) 23);
		getKeys()[12] = new KeyWrapper<>(3, (byte) 25);
		getKeys()[18] = new KeyWrapper<>(3, (byte) 27);
		getKeys()[24] = new KeyWrapper<>(5, (byte) 29);
		getKeys()[726] = new KeyWrapper<>(2, (byte) 30);
		getKeys()[268] = new KeyWrapper<>(5, (byte) 31);
		getKeys()[35] = new KeyWrapper<>(1, (byte) 33);
		getKeys()[262] = new KeyWrapper<>(2, (byte) 39);
		getKeys()[138] = new KeyWrapper<>(1, (byte) 43);
		getKeys()[139] = new KeyWrapper<>(1, (byte) 44);
		getKeys()[140] = new KeyWrapper<>(1, (byte) 46);
		getKeys()[299] = new KeyWrapper<>(1, (byte) 54);
		getKeys()[4] = new KeyWrapper<>(23, (byte) 55);
		getKeys()[1] = new KeyWrapper<>(1, (byte) 0);
		getKeys()[25] = new KeyWrapper<>(4, (byte) 59);
		getKeys()[47] = new KeyWrapper<>(3, (byte) 60);
		getKeys()[16] = new KeyWrapper<>(16, (byte) 63);
		getKeys()[26] = new KeyWrapper<>(23, (byte) 64);
		getKeys()[252] = new KeyWrapper<>(1, (byte) 66);
		getKeys()[38] = new KeyWrapper<>(16, (byte) 68);
		getKeys()[21] = new KeyWrapper<>(3, (byte) 69);
		getKeys()[49] = new KeyWrapper<>(3, (byte) 70);
		getKeys()[40] = new KeyWrapper<>(16, (byte) 71);
		getKeys()[22] = new KeyWrapper<>(16, (byte) 72);
		getKeys()[54] = new KeyWrapper<>(5, (byte) 32);
		getKeys()[300] = new KeyWrapper<>(14, (byte) 77);
		getKeys()[13] = new KeyWrapper<>(16, (byte) 82);
		getKeys()[23] = new KeyWrapper<>(5, (byte) 85);
		getKeys()[272] = new KeyWrapper<>(27, (byte) 84);
		getKeys()[720] = new KeyWrapper<>(16, (byte) 7);
		getKeys()[721] = new KeyWrapper<>(16, (byte) 5);
	}
}
