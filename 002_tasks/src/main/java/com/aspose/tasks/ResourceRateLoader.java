package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.ir.BitOps;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/// <summary>
/// Loads rates of resources from primavera database
/// </summary>
class ResourceRateLoader extends AbstractDatabaseRepository
{
	public ResourceRateLoader(PrimaveraDbSettings settings, IGenericList<Resource> resources)
	{
		super(settings);
		this.resources = resources;
	}

	private final IGenericList<Resource> resources;

	private static final String query = StringDecoder.decode(new byte[] {});

	@Override
	protected String getTableName()
	{
		return StringHelper.format(StringDecoder.decode(new byte[] {}), query);
	}

	protected RateRow readRows(ResultSet reader) throws SQLException
	{
		ValueConverter model = this.getModel();
		RateRow rate = new RateRow();
		rate.setByKey(RateColumns.rateId, model.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[] {}))));
		rate.setByKey(RateColumns.maxUnits, model.convertTo(Double.class, 5, reader.getObject(StringDecoder.decode(new byte[] {}))));
		rate.setByKey(RateColumns.standardRate, model.convertTo(Money.class, 11, reader.getObject(StringDecoder.decode(new byte[] {}))).getValue());
		rate.setByKey(RateColumns.startDate, model.convertTo(DateTicks.class, 2, reader.getObject(StringDecoder.decode(new byte[] {}))).toDate());
		return rate;
	}

	private void applyRate(RateRow rate, Resource resource)
	{
		resource.set(Rsc.MAX_UNITS.Clone(), ((Double)rate.getByKey(RateColumns.maxUnits)) * (((PrimaveraDbSettings)this.settings).getProject()).getScale());
		resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), ((Money)rate.getByKey(RateColumns.standardRate)).getValue());
		resource.setDateAttribute(Rsc.START.Clone(), ((DateTicks)rate.getByKey(RateColumns.startDate)).toDate());
		resource.setRates(new RateCollection(resource, rate.collectRates(resource)));
	}

	public final void openConnection() throws SQLException
	{
		Iterator iterator = resources.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = (Resource) iterator.next();
				RateRow rate = (RateRow) this.findWhere(StringHelper.format(StringDecoder.decode(new byte[] {}), resource.get(Rsc.UID.Clone()))).get(0);
				this.applyRate(rate, resource);
			}
		}
		finally
		{
			if (BitOps.is(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	@Override
	protected Object readRow(ResultSet reader) throws SQLException {
		return readRows(reader);
	}
}
