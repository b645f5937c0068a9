package com.aspose.tasks;

import java.util.Iterator;

public class DayTypeCollection extends ListBase<Integer> {
        /**
         * Value array defining order of day types.
        */
        final static int[] dayTypeOrder = new int[] { 2, 3, 4, 5, 6, 7, 1 };

        private static com.aspose.tasks.private_.collections.Dictionary<Integer, Integer> bitToDayType;

        private com.aspose.tasks.private_.collections.Collection2<Integer> items;

        /** 
         * Initializes a new instance of the {@link DayTypeCollection} class.
        */
        DayTypeCollection() {
            this.items = new com.aspose.tasks.private_.collections.ItemList<Integer>();
        }

        static {
            DayTypeCollection.bitToDayType = DayTypeCollection.BuildBitToDayTypeDictionary();
        }

        /** 
         * Initializes a new instance of the {@link DayTypeCollection} class.
         * @param dayOfWeekFlags Bit mask with set up days of the week.
        */
        DayTypeCollection(int dayOfWeekFlags) {
            this.items = FromBitMask(dayOfWeekFlags);
        }

        /**
         * Adds an item to the list.
         * @param item The object to add to the list.
         * @return If true the list was mutated.
        */
        @Override
        public boolean add(Integer item) {
            try {
                this.items.addItem(item);
                return true;
            } catch (Exception e) {
                return false;
            }

        }

        /** 
         Removes all items from the list.
        */
        @Override
        public final void clear() {
            this.items.clear();
        }

        /** 
         * Determines whether the list contains a specific value.
         * @param item The value to locate.
         * @return True if the value was found in the list, otherwise false.
        */
        public final boolean contains(int item) {
            return this.items.containsItem(item);
        }

        /** 
         * Copies the elements of the list to an array, starting at a particular array index.
         * @param array The one-dimensional array that is the destination of the elements copied from the list.
         * @param arrayIndex The zero-based index in array at which copying begins.
        */
        @Override
        public void copyTo(Integer[] array, int arrayIndex) {
            this.items.copyToTArray(array, arrayIndex);
        }

        /** 
         * Gets the element at the specified index.
        */
        @Override
        public Integer get(int index) {
            return this.items.get(index);
        }

        private static com.aspose.tasks.private_.collections.Dictionary<Integer, Integer> BuildBitToDayTypeDictionary() {
            com.aspose.tasks.private_.collections.Dictionary dictionary = new com.aspose.tasks.private_.collections.Dictionary<Integer, Integer>(7);

            dictionary.addItem(1, 1);
            dictionary.addItem(2, 2);
            dictionary.addItem(4, 3);
            dictionary.addItem(8, 4);
            dictionary.addItem(16, 5);
            dictionary.addItem(32, 6);
            dictionary.addItem(64, 7);

            return dictionary;
        }

        @Override
        public Iterator<Integer> iterator() {
            return this.items.iterator();
        }

        final int toBitMask() {
            int bitMask = 0;

            java.util.Iterator<Integer> it = this.items.iterator();

            while (it.hasNext()) {
                bitMask |= 1 << (it.next() - 1);
            }

            return bitMask;
        }

        /**
         * Gets the text form of the days: the number of their bit mask, what the XML readers parse back
         * into {@link #DayTypeCollection(int)}.
        */
        final String toText() {
            return Integer.toString(toBitMask());
        }

        /** 
         * Removes the item at the specified index.
         * @param index The zero-based index of the item to remove.
        */
        @Override
        public Integer remove(int index) {
            Integer result = this.items.get(index);
            this.items.removeAt(index);
            return result;
        }

        /** 
         * Sets the element at the specified index.
        */
        @Override
        public Integer set(int index, Integer dayType) {
            Integer result = this.items.get(index);
            this.items.setItem(index, dayType);
            return result;
        }

        /** 
         * Gets the number of elements contained in the list.
        */
        @Override
        public final int size() {
            return this.items.size();
        }

        private com.aspose.tasks.private_.collections.Collection2<Integer> FromBitMask(int dayOfWeekFlags) {
            com.aspose.tasks.private_.collections.Collection2<Integer> collection = new com.aspose.tasks.private_.collections.ItemList<Integer>();

            for (int i = 0; i < 7; i++) {
                int bitMask = (1 << i) & dayOfWeekFlags;

                if (bitMask == 1 << i) {
                    collection.addItem(DayTypeCollection.bitToDayType.get_Item(bitMask));
                }
            }

            return collection;
        }
    }
