package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.Operators;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class RateLoader extends AbstractDatabaseRepository {
    private final RateCollection rates;

    public RateLoader(RateCollection rates, MpdSettings settings) {
        super(settings);
        this.rates = rates;
    }

    final List<Rate> loadRates(int resourceId) throws SQLException {
        List<Rate> list = new List<Rate>();
        Iterator iterator = findWhere(StringHelper.concat(new String[]{((MpdSettings) settings).getProjectCondition(),
                StringDecoder.decode(new byte[]{}), IntParser.toString(resourceId)}))
                .iterator();
        try {
            while (iterator.hasNext()) {
                list.addItem((Rate) iterator.next());
            }
        } finally {
            // Release the iterator if it holds resources.
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return list;
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    protected Rate readRows(ResultSet value) throws SQLException {
        ValueConverter model = getModel();
        Rate rate = new Rate();
        rate.setRateTable(model.convertTo(Integer.class, 17,
                value.getObject(StringDecoder.decode(new byte[]{})))
                .intValue());
        rate.setRatesFromValue(model.convertTo(DateTicks.class, 2,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setRatesToValue(model.convertTo(DateTicks.class, 2,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setStandardRateValue(model.convertTo(Money.class, 3,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setOvertimeRateValue(model.convertTo(Money.class, 3,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        rate.setStandardRateFormat(model.convertTo(Integer.class, 33,
                value.getObject(StringDecoder.decode(new byte[]{})))
                .intValue());
        rate.setOvertimeRateFormat(model.convertTo(Integer.class, 33,
                value.getObject(StringDecoder.decode(new byte[]{})))
                .intValue());
        rate.setCostPerUseValue(model.convertTo(Money.class, 3,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        rates.addRate(rate);
        return rate;
    }

    @Override
    protected Object readRow(ResultSet value) throws SQLException {
        return readRows(value);
    }
}
