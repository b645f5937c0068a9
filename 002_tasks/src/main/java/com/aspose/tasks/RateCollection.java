/*
 * Maps each rate table number to a RateByDateCollection of that table's rates keyed by start date,
 * all tied to one parent resource. New rates enter through addRate, which may first insert a
 * leading rate from minDate and then attaches the rate so table-0 values are mirrored into the
 * resource. addRateFromDateAndType builds a rate from a date, seeding its costs from the resource
 * or an existing rate and adjusting neighbouring end dates. The Map view counts individual rates
 * rather than tables, and lookups of missing tables return fresh empty collections that are not
 * stored.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Represents a collection of cost rates
 */
public class RateCollection extends AbstractMap<Integer, com.aspose.tasks.RateByDateCollection>
        implements Iterable<Map.Entry<Integer, com.aspose.tasks.RateByDateCollection>> {

    /**
     * Lower bound for start dates given to addRateFromDateAndType; it is the same moment as
     * Rate.minDate, which addRate compares against.
     */
    private static final DateTimeValue minDate = new DateTimeValue(1984, 1, 1, 0, 0, 0);

    /**
     * Set once at construction and never null; rates reach it through getParentResource when
     * syncing.
     */
    private final com.aspose.tasks.Resource parentResource;

    /**
     * Rate table number to that table's rates; every view in this class is built from it.
     */
    private final Dictionary<Integer, com.aspose.tasks.RateByDateCollection> rateByType = new Dictionary<Integer, com.aspose.tasks.RateByDateCollection>();

    RateCollection(com.aspose.tasks.Resource rsc) {
        this(rsc, new ItemList<com.aspose.tasks.Rate>());
    }

    /**
     * Each given rate goes through addRate, so leading rates and attachment happen as for later
     * additions. The iterator is disposed in finally when it is closable, also when addRate
     * throws.
     */
    RateCollection(com.aspose.tasks.Resource rsc, Collection2<Rate> rates) {
        if (rsc == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (rates == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        parentResource = rsc;

        final Iterator iterator = rates.iterator();
        try {
            while (iterator.hasNext()) {
                addRate((Rate) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    public final com.aspose.tasks.Rate add(final java.util.Date ratesFrom) {
        return addRateFromDate(DateTimeValue.fromDate(ratesFrom));
    }

    public final com.aspose.tasks.Rate add(final java.util.Date ratesFrom, final int type) {
        return addRateFromDateAndType(DateTimeValue.fromDate(ratesFrom), type);
    }

    /**
     * Returns the same item after storing and attaching it; a table seen for the first time gets
     * an empty collection.
     */
    final com.aspose.tasks.Rate addRate(com.aspose.tasks.Rate item) {
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        final RateByDateCollection[] itemCollection = {null};
        final boolean isNotFound = !rateByType.tryGetValue(item.getRateTable(), itemCollection);
        RateByDateCollection rateByDate = itemCollection[0];
        if (isNotFound) {
            rateByDate = new RateByDateCollection();
            rateByType.set_Item(item.getRateTable(), rateByDate);
        }

        // A table whose first rate starts after minDate gets a leading rate from minDate up to
        // that start. Example: empty table 0 and an item from 2020-03-01 give
        // 1984-01-01..2020-03-01 followed by the item. The leading rate carries default costs, and
        // because it is attached first, the item's attachTo later overwrites what it pushed to the
        // resource.
        if (rateByDate.size() == 0 && DateTimeValue.notEqual(item.getRatesFromValue(), com.aspose.tasks.Rate.minDate)) {
            com.aspose.tasks.Rate rate_ = com.aspose.tasks.Rate.createForRateTable(item.getRateTable());
            if (!rateByDate.containsKey(rate_.getRatesFrom())) {
                rateByDate.addItem(rate_.getRatesFrom(), rate_);
                rate_.attachTo(this);
                rate_.setRatesToValue(item.getRatesFromValue().copy());
            }
        }

        // A rate starting at minDate is not stored when the table already has a minDate entry, yet
        // it is still attached below and so still writes to the resource.
        if (DateTimeValue.notEqual(item.getRatesFromValue(), com.aspose.tasks.Rate.minDate)
                || !rateByDate.containsKey(DateTimeValue.toDate(com.aspose.tasks.Rate.minDate))) {
            rateByDate.addItem(item.getRatesFrom(), item);
        }

        // Attaching last leaves this item's values in the resource for table 0.
        item.attachTo(this);
        return item;
    }

    /**
     * Passes a copy because addRateFromDateAndType may overwrite its argument.
     */
    com.aspose.tasks.Rate addRateFromDate(DateTimeValue ratesFrom) {
        return addRateFromDateAndType(ratesFrom.copy(), 0);
    }

    /**
     * Dates before minDate are clamped by copying minDate into the argument object itself.
     */
    com.aspose.tasks.Rate addRateFromDateAndType(DateTimeValue ratesFrom, int rateType) {
        if (DateTimeValue.lessThan(ratesFrom, minDate)) {
            minDate.copyTo(ratesFrom);
        }

        final com.aspose.tasks.Rate rate = new com.aspose.tasks.Rate(rateType);
        rate.setRatesFromValue(ratesFrom.copy());

        // Starting cost values; they stay as built here only when the table already has rates but
        // getRate returns null.
        CostValue standardRate = new CostValue(StringDecoder.decode(new byte[]{})).copy();
        CostValue overtimeRate = new CostValue(StringDecoder.decode(new byte[]{})).copy();
        CostValue costPerUse = new CostValue(StringDecoder.decode(new byte[]{})).copy();

        if (!rateByType.containsKey(rateType)) {
            rateByType.set_Item(rateType, new RateByDateCollection());
        }

        // A table without rates gives the new rate the resource's current costs; otherwise the
        // costs come from the rate returned by getRate.
        if (rateByType.get_Item(rateType).getValues().size() == 0) {
            parentResource.getCostValue(Rsc.STANDARD_RATE).copyTo(standardRate);
            parentResource.getCostValue(Rsc.OVERTIME_RATE).copyTo(overtimeRate);
            parentResource.getCostValue(Rsc.COST_PER_USE).copyTo(costPerUse);
        } else {
            final com.aspose.tasks.Rate previous = rateByType.get_Item(rateType).getRate();
            if (previous != null) {
                previous.getStandardRateValue().copyTo(standardRate);
                previous.getOvertimeRateValue().copyTo(overtimeRate);
                previous.getCostPerUseValue().copyTo(costPerUse);
            }
        }

        // The rate iterated last in this table is made to end where the new one starts. Example: a
        // rate 2020-01-01..maxDate and a new start 2021-01-01 give 2020-01-01..2021-01-01 and
        // 2021-01-01..maxDate.
        final com.aspose.tasks.Rate prevRate = findLastRateOfType(rateType);
        if (prevRate != null) {
            prevRate.setRatesToValue(ratesFrom.copy());
        }

        // The new rate is not attached yet, so these setters only store values and the TYPE check
        // in setStandardRateFormat is skipped; formats come from the resource, and addRate's
        // attachTo syncs everything.
        rate.setStandardRateValue(standardRate.copy());
        rate.setStandardRateFormat(parentResource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue());
        rate.setOvertimeRateValue(overtimeRate.copy());
        rate.setOvertimeRateFormat(parentResource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue());
        rate.setCostPerUseValue(costPerUse.copy());

        rate.setRatesToValue(com.aspose.tasks.Rate.maxDate.copy());

        addRate(rate);

        // After insertion, the rate the table iterates last gets maxDate as its end again, so the
        // table stays open-ended.
        final com.aspose.tasks.Rate lastRate = findLastRateOfType(rateType);
        if (lastRate != null) {
            lastRate.setRatesToValue(com.aspose.tasks.Rate.maxDate.copy());
        }

        return rate;
    }

    final void addRates(AssignmentList<Rate> rates) {
        final Iterator iterator = rates.iterator();
        try {
            while (iterator.hasNext()) {
                addRate((Rate) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Removes every table mapping; the rates themselves keep their collection reference.
     */
    @Override
    public final void clear() {
        rateByType.clear();
    }

    /**
     * The Rate(DateTimeValue) constructor puts the rate in table 1, so attaching it writes nothing
     * to the resource, and it is stored in no table.
     */
    final com.aspose.tasks.Rate createDefaultRate() {
        final com.aspose.tasks.Rate rate = new com.aspose.tasks.Rate(DateTimeValue.MIN_VALUE.copy());
        rate.attachTo(this);
        return rate;
    }

    @Override
    public Set<Entry<Integer, RateByDateCollection>> entrySet() {
        throw new NotImplementedException();
    }

    /**
     * A missing table yields a new empty collection that is not put into the map, so rates added
     * to it are not kept.
     */
    public final com.aspose.tasks.RateByDateCollection getByRateType(final int key) {
        RateByDateCollection itemCollection;
        {
            final RateByDateCollection[] itemCollection1 = {null};
            final boolean isNotFound = !rateByType.tryGetValue(key, itemCollection1);
            itemCollection = itemCollection1[0];
            if (isNotFound) {
                itemCollection = new RateByDateCollection();
            }
        }
        return itemCollection;
    }

    /**
     * Same result as getByRateType: a missing table gives an unstored empty collection.
     */
    final com.aspose.tasks.RateByDateCollection getRatesOfType(final int rateType) {
        RateByDateCollection[] collection = {null};
        final boolean isFound = rateByType.tryGetValue(rateType, collection);
        com.aspose.tasks.RateByDateCollection resultCollection = collection[0];
        if (isFound) {
            return resultCollection;
        }

        return new RateByDateCollection();
    }

    /**
     * The size check runs only after a successful lookup, so a null collection is never
     * dereferenced; returns null for a missing or empty table.
     */
    final com.aspose.tasks.Rate getLatestRateOfType(final int rateType) {
        com.aspose.tasks.RateByDateCollection rates;
        {
            final RateByDateCollection[] itemCollection = {null};
            final boolean isFound = rateByType.tryGetValue(rateType, itemCollection) && itemCollection[0].size() > 0;
            rates = itemCollection[0];
            if (isFound) {
                return rates.getRate();
            }
        }

        return null;
    }

    /**
     * Walks the whole table and keeps the last entry visited; null when the table is missing or
     * empty.
     */
    private com.aspose.tasks.Rate findLastRateOfType(int rateType) {
        if (!rateByType.containsKey(rateType)) {
            return null;
        }

        com.aspose.tasks.Rate result = null;
        final RateByDateCollection itemList = rateByType.get_Item(rateType);
        for (final KeyValuePair<java.util.Date, com.aspose.tasks.Rate> p
                : (Iterable<KeyValuePair<java.util.Date, com.aspose.tasks.Rate>>) itemList) {
            result = p.getValue();
        }

        return result;

    }

    public final com.aspose.tasks.Resource getParentResource() {
        return parentResource;
    }

    public final boolean isReadOnly() {
        return rateByType.isReadOnly();
    }

    @Override
    public final Iterator iterator() {
        return rateByType.iterator();
    }

    /**
     * Removes by the rate's table and start date only; the end dates of the rates around it stay
     * unchanged.
     */
    public final boolean remove(final com.aspose.tasks.Rate item) {
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        return rateByType.get_Item(item.getRateTable()).removeItemByKey(item.getRatesFrom());
    }

    /**
     * Calls reset on every table's collection; the table mappings stay.
     */
    final void resetCollections() {
        final Iterator iterator = rateByType.iterator();
        try {
            while (iterator.hasNext()) {
                ((RateByDateCollection) ((KeyValuePair) iterator.next()).getValue()).reset();
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Stores the collection as given; its rates are neither attached nor given a leading minDate
     * rate.
     */
    public final void setByRateType(int key, com.aspose.tasks.RateByDateCollection value) {
        rateByType.set_Item(key, value);
    }

    /**
     * Counts individual rates across all tables, not table keys. Example: two rates in table 0 and
     * one in table 1 give 3.
     */
    @Override
    public final int size() {
        int count = 0;
        final Iterator iterator = rateByType.iterator();
        try {
            while (iterator.hasNext()) {
                count += ((RateByDateCollection) ((KeyValuePair) iterator.next()).getValue()).size();
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return count;
    }

    public final List<com.aspose.tasks.Rate> toList() {
        return ItemList.toList(getAllRateList());
    }

    public final List<com.aspose.tasks.Rate> toList(int type) {
        return ItemList.toList(getRateListOfType(type));
    }

    /**
     * Concatenates each table's rates, in the map's iteration order, into a new list.
     */
    ItemList<Rate> getAllRateList() {
        ItemList<Rate> result = new ItemList<Rate>();
        final Iterator iterator = rateByType.iterator();
        try {
            while (iterator.hasNext()) {
                result.addAll(((RateByDateCollection) ((KeyValuePair) iterator.next()).getValue()).getValues());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Copies the table's rates into a new list, so changes to the list do not reach the
     * collection.
     */
    ItemList<Rate> getRateListOfType(int rateType) {
        final RateByDateCollection[] itemCollection = {null};
        final boolean isFound = rateByType.tryGetValue(rateType, itemCollection);
        final com.aspose.tasks.RateByDateCollection collection = itemCollection[0];
        if (isFound) {
            return new ItemList<>(collection.getValues());
        } else {
            return new ItemList<>();
        }
    }

    /**
     * Out-parameter style: rates[0] receives the table's collection, and the result tells whether
     * the table exists.
     */
    final boolean tryGetRatesOfType(final int rateType, final RateByDateCollection[] rates) {
        return rateByType.tryGetValue(rateType, rates);
    }

    /**
     * Only Integer keys are accepted; anything else throws IllegalArgumentException.
     */
    @Override
    public final com.aspose.tasks.RateByDateCollection get(Object key) {
        if (!(key instanceof Integer)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return rateByType.get_Item((Integer) key);
    }

    /**
     * Returns the collection previously mapped to the key, or null when there was none, as Map.put
     * does; the new collection's rates are not attached.
     */
    @Override
    public final com.aspose.tasks.RateByDateCollection put(Integer key, com.aspose.tasks.RateByDateCollection value) {
        RateByDateCollection[] old = {null};
        boolean isDup = rateByType.tryGetValue(key, old);
        rateByType.set_Item(key, value);

        if (isDup) {
            return (RateByDateCollection) old[0];
        }

        return null;
    }
}
