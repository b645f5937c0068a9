/*
 * Reads rate rows for one resource from a database and turns each row into a Rate, using the
 * AbstractDbReader base. loadRates builds the query from the settings query, a decoded fragment
 * and the resource id, then walks the results. readRow hands each row to readRows, which converts
 * the columns with the data source converter and also adds the rate to the RateCollection given at
 * construction. Each loaded rate therefore lands both in the returned list and in that shared
 * collection.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class RateLoader extends AbstractDbReader {
    /**
     * Receives every rate that readRows builds and is shared with the caller, so loading the same
     * resource twice adds its rates twice.
     */
    private final RateCollection rates;

    public RateLoader(RateCollection rates, MpdSettings settings) {
        super(settings);
        this.rates = rates;
    }

    final ItemList<Rate> loadRates(int resourceId) throws SQLException {
        ItemList<Rate> list = new ItemList<Rate>();
        // The query text is the settings query, then the decoded fragment, then the resource id
        // formatted as text, joined by StringUtil.concat with nothing between them.
        Iterator iterator = selectWhere(StringUtil.concat(new String[]{((MpdSettings) settings).getQuery(),
                StringDecoder.decode(new byte[]{}), IntParser.format(resourceId)}))
                .iterator();
        try {
            while (iterator.hasNext()) {
                list.addItem((Rate) iterator.next());
            }
        } finally {
            // Release the iterator if it holds resources.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return list;
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    protected Rate readRows(ResultSet value) throws SQLException {
        ValueConverterBase model = getDataSource();
        Rate rate = new Rate();
        // Each column is fetched by its decoded name with getObject and converted to a target type
        // with a numeric kind code. The Integer results for the rate table and both format columns
        // are unboxed with intValue, so the converter must return non-null values for them.
        rate.setRateTable(model.convertTo(Integer.class, 17,
                value.getObject(StringDecoder.decode(new byte[]{})))
                .intValue());
        rate.setRatesFromValue(model.convertTo(DateTimeValue.class, 2,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setRatesToValue(model.convertTo(DateTimeValue.class, 2,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setStandardRateValue(model.convertTo(CostValue.class, 3,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setOvertimeRateValue(model.convertTo(CostValue.class, 3,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setStandardRateFormat(model.convertTo(Integer.class, 33,
                value.getObject(StringDecoder.decode(new byte[]{})))
                .intValue());
        rate.setOvertimeRateFormat(model.convertTo(Integer.class, 33,
                value.getObject(StringDecoder.decode(new byte[]{})))
                .intValue());
        rate.setCostPerUseValue(model.convertTo(CostValue.class, 3,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        rates.addRate(rate);
        return rate;
    }

    @Override
    protected Object readRow(ResultSet value) throws SQLException {
        return readRows(value);
    }
}
