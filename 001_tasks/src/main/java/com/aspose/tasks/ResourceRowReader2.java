/*
 * Loads per-resource values from a database and writes them onto existing Resource objects.
 * openConnection walks the supplied resources and runs a filtered select keyed on each resource's
 * UID. readRow turns each row into a ResourceRateCollector holding four converted columns.
 * applyRow then copies these onto the resource as maximum units, standard rate, start date and
 * rates.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ResourceRowReader2 extends AbstractDbReader {
    private static final String query = StringDecoder.decode(new byte[] {});
    /**
     * Supplied by the caller and updated in place; no resources are added or removed.
     */
    private final Collection2<Resource> resources;

    public ResourceRowReader2(PrimaveraDbSettings settings, Collection2<Resource> resources) {
        super(settings);
        this.resources = resources;
    }

    @Override
    protected String getTableName() {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{query});
    }

    protected ResourceRateCollector readAll(ResultSet row) throws SQLException {
        ValueConverterBase converter = this.getDataSource();
        ResourceRateCollector collector = new ResourceRateCollector();
        // Each column goes through the base class's converter to the stated target type before
        // being stored under its key.
        collector.setValue(ValueTypeKeys.integerKey, converter.convertTo(Integer.class, 17, row.getObject(StringDecoder.decode(new byte[] {}))));
        collector.setValue(ValueTypeKeys.doubleKey, converter.convertTo(Double.class, 5, row.getObject(StringDecoder.decode(new byte[] {}))));
        collector.setValue(ValueTypeKeys.firstDurationKey, converter.convertTo(CostValue.class, 11, row.getObject(StringDecoder.decode(new byte[] {}))).copy());
        collector.setValue(ValueTypeKeys.timeSpanKey, converter.convertTo(DateTimeValue.class, 2, row.getObject(StringDecoder.decode(new byte[] {}))).copy());
        return collector;
    }

    private void applyRow(ResourceRateCollector collector, Resource resource) {
        // Maximum units are the stored value scaled by the project's getMinutesPerDayHours. For
        // example, a stored 0.5 with a factor of 8 gives 4.0.
        resource.set(Rsc.MAX_UNITS.Clone(), Double.valueOf(((Double) collector.getValueInternal(ValueTypeKeys.doubleKey)).doubleValue() * ((PrimaveraDbSettings)this.settings).getProject().getMinutesPerDayHours()));
        resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), ((CostValue) collector.getValueInternal(ValueTypeKeys.firstDurationKey)).copy());
        resource.setDateAttribute(Rsc.START.Clone(), ((DateTimeValue) collector.getValueInternal(ValueTypeKeys.timeSpanKey)).copy());
        // The rates are built from the collector for this resource and replace the resource's rate
        // collection.
        resource.setRates(new RateCollection(resource, collector.getRates(resource)));
    }

    public final void openConnection() throws SQLException {
        Iterator iterator = this.resources.iterator();

        try {
            while(iterator.hasNext()) {
                Resource resource = (Resource)iterator.next();
                // Only the first row returned for the UID is applied; any further rows are
                // ignored.
                this.applyRow((ResourceRateCollector)this.selectWhere(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{resource.get(Rsc.UID.Clone())})).get(0), resource);
            }
        } finally {
            // The iterator is disposed only when it is a ClosableIterator, and this happens even
            // if applyRow throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }

        }

    }

    @Override
    protected Object readRow(ResultSet row) throws SQLException {
        // Delegating to readAll makes selectWhere yield ResourceRateCollector objects, which
        // openConnection casts.
        return this.readAll(row);
    }
}
