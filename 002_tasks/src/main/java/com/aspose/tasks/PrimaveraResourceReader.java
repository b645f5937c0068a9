/*
 * Loads resources from a database. A first query lists the assignment rows. For each row, a row
 * reader and this reader's own row mapping fetch the matching record by the row's ZERO_KEY value.
 * Each resource gets a calendar, either taken from the shared calendar collection or loaded and
 * added to it, and then a sequential ID. Resources and their fetched rows are kept in two lists
 * filled side by side, so position i in one matches position i in the other. getResources drives
 * the whole sequence, and getProject only returns the rows already collected.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class PrimaveraResourceReader extends AbstractDbReader {
    /**
     * The calendars collection is shared with the caller. It grows whenever a resource refers to a
     * calendar that is not yet in it.
     */
    public PrimaveraResourceReader(PrimaveraDbSettings dbSettings,
                                   CalendarReader2 calendarReader,
                                   Collection2<Calendar> calendars) {
        super(dbSettings);

        m_calendars = calendars;
        m_calendarReader = calendarReader;
        m_resources = new ItemList<Resource>();
        m_assignments = new ItemList<ByteFieldInfo>();
    }

    private void loadResources()
            throws SQLException {
        AssignmentList<ByteFieldInfo> assignments = queryAssignments();

        Iterator<ByteFieldInfo> assignment = assignments.iterator();
        try {
            while (assignment.hasNext()) {
                ByteFieldInfo next = assignment.next();
                {
                    // The same query text is used twice below. It is used once for the raw row and
                    // once, through this reader's selectWhere, for the mapped Resource.
                    String query = StringUtil.format(
                            StringDecoder.decode(new byte[]{}),
                            new Object[]{next.get(FieldIds.ZERO_KEY.Clone())});
                    DatabaseRowReader resourceReader = new DatabaseRowReader((PrimaveraDbSettings) settings);
                    // Only the first matching row is used.
                    ByteFieldInfo row = (ByteFieldInfo) resourceReader.selectWhere(query).get(0);

                    // Copies the key from the listing row onto the fetched row, so the stored row
                    // carries it.
                    row.set(FieldIds.ZERO_KEY.Clone(), next.get(FieldIds.ZERO_KEY.Clone()));

                    Resource resource = (Resource) selectWhere(query).get(0);

                    // May load a calendar from the database, which is why this method declares
                    // SQLException.
                    assignCalendar(resource, row);

                    m_resources.addItem(resource);
                    m_assignments.addItem(row);
                }
            }
        } finally {
            // Disposes the iterator even when a query throws, but only if it supports disposal.
            if (TypeUtil.isInstance(assignment, ClosableIterator.class)) {
                ((ClosableIterator) assignment).dispose();
            }
        }

    }

    private AssignmentList<ByteFieldInfo> queryAssignments()
            throws SQLException {
        // A separate reader lists all rows up front, before any resource is fetched.
        PrimaveraDbResourceReader reader = new PrimaveraDbResourceReader((PrimaveraDbSettings) settings);
        return reader.selectAll();
    }

    public final Collection2<ByteFieldInfo> getProject() {
        return m_assignments;
    }

    public final Collection2<Resource> getResources()
            throws SQLException {
        // IDs are given only after loading, so they follow the order of the assignment query.
        loadResources();
        assignIds();
        return m_resources;
    }

    @Override
    protected String getTableName() {
        // The table clause is formatted from a fixed template, with sqlQuery as its single
        // argument.
        return StringUtil
                .format(StringDecoder.decode(new byte[]{}),
                        new Object[]{sqlQuery});
    }

    @Override
    protected Object readRow(ResultSet rs)
            throws SQLException {
        return readAll(rs);
    }

    protected Resource readAll(ResultSet rs)
            throws SQLException {
        // Each column goes through convertTo with a target class and a numeric code, and the raw
        // value is read by column name with rs.getObject.
        ValueConverterBase valueConverter = getDataSource();

        // The resource belongs to the project held by the settings.
        Resource instance = new Resource(((PrimaveraDbSettings) settings).getProject());

        instance
                .set(Rsc.UID.Clone(),
                        valueConverter
                                .convertTo(Integer.class,
                                        17,
                                        rs.getObject(StringDecoder.decode(new byte[]{}))));
        instance
                .set(Rsc.GUID.Clone(),
                        valueConverter
                                .convertTo(String.class,
                                        25,
                                        rs.getObject(StringDecoder.decode(new byte[]{}))));
        instance
                .set(
                        Rsc.E_MAIL_ADDRESS.Clone(),
                        valueConverter
                                .convertTo(String.class,
                                        1,
                                        rs.getObject(StringDecoder.decode(new byte[]{}))));
        instance
                .set(Rsc.NAME.Clone(),
                        valueConverter
                                .convertTo(String.class,
                                        1,
                                        rs.getObject(StringDecoder.decode(new byte[]{}))));
        instance
                .set(Rsc.INITIALS.Clone(),
                        valueConverter
                                .convertTo(String.class,
                                        1,
                                        rs.getObject(StringDecoder.decode(new byte[]{}))));
        instance
                .setCostAttribute(Rsc.OVERTIME_RATE.Clone(),
                        valueConverter
                                .convertTo(CostValue.class,
                                        11,
                                        rs.getObject(StringDecoder.decode(new byte[]{})))
                                .copy());
        instance
                .set(Rsc.MAX_UNITS.Clone(),
                        valueConverter
                                .convertTo(Double.class,
                                        7,
                                        rs.getObject(StringDecoder.decode(new byte[]{}))));
        instance
                .set(Rsc.STANDARD_RATE_FORMAT.Clone(),
                        valueConverter
                                .convertTo(Integer.class,
                                        33,
                                        rs.getObject(StringDecoder.decode(new byte[]{}))));
        instance
                .set(Rsc.TYPE.Clone(),
                        valueConverter
                                .convertTo(Integer.class,
                                        14,
                                        rs.getObject(StringDecoder.decode(new byte[]{}))));
        instance
                .set(Rsc.NOTES_RTF.Clone(),
                        valueConverter
                                .convertTo(String.class,
                                        1,
                                        rs.getObject(StringDecoder.decode(new byte[]{}))));

        return instance;
    }

    private void assignIds() {
        // Numbering starts at 1 and follows list order, so three resources get IDs 1, 2 and 3.
        int id = 1;

        Iterator<Resource> resource = m_resources.iterator();
        try {
            while (resource.hasNext()) {
                Resource next = resource.next();
                {
                    next.set(Rsc.ID.Clone(), id++);
                }
            }
        } finally {
            if (TypeUtil.isInstance(resource, ClosableIterator.class)) {
                ((ClosableIterator) resource).dispose();
            }
        }

    }

    private void assignCalendar(Resource resource, ByteFieldInfo row)
            throws SQLException {
        // The calendar column must hold a non-null integer because it is unboxed. A value of -1
        // marks a resource with no calendar.
        int calendarUid = (Integer) row.get(FieldIds.ONE_KEY.Clone());
        if (calendarUid == -1) {
            return;
        }

        // Reuses a calendar already known by its UID, or loads it and adds it to the collection.
        // If two resources use calendar 5, it is loaded only once.
        Calendar calendar = ConstantMapper.findCalendarByUid(calendarUid, m_calendars);
        if (calendar != null) {
            resource.set(Rsc.CALENDAR.Clone(), calendar);
        } else {
            Calendar newCalendar = m_calendarReader.loadCalendar(calendarUid);
            resource.set(Rsc.CALENDAR.Clone(), newCalendar);

            m_calendars.addItem(newCalendar);
        }
    }

    private static final String sqlQuery = StringDecoder.decode(new byte[]{});
    private final CalendarReader2 m_calendarReader;
    private final Collection2<Calendar> m_calendars;

    private final Collection2<ByteFieldInfo> m_assignments;
    private final Collection2<Resource> m_resources;
}
