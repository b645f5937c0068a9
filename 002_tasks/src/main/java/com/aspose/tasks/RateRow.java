package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.ir.BitOps;

class RateRow extends FieldContainer<Integer, RateRow>
{
	RateRow()
	{
		super(Integer.class, RateRow.class);
	}

	final List<Rate> collectRates(Resource resource)
	{
		List result = new List<>();
		if (Money.notEqual(this.getByKey(RateColumns.rateOne), BitOps.createMoney(0, 9)))
		{
			result.addItem(((Money) this.getByKey(RateColumns.rateOne)).getValue());
		}
		if (Money.notEqual(this.getByKey(RateColumns.rateTwo), BitOps.createMoney(0, 9)))
		{
			result.addItem(((Money) this.getByKey(RateColumns.rateTwo)).getValue());
		}
		if (Money.notEqual(this.getByKey(RateColumns.rateThree), BitOps.createMoney(0, 9)))
		{
			result.addItem(((Money) this.getByKey(RateColumns.rateThree)).getValue());
		}
		if (Money.notEqual(this.getByKey(RateColumns.rateFour), BitOps.createMoney(0, 9)))
		{
			result.addItem(((Money) this.getByKey(RateColumns.rateFour)).getValue());
		}
		return PrimaveraValueParser.toRateList(resource, result);
	}
}
