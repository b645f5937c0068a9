/*
 * Fills in rate data for an existing collection of resources, one database row per resource.
 * populateResources walks the resources in order. For each one it passes a command formatted with
 * the resource's UID to setGuid and takes the first item of the result. That item is a
 * ResourceRateResolver that readRow builds from a row with the reader's value converter.
 * populateResource then writes max units, standard rate, start date and a new rate collection onto
 * the resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;

/**
 * Reads rate data for each resource from a Primavera database and applies it to the resource.
 */
class PrimaveraDbResourceReader extends AbstractDbReader {
    /**
     * Shared query text, used only as the single format argument in isTwentyFourHour.
     */
    private static final String QUERY = StringDecoder.decode(new byte[] {});

    private final Collection2<Resource> resources;

    public PrimaveraDbResourceReader(PrimaveraDbSettings settings, Collection2<Resource> resources) {
        super(settings);

        this.resources = resources;
    }

    @Override
    protected String isTwentyFourHour() {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { QUERY });
    }

    /**
     * Reads one result row into a property set of units, rate and start date.
     */
    protected ResourceRateResolver readRow(ResultSet reader) throws SQLException {
        // Each convertTo call takes a target class, a numeric type code and the raw column value.
        // The four results are stored under the integer, double, currency and date keys that
        // populateResource later reads back.
        ValueConverter2 converter = this.hasNoWorkWeeks();
        ResourceRateResolver properties = new ResourceRateResolver();
        properties.put(PropertyKeys.integerKey, converter.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[] {}))));
        properties.put(PropertyKeys.doubleKey, converter.convertTo(Double.class, 5, reader.getObject(StringDecoder.decode(new byte[] {}))));
        properties.put(PropertyKeys.currencyKey, converter.convertTo(CostValue.class, 11, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
        properties.put(PropertyKeys.dateKey, converter.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
        return properties;
    }

    private void populateResource(ResourceRateResolver props, Resource resource) {
        // Max units is the row's double value scaled by the project's factor. For example, a value
        // of 1.5 with a factor of 100 stores 150.
        resource.set(Rsc.MAX_UNITS.Clone(), ((Double) props.get(PropertyKeys.doubleKey)).doubleValue() * ((PrimaveraDbSettings) this.settings).getProject().getMaxUnitsFactor());
        resource.setCurrency(Rsc.STANDARD_RATE.Clone(), ((CostValue) props.get(PropertyKeys.currencyKey)).copy());
        resource.setDate(Rsc.START.Clone(), ((DateTimeValue) props.get(PropertyKeys.dateKey)).copy());
        // Rates are replaced by a new collection owned by this resource, filled from what
        // resolveRates returns for it.
        resource.setRates(new RateCollection(resource, props.resolveRates(resource)));
    }

    /**
     * Queries the rate row of each resource by its UID and applies it.
     */
    public final void populateResources() throws SQLException {
        Iterator iterator = this.resources.iterator();
        try {
            while (iterator.hasNext()) {
                Resource resource = (Resource) iterator.next();
                // Only the first item for each UID is used, so the query is expected to yield at
                // least one row per resource; any further rows are ignored.
                ResourceRateResolver properties = (ResourceRateResolver) this.setGuid(StringUtil.format(StringDecoder.decode(new byte[] {}),
                        new Object[] { resource.get(Rsc.UID.Clone()) })).getItem(0);
                this.populateResource(properties, resource);
            }
        } finally {
            // The iterator is disposed even when a query throws SQLException, which leaves the
            // resources before the failing one already updated.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    protected Object readRow(ResultSet reader) throws SQLException {
        return this.readRow(reader);
    }

}
