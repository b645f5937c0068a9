/*
 * Holds two fixed integer lookup tables, built once in the static initializer: a forward table
 * from index to field id and a reverse table from field id to index, plus helpers that query them
 * with fallbacks. The reverse table is not a strict inverse. It adds key 53 and maps 21 back to
 * 12, so forward -1 gives 21 but reverse 21 gives 12. getDoubleKeyMap and getStringKeyMap build
 * fresh re-keyed maps on every call, while getForwardMap and getReverseMap hand out the shared
 * static instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class FieldIdMap2 {
private static final GenericDictionary<Integer, Integer> forwardIdMap;
private static final GenericDictionary<Integer, Integer> reverseIdMap;
static {
forwardIdMap = new Dictionary<Integer, Integer>();
// Both -1 and 12 map to 21, so the forward table holds a duplicate value.
forwardIdMap.addItem(-1, 21);

forwardIdMap.addItem(0, 3);
forwardIdMap.addItem(1, 4);
forwardIdMap.addItem(2, 5);
forwardIdMap.addItem(3, 6);
forwardIdMap.addItem(4, 7);
forwardIdMap.addItem(5, 8);
forwardIdMap.addItem(6, 9);
forwardIdMap.addItem(7, 10);
forwardIdMap.addItem(8, 11);
forwardIdMap.addItem(9, 12);

forwardIdMap.addItem(10, 19);
forwardIdMap.addItem(11, 20);
forwardIdMap.addItem(12, 21);
forwardIdMap.addItem(13, 35);
forwardIdMap.addItem(14, 36);
forwardIdMap.addItem(15, 37);
forwardIdMap.addItem(16, 38);
forwardIdMap.addItem(17, 39);
forwardIdMap.addItem(18, 40);
forwardIdMap.addItem(19, 41);
forwardIdMap.addItem(20, 42);
forwardIdMap.addItem(21, 43);
forwardIdMap.addItem(22, 44);

forwardIdMap.addItem(23, 51);
forwardIdMap.addItem(24, 52);

reverseIdMap = new Dictionary<Integer, Integer>();
reverseIdMap.addItem(3, 0);
reverseIdMap.addItem(4, 1);

reverseIdMap.addItem(5, 2);
reverseIdMap.addItem(6, 3);
reverseIdMap.addItem(7, 4);
reverseIdMap.addItem(8, 5);
reverseIdMap.addItem(9, 6);
reverseIdMap.addItem(10, 7);
reverseIdMap.addItem(11, 8);
reverseIdMap.addItem(12, 9);

reverseIdMap.addItem(19, 10);
reverseIdMap.addItem(20, 11);
reverseIdMap.addItem(21, 12);
reverseIdMap.addItem(35, 13);
reverseIdMap.addItem(36, 14);
reverseIdMap.addItem(37, 15);
reverseIdMap.addItem(38, 16);
reverseIdMap.addItem(39, 17);
reverseIdMap.addItem(40, 18);
reverseIdMap.addItem(41, 19);
reverseIdMap.addItem(42, 20);
reverseIdMap.addItem(43, 21);
reverseIdMap.addItem(44, 22);

reverseIdMap.addItem(51, 23);
reverseIdMap.addItem(52, 24);
// A second key that maps to 12 besides 21; no forward entry produces 53.
reverseIdMap.addItem(53, 12);
}

/**
 * Returns 0 when fieldId is absent, and no stored value is 0, so 0 marks a miss unambiguously. For
 * example, 13 gives 35 and 99 gives 0.
 */
static int toForwardIndex(int fieldId) {
Integer[] value = { 0 };
// tryGetValue writes a found value into the single array slot, and the slot starts at 0.
boolean missing = !forwardIdMap.tryGetValue(fieldId, value);
int index = (int) value[0];
return missing ? 0 : index;
}

/**
 * For example, 53 gives 12 and 99 gives defaultValue.
 */
static int toReverseIndexOrDefault(int fieldId, int defaultValue) {
Integer[] value = { 0 };
boolean missing = !reverseIdMap.tryGetValue(fieldId, value);
int val = value[0];
return missing ? defaultValue : val;
}

static int toReverseIndexOrMinusOne(int fieldId) {
return toReverseIndexOrDefault(fieldId, -1);
}

/**
 * Returns the same static instance on every call, so any change made through it is seen by every
 * caller and by toReverseIndexOrDefault.
 */
static GenericDictionary<Integer, Integer> getReverseMap() {
return reverseIdMap;
}

/**
 * Builds a new map on each call with 20 of the reverse table's pairs, keyed as doubles. Keys 19,
 * 20, 21, 51, 52 and 53 are left out, so 35.0 gives 13 but 21.0 is absent.
 */
static GenericDictionary<Double, Integer> getDoubleKeyMap() {
GenericDictionary<Double, Integer> map = new Dictionary<Double, Integer>();
map.addItem(3.0, 0);
map.addItem(4.0, 1);
map.addItem(5.0, 2);
map.addItem(6.0, 3);
map.addItem(7.0, 4);
map.addItem(8.0, 5);
map.addItem(9.0, 6);
map.addItem(10.0, 7);
map.addItem(11.0, 8);
map.addItem(12.0, 9);
map.addItem(35.0, 13);
map.addItem(36.0, 14);
map.addItem(37.0, 15);
map.addItem(38.0, 16);
map.addItem(39.0, 17);
map.addItem(40.0, 18);
map.addItem(41.0, 19);
map.addItem(42.0, 20);
map.addItem(43.0, 21);
map.addItem(44.0, 22);
return map;
}

/**
 * Copies all 26 reverse pairs into a new map whose keys are the ids formatted by IntParser.format,
 * keeping each value. For example, id 35 becomes a string key with value 13.
 */
static GenericDictionary<String, Integer> getStringKeyMap() {
GenericDictionary<Integer, Integer> reverseMap = getReverseMap();
Dictionary<String, Integer> stringMap = new Dictionary<String, Integer>();
Iterator<KeyValuePair<Integer, Integer>> iterator = reverseMap.iterator();
try {
while (iterator.hasNext()) {
KeyValuePair<Integer, Integer> pair = iterator.next();
stringMap.addItem(IntParser.format(pair.getKey()), pair.getValue());
}
}
finally {
// Disposes the iterator only when it is closable, even if the copy loop throws.
if (TypeUtil.isInstance(iterator, ClosableIterator.class))
((ClosableIterator) iterator).dispose();
}
return stringMap;
}

static GenericDictionary<Integer, Integer> getForwardMap() {
return forwardIdMap;
}
}
