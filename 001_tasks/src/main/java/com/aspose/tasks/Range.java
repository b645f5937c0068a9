/*
 * Holds a pair of comparable bounds with copy, equality and hash support, and derives bounds from
 * collections. Both rangeOf methods walk their input, dispose ClosableIterators in finally blocks,
 * and build the result through the checking constructor.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.runtime.StructBase;

class Range<T extends Comparable<T>> extends StructBase {
  private T min;
  private T max;

  public Range() {
  }

  /**
   * Throws ArgumentException when min.compareTo(max) returns 1, so for Integer the pair (5, 3) is
   * refused.
   */
  public Range(T min, T max ) {
    if (min.compareTo(max) == 1)
      throw new ArgumentException(StringDecoder.decode(new byte[] {}));

    this.min = min;
    this.max = max;
  }

  /**
   * The class argument is ignored; this delegates to the checking constructor.
   */
  Range(Class<T> type, T min, T max) {
    this(min, max);
  }

  public Range<T> copy() {
    Range<T> r = new Range<T>();
    this.copyTo(r);
    return r;
  }

  /**
   * Assigns the bound references directly, so both ranges end up holding the same bound objects.
   */
  public void copyTo( Range<T> other ) {
    other.min = min;
    other.max = max;
  }

  @Override
  public Object clone() {
    return copy();
  }

  @Override
  public Object Clone() {
    return copy();
  }

  /**
   * equals and hashCode both build on these same two fields.
   */
  public final boolean matches( Range<T> other ) {
    return ObjectEquality.areEqual(min, other.min) && ObjectEquality.areEqual(max, other.max) ;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals( Object obj ) {
    if (!TypeUtil.isInstance(obj, Range.class))
    {
      return false;
    }
    return matches(TypeUtil.cast((obj), (Class<Range<T>>)(Object)(Range.class)).copy().copy());
  }

  /**
   * <p>Returns a range representing the default values for the specified type.</p>
   *
   */
  @SuppressWarnings("unchecked")
  public static <T extends Comparable<T>> Range<T> defaultOf ( final Class<T> t ) {
    T def = (T)TypeUtil.defaultValue(t);
    return new Range<T>(def, def);
  }

  /**
   * <p>Returns the minimum and maximum rate values of the items of the
   * specified bar renderers, starting from zero.</p>
   *
   */
  public static Range<Double> rangeOf(
      Iterable<? extends ChartSeriesBase> aw ) {

    // Both bounds start at zero, so the result always covers zero. Rates 2.5 and 4.0 give [0.0,
    // 4.0], rates -1.0 and 3.0 give [-1.0, 3.0], and no items give [0.0, 0.0].
    double min = 0.0;
    double max = min;

    Iterator iterator = aw.iterator();
    try {
      while (iterator.hasNext()) {
        Iterator items = ((ChartSeriesBase) iterator.next()).getItems().iterator();
        try {
          while (items.hasNext()) {
            AbstractBaseMarker bar = (AbstractBaseMarker) items.next();
            // An item that is not a PairedValue raises ClassCastException here.
            PairedValue rate = (PairedValue) bar;
            if (min > rate.getRate()) {
              min = rate.getRate();
            }
            if (max < rate.getRate()) {
              max = rate.getRate();
            }
          }
        } finally {
          // The finally block releases the inner iterator even when a cast or a rate read throws.
          if (TypeUtil.isInstance(items, ClosableIterator.class)) {
            ((ClosableIterator) items).dispose();
          }
        }
      }
    } finally {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }

    return new Range<Double>(min, max);
  }

  /**
   * <p>Returns a range representing the minimum and maximum values
   * extracted from the specified items.</p>
   *
   */
  @SuppressWarnings("unchecked")
  public static <T extends Comparable<T>> Range<T> rangeOf(
      Iterable<?> aw, ValueExtractor<T> extractor, Class<T> clazz) {
    // The type's default value marks a bound as not set yet. While a bound still equals it, the
    // next extracted value replaces it without a comparison. With no items, both bounds stay at
    // the default.
    T min = (T)TypeUtil.defaultValue(clazz), max = (T)TypeUtil.defaultValue(clazz);

    Iterator iterator = aw.iterator();
    try {
      while (iterator.hasNext()) {
        T value = extractor.extract(iterator.next());

        if (ObjectEquality.areEqual(min, (T)TypeUtil.defaultValue(clazz))
           || min.compareTo(value) == 1)
          min = value;

        // The max update mirrors the min update: it replaces the bound when it is unset or when
        // compareTo returns exactly -1.
        if (ObjectEquality.areEqual(max, (T)TypeUtil.defaultValue(clazz))
           || max.compareTo(value) == -1)
          max = value;
      }
    } finally {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }

    return new Range<T>(min, max);
  }

  @Override
  public int hashCode() {
    int hash = 17;
    // Mixes both bound hashes with the 17/31 scheme, matching equals, which compares both bounds.
    hash = 31 * hash + min.hashCode();
    return 31 * hash + max.hashCode();
  }
  public final boolean isDefault(){
    // The default is taken from the runtime class of min, and both bounds must equal it.
    Object def = TypeUtil.defaultValue(min.getClass());
    return min.equals(def) && max.equals(def);
  }
  @Override
  public void CloneTo( final Object o ){
    // The unchecked cast throws ClassCastException when o is not a Range.
    copyTo(((Range<T>)o));
  }
  public final T getMax(){ return max; }
  public final T getMin(){ return min; }
  /**
   * Supplies the comparable value that the generic rangeOf reads from each item.
   */
  interface ValueExtractor<T extends Comparable>{
    T extract (Object value);
  }
}
