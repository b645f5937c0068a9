/*
 * Indexes fixed-size 28-byte records from a binary slice into a map from composite key to
 * FieldValueStore. Subclasses provide the key table and the id map and index list through the
 * protected setters. load must run after setKeys, because each record's key is looked up by
 * position. resolve picks which integer index a stored entry points to, and applyAll dispatches
 * every stored entry onto one target object. isAvailable reports, once and then from a cache,
 * whether any listed index id exists in the id map.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.BooleanConverter;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Base class for entry indexes.
 *
 * @param <E> Entry type.
 * @param <K> Entry key type.
 */
abstract class EntryIndexBase<E extends IContainer<K>, K> {
	/**
	 * Key table indexed by the low 16 bits of the int at record offset 12; keyAt turns indices
	 * outside this table into null.
	 */
	private CompositeKey<K>[] keys;

	protected final CompositeKey<K>[] getKeys() {
		return keys;
	}

	protected final void setKeys(CompositeKey<K>[] value) {
		keys = value;
	}

	private int count;

	protected final int getCount() {
		return count;
	}

	protected final void setCount(int value) {
		count = value;
	}

	/**
	 * Keeps at most one entry per key; the first record that carries a key wins.
	 */
	private GenericDictionary<CompositeKey<K>, FieldValueStore<E, K>> itemMap;

	protected final GenericDictionary<CompositeKey<K>, FieldValueStore<E, K>> getItemMap() {
		return itemMap;
	}

	private void setItemMap(GenericDictionary<CompositeKey<K>, FieldValueStore<E, K>> value) {
		itemMap = value;
	}

	/**
	 * Initializes a new instance of the EntryIndexBase class.
	 */
	protected EntryIndexBase() {
		// Starts with an empty map, so applyAll works even when load never runs or receives an
		// empty slice.
		setItemMap(new Dictionary<CompositeKey<K>, FieldValueStore<E, K>>());
	}

	protected final void load(ByteSlice source) {
		// An empty slice returns early and leaves the current map untouched.
		if (!source.isNotEmpty()) {
			return;
		}

		// A non-empty slice replaces any previously loaded map.
		setItemMap(new Dictionary<CompositeKey<K>, FieldValueStore<E, K>>());
		int groupStart = 0;
		int groupIndex = 0;
		// Each record is 28 bytes long
		for (int offset = 0; offset < source.getLength(); offset += 28) {
			// The key and task both come from the same int at offset 12: keyAt uses its masked low
			// 16 bits as a table position, and task keeps the same 16 bits as a number.
			CompositeKey<K> compositeKey = keyAt(BinaryConverter.readInt32Reader(source.copy(), offset + 12));
			int previous = BinaryConverter.readUInt16(source.copy(), offset + 4) & 0xFFFF;
			int id = BinaryConverter.readInt32Reader(source.copy(), offset + 0);
			int task = BinaryConverter.readInt32Reader(source.copy(), offset + 12) & 0xFFFF;
			int task2 = source.byteAt(offset + 6) & 0xFF;
			// classify receives previous, id and task, in that order.
			int entryType = classify(previous, id, task);
			if (entryType == 0) {
				// For type-0 records, a previous value lower than the last one starts the next
				// group; for example, previous values 5, 9, 2 give groups 0, 0, 1, with groupMax
				// values 9 and 2.
				if (previous < groupStart) {
					groupIndex++;
				}

				groupStart = previous;
				if (previous > groupMax[groupIndex]) {
					groupMax[groupIndex] = previous;
				}
			}

			// Records whose key falls outside the key table are skipped, and later duplicates of a
			// key do not overwrite the first entry.
			if (compositeKey != null && !getItemMap().containsKey(compositeKey)) {
				getItemMap().addItem(compositeKey, new FieldValueStore<E, K>(compositeKey, entryType, groupIndex, previous,
				task, task2));
			}
		}
	}

	private CompositeKey<K> keyAt(int index) {
		// Only the low 16 bits select the key; for example, 0x10003 selects position 3.
		long masked = index & 0xFFFF;
		return (masked < getKeys().length) ? getKeys()[(int) masked] : null;
	}

	/**
	 * A null entry throws ArgumentException. Entries of any type other than 2 return their offset.
	 * For type 2, the value index is returned when no table is given or when table.isValidIndex
	 * accepts it; otherwise the secondary index is returned.
	 */
	protected final int resolve(FieldValueStore<E, K> indexEntry, IndexedItems<ByteSlice> table) {
		if (indexEntry == null) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (indexEntry.getType() != 2) {
			return indexEntry.getOffset();
		}

		if (table == null) {
			return indexEntry.getValueIndex();
		}

		return table.isValidIndex(indexEntry.getValueIndex()) ? indexEntry.getValueIndex()
				: indexEntry.getSecondaryIndex();
	}

	/**
	 * Requires indexes and the id map to be set. Returns the first id, in array order, that the id
	 * map contains, and 0 when none match.
	 */
	protected final int findFirstKnown() {
		for (int id : getIndexes()) {
			if (getIdMap().containsKey(id)) {
				return id;
			}
		}

		return 0;
	}

	/**
	 * Returns 0 unless kindId is 0xFFFF. Otherwise it returns 3 when taskId is nonzero, 2 when
	 * only assignmentId is nonzero, and 4 when both are zero.
	 */
	private int classify(int kindId, int taskId, int assignmentId) {
		int num = 0;
		if (kindId != 0xFFFF) {
			return num;
		}

		num = ((taskId == 0) ? assignmentId != 0 ? 2 : 4 : 3);
		return num;
	}

	/**
	 * Largest previous value seen in each of the two groups tracked by load.
	 */
	private final int[] groupMax = new int[2];
	private int[] indexes;

	protected final int[] getIndexes() {
		return indexes;
	}

	protected final void setIndexes(int[] value) {
		indexes = value;
	}

	// Cached result of isAvailable()
	private boolean resultCached;
	private boolean result;

	/**
	 * The result of findFirstKnown is converted to a boolean only on the first call. Changes to
	 * the indexes or the id map after that call are not reflected.
	 */
	public final boolean isAvailable() {
		if (!resultCached) {
			result = BooleanConverter.toBoolean(findFirstKnown());
			resultCached = true;
		}

		return result;
	}

	private Project project;

	protected final Project getProject() {
		return project;
	}

	protected final void setProject(Project value) {
		project = value;
	}

	private com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> idMap;

	protected final com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> getIdMap() {
		return idMap;
	}

	protected final void setIdMap(com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> value) {
		idMap = value;
	}

	/**
	 * Each stored entry dispatches onto the same instance in map iteration order, and each
	 * receives its own copy() of the metadata and value slices. The iterator is disposed in
	 * finally even when a dispatch throws.
	 */
	protected final void applyAll(E instance, IndexedItems<ByteSlice> data, ByteSlice metaData, ByteSlice values) {
		Iterator iterator = getItemMap().getValues().iterator();
		try {
			while (iterator.hasNext()) {
				((FieldValueStore) iterator.next()).dispatch(instance, getProject(), metaData.copy(), values.copy(),
				data);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
