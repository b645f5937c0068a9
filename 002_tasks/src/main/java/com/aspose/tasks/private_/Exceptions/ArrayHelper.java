package com.aspose.tasks.private_.Exceptions;

import com.aspose.tasks.exceptions.RankException;
import com.aspose.tasks.exceptions.NullReferenceException;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.Collections.Comparer;
import com.aspose.tasks.private_.runtime.Instantiable;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Helper methods for working with arrays.
 */
@Deprecated
public final class ArrayHelper {

	/**
	 * Searches a range of elements in a one-dimensional sorted array for a value,
	 * using the {@link Comparable} interface implemented by each element of the
	 * array and by the specified value.
	 * 
	 * @param list
	 *            The sorted array to search.
	 * @param index
	 *            The starting index of the range to search.
	 * @param length
	 *            The length of the range to search.
	 * @param value
	 *            The object to search for.
	 * @return the index of the value, or the bitwise complement of the
	 *         insertion point if it was not found
	 */
	public static int binarySearch(Object[] list, int index, int length, Object value) {
		if (list == null)
			throw new ArgumentNullException("array");
		if (getRank(list) > 1)
			throw new RankException("Only single dimension arrays are supported.");
		if (index < getLowerBound(list, 0))
			throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
		if (length < 0)
			throw new ArgumentOutOfRangeException("length", "Value has to be >= 0.");
		// Written as a subtraction so that index + length cannot overflow.
		if (index > getLowerBound(list, 0) + getLength(list, 0) - length)
			throw new ArgumentException("index and length do not specify a valid range in array.");

		// An empty array gives -1, which is ~0, insertion point 0.
		if (list.length == 0)
			return -1;

		// A null value is allowed; the comparer decides where it sorts.
		if (value != null && !(value instanceof Comparable))
			throw new ArgumentException("value does not support IComparable");

		return binarySearch(list, index, length, value, null);
	}

	/**
	 * Without a comparer, Comparer.DEFAULT is used. A miss returns ~lo, the complement of the
	 * insertion point: searching 4 in {1, 3, 5} ends with lo = 2 and returns -3.
	 */
	static int binarySearch(Object[] list, int index, int length, Object value, Comparator comparer) {
		if (comparer == null)
			comparer = Comparer.DEFAULT;

		int lo = index;
		int hi = index + length - 1;
		int i = 0;

		while (lo <= hi) {
			// Halving the difference keeps the midpoint from overflowing int.
			i = lo + (hi - lo) / 2;

			Object elem = list[i];

			int r;

			try {
				r = comparer.compare(elem, value);
			} catch (java.lang.Exception e) {
				// Any comparison failure becomes InvalidOperationException, with the original as
				// its cause.
				throw new InvalidOperationException("value is not of the same type", e);
			}

			if (r == 0)
				return i;
			if (r > 0)
				hi = i - 1;
			else
				lo = i + 1;
		}

		return ~lo;
	}

	/**
	 * Reverses the elements of a one-dimensional array.
	 * 
	 * @param linput
	 *            The one-dimensional array to reverse.
	 */
	public static void reverse(Object[] linput) {
		reverse(linput, 0, linput.length);
	}

	/**
	 * Reverses the elements in a range of a one-dimensional array.
	 * 
	 * @param linput
	 *            The one-dimensional array to reverse.
	 * @param index
	 *            The starting index of the section to reverse.
	 * @param length
	 *            The number of elements in the section to reverse.
	 */
	public static void reverse(Object[] linput, int index, int length) {

		if (linput == null)
			throw new ArgumentNullException("array");

		if (index < 0 || length < 0)
			throw new ArgumentOutOfRangeException((index < 0) ? "index" : "length");

		// The subtraction avoids overflow of index + length. A length of 0 or 1 leaves the array
		// unchanged.
		if (linput.length - index < length)
			throw new ArgumentOutOfRangeException("length");

		int s = index;
		int e = index + length - 1;

		while (s < e) {
			Object tmp = linput[s];
			linput[s++] = linput[e];
			linput[e--] = tmp;
		}
	}

	/**
	 * Returns the index of the first occurrence of a value in a range of elements
	 * of a one-dimensional array.
	 * 
	 * @param linput
	 *            The one-dimensional array to search.
	 * @param value
	 *            The object to locate in range.
	 * @param startIndex
	 *            The starting index of the range to search.
	 * @param endIndex
	 *            The number of elements to search.
	 * @return the index of the value, or -1 if it was not found
	 */
	public static int indexOf(Object[] linput, Object value, int startIndex, int endIndex) {
		if (linput == null)
			throw new ArgumentNullException("array");
		if (startIndex < 0 || startIndex > linput.length)
			throw new ArgumentOutOfRangeException("startIndex");

		// endIndex is used as a count, so elements startIndex through startIndex + endIndex - 1
		// are searched.
		if (endIndex < 0 || startIndex + endIndex > linput.length)
			throw new ArgumentOutOfRangeException("count");

		// Null is matched by reference, so equals is never called on null.
		if (value == null) {
			for (int i = startIndex; i < startIndex + endIndex; i++) {
				if (linput[i] == null)
					return i;
			}
		} else {
			for (int i = startIndex; i < startIndex + endIndex; i++) {
				if (value.equals(linput[i]))
					return i;
			}
		}

		return -1;
	}

	/**
	 * Returns the index of the last occurrence of a value in a range of elements of
	 * a one-dimensional array.
	 * 
	 * @param linput
	 *            The one-dimensional array to search.
	 * @param value
	 *            The object to locate in range.
	 * @param startIndex
	 *            The index the backward search starts at.
	 * @param count
	 *            The number of elements to search.
	 * @return the index of the value, or -1 if it was not found
	 */
	public static int lastIndexOf(Object[] linput, Object value, int startIndex, int count) {
		if (linput == null)
			throw new ArgumentNullException("array");

		int endIndex;
		int i;

		// An empty array returns -1 before startIndex is checked.
		if (linput.length == 0)
			return -1;
		if ((startIndex < 0) || (startIndex >= linput.length))
			throw new ArgumentOutOfRangeException("startIndex");
		if ((count < 0) || (count > (startIndex + 1)))
			throw new ArgumentOutOfRangeException("count");
		// The search runs backward over count elements ending at startIndex. Start 5 with count 3
		// checks 5, 4 and 3; count 0 checks nothing.
		endIndex = (startIndex - count) + 1;
		for (i = startIndex; i >= endIndex; i--) {
			if (ObjectEquality.areEqual(value, linput[i]))
				return i;
		}
		return -1;
	}

	public static void clear(byte[] array, int offset, int count) {
		// Arrays.fill throws when the range falls outside the array or count is negative; the same
		// holds for the overloads below.
		Arrays.fill(array, offset, offset + count, (byte) 0);
	}

	public static void clear(char[] array, int offset, int count) {
		Arrays.fill(array, offset, offset + count, (char) 0);
	}

	public static void clear(short[] array, int offset, int count) {
		Arrays.fill(array, offset, offset + count, (short) 0);
	}

	public static void clear(long[] array, int offset, int count) {
		Arrays.fill(array, offset, offset + count, 0L);
	}

	public static void clear(Object[] array, int offset, int count) {
		Arrays.fill(array, offset, offset + count, null);
	}

	public static void validateRange(byte[] buffer, int offset, int count) {
		if (buffer == null)
			throw new ArgumentNullException("bytes");

		if (count < 0)
			throw new ArgumentOutOfRangeException("length");

		if (offset < 0)
			throw new ArgumentOutOfRangeException("offset");

		// The subtraction keeps offset + count from overflowing.
		if (offset > buffer.length - count)
			throw new ArgumentOutOfRangeException("offset + length");
	}

	/**
	 * Counts nested array levels from the runtime type, so int[][] has rank 2 whatever it holds.
	 */
	public static int getRank(Object array) {
		int rank = 0;

		Class c = array.getClass();

		while (c.isArray()) {
			rank++;
			c = c.getComponentType();
		}

		return rank;
	}

	public static int getLowerBound(Object array, int dimension) {
		if (array == null)
			throw new NullReferenceException();

		if (dimension < 0 || (getRank(array) - 1) < dimension)
			throw new ArgumentException("invalid dimension");

		// Java arrays always start at index 0.
		return 0;
	}

	public static int getUpperBound(Object array, int dimension) {
		if (array == null)
			throw new NullReferenceException("array is null");

		if (dimension < 0 || (getRank(array) - 1) < dimension)
			throw new ArgumentException("invalid dimension");

		// Walk down through the first element of each outer dimension.
		for (int i = 0; i < dimension; i++) {
			array = Array.get(array, 0);

			if (array == null)
				return -1;
		}

		return Array.getLength(array) - 1;
	}

	public static int getLength(Object array, int dimension) {
		if (array == null)
			throw new NullReferenceException("array is null");

		return getUpperBound(array, dimension) + 1;
	}

	/**
	 * For Instantiable component types, every slot is filled from the public no-argument
	 * constructor, and any failure is wrapped in RuntimeException. For other types the slots stay
	 * null.
	 */
	public static <T> T[] newArray(Class<T> componentType, int length) {
		boolean isInstantiable = Instantiable.class.isAssignableFrom(componentType);

		T[] result = (T[]) Array.newInstance(componentType, length);

		if (isInstantiable) {
			try {
				Constructor<T> c = componentType.getConstructor();

				for (int i = 0; i < result.length; i++) {
					((Object[]) result)[i] = c.newInstance();
				}
			} catch (java.lang.Exception e) {
				throw new RuntimeException(e);
			}
		}

		return result;
	}

	private final Object array;

	private ArrayHelper(Object array) {
		this.array = array;
	}

	/**
	 * Wraps a native array (of objects or of a primitive type) so that it can be handled as one
	 * array object; an array that is wrapped already is returned as it is.
	 */
	/** Whether every element of the wrapped array matches. */
	@SuppressWarnings("unchecked")
	public static <T> boolean trueForAll(ArrayHelper array, com.aspose.tasks.Predicate<T> match) {
		for (int i = 0; i < array.getLength(); i++) {
			if (!match.test((T) array.getValue(i)))
				return false;
		}
		return true;
	}

	/** The elements of the wrapped array that match, in order. */
	@SuppressWarnings("unchecked")
	public static <T> T[] findAll(Class<T> elementType, ArrayHelper array, com.aspose.tasks.Predicate<T> match) {
		java.util.List<T> found = new java.util.ArrayList<T>();
		for (int i = 0; i < array.getLength(); i++) {
			T item = (T) array.getValue(i);
			if (match.test(item))
				found.add(item);
		}
		return found.toArray(newArray(elementType, found.size()));
	}

	/** The index of the first element of the wrapped array that matches, or -1. */
	@SuppressWarnings("unchecked")
	public static <T> int findIndex(ArrayHelper array, com.aspose.tasks.Predicate<T> match) {
		for (int i = 0; i < array.getLength(); i++) {
			if (match.test((T) array.getValue(i)))
				return i;
		}
		return -1;
	}

	public static ArrayHelper wrap(Object array) {
		if (array == null || array instanceof ArrayHelper)
			return (ArrayHelper) array;
		if (!array.getClass().isArray())
			throw new ArgumentException("Object must be an array.");
		return new ArrayHelper(array);
	}

	/**
	 * The native array behind a wrapped one; a native array is returned as it is.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T unwrap(Object array) {
		return (T) (array instanceof ArrayHelper ? ((ArrayHelper) array).array : array);
	}

	public static ArrayHelper createInstance(Class<?> elementType, int length) {
		return wrap(elementType.isPrimitive() ? Array.newInstance(elementType, length) : newArray(elementType, length));
	}

	public int getLength() {
		return Array.getLength(array);
	}

	/**
	 * An array never grows or shrinks.
	 */
	public boolean isFixedSize() {
		return true;
	}

	public int getLength(int dimension) {
		return getLength(array, dimension);
	}

	public long getLongLength() {
		return Array.getLength(array);
	}

	public int getUpperBound(int dimension) {
		return getUpperBound(array, dimension);
	}

	public Object getValue(int index) {
		return Array.get(array, index);
	}

	public void setValue(Object value, int index) {
		Array.set(array, index, value);
	}

	public com.aspose.tasks.private_.collection.ItemIterator<Object> iterator() {
		return asList(array).iterator();
	}

	/**
	 * Copies every element of this array into destination, starting at index.
	 */
	public void copyTo(Object destination, int index) {
		copy(array, 0, destination, index, Array.getLength(array));
	}

	/**
	 * Copies length elements from the start of source to the start of destination.
	 */
	public static void copy(Object source, Object destination, long length) {
		copy(source, 0, destination, 0, (int) length);
	}

	/**
	 * Copies length elements; a primitive element is boxed or unboxed where the two arrays
	 * differ in element type, and an overlapping copy within one array keeps the source values.
	 */
	public static void copy(Object source, int sourceIndex, Object destination, int destinationIndex, int length) {
		Object src = unwrap(source);
		Object dst = unwrap(destination);
		if (src == null)
			throw new ArgumentNullException("sourceArray");
		if (dst == null)
			throw new ArgumentNullException("destinationArray");
		if (length < 0 || sourceIndex < 0 || destinationIndex < 0)
			throw new ArgumentOutOfRangeException("length");
		if (sourceIndex + length > Array.getLength(src) || destinationIndex + length > Array.getLength(dst))
			throw new ArgumentException("Destination array was not long enough.");
		if (src.getClass() == dst.getClass()) {
			System.arraycopy(src, sourceIndex, dst, destinationIndex, length);
			return;
		}
		Object[] values = new Object[length];
		for (int i = 0; i < length; i++)
			values[i] = Array.get(src, sourceIndex + i);
		for (int i = 0; i < length; i++)
			Array.set(dst, destinationIndex + i, values[i]);
	}

	/**
	 * Copies count bytes between arrays of primitive values, the offsets counted in bytes and the
	 * values laid out little-endian.
	 */
	public static void blockCopy(Object source, int sourceOffset, Object destination, int destinationOffset, int count) {
		Object src = unwrap(source);
		Object dst = unwrap(destination);
		if (src instanceof byte[] && dst instanceof byte[]) {
			System.arraycopy(src, sourceOffset, dst, destinationOffset, count);
			return;
		}
		byte[] bytes = new byte[count];
		int srcSize = primitiveSize(src);
		for (int i = 0; i < count; i++) {
			int at = sourceOffset + i;
			long value = ((Number) toNumber(Array.get(src, at / srcSize))).longValue();
			bytes[i] = (byte) (value >>> (8 * (at % srcSize)));
		}
		int dstSize = primitiveSize(dst);
		for (int i = 0; i < count; i++) {
			int at = destinationOffset + i;
			int index = at / dstSize;
			long old = ((Number) toNumber(Array.get(dst, index))).longValue();
			int shift = 8 * (at % dstSize);
			long value = (old & ~(0xFFL << shift)) | ((bytes[i] & 0xFFL) << shift);
			setNumber(dst, index, value);
		}
	}

	private static int primitiveSize(Object array) {
		Class<?> type = array.getClass().getComponentType();
		if (type == byte.class || type == boolean.class)
			return 1;
		if (type == short.class || type == char.class)
			return 2;
		if (type == int.class || type == float.class)
			return 4;
		if (type == long.class || type == double.class)
			return 8;
		throw new ArgumentException("Object must be an array of primitives.");
	}

	private static Object toNumber(Object value) {
		if (value instanceof Float)
			return (long) Float.floatToRawIntBits((Float) value);
		if (value instanceof Double)
			return Double.doubleToRawLongBits((Double) value);
		if (value instanceof Character)
			return (long) (Character) value;
		if (value instanceof Boolean)
			return (Boolean) value ? 1L : 0L;
		return value;
	}

	private static void setNumber(Object array, int index, long value) {
		Class<?> type = array.getClass().getComponentType();
		if (type == byte.class)
			Array.setByte(array, index, (byte) value);
		else if (type == boolean.class)
			Array.setBoolean(array, index, value != 0);
		else if (type == short.class)
			Array.setShort(array, index, (short) value);
		else if (type == char.class)
			Array.setChar(array, index, (char) value);
		else if (type == int.class)
			Array.setInt(array, index, (int) value);
		else if (type == float.class)
			Array.setFloat(array, index, Float.intBitsToFloat((int) value));
		else if (type == long.class)
			Array.setLong(array, index, value);
		else
			Array.setDouble(array, index, Double.longBitsToDouble(value));
	}

	/**
	 * The elements of an array, native or wrapped, in a list of their own.
	 */
	@SuppressWarnings("unchecked")
	public static <T> com.aspose.tasks.private_.collections.ItemList<T> asList(Object array) {
		Object values = unwrap(array);
		int length = Array.getLength(values);
		com.aspose.tasks.private_.collections.ItemList<T> list = new com.aspose.tasks.private_.collections.ItemList<T>(length);
		for (int i = 0; i < length; i++)
			list.add((T) Array.get(values, i));
		return list;
	}

	public static int indexOf(Object array, Object value) {
		return indexOf(array, value, 0);
	}

	public static int indexOf(Object array, Object value, int startIndex) {
		Object values = unwrap(array);
		int length = Array.getLength(values);
		for (int i = startIndex; i < length; i++) {
			Object item = Array.get(values, i);
			if (item == null ? value == null : item.equals(value))
				return i;
		}
		return -1;
	}

	public static int binarySearch(Object array, Object value) {
		Object values = unwrap(array);
		Object[] items = values instanceof Object[] ? (Object[]) values : asList(values).toArray();
		return binarySearch(items, 0, items.length, value, null);
	}

	/**
	 * Sorts the array in place, by the natural order of its elements.
	 */
	public static void sort(Object array) {
		Object values = unwrap(array);
		if (values instanceof Object[]) {
			Arrays.sort((Object[]) values);
			return;
		}
		Object[] items = asList(values).toArray();
		Arrays.sort(items);
		for (int i = 0; i < items.length; i++)
			Array.set(values, i, items[i]);
	}

	public static void clear(Object array, int offset, int count) {
		Object values = unwrap(array);
		Object zero = values instanceof Object[] ? null : Array.get(Array.newInstance(values.getClass().getComponentType(), 1), 0);
		for (int i = offset; i < offset + count; i++)
			Array.set(values, i, zero);
	}

	public static void reverse(Object array) {
		Object values = unwrap(array);
		reverse(values, 0, Array.getLength(values));
	}

	public static void reverse(Object array, int index, int length) {
		Object values = unwrap(array);
		for (int i = index, j = index + length - 1; i < j; i++, j--) {
			Object item = Array.get(values, i);
			Array.set(values, i, Array.get(values, j));
			Array.set(values, j, item);
		}
	}

	public static void fill(Object array, Object value) {
		Object values = unwrap(array);
		fill(values, value, Array.getLength(values));
	}

	public static void fill(Object array, Object value, int count) {
		Object values = unwrap(array);
		for (int i = 0; i < count; i++)
			Array.set(values, i, value);
	}

	@SuppressWarnings("unchecked")
	public static <T> T cloneArray(T array) {
		if (array == null)
			return null;
		int length = Array.getLength(array);
		Object copy = Array.newInstance(array.getClass().getComponentType(), length);
		System.arraycopy(array, 0, copy, 0, length);
		return (T) copy;
	}

	/**
	 * Exposes a Comparison as a java.util.Comparator.
	 */
	public static class ComparatorAdapter<T> implements Comparator<T> {
		private final com.aspose.tasks.private_.runtime.Comparison<T> comparer;

		public ComparatorAdapter(com.aspose.tasks.private_.runtime.Comparison<T> comparer) {
			this.comparer = comparer;
		}

		@Override
		public int compare(T o1, T o2) {
			return comparer.compare(o1, o2);
		}
	}
}
