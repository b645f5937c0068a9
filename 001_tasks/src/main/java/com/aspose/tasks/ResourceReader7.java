/*
 * Fills a Resource from one XML node by turning child element texts into resource attributes.
 * readValue stores the identity, attaches the project and stores the GUID before it resolves the
 * calendar, because setCalendar needs both of these. Material labels are looked up by index in the
 * material list. Each readValue call takes the next value from an id counter held by the reader.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceReader7 extends TaskResourceVisitor<Resource>
{
    /**
     * Calendars searched by UID when the node names one.
     */
    private final ItemList<Calendar> calendars;

    private final ItemList<IdNamePair> materials;

    private final IdCounter idCounter = new IdCounter(1);

    public ResourceReader7(
        Project project,
        ItemList<Calendar> calendars,
        ProjectDataStore lists,
        ItemList<IdNamePair> materials,
        ExpressionBuilder expressionBuilder)
    {
        super(project, lists, expressionBuilder);

        this.calendars = calendars;
        this.materials = materials;
    }

    @Override
    public Resource readValue(XmlNode buffer, Resource resource)
    {
        Resource result = resource;
        int uid = ProjectAttributeHelper.parseInt(
                ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {})));

        int id = this.idCounter.next();

        // When both the counter value and the parsed uid are 0, a new resource from
        // createResourceOrRoot(true) replaces the passed one and no UID or ID is written here;
        // otherwise both values are stored on the given resource.
        if (id == 0 && uid == 0)
        {
            result = new ResourceFactory(this.getProject()).createResourceOrRoot(true);
        }
        else
        {
            result.set(Rsc.UID.Clone(), uid);
            result.set(Rsc.ID.Clone(), id);
        }
        result.setParentProject(this.getProject());

        // Keeps the trimmed second piece of the text split at '{' and '}', which is the part
        // between the braces for text shaped like {...}; setCalendar later reads this stored GUID.
        result.set(
            Rsc.GUID.Clone(),
            StringUtil.trim(StringUtil.split(
                ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {})) ,
                '{',
                '}')[1]));

        String name
                = ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {}));
        // The name is passed in directly because NAME is only stored on the next line, and a
        // copied base calendar is named after the resource.
        setCalendar(buffer, result, name);
        result.set(Rsc.NAME.Clone(), name);

        result.setDateAttribute(
            Rsc.CREATED.Clone(),
            getDateTime(buffer, StringDecoder.decode(new byte[] {})).copy());

        result.set(
            Rsc.E_MAIL_ADDRESS.Clone(),
            ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {})));

        result.set(
            Rsc.INITIALS.Clone(),
            TaskHelper.afterSpace(ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {}))));

        if (ProjectAttributeHelper.parseBoolean(
            ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {})) ))
        {
            result.set(
                Rsc.TYPE.Clone(),
                1);
        }

        // MAX_UNITS and STANDARD_RATE are written only when their elements have text, so otherwise
        // the resource keeps whatever it already held.
        if (this.hasText(buffer, StringDecoder.decode(new byte[] {})))
        {
            result.set(
                Rsc.MAX_UNITS.Clone(),
                this.getDouble(buffer, StringDecoder.decode(new byte[] {})));
        }

        if (this.hasText(buffer, StringDecoder.decode(new byte[] {})))
        {
            result.set(Rsc.STANDARD_RATE.Clone(),
                     this.getDecimal(buffer, StringDecoder.decode(new byte[] {})).toBigDecimal());
        }

        String notes
                = ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {}));

        // A missing notes element leaves NOTES_RTF untouched; text that is present is decoded
        // before it is stored.
        if (notes != null)
        {
            result.set(
                Rsc.NOTES_RTF.Clone(),
                FileStringHelper.decodeString(notes));
        }

        this.assignMaterialLabel(buffer, result);

        result.set(
            Rsc.TYPE.Clone(),
            TaskHelper.parseLinkType(
                ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {}))));

        this.walkResources(result, buffer);

        return result;
    }


    /**
     * Resolves the resource calendar from a UID in the node. An empty or missing UID leaves
     * CALENDAR unset, while a UID that matches no calendar stores null.
     */
    private void setCalendar(
        XmlNode buffer,
        Resource result,
        String name)
    {
        String calendarUid
                = ProjectAttributeHelper.getChildText(buffer, StringDecoder.decode(new byte[] {}));

        if (StringUtil.isNullOrEmpty(calendarUid))
        {
            return;
        }

        Calendar calendar = TaskHelper.findCalendarByUid(
            this.calendars,
            ProjectAttributeHelper.parseInt(calendarUid));

        // A base calendar is not linked directly: a copy named after the resource is added to the
        // project, given the resource's GUID when that parses, tied back to the resource and
        // stored instead. Any other calendar that was found is stored as it is.
        if (calendar != null && calendar.isBaseCalendar())
        {
            Calendar newCalendar = result.getParentProject().getCalendars().add(name, calendar);

            CalendarUid parsedUid = new CalendarUid();
            CalendarUid[] refUid = { parsedUid };

            // tryParse reports success in its return value and passes the parsed UID out through
            // the one-element array.
            boolean result0 = GuidUtil.tryParse(
                result.get(Rsc.GUID.Clone()),
                refUid);

            // copy the parsed value back out of the holder array
            refUid[0].copyTo(parsedUid);

            if (result0)
            {
                newCalendar.setGuid(GuidUtil.formatGuid(parsedUid.copy()));
            }

            newCalendar.setResource(result);

            calendar = newCalendar;
        }

        result.set(Rsc.CALENDAR.Clone(), calendar);
    }

    /**
     * Does nothing when the index text is empty; when no material has a matching index,
     * MATERIAL_LABEL stays unset.
     */
    private void assignMaterialLabel(XmlNode buffer, Resource result)
    {
        if (StringUtil.isNullOrEmpty(
                getText(buffer, StringDecoder.decode(new byte[] {}))))
        {
            return;
        }

        // One-element array so the anonymous predicate below can read the parsed index.
        final int[] index = { getInt(buffer, StringDecoder.decode(new byte[] {})) };

        IdNamePair first = CollectionUtil.findFirstByPredicate(
            IdNamePair.class,
            this.materials,
            new Predicate<IdNamePair>()
            {
                @Override
                public boolean test(IdNamePair i)
                {
                    return i.getIndex() == index[0];
                }
            });

        if (first != null)
        {
            result.set(Rsc.MATERIAL_LABEL.Clone(), first.getLabel());
        }
    }
}
