/*
 * Reads one rate row per resource from a Primavera database and applies it to that resource.
 * openConnection walks the given resources and selects the first rate row whose query is built
 * from each resource's UID. applyRate then copies maximum units, standard rate and start date onto
 * the resource. It also replaces the resource's rates with those collected from the row's non-zero
 * rate slots.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;

/// <summary>
/// Loads rates of resources from primavera database
/// </summary>
class ResourceRateLoader extends AbstractDbReader
{
	public ResourceRateLoader(PrimaveraDbSettings settings, Collection2<Resource> resources)
	{
		super(settings);
		this.resources = resources;
	}

	/**
	 * Resources to update, which must already carry their UID.
	 */
	private final Collection2<Resource> resources;

	private static final String query = StringDecoder.decode(new byte[] {});

	@Override
	protected String getTableName()
	{
		return StringUtil.format(StringDecoder.decode(new byte[] {}), query);
	}

	protected RateRow readRows(ResultSet reader) throws SQLException
	{
		ValueConverterBase model = this.getDataSource();
		RateRow rate = new RateRow();
		// Only positions 0 to 3 are read here; this method does not set the rate slots that
		// collectRates checks.
		rate.setValueInternal(RateColumns.rateId, model.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[] {}))));
		rate.setValueInternal(RateColumns.maxUnits, model.convertTo(Double.class, 5, reader.getObject(StringDecoder.decode(new byte[] {}))));
		rate.setValueInternal(RateColumns.standardRate, model.convertTo(CostValue.class, 11, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
		rate.setValueInternal(RateColumns.startDate, model.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
		return rate;
	}

	private void applyRate(RateRow rate, Resource resource)
	{
		// Maximum units are scaled by the project's getMinutesPerDayHours value, so 0.5 with a
		// value of 480 stores 240.
		resource.set(Rsc.MAX_UNITS.Clone(), ((Double)rate.getValueInternal(RateColumns.maxUnits)) * (((PrimaveraDbSettings)this.settings).getProject()).getMinutesPerDayHours());
		resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), ((CostValue)rate.getValueInternal(RateColumns.standardRate)).copy());
		resource.setDateAttribute(Rsc.START.Clone(), ((DateTimeValue)rate.getValueInternal(RateColumns.startDate)).copy());
		// Replaces the resource's rate collection with one built from the row's non-zero rate
		// slots.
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
				RateRow rate = (RateRow) this.selectWhere(StringUtil.format(StringDecoder.decode(new byte[] {}), resource.get(Rsc.UID.Clone()))).get(0);
				this.applyRate(rate, resource);
			}
		}
		finally
		{
			// Disposes the iterator even when a select throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	@Override
	protected Object readRow(ResultSet reader) throws SQLException {
		// Lets the base reader's selectWhere return RateRow objects.
		return readRows(reader);
	}
}
