/*
 * Keeps per-field lookup tables keyed by an integer field id: a field index, a field type, and two
 * arrays of BitMaskKey masks, one called formulas and one called default formulas. Subclasses fill
 * the tables through the protected setters, and other package code can use the Raw wrappers.
 * Callers then look up a field's index or type, test a byte buffer against the first mask
 * registered for a field, or apply each registered mask to a buffer. A field with no mask array
 * falls back to a single default key, and apply skips that key, so applying to an unregistered
 * field leaves the buffer as it was. The payload, version and length accessors return empty or
 * zero values here and may be overridden.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

abstract class FieldFormulaTable {
	/**
	 * Maps a field id to its index; getFieldIndex throws when an id is absent instead of returning
	 * a fallback.
	 */
	private final Dictionary<Integer, Integer> fieldIndexes = new Dictionary<Integer, Integer>();
	/**
	 * Mask arrays per field id; getFormula reads only element 0, while applyFormulas walks the
	 * whole array, so a registered array should hold at least one key.
	 */
	private final Dictionary<Integer, BitMaskKey[]> formulas = new Dictionary<Integer, BitMaskKey[]>();
	private final Dictionary<Integer, Integer> fieldTypes = new Dictionary<Integer, Integer>();
	private final Dictionary<Integer, BitMaskKey[]> defaultFormulas = new Dictionary<Integer, BitMaskKey[]>();
	/**
	 * One shared fallback array holding only the default key, used when a field has no array of
	 * its own; it is shared by every instance, so it must not be modified.
	 */
	private static final BitMaskKey[] DEFAULT_KEYS = new BitMaskKey[]{BitMaskKey.getDefault()};

	protected final void setFieldType(int fieldId, int type) {
		this.fieldTypes.set_Item(fieldId, type);
	}

	protected final void setDefaultFormulas(int fieldId, BitMaskKey[] keys) {
		this.defaultFormulas.set_Item(fieldId, keys);
	}

	protected final void setFieldIndex(int fieldId, int index) {
		this.fieldIndexes.set_Item(fieldId, index);
	}

	protected final void setFormulas(int fieldId, BitMaskKey[] keys) {
		this.formulas.set_Item(fieldId, keys);
	}

	final boolean hasFieldIndex(int fieldId) {
		return this.fieldIndexes.containsKey(fieldId);
	}

	final int getFieldIndex(int fieldId) {
		// A one-element array serves as the out-parameter that tryGetValue fills; element 0 is
		// read only when the lookup succeeded.
		Integer[] found = new Integer[] { 0 };
		boolean notFound = !this.fieldIndexes.tryGetValue(Integer.valueOf(fieldId), found);
		int index = found[0];
		if (notFound) {
			// The exception message is formatted with the enum constant name for the id from
			// NumericIdRegistry, so the failing field is named rather than shown as a number.
			throw new ArgumentException(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { EnumHelper.getName(NumericIdRegistry.class, fieldId) }), StringDecoder.decode(new byte[] {}));
		} else {
			return index;
		}
	}

	final int getFieldType(int fieldId) {
		return this.fieldTypes.get_Item(fieldId).intValue();
	}

	private BitMaskKey getDefaultFormula(int fieldId) {
		// Uses the same out-parameter pattern as getFieldIndex, but a missing id yields
		// BitMaskKey.getDefault() rather than an exception.
		BitMaskKey[][] found = new BitMaskKey[][] { null };
		boolean hasKeys = this.defaultFormulas.tryGetValue(fieldId, found);
		BitMaskKey[] keys = found[0];
		if (hasKeys) {
			return keys[0];
		}
		return BitMaskKey.getDefault();
	}

	final BitMaskKey getFormula(int fieldId) {
		BitMaskKey[][] found = new BitMaskKey[][] { null };
		boolean hasKeys = this.formulas.tryGetValue(fieldId, found);
		BitMaskKey[] keys = found[0];
		if (hasKeys) {
			return keys[0];
		}
		return BitMaskKey.getDefault();
	}

	byte[] getDefaultPayload() {
		return ArrayUtils.emptyBytes();
	}

	private AssignmentList<BitMaskKey> iterateDefaultFormulas(int fieldId) {
		// A null from the lookup is taken as "no entry", and the shared single default key is
		// substituted.
		BitMaskKey[] keys = this.defaultFormulas.get_Item(fieldId);
		if (keys == null) {
			keys = DEFAULT_KEYS;
		}

		return ArrayHelper.asList(keys);
	}

	byte[] getPayload() {
		return ArrayUtils.emptyBytes();
	}

	int getVersion() {
		return 0;
	}

	int getLength() {
		return 0;
	}

	private AssignmentList<BitMaskKey> iterateFormulas(int fieldId) {
		BitMaskKey[] keys = this.formulas.get_Item(fieldId);
		if (keys == null) {
			keys = DEFAULT_KEYS;
		}

		return ArrayHelper.asList(keys);
	}

	final boolean matchesDefaultFormula(int fieldId, byte[] data) {
		// Tests the data against the first default mask only, not against the whole array.
		return this.getDefaultFormula(fieldId).matches(data);
	}

	final boolean matchesFormula(int fieldId, byte[] data) {
		return this.getFormula(fieldId).matches(data);
	}

	final void setFieldTypeRaw(int fieldId, int type) {
		this.setFieldType(fieldId, type);
	}

	final void applyDefaultFormulas(int fieldId, byte[] data) {
		Iterator iterator = this.iterateDefaultFormulas(fieldId).iterator();
		try {
			while (iterator.hasNext()) {
				BitMaskKey mask = (BitMaskKey) iterator.next();
				// Default keys mark "no mask" and are skipped, so the fallback list changes
				// nothing in the data.
				if (mask.equals(BitMaskKey.getDefault())) {
					continue;
				}
				// Each non-default mask changes the buffer itself, in array order, so later masks
				// act on the result of earlier ones.
				mask.apply(data);
			}
		} finally {
			// The iterator is disposed in finally, so it is released even when a mask throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	final void setFieldIndexRaw(int fieldId, int index) {
		this.setFieldIndex(fieldId, index);
	}

	final void applyFormulas(int fieldId, byte[] data) {
		Iterator iterator = this.iterateFormulas(fieldId).iterator();
		try {
			while (iterator.hasNext()) {
				BitMaskKey mask = (BitMaskKey) iterator.next();
				if (mask.equals(BitMaskKey.getDefault())) {
					continue;
				}
				mask.apply(data);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

}
