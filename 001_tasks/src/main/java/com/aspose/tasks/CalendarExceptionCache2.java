/*
 * Finds which calendar exception applies on a given date and stores the answer per date value.
 * tryGetException rejects dates outside getRangeStart..getRangeEnd and then checks the cache. On a
 * miss, findException scans every exception that matches the day and keeps the one
 * ExceptionTypeComparator ranks first. Results go into the cache, including null for no match, and
 * stay there until resetCache swaps in an empty map.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Comparator;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class CalendarExceptionCache2 extends CalendarExceptionCollection {

    /**
     * Keys are the full date values passed to tryGetException, so two times on the same day are
     * looked up and stored separately.
     */
    private KeyValueSink<DateTimeValue, CalendarException> cache =
        new DefaultedValueAccessor<CalendarException>(CalendarException.class);

    public CalendarExceptionCache2(Calendar calendar) {
        super(calendar);
    }

    /**
     * Replacing the map drops every stored answer, so later lookups scan the collection again.
     */
    public final void resetCache() {
        this.cache = new DefaultedValueAccessor<CalendarException>(CalendarException.class);
    }

    /**
     * Orders exceptions by type rank first and, for equal types, by start of range.
     */
    private static final class ExceptionTypeComparator implements Comparator {

        // Rank of each exception type; a lower rank takes precedence.
        private static final int[] typeOrder;

        private static final ExceptionTypeComparator instance = new ExceptionTypeComparator();

        static {
            // Keys are type codes and values are their ranks. Type 6 gets rank 1, which puts it
            // ahead of types 1 through 5; those follow in order.
            Dictionary<Integer, Integer> codeProps = new Dictionary<>();
            codeProps.addItem(0, 0);
            codeProps.addItem(6, 1);
            codeProps.addItem(1, 2);
            codeProps.addItem(2, 3);
            codeProps.addItem(3, 4);
            codeProps.addItem(4, 5);
            codeProps.addItem(5, 6);
            codeProps.addItem(7, 7);
            codeProps.addItem(8, 8);
            typeOrder = buildTypeOrder(codeProps);
        }

        /**
         * Null sorts before any exception. Different types never compare as 0: for types 6 and 1,
         * typeOrder gives 1 and 2, so -1 is returned. Each type code must lie within 0..8 to index
         * typeOrder.
         */
        public final int compareExceptions(CalendarException x, CalendarException y) {
            if (x == null) {
                return (y == null) ? 0 : -1;
            }

            if (y == null) {
                return 1;
            }

            if (x.getType() == y.getType()) {
                return x.getStartRange().compareTo(y.getStartRange().copy());
            }

            return (typeOrder[x.getType()] < typeOrder[y.getType()]) ? -1 : 1;
        }

        /**
         * One pass finds the largest key (8 here, giving length 9), and a second pass writes each
         * rank at its key.
         */
        private static int[] buildTypeOrder(Dictionary<Integer, Integer> codeProps) {
            int maxValue = -1;
            {
                Iterator iterator = codeProps.iterator();
                try {
                    while (iterator.hasNext()) {
                        KeyValuePair kv = (KeyValuePair) iterator.next();
                        maxValue = MathHelper.max(maxValue, (Integer) kv.getKey());
                    }
                } finally {
                    // Releases the iterator when it supports disposal, even if the loop throws.
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                        ((ClosableIterator) iterator).dispose();
                    }
                }
            }
            int[] typeOrder = new int[maxValue + 1];
            {
                Iterator iterator = codeProps.iterator();
                try {
                    while (iterator.hasNext()) {
                        KeyValuePair kv = (KeyValuePair) iterator.next();
                        typeOrder[(Integer) kv.getKey()] = (Integer) kv.getValue();
                    }
                } finally {
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                        ((ClosableIterator) iterator).dispose();
                    }
                }
            }
            return typeOrder;
        }

        public static ExceptionTypeComparator getInstance() {
            return instance;
        }

        @Override
        public int compare(Object x, Object y) {
            return compareExceptions((CalendarException) x, (CalendarException) y);
        }
    }

    /**
     * Only the day part of value is matched. A later match replaces the current pick only when it
     * ranks strictly lower, so of two equal-ranked matches the one with the lower index wins.
     */
    private CalendarException findException(DateTimeValue value) {
        CalendarException ex = null;
        DateTimeValue date = value.getDate().copy();
        for (int k = 0, n = size(); k < n; ++k) {
            CalendarException e = getByIndex(k);
            if (e.matches(date.copy())) {
                if (ex == null) {
                    ex = e;
                } else {
                    if (ExceptionTypeComparator.getInstance().compareExceptions(e, ex) < 0) {
                        ex = e;
                    }
                }
            }
        }

        return ex;
    }

    /**
     * exception is a one-element out parameter, and the return value tells whether it ends up
     * non-null.
     */
    public final boolean tryGetException(DateTimeValue date, CalendarException[] exception) {
        exception[0] = null;
        // With an empty collection nothing is cached and false is returned.
        if (size() > 0) {
            if (!DateTimeValue.greaterThan(date, getRangeEnd()) && !DateTimeValue.lessThan(date, getRangeStart())) {
                // Date is in range; looking for the exception in the cache first.
                if (!this.cache.tryGetValue(date.copy(), exception /*out exception*/)) {
                    // A null result is cached too, so a day with no exception is not scanned
                    // again.
                    exception[0] = findException(date.copy());
                    this.cache.addItem(date.copy(), exception[0]);
                }
            } else {
                // Out-of-range dates are not cached.
                return false;
            }
        }

        return exception[0] != null;
    }
}
