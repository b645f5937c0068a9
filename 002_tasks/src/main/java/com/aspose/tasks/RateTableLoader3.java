/*
 * Loads the rate rows of one rate table from the database and builds a Rate for each row.
 * loadRates concatenates the settings query with the table number and iterates the items from the
 * base reader's selectWhere, casting each to Rate. readRow, the row hook, delegates to readAll,
 * which converts each column and also adds the rate to the shared rateCollection. A load therefore
 * fills both the returned list and that collection.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Loads rates from the database into a rate collection.
 */
class RateTableLoader3 extends AbstractDbReader {
    /**
     * The collection that readAll adds every rate to; the caller supplies it and it is filled as a
     * side effect of reading.
     */
    private final RateCollection rateCollection;

    public RateTableLoader3(RateCollection rateCollection, MpdSettings settings) {
        super(settings);
        this.rateCollection = rateCollection;
    }

    /**
     Loads the rates of the given rate table from the database.
     */
    final ItemList<Rate> loadRates(int rateTable) throws SQLException {
        ItemList<Rate> result = new ItemList<Rate>();

        // The query is the settings query, a decoded fragment and the rate table number formatted
        // as an integer, joined in that order.
        String sql = StringUtil.concat(new String[]{((MpdSettings) settings).getQuery(), StringDecoder.decode(new byte[]{}), IntParser.format(rateTable)});

        Iterator iterator = this.selectWhere(sql).iterator();

        try {
            while (iterator.hasNext()) {
                // The cast relies on each item being the Rate that readRow returns from readAll.
                Rate item = (Rate) iterator.next();
                result.addItem(item);
            }
        } finally {
            // Disposal sits in finally, so a ClosableIterator is released even when a row read or
            // cast throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }

        return result;
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    protected Rate readAll(ResultSet resultSet) throws SQLException {
        ValueConverterBase valueConverter = this.getDataSource();
        Rate rate = new Rate();
        // Each column value goes through the data source's converter before it is set; Integer
        // results are unboxed with intValue, so a null result would throw NullPointerException.
        rate.setRateTable(valueConverter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        rate.setRatesFromValue(valueConverter.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setRatesToValue(valueConverter.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setStandardRateValue(valueConverter.convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 3, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setOvertimeRateValue(valueConverter.convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 3, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setStandardRateFormat(valueConverter.convertTo(Integer.class, 33, resultSet.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        rate.setOvertimeRateFormat(valueConverter.convertTo(Integer.class, 33, resultSet.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        rate.setCostPerUseValue(valueConverter.convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 3, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        // The rate is registered while its row is read, so rateCollection gains entries before
        // loadRates returns its list.
        this.rateCollection.addRate(rate);
        return rate;
    }

    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException {
        // Returns the Rate typed as Object, which loadRates casts back.
        return this.readAll(resultSet);
    }
}
