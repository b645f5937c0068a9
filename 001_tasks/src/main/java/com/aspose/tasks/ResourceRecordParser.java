/*
 * Builds a Resource from one record. For each column, it looks up the column's name in a fixed
 * name table and uses the resulting index to choose the FieldValueReader getter and the resource
 * field. Calendar and material columns are resolved against the lists given to the constructor.
 * Names the table doesn't contain are ignored. Initials are set after the loop, once the id column
 * has been read, with any leading id prefix removed.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceRecordParser
{
    // Holds this instance for the delegate id of the material predicate.
    private final ResourceRecordParser[] selfRef = new ResourceRecordParser[] {this};
    private final ItemList<Calendar> calendars;
    private final String[] columnNames;
    /**
     * An entry's position in this table is the switch case in parse, so reordering entries changes
     * which field a column fills; the twelve entries line up with cases 0 to 11.
     */
    private static final NameTable fieldMap = new NameTable(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
    private final ItemList<IdNamePair> materials;

    ResourceRecordParser(ItemList<Calendar> calendars, ItemList<IdNamePair> materials,
            String[] columnNames)
    {
        this.calendars = calendars;
        this.materials = materials;
        this.columnNames = columnNames;
    }

    public final Resource parse(FieldValueReader source, Project project)
    {
        String id = StringUtil.EMPTY;
        String initials = null;
        Resource res = new Resource(project);
        // Column 0 is never mapped; the same index addresses both columnNames and the reader.
        for (int column = 1; column < columnNames.length; column++)
        {
            switch (fieldMap.indexOf(columnNames[column]))
            {
                case 0:
                {
                    // The cell is read twice: its string form is kept for trimming the initials,
                    // and its integer becomes both UID and ID.
                    id = source.getString(column);
                    int uid = source.getInteger(column);
                    res.set(Rsc.UID.Clone(), Integer.valueOf(uid));
                    res.set(Rsc.ID.Clone(), Integer.valueOf(uid));
                    break;
                }
                case 1:
                    parseCalendar(res, source, column);
                    break;
                case 2:
                    res.set(Rsc.GUID.Clone(),
                            GuidUtil.formatGuid(source.getUniqueId(column).copy()));
                    break;
                case 3:
                    res.set(Rsc.E_MAIL_ADDRESS.Clone(), source.getString(column));
                    break;
                case 4:
                    res.set(Rsc.NAME.Clone(), source.getString(column));
                    break;
                case 5:
                    // Initials are only stored for now, because the id column may come after them
                    // in the record.
                    initials = source.getString(column);
                    break;
                case 6:
                    res.setCostAttribute(Rsc.OVERTIME_RATE.Clone(),
                            source.getRate(column).copy());
                    break;
                case 7:
                    res.set(Rsc.MAX_UNITS.Clone(),
                            Double.valueOf(source.getNumber(column)));
                    break;
                case 8:
                    res.set(Rsc.STANDARD_RATE_FORMAT.Clone(),
                            Integer.valueOf(ProjectHelper.parseDurationFormat(source
                                    .getString(column))));
                    break;
                case 9:
                    res.set(Rsc.TYPE.Clone(),
                            Integer.valueOf(ProjectHelper.parseFlagCode(source
                                    .getString(column))));
                    break;
                case 10:
                    parseNotes(res, source, column);
                    break;
                case 11:
                    parseMaterialLabel(res, source, column);
                    break;
                default:
                    break;
            }
        }
        if (initials == null)
        {
            return res;
        }
        // The removal also drops one character after the id; id "12" with initials "12 AB" removes
        // three characters and leaves "AB".
        if (StringUtil.startsWith(initials, id))
        {
            initials = StringUtil.remove(initials, 0, id.length() + 1);
        }
        res.set(Rsc.INITIALS.Clone(), initials);
        return res;
    }

    private void parseCalendar(Resource res, FieldValueReader source, int column)
    {
        // An empty cell leaves the calendar unset, and so does a UID that matches nothing in
        // calendars.
        if (StringUtil.isNullOrEmpty(source.getString(column)))
        {
            return;
        }
        Calendar calendar =
                ProjectHelper.findCalendarByUid(source.getInteger(column), calendars);
        if (calendar != null)
        {
            res.set(Rsc.CALENDAR.Clone(), calendar);
        }
    }

    private static void parseNotes(Resource res, FieldValueReader source, int column)
    {
        // An absent cell leaves the notes unset; control characters are stripped before
        // FileStringHelper decodes the text.
        if (!source.hasString(column))
        {
            return;
        }
        String s = ProjectHelper.stripControlChars(source.getString(column));
        res.set(Rsc.NOTES_RTF.Clone(),
                FileStringHelper.decodeString(s));
    }

    private void parseMaterialLabel(Resource res, FieldValueReader source, int column)
    {
        // No lookup happens when the cell is absent or no materials were supplied.
        if ((!source.hasString(column)) || materials.size() == 0)
        {
            return;
        }
        // The parsed value sits in a one-element array that the anonymous predicate reads.
        int[] uid = new int[] { source.getInteger(column) };
        IdNamePair material = CollectionUtil.findFirstByPredicate(IdNamePair.class, materials,
                new Predicate<IdNamePair>()
                {
                    @Override
                    public String getDelegateId()
                    {
                        return System.identityHashCode(selfRef[0]) + StringDecoder.decode(new byte[] {});
                    }

                    @Override
                    public boolean test(IdNamePair pair)
                    {
                        // A material matches when its index equals the parsed value, and
                        // findFirstByPredicate keeps the first one.
                        return pair.getIndex() == uid[0];
                    }
                });
        // With no matching material, the label stays unset.
        if (material != null)
        {
            res.set(Rsc.MATERIAL_LABEL.Clone(), material.getLabel());
        }
    }
}
