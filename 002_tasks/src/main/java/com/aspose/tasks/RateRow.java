package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

class RateRow extends FieldContainer<Integer, RateRow>
{
	RateRow()
	{
		super(Integer.class, RateRow.class);
	}

	final ItemList<Rate> collectRates(Resource resource)
	{
		ItemList result = new ItemList<>();
		if (CostValue.notEqual(this.getByKey(RateColumns.rateOne), TypeUtil.toDecimal(0, 9)))
		{
			result.addItem(((CostValue) this.getByKey(RateColumns.rateOne)).copy());
		}
		if (CostValue.notEqual(this.getByKey(RateColumns.rateTwo), TypeUtil.toDecimal(0, 9)))
		{
			result.addItem(((CostValue) this.getByKey(RateColumns.rateTwo)).copy());
		}
		if (CostValue.notEqual(this.getByKey(RateColumns.rateThree), TypeUtil.toDecimal(0, 9)))
		{
			result.addItem(((CostValue) this.getByKey(RateColumns.rateThree)).copy());
		}
		if (CostValue.notEqual(this.getByKey(RateColumns.rateFour), TypeUtil.toDecimal(0, 9)))
		{
			result.addItem(((CostValue) this.getByKey(RateColumns.rateFour)).copy());
		}
		return PrimaveraValueParser.toRateList(resource, result);
	}
}
