package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.types.TypeUtil;

class ResourceRateCollector extends TypedKeyStore<Byte> {

    ResourceRateCollector() {
        super(ByteEncodingRegistry.class);
    }

    final ItemList<Rate> getRates(Resource resource) {
        ItemList rates = new ItemList<>();

        if (CostValue.greaterThan(readValue(RateFieldKeys.secondDurationKey), TypeUtil.castToDecimal(Integer.valueOf(0), 9))) {
            rates.addItem(((CostValue) readValue(RateFieldKeys.secondDurationKey)).toDouble());
        }

        if (CostValue.greaterThan(readValue(RateFieldKeys.thirdDurationKey), TypeUtil.castToDecimal(Integer.valueOf(0), 9))) {
            rates.addItem(((CostValue) readValue(RateFieldKeys.thirdDurationKey)).toDouble());
        }

        if (CostValue.greaterThan(readValue(RateFieldKeys.fourthDurationKey), TypeUtil.castToDecimal(Integer.valueOf(0), 9))) {
            rates.addItem(((CostValue) readValue(RateFieldKeys.fourthDurationKey)).toDouble());
        }

        if (CostValue.greaterThan(readValue(RateFieldKeys.fifthDurationKey), TypeUtil.castToDecimal(Integer.valueOf(0), 9))) {
            rates.addItem(((CostValue) readValue(RateFieldKeys.fifthDurationKey)).toDouble());
        }

        return RateListBuilder.createRates(resource, rates);
    }
}
