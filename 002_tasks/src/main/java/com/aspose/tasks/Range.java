/*
 * Holds a min-max pair of comparable values, with copy, equality and hashing by value. Static
 * helpers build ranges that scan chart series rates or items reduced by an extractor. The type's
 * default value stands for an unset or null end.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.collections.DefaultComparer;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class Range<T extends Comparable<T>> extends StructBase {
	private T min;
	private T max;

	/**
	 * The class argument is not used; it only helps callers bind T.
	 */
	Range(Class<T> cls, T min, T max) {
		this(min, max);
	}

	/**
	 * Leaves both ends null; copy() uses this before filling the ends in.
	 */
	public Range() {

	}

	/**
	 * Only a compareTo result of exactly 1 is rejected. Equal ends are allowed, and a comparator
	 * that returns some other positive number passes.
	 */
	public Range(T min, T max) {
		if (min.compareTo(max) == 1) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		this.min = min;
		this.max = max;
	}

	public Range<T> copy() {
		Range<T> r = new Range<T>();
		this.copyTo(r);
		return r;
	}

	public void copyTo(Range<T> range) {
		range.min = this.min;
		range.max = this.max;
	}

	public Object clone() {
		return this.copy();
	}

	public final boolean isSameRange(Range<T> r) {
		return DefaultComparer.getDefault().areEqual(this.min, r.min)
				&& DefaultComparer.getDefault().areEqual(this.max, r.max);
	}

	/**
	 * The argument is compared end by end through the default comparer, so two ranges with equal
	 * ends are equal whatever their instance.
	 */
	public boolean equals(Object obj) {
		if (!TypeUtil.isInstance(obj, Range.class))
			return false;
		return isSameRange(TypeUtil.cast(obj, Range.class).copy().copy());
	}

	/**
	 * Both ends are set to the type default, which is what isNull tests for.
	 */
	public static <T extends Comparable<T>> Range<T> nullRange(Class<T> cls) {
		Object nullFiller = TypeUtil.defaultValue(cls);
		return new Range<T>((T) nullFiller, (T) nullFiller);
	}

	public final T getMax() {
		return max;
	}

	public final T getMin() {
		return min;
	}

	/**
	 * Both bounds start at 0, so the result always contains 0. Rates 2 and 5 give [0, 5], rates -3
	 * and 4 give [-3, 4], and no items give [0, 0].
	 */
	public static Range<Double> rangeOfDoubles(AssignmentList<ChartSeriesBase> seriesList) {
		double min = 0;
		double max = 0;
		Iterator<ChartSeriesBase> seriesIterator = seriesList.iterator();
		try {
			while (seriesIterator.hasNext()) {
				Iterator itemIterator = seriesIterator.next().getItems().iterator();
				try {
					while (itemIterator.hasNext()) {
						PairedValue value = (PairedValue) (AbstractBaseMarker) itemIterator.next();

						if (min > value.getRate())
							min = value.getRate();
						if (max < value.getRate())
							max = value.getRate();
					}
				} finally {
					if (TypeUtil.isInstance(itemIterator, ClosableIterator.class)) {
						((ClosableIterator) itemIterator).dispose();
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(seriesIterator, ClosableIterator.class)) {
				((ClosableIterator) seriesIterator).dispose();
			}
		}

		return new Range<Double>(min, max);
	}

	static interface ValueExtractor<T extends Comparable> {
		public T extract(Object item);
	}

	/**
	 * The type default marks an end as unset, so the first item sets both ends. For values 5, 3
	 * and 8 the range goes [5,5], then [3,5], then [3,8]. An empty list returns default ends, like
	 * nullRange.
	 */
	public static <T extends Comparable<T>> Range<T> rangeOf(AssignmentList<Object> items, ValueExtractor<T> extractor,
			Class<T> cls) {
		Object minFiller = TypeUtil.defaultValue(cls);
		Comparable min = (Comparable) minFiller;
		Comparable max = (Comparable) minFiller;
		Iterator iterator = items.iterator();
		try {
			while (iterator.hasNext()) {
				Comparable value = extractor.extract(iterator.next());

				// An end still equal to the default is always replaced, so a real value equal to
				// the default does not stick as a bound.
				if (ObjectEquality.areEqual(min, (Comparable) TypeUtil.defaultValue(cls)) || min.compareTo(value) == 1) {
					min = value;
				}

				if (ObjectEquality.areEqual(max, (Comparable) TypeUtil.defaultValue(cls)) || max.compareTo(value) == -1) {
					max = value;
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return new Range<T>((T) min, (T) max);
	}

	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + this.min.hashCode();
		result = 31 * result + this.max.hashCode();
		return result;
	}

	/**
	 * The default is taken from min's runtime class and compared against both ends.
	 */
	public final boolean isNull() {
		Object nullFiller = TypeUtil.defaultValue(this.min.getClass());
		return this.min.equals(nullFiller) && this.max.equals(nullFiller);
	}

	public Object Clone() {
		return copy();
	}

	public void CloneTo(Object dest) {
		copyTo((Range) dest);
	}
}
