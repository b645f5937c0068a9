/*
 * Base for an index of resource fields. The constructor sets a slot count of 809, two field ids
 * and the given data blocks, then fills a sparse array of composite keys. populateEntries places
 * 44 int-and-byte pairs at fixed slots and leaves the other 765 slots null. No slot is assigned
 * twice, and no byte value repeats.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


abstract class ResourceFieldTable extends ContainerIndexBase<Resource, Byte> {
    protected ResourceFieldTable(GenericDictionary<Integer, ByteSlice> dataBlocks) {
        // The count must be set first, because the length of the key array is taken from
        // getCount().
        setCount(809);
        setFieldIds(new int[] {131093, 50331669});
        setDataBlocks(dataBlocks);
        setKeys(new CompositeKey[getCount()]);
        // populateEntries writes into the array that getKeys() returns, so it must run after
        // setKeys.
        populateEntries();
    }

    private void populateEntries() {
        // Slot index and pair are independent: slot 29 holds (8, 65), while slot 1 holds (1, 0)
        // and slot 0 stays null. The highest index used is 803, within the 809 slots, and the
        // largest byte value is 85, so each cast fits without wrapping.
        getKeys()[29] = new CompositeKey<>(8, (byte)65);
        getKeys()[19] = new CompositeKey<>(9, (byte)1);
        getKeys()[11] = new CompositeKey<>(3, (byte)2);
        getKeys()[48] = new CompositeKey<>(3, (byte)3);
        getKeys()[39] = new CompositeKey<>(16, (byte)4);
        getKeys()[14] = new CompositeKey<>(16, (byte)6);
        getKeys()[53] = new CompositeKey<>(5, (byte)8);
        getKeys()[803] = new CompositeKey<>(1, (byte)9);
        getKeys()[57] = new CompositeKey<>(2, (byte)12);
        getKeys()[58] = new CompositeKey<>(2, (byte)13);
        getKeys()[52] = new CompositeKey<>(5, (byte)16);
        getKeys()[51] = new CompositeKey<>(5, (byte)17);
        getKeys()[699] = new CompositeKey<>(19, (byte)18);
        getKeys()[10] = new CompositeKey<>(1, (byte)23);
        getKeys()[12] = new CompositeKey<>(3, (byte)25);
        getKeys()[18] = new CompositeKey<>(3, (byte)27);
        getKeys()[24] = new CompositeKey<>(5, (byte)29);
        getKeys()[726] = new CompositeKey<>(2, (byte)30);
        getKeys()[268] = new CompositeKey<>(5, (byte)31);
        getKeys()[35] = new CompositeKey<>(1, (byte)33);
        getKeys()[262] = new CompositeKey<>(2, (byte)39);
        getKeys()[138] = new CompositeKey<>(1, (byte)43);
        getKeys()[139] = new CompositeKey<>(1, (byte)44);
        getKeys()[140] = new CompositeKey<>(1, (byte)46);
        getKeys()[299] = new CompositeKey<>(1, (byte)54);
        getKeys()[4] = new CompositeKey<>(23, (byte)55);
        getKeys()[1] = new CompositeKey<>(1, (byte)0);
        getKeys()[25] = new CompositeKey<>(4, (byte)59);
        getKeys()[47] = new CompositeKey<>(3, (byte)60);
        getKeys()[16] = new CompositeKey<>(16, (byte)63);
        getKeys()[26] = new CompositeKey<>(23, (byte)64);
        getKeys()[252] = new CompositeKey<>(1, (byte)66);
        getKeys()[38] = new CompositeKey<>(16, (byte)68);
        getKeys()[21] = new CompositeKey<>(3, (byte)69);
        getKeys()[49] = new CompositeKey<>(3, (byte)70);
        getKeys()[40] = new CompositeKey<>(16, (byte)71);
        getKeys()[22] = new CompositeKey<>(16, (byte)72);
        getKeys()[54] = new CompositeKey<>(5, (byte)32);
        getKeys()[300] = new CompositeKey<>(14, (byte)77);
        getKeys()[13] = new CompositeKey<>(16, (byte)82);
        getKeys()[23] = new CompositeKey<>(5, (byte)85);
        getKeys()[272] = new CompositeKey<>(27, (byte)84);
        getKeys()[720] = new CompositeKey<>(16, (byte)7);
        getKeys()[721] = new CompositeKey<>(16, (byte)5);
    }
}
