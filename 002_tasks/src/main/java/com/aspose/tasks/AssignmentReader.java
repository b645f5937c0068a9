/*
 * Loads resource assignments from a database project store in two passes over the same query.
 * First, getProject reads every row into memory and keys it by a uid taken from the stringKeyTwo
 * column. Then readItems walks the result set again, and readAll turns each row into a
 * ResourceAssignment, reading the task from the in-memory row and the scheduling, work and cost
 * fields from the live ResultSet. Afterwards assignUids numbers the assignments, and linkResources
 * attaches each one's resource from the in-memory rows, so rowsByKey must be filled before
 * readItems runs.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class AssignmentReader extends MspDbReaderBase {
    /**
     * Resources of the project, searched by guid in linkResources; the collection passed in is
     * kept as given.
     */
    private final Collection2<Resource> resources;
    /**
     * Result of the second pass; assignUids and linkResources both read it, so it must be set
     * before either runs.
     */
    private Collection2<ResourceAssignment> assignments;
    /**
     * Rows from the first pass, keyed by the uid built from each row's stringKeyTwo value; readAll
     * uses it to find the matching row and the task key, and linkResources uses it to find the
     * resource key.
     */
    private Dictionary<CalendarUid, IntegerValueMap> rowsByKey;

    /**
     * Decoded once when the class loads and used as the first format argument in isTwentyFourHour.
     */
    private static final String assignmentQuery = StringDecoder.decode(new byte[] {});

    /**
     * Only stores the lookups; no database work happens until getProject is called.
     */
    public AssignmentReader(MspDbSettings settings, Dictionary<String, Task> tasksByUid, Collection2<Resource> resources) {
        super(settings);
        this.tasksByUid = tasksByUid;
        this.resources = resources;
    }

    public final Collection2<ResourceAssignment> getProject() throws SQLException {
      // The whole row set is read into memory here, before the ResultSet pass, because readAll
      // needs a row for each uid while it reads columns from another cursor.
      ItemList rows = new SqlRecordReader((MspDbSettings) settings).readRows(buildRowQuery());
        // Sized by the row count, since every row adds one entry.
        rowsByKey = new Dictionary<CalendarUid, IntegerValueMap>(rows.size());
        Iterator iterator = rows.iterator();
        try {
            while (iterator.hasNext()) {
                IntegerValueMap row = (IntegerValueMap) iterator.next();
                // The key is built the same way linkResources builds its lookup uid, so both
                // passes agree on which row belongs to which assignment.
                final CalendarUid guid = new CalendarUid(row.getValue(PropertyKeys4.stringKeyTwo.getKey()));
                rowsByKey.addItem(guid.copy(), row);
            }
        } finally {
            // The iterator is disposed in finally, so a closable iterator is released even if a
            // cast or uid conversion throws partway through.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // readAll runs once per result row here and depends on rowsByKey filled above.
        assignments = readItems(buildRowQuery());
        // Numbering happens before resource linking; neither step changes the order of
        // assignments.
        assignUids();
        linkResources();
        return assignments;
    }

    /**
     * Builds query text from a decoded format string, filling in assignmentQuery and the qualified
     * table name from the base class.
     */
    @Override
    protected String isTwentyFourHour() {
        return StringUtil.format(
                StringDecoder.decode(new byte[] {}),
                new Object[] {assignmentQuery, getQualifiedTableName()});
    }

    /**
     * Formats a decoded template with one argument, a settings property that is normalized first;
     * getProject runs the result once for the in-memory rows and once for the ResultSet pass.
     */
    private String buildRowQuery() {
        return StringUtil.format(
                StringDecoder.decode(new byte[] {}),
                new Object[] { StringUtil.normalize(((MspDbSettings) settings).getProperties().getProperty(StringDecoder.decode(new byte[] {})))});
    }

    /**
     * Builds one assignment from the current ResultSet row, or returns null when its uid has no
     * entry from the first pass.
     */
    protected ResourceAssignment readAll(ResultSet reader) throws SQLException {
       ValueConverterBase converter = getDataSource();
        // The uid column is converted first because every later step depends on finding the
        // matching pre-read row.
        CalendarUid guid = converter.convertTo(CalendarUid.class, 25, (reader.getObject(StringDecoder.decode(new byte[] {})))).copy();
        // One-element array used as the out parameter that tryGetValue fills.
        IntegerValueMap[] row = new IntegerValueMap[1];
        if (!rowsByKey.tryGetValue(guid.copy(), row)) {
            return null;
        }
        IntegerValueMap assignmentDbRow = row[0];
        // The assignment is created against the project held by the settings.
        ResourceAssignment assignment = new ResourceAssignment(((MspDbSettings) settings).getProject());
        assignment.setGuid(new Optional<CalendarUid>(guid.copy()));
        // The task key comes from the pre-read row, not from the ResultSet; with no match the
        // assignment is left without a task.
        Task task = DictionaryHelper.get(tasksByUid, assignmentDbRow.getValue(PropertyKeys4.stringKeyOne.getKey()));
        if (task != null) {
            assignment.setTask(task);
        }
        // Dates and costs go through setRaw with the plain value from toDateTime or toDecimal,
        // while other fields go through set with the converted object.
        assignment.setRaw(Asn.ACTUAL_START.Clone(), (converter.convertTo(DateTimeValue.class, 2, (reader.getObject(StringDecoder.decode(new byte[] {}))))).toDateTime());
        assignment.setRaw(Asn.ACTUAL_FINISH.Clone(), (converter.convertTo(DateTimeValue.class, 2, (reader.getObject(StringDecoder.decode(new byte[] {}))))).toDateTime());
        assignment.set(Asn.ACWP.Clone(), converter.convertTo(Double.class, 5, reader.getObject(StringDecoder.decode(new byte[] {}))));
        assignment.set(Asn.BCWP.Clone(), converter.convertTo(Double.class, 5, reader.getObject(StringDecoder.decode(new byte[] {}))));
        assignment.set(Asn.BCWS.Clone(), converter.convertTo(Double.class, 5, reader.getObject(StringDecoder.decode(new byte[] {}))));
        assignment.set(Asn.OVERALLOCATED.Clone(), converter.convertTo(Boolean.class, 4, (reader.getObject(StringDecoder.decode(new byte[] {})))));
        assignment.set(Asn.WORK_CONTOUR.Clone(), converter.convertTo(Integer.class, 45, (reader.getObject(StringDecoder.decode(new byte[] {})))));
        // The dirty flag is reset after this first group of fields; the sets that follow come
        // after the reset.
        assignment.setDirty(false);
        assignment.set(Asn.LINKED_FIELDS.Clone(), converter.convertTo(Boolean.class, 4, (reader.getObject(StringDecoder.decode(new byte[] {})))));
        assignment.set(Asn.UPDATE_NEEDED.Clone(), converter.convertTo(Boolean.class, 4, (reader.getObject(StringDecoder.decode(new byte[] {})))));
        assignment.set(Asn.CONFIRMED.Clone(), converter.convertTo(Boolean.class, 4, (reader.getObject(StringDecoder.decode(new byte[] {})))));
        assignment.set(Asn.RESPONSE_PENDING.Clone(), converter.convertTo(Boolean.class, 4, (reader.getObject(StringDecoder.decode(new byte[] {})))));
        assignment.setRaw(Asn.START.Clone(), (converter.convertTo(DateTimeValue.class, 2, (reader.getObject(StringDecoder.decode(new byte[] {}))))).toDateTime());
        assignment.setRaw(Asn.FINISH.Clone(), (converter.convertTo(DateTimeValue.class, 2, (reader.getObject(StringDecoder.decode(new byte[] {}))))).toDateTime());
        assignment.set(Asn.DELAY.Clone(), (converter.convertTo(Duration.class, 6, (reader.getObject(StringDecoder.decode(new byte[] {}))))).Clone());
        // The delay value is read first, without its unit, and kept in a local so the unit can be
        // applied before storing it.
        Duration tempLevelingDelay = (converter.convertTo(Duration.class, 6, (reader.getObject(StringDecoder.decode(new byte[] {}))))).Clone();
        // The unit byte is read from its own column, and the next line rebuilds the delay with it,
        // writing the result back into tempLevelingDelay through CloneTo.
        byte unit = (converter.convertTo(Byte.class, 43, (reader.getObject(StringDecoder.decode(new byte[] {}))))).byteValue();
        // the leveling delay is stored with its time unit in a separate column
        Duration.withTimeUnit(tempLevelingDelay.Clone(), unit).CloneTo(tempLevelingDelay);
        assignment.set(Asn.LEVELING_DELAY.Clone(), tempLevelingDelay.Clone());
        assignment.set(Asn.COST_RATE_TABLE_TYPE.Clone(), converter.convertTo(Integer.class, 33, (reader.getObject(StringDecoder.decode(new byte[] {})))));
        assignment.set(Asn.UNITS.Clone(), converter.convertTo(Double.class, 7, reader.getObject(StringDecoder.decode(new byte[] {}))));
        // The work fields share one converter code, and the cost fields below share another.
        assignment.set(Asn.WORK.Clone(), (converter.convertTo(Duration.class, 44, (reader.getObject(StringDecoder.decode(new byte[] {}))))).Clone());
        assignment.set(Asn.ACTUAL_WORK.Clone(), (converter.convertTo(Duration.class, 44, (reader.getObject(StringDecoder.decode(new byte[] {}))))).Clone());
        assignment.set(Asn.REMAINING_WORK.Clone(), (converter.convertTo(Duration.class, 44, (reader.getObject(StringDecoder.decode(new byte[] {}))))).Clone());
        assignment.set(Asn.REGULAR_WORK.Clone(), (converter.convertTo(Duration.class, 44, (reader.getObject(StringDecoder.decode(new byte[] {}))))).Clone());
        assignment.setRaw(Asn.COST.Clone(), (converter.convertTo(CostValue.class, 39, (reader.getObject(StringDecoder.decode(new byte[] {}))))).toDecimal());
        assignment.setRaw(Asn.ACTUAL_COST.Clone(), (converter.convertTo(CostValue.class, 39, (reader.getObject(StringDecoder.decode(new byte[] {}))))).toDecimal());
        assignment.setRaw(Asn.REMAINING_COST.Clone(), (converter.convertTo(CostValue.class, 39, (reader.getObject(StringDecoder.decode(new byte[] {}))))).toDecimal());
        assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), (converter.convertTo(Duration.class, 44, (reader.getObject(StringDecoder.decode(new byte[] {}))))).Clone());
        assignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(), (converter.convertTo(Duration.class, 44, (reader.getObject(StringDecoder.decode(new byte[] {}))))).Clone());
        assignment.setRaw(Asn.ACTUAL_OVERTIME_COST.Clone(), (converter.convertTo(CostValue.class, 39, (reader.getObject(StringDecoder.decode(new byte[] {}))))).toDecimal());
        assignment.setRaw(Asn.REMAINING_OVERTIME_COST.Clone(), (converter.convertTo(CostValue.class, 39, (reader.getObject(StringDecoder.decode(new byte[] {}))))).toDecimal());
        // Notes are stored as RTF text, not as a plain field.
        assignment.setNotesRTF(converter.convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[] {}))));
        assignment.set(Asn.BOOKING_TYPE.Clone(), converter.convertTo(Integer.class, 42, reader.getObject(StringDecoder.decode(new byte[] {}))));
        assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), converter.convertTo(Integer.class, 8, reader.getObject(StringDecoder.decode(new byte[] {}))));
        assignment.setRaw(Asn.OVERTIME_COST.Clone(), (converter.convertTo(CostValue.class, 39, (reader.getObject(StringDecoder.decode(new byte[] {}))))).toDecimal());
        assignment.setRaw(Asn.RESUME.Clone(), (converter.convertTo(DateTimeValue.class, 2, (reader.getObject(StringDecoder.decode(new byte[] {}))))).toDateTime());
        assignment.setRaw(Asn.STOP.Clone(), (converter.convertTo(DateTimeValue.class, 2, (reader.getObject(StringDecoder.decode(new byte[] {}))))).toDateTime());
        assignment.set(Asn.CV.Clone(), converter.convertTo(Double.class, 40, reader.getObject(StringDecoder.decode(new byte[] {}))));
        assignment.set(Asn.VAC.Clone(), converter.convertTo(Double.class, 40, reader.getObject(StringDecoder.decode(new byte[] {}))));
        assignment.set(Asn.SV.Clone(), converter.convertTo(Double.class, 40, reader.getObject(StringDecoder.decode(new byte[] {}))));
        assignment.set(Asn.COST_VARIANCE.Clone(), converter.convertTo(Double.class, 40, reader.getObject(StringDecoder.decode(new byte[] {}))));
        assignment.set(Asn.BUDGET_WORK.Clone(), (converter.convertTo(Duration.class, 44, (reader.getObject(StringDecoder.decode(new byte[] {}))))).Clone());
        assignment.setRaw(Asn.BUDGET_COST.Clone(), (converter.convertTo(CostValue.class, 39, (reader.getObject(StringDecoder.decode(new byte[] {}))))).toDecimal());
        assignment.setRaw(Asn.CREATED.Clone(), (converter.convertTo(DateTimeValue.class, 2, (reader.getObject(StringDecoder.decode(new byte[] {}))))).toDateTime());
        assignment.set(Asn.START_VARIANCE.Clone(), (converter.convertTo(Duration.class, 6, (reader.getObject(StringDecoder.decode(new byte[] {}))))).Clone());
        assignment.set(Asn.FINISH_VARIANCE.Clone(), (converter.convertTo(Duration.class, 6, (reader.getObject(StringDecoder.decode(new byte[] {}))))).Clone());
        return assignment;
    }

    /**
     * Attaches resources using the in-memory rows: each row's stringKeyTwo uid finds the
     * assignment and its stringKeyZero value finds the resource.
     */
    private void linkResources() {
        Iterator iterator = rowsByKey.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                final IntegerValueMap row = (IntegerValueMap) iterator.next();
                // The search runs over the assignments built in the second pass, so it needs
                // getProject to have set that list first.
                final ResourceAssignment assignment = EntityLookup.findAssignment(new CalendarUid(row.getField(PropertyKeys4.stringKeyTwo)), assignments);
                if (assignment == null) {
                    return;
                }
                final Resource resource = EntityLookup.findResourceByGuid(row.getValue(PropertyKeys4.stringKeyZero.getKey()), resources);
                // When no resource matches, the assignment keeps whatever resource it already had.
                if (resource != null) {
                    assignment.setResource(resource);
                }
            }
            // The return inside try still runs the finally block, so the iterator is disposed on
            // every exit.
            return;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Gives consecutive UIDs in iteration order starting at 1; for example, three assignments get
     * 1, 2 and 3.
     */
    private void assignUids() {
      int uid = 1;
      Iterator iterator = assignments.iterator();
      try {
          while (iterator.hasNext()) {
              ((ResourceAssignment) iterator.next()).set(Asn.UID.Clone(), uid);
              uid++;
          }
      } finally {
          if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
              ((ClosableIterator) iterator).dispose();
          }
      }
    }

    /**
     * Tasks keyed by the string value that readAll takes from each row's stringKeyOne column; set
     * once in the constructor.
     */
    private final Dictionary<String, Task> tasksByUid;

    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException {
        return readAll(resultSet);
    }
}
