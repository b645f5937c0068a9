/*
 * Loads a resource's rates from a database table through AbstractDbReader. loadRates builds a
 * filter from the project criteria and the resource key, and the base reader turns each row into a
 * Rate through readRow and readAll. readAll also adds each Rate to the RateCollection given to the
 * constructor, so reading the same resource twice calls addRate again for the same rows.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class RateLoader extends AbstractDbReader {
    private final RateCollection rateCollection;

    public RateLoader(RateCollection collection, MpdSettings settings) {
        super(settings);
        rateCollection = collection;
    }

    final com.aspose.tasks.private_.collections.ItemList<Rate> loadRates(int resourceKey) throws SQLException {
        com.aspose.tasks.private_.collections.ItemList<Rate> list = new com.aspose.tasks.private_.collections.ItemList<>();
        // The cast relies on the inherited settings being the MpdSettings passed to the
        // constructor; a fixed string sits between the criteria and the key formatted by
        // IntParser.
        Iterator iterator = selectWhere(StringUtil.concat(new String[]{((MpdSettings) settings).getProjectCriteria(),
                StringDecoder.decode(new byte[]{}), IntParser.format(resourceKey)}))
                .iterator();
        // The finally block disposes a closable iterator even when reading fails.
        try {
            while (iterator.hasNext()) {
                list.addItem((Rate) iterator.next());
            }
        } finally {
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

    protected Rate readAll(ResultSet source) throws SQLException {
        ValueConverterBase converters = getDataSource();
        Rate rate = new Rate();

        // Each column goes through converters.convertTo with a target type and a code, and the
        // three Integer fields are then unboxed by intValue().
        rate.setRateTable(converters.convertTo(Integer.class, 0x11, source.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        rate.setFromDate(converters.convertTo(DateTimeValue.class, 0x2, source.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setToDate(converters.convertTo(DateTimeValue.class, 0x2, source.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setStandardCost(converters.convertTo(CostValue.class, 0x3, source.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setOvertimeCost(converters.convertTo(CostValue.class, 0x3, source.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setStandardRateFormat(converters.convertTo(Integer.class, 0x21, source.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        rate.setOvertimeRateFormat(converters.convertTo(Integer.class, 0x21, source.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        rate.setPerUseCost(converters.convertTo(CostValue.class, 0x3, source.getObject(StringDecoder.decode(new byte[]{}))));
        rateCollection.addRate(rate);

        return rate;
    }

    @Override
    protected Object readRow(ResultSet source) throws SQLException {
        return readAll(source);
    }
}
