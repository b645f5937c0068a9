/*
 * Loads resources from a Primavera database and numbers them. readResources first lists every link
 * record, then for each one runs a query built from its id to read the matching link record and
 * resource row. It attaches a calendar taken from the shared calendar collection, or loaded on
 * demand, and stores both the resource and its link record. Afterwards the resources are numbered
 * from 1 in load order. openConnection exposes the stored link records, so it returns an empty
 * collection until readResources has run.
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

/// <summary>
/// Class allows to load resources from primavera database 
/// </summary>
class ResourceLoader2 extends AbstractDbReader
{
	public ResourceLoader2(PrimaveraDbSettings settings, PrimaveraCalendarLoader calendarSource, Collection2<Calendar> calendars)
	{
		super(settings);
		this.calendars = calendars;
		this.calendarSource = calendarSource;
		this.resources = new ItemList<Resource>();
	}

	/**
	 * Shared with the caller; calendars loaded here are added to it, so later resources and the
	 * caller reuse them.
	 */
	private final Collection2<Calendar> calendars;

	private final PrimaveraCalendarLoader calendarSource;

	/**
	 * Link records kept in the same order as the resources, one per loaded resource.
	 */
	private final Collection2<PrimaveraLinkRecord> rows = new ItemList<PrimaveraLinkRecord>();

	private final Collection2<Resource> resources;

	/**
	 * Fed into the format used by getTableName.
	 */
	private static final String query = StringDecoder.decode(new byte[] {});

	/// <summary>
	/// Load resources with id and links to another objects
	/// </summary>
	private void loadResources() throws SQLException
	{
		Iterator tempEnumerator = this.iterateRows().iterator();
		try
		{
			while (tempEnumerator.hasNext())
			{
				PrimaveraLinkRecord row = (PrimaveraLinkRecord) tempEnumerator.next();
				// Each listed row gets its own query keyed by its id; the same query drives both
				// the link reader and this reader's resource select, and only the first result of
				// each is used.
				String query = StringUtil.format(StringDecoder.decode(new byte[] {}), row.getByKey(ResourceKeys.idKey.Clone()));
				PrimaveraLinkReader reader = new PrimaveraLinkReader(((PrimaveraDbSettings)this.settings));
				PrimaveraLinkRecord tableRecord = (PrimaveraLinkRecord) reader.selectWhere(query).get(0);
				// The id from the listed row is written onto the link record, so the stored record
				// carries the same id as the row it came from.
				tableRecord.setByKey(ResourceKeys.idKey.Clone(), row.getByKey(ResourceKeys.idKey.Clone()));
				Resource resource = (Resource) this.selectWhere(query).get(0);
				// Takes the link record rather than the resource row, because the calendar uid
				// comes from the link record's calendar key.
				this.applyCalendar(resource, tableRecord);
				this.resources.addItem(resource);
				rows.addItem(tableRecord);
			}
		}
		finally
		{
			// Disposes the iterator even when a query throws an SQLException, which still
			// propagates to the caller.
			if (TypeUtil.isInstance(tempEnumerator, ClosableIterator.class))
			{
				((ClosableIterator) tempEnumerator).dispose();
			}
		}
	}

	private AssignmentList<PrimaveraLinkRecord> iterateRows() throws SQLException
	{
		PrimaveraQueryBuilder iterator = new PrimaveraQueryBuilder(((PrimaveraDbSettings)this.settings));
		return iterator.selectAll();
	}

	/// <summary>
	/// Returns the link records read for the loaded resources
	/// </summary>
	public final Collection2<PrimaveraLinkRecord> openConnection()
	{
		return rows;
	}

	/// <summary>
	/// Read resources and return them back   
	/// </summary>
	public final Collection2<Resource> readResources() throws SQLException
	{
		// Order matters: ids are numbered only after every resource is loaded. Each call appends
		// to the same collections, so a second call keeps the first batch and renumbers the
		// combined list.
		this.loadResources();
		this.assignIds();
		return resources;
	}

	@Override
	protected String getTableName()
	{
		return StringUtil.format(StringDecoder.decode(new byte[] {}), query);
	}

	/// <summary>
	/// Converts value from result set to real object field value
	/// </summary>
	/// <param name="reader">
	/// result set with data
	/// </param>
	/// <returns>
	/// specified object with data loaded from table
	/// </returns>
	protected Resource readRows(ResultSet reader) throws SQLException
	{
		// Each column is converted through the data source with a type code before it is stored;
		// the overtime rate goes through setCostAttribute instead of set.
		ValueConverterBase model = this.getDataSource();
		Resource record = new Resource(((PrimaveraDbSettings)this.settings).getProject());
		record.set(Rsc.UID.Clone(), model.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[] {}))));
		record.set(Rsc.GUID.Clone(), model.convertTo(String.class, 25, reader.getObject(StringDecoder.decode(new byte[] {}))));
		record.set(Rsc.E_MAIL_ADDRESS.Clone(), model.convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[] {}))));
		record.set(Rsc.NAME.Clone(), model.convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[] {}))));
		record.set(Rsc.INITIALS.Clone(), model.convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[] {}))));
		record.setCostAttribute(Rsc.OVERTIME_RATE.Clone(), model.convertTo(CostValue.class, 11, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
		// ResourceRateLoader.applyRate sets MAX_UNITS again from the rate row, so when it runs
		// afterward its value replaces this one.
		record.set(Rsc.MAX_UNITS.Clone(), model.convertTo(Double.class, 7, reader.getObject(StringDecoder.decode(new byte[] {}))));
		record.set(Rsc.STANDARD_RATE_FORMAT.Clone(), model.convertTo(Integer.class, 33, reader.getObject(StringDecoder.decode(new byte[] {}))));
		record.set(Rsc.TYPE.Clone(), model.convertTo(Integer.class, 14, reader.getObject(StringDecoder.decode(new byte[] {}))));
		record.set(Rsc.NOTES_TEXT.Clone(), model.convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[] {}))));
		return (Resource)record;
	}

	/// <summary>
	/// Fix ids of records 
	/// Ids must be sequential, starting from position 1
	/// </summary>
	private void assignIds()
	{
		// Numbering starts at 1 and follows load order, so three resources get ids 1, 2 and 3,
		// replacing any ID already set.
		int i = 1;
		Iterator tempEnumerator = resources.iterator();
		try
		{
			while (tempEnumerator.hasNext())
			{
				Resource res = (Resource) tempEnumerator.next();
				res.set(Rsc.ID.Clone(), i++);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(tempEnumerator, ClosableIterator.class))
			{
				((ClosableIterator) tempEnumerator).dispose();
			}
		}
	}

	private void applyCalendar(Resource resource, PrimaveraLinkRecord link) throws SQLException
	{
		// A calendar uid of -1 leaves the resource without a calendar.
		int resCalUid = (Integer)link.getByKey(ResourceKeys.calendarKey.Clone());
		if (resCalUid != -1)
		{
			Calendar calendar = PrimaveraValueParser.findCalendarByUid(resCalUid, calendars);
			if (calendar != null)
			{
				resource.set(Rsc.CALENDAR.Clone(), calendar);
			}
			else
			{
				// The calendar is not yet known, so it is loaded once and added to the shared
				// collection; a second resource with the same uid, say 5, then finds it in the
				// branch above.
				calendar = calendarSource.loadCalendar(resCalUid);
				resource.set(Rsc.CALENDAR.Clone(), calendar);
				calendars.addItem(calendar);
			}
		}
	}

	@Override
	protected Object readRow(ResultSet reader) throws SQLException {
		// Lets the base reader's selectWhere build Resource objects from each result row.
		return readRows(reader);
	}
}
