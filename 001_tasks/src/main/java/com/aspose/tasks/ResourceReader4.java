/*
 * Reads resources from a Primavera database and pairs each one with an assignment row and a
 * calendar. getResources drives the work: readResources walks every row from
 * PrimaveraDbTableReader and uses its zero-key value to build a filter. That filter selects the
 * matching row and the matching Resource, a calendar is attached, and both are stored.
 * assignResourceIds then numbers the resources. Calendars come from a cache shared with the
 * caller, which is filled from CalendarReader on a miss.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ResourceReader4 extends AbstractDbReader
{
    private static final String resourceQuery;
    /**
     * Loads a calendar by UID when the shared cache has no match.
     */
    private final CalendarReader calendarSource;

    /**
     * Supplied by the caller and appended to here, so calendars loaded by this reader are visible
     * to the caller and later readers.
     */
    private final com.aspose.tasks.private_.collections.Collection2<Calendar> calendarCache;
    /**
     * Filled only by readResources, one entry per resource, in the same order as resources.
     */
    private final com.aspose.tasks.private_.collections.Collection2<DefaultByteField> assignments = new com.aspose.tasks.private_.collections.ItemList<DefaultByteField>();
    private final com.aspose.tasks.private_.collections.Collection2<Resource> resources;

    public ResourceReader4(PrimaveraDbSettings settings, CalendarReader calendarSource, com.aspose.tasks.private_.collections.Collection2<Calendar> calendarCache)
    {
        super(settings);
        this.calendarCache = calendarCache;
        this.calendarSource = calendarSource;
        resources = new com.aspose.tasks.private_.collections.ItemList<Resource>();
    }

    /**
     * For each table row, one filter string selects both the detail row and the Resource, and the
     * first match of each is used.
     */
    private void readResources() throws SQLException
    {
        final Iterator iterator = queryAssignments().iterator();
        try
        {
            while (iterator.hasNext())
            {
                final DefaultByteField item = (DefaultByteField)iterator.next();
                final String format = StringUtil
                    .format(StringDecoder.decode(new byte[] {}), new Object[] { item.get(ByteKeys.zeroKey.Clone()) });
                final DefaultByteField key = (DefaultByteField)new PrimaveraRowReader((PrimaveraDbSettings)settings).selectWhere(format).get(0);
                // The zero-key value is copied from the source row so the stored entry carries the
                // same key that built the filter.
                key.set(ByteKeys.zeroKey.Clone(), item.get(ByteKeys.zeroKey.Clone()));
                final Resource resource = (Resource)this.selectWhere(format).get(0);
                this.assignCalendar(resource, key);
                this.resources.addItem(resource);
                this.assignments.addItem(key);
            }
        }
        finally
        {
            // release the iterator if it holds disposable state
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }

    /**
     * Every row of the assignment table is returned, with no filter.
     */
    private com.aspose.tasks.private_.collection.AssignmentList<DefaultByteField> queryAssignments() throws SQLException
    {
        return new PrimaveraDbTableReader((PrimaveraDbSettings)settings).selectAll();
    }

    /**
     * Returns the assignment list, which is empty until getResources has run.
     */
    public final com.aspose.tasks.private_.collections.Collection2<DefaultByteField> openConnection()
    {
        return this.assignments;
    }

    public final com.aspose.tasks.private_.collections.Collection2<Resource> getResources() throws SQLException
    {
        // Reading must come before numbering, because IDs are given to whatever readResources
        // appended.
        this.readResources();
        this.assignResourceIds();
        return this.resources;
    }

    @Override
    protected String getTableName()
    {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { ResourceReader4.resourceQuery });
    }

    /**
     * Builds a Resource for the project in the settings, converting each column with the data
     * source. The overtime rate is copied before it is stored on the resource.
     */
    protected Resource readResource(final ResultSet resultSet) throws SQLException
    {
        final ValueConverterBase dataSource = this.getDataSource();
        final Resource resource = new Resource(((PrimaveraDbSettings)this.settings).getProject());
        resource.set(Rsc.UID.Clone(), dataSource.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.GUID.Clone(), dataSource.convertTo(String.class, 25, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.E_MAIL_ADDRESS.Clone(), dataSource.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.NAME.Clone(), dataSource.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.INITIALS.Clone(), dataSource.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.setCostAttribute(Rsc.OVERTIME_RATE.Clone(), dataSource.convertTo(CostValue.class, 11, resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
        resource.set(Rsc.MAX_UNITS.Clone(), dataSource.convertTo(Double.class, 7, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), dataSource.convertTo(Integer.class, 33, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.TYPE.Clone(), dataSource.convertTo(Integer.class, 14, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.NOTES_RTF.Clone(), dataSource.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        return resource;
    }

    /**
     * IDs follow list order starting at 1. For example, three resources get IDs 1, 2 and 3.
     */
    private void assignResourceIds()
    {
        int value = 1;
        final Iterator iterator = this.resources.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((Resource)iterator.next()).set(Rsc.ID.Clone(), Integer.valueOf(value));
                ++value;
            }
        }
        finally
        {
            // release the iterator if it holds disposable state
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }

    private void assignCalendar(final Resource resource, final DefaultByteField defaultByteField) throws SQLException
    {
        // A value of -1 means no calendar, and the resource is left without one.
        final int intValue = (Integer)defaultByteField.get(ByteKeys.oneKey.Clone());
        if (intValue == -1)
        {
            return;
        }
        // A cache hit avoids loading again. For example, two resources sharing UID 5 cause one
        // load: the first adds the calendar to the cache and the second finds it there.
        final Calendar calendarByUid = ProjectHelper.findCalendarByUid(intValue, this.calendarCache);
        if (calendarByUid != null)
        {
            resource.set(Rsc.CALENDAR.Clone(), calendarByUid);
        }
        else
        {
            // not cached yet: load it and remember it for later resources
            final Calendar loadCalendar = this.calendarSource.loadCalendar(intValue);
            resource.set(Rsc.CALENDAR.Clone(), loadCalendar);
            this.calendarCache.addItem(loadCalendar);
        }
    }

    /**
     * Hook that maps one result row to a Resource by delegating to readResource.
     */
    @Override
    protected Object readRow(final ResultSet resultSet) throws SQLException
    {
        return readResource(resultSet);
    }

    static {
        // Computed once when the class loads and used by getTableName.
        resourceQuery = StringDecoder.decode(new byte[] {});
    }
}
