package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class RateLoader extends AbstractDbReader {
    private final RateCollection rateCollection;

    public RateLoader(RateCollection collection, MpdSettings settings) {
        super(settings);
        rateCollection = collection;
    }

    final com.aspose.tasks.private_.collection.ItemList<Rate> loadRates(int resourceKey) throws SQLException {
        com.aspose.tasks.private_.collection.ItemList<Rate> list = new com.aspose.tasks.private_.collection.ItemList<>();
        Iterator iterator = selectWhere(StringUtil.concat(new String[]{((MpdSettings) settings).getProjectCriteria(),
                ByteArrays.decode(new byte[]{}), IntParser.toText(resourceKey)}))
                .iterator();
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
        return ByteArrays.decode(new byte[]{});
    }

    protected Rate readAll(ResultSet source) throws SQLException {
        ValueConverterBase converters = createConverters();
        Rate rate = new Rate();

        rate.setRateTable(converters.convertTo(Integer.class, 0x11, source.getObject(ByteArrays.decode(new byte[]{}))).intValue());
        rate.setFromDate(converters.convertTo(DateTimeValue.class, 0x2, source.getObject(ByteArrays.decode(new byte[]{}))));
        rate.setToDate(converters.convertTo(DateTimeValue.class, 0x2, source.getObject(ByteArrays.decode(new byte[]{}))));
        rate.setStandardCost(converters.convertTo(CostValue.class, 0x3, source.getObject(ByteArrays.decode(new byte[]{}))));
        rate.setOvertimeCost(converters.convertTo(CostValue.class, 0x3, source.getObject(ByteArrays.decode(new byte[]{}))));
        rate.setStandardRateFormat(converters.convertTo(Integer.class, 0x21, source.getObject(ByteArrays.decode(new byte[]{}))).intValue());
        rate.setOvertimeRateFormat(converters.convertTo(Integer.class, 0x21, source.getObject(ByteArrays.decode(new byte[]{}))).intValue());
        rate.setPerUseCost(converters.convertTo(CostValue.class, 0x3, source.getObject(ByteArrays.decode(new byte[]{}))));
        rateCollection.addRate(rate);

        return rate;
    }

    @Override
    protected Object readRow(ResultSet source) throws SQLException {
        return readAll(source);
    }
}
