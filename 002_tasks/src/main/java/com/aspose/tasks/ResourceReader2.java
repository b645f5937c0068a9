/*
 * Reads one resource record from XML into a Resource: its uid and id, GUID, name, calendar,
 * e-mail, initials, units, rate, notes, material label, type and the fields shared with other
 * records. Ids come from a counter that starts at 1 and advances once per record read by this
 * reader. The resource's calendar is looked up among the given calendars, and a base calendar is
 * copied into a new calendar for the resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceReader2 extends ChildProcessor<Resource>
{
    private final ItemList<Calendar> calendars;
    /**
     * There is one counter per reader, so ids follow the order in which records pass through
     * readItem.
     */
    private final IdCounter idCounter = new IdCounter(1);
    private final ItemList<MutableIdName> materialLabels;
    
    public ResourceReader2(final Project project, final ItemList<Calendar> calendars, final ProjectDataStore dataStore, final ItemList<MutableIdName> materialLabels, final ExpressionBuilder projectHandle) {
        super(project, dataStore, projectHandle);
        this.calendars = calendars;
        this.materialLabels = materialLabels;
    }
    
    @Override
    public Resource readItem(final XmlElement record, final Resource resource) {
        Resource result = resource;
        final int uid = TextValueHelper.parseInt(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})));
        final int id = this.idCounter.nextValue();
        // When both values are zero, the passed-in resource is replaced by one from
        // createResourceOrRoot(true), and uid and id are not set here.
        if (id == 0 && uid == 0) {
            result = new ResourceFactory(this.getProject()).createResourceOrRoot(true);
        }
        else {
            result.set(Rsc.UID.Clone(), Integer.valueOf(uid));
            result.set(Rsc.ID.Clone(), Integer.valueOf(id));
        }
        result.attachTo(this.getProject());
        // Keeps the trimmed second piece of the text split on '{' and '}'. This must run before
        // readCalendar, which parses this GUID.
        result.set(Rsc.GUID.Clone(), StringUtil.trim(StringUtil.split(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})), '{', '}')[1]));
        final String name = TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}));
        this.readCalendar(record, result, name);
        result.set(Rsc.NAME.Clone(), name);
        result.setDate(Rsc.CREATED.Clone(), this.readDate(record, StringDecoder.decode(new byte[]{})).copy());
        result.set(Rsc.E_MAIL_ADDRESS.Clone(), TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})));
        result.set(Rsc.INITIALS.Clone(), TaskHelper.extractSecondWord(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}))));
        final boolean isWork = TextValueHelper.parseBoolean(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})));
        if (isWork) {
            result.set(Rsc.TYPE.Clone(), Integer.valueOf(1));
        }
        // Max units and standard rate are written only when the record has a value; otherwise the
        // resource keeps what it had.
        if (this.hasValue(record, StringDecoder.decode(new byte[]{}))) {
            result.set(Rsc.MAX_UNITS.Clone(), Double.valueOf(this.readDouble(record, StringDecoder.decode(new byte[]{}))));
        }
        if (this.hasValue(record, StringDecoder.decode(new byte[]{}))) {
            result.setCurrencyValue(Rsc.STANDARD_RATE.Clone(), this.readDecimal(record, StringDecoder.decode(new byte[]{})).copy());
        }
        final String notesText = TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}));
        // Notes are stored as formatted text only when present.
        if (notesText != null) {
            result.set(Rsc.NOTES_RTF.Clone(), TextHelper.toFormattedText(notesText));
        }
        this.readMaterialLabel(record, result);
        result.set(Rsc.TYPE.Clone(), Integer.valueOf(TaskHelper.parseResourceType(TextValueHelper.getText(record, StringDecoder.decode(new byte[]{})))));
        this.applyCommonFields(result, record);
        return result;
    }
    
    /**
     * An empty base calendar value leaves CALENDAR untouched. A base calendar that is found is
     * copied into a new project calendar named after the resource, given the resource GUID when it
     * parses, and linked to the resource. Any other lookup result, null included, is stored as it
     * is.
     */
    private void readCalendar(final XmlElement record, final Resource resource, final String name) {
        final String baseCalName = TextValueHelper.getText(record, StringDecoder.decode(new byte[]{}));
        if (StringUtil.isNullOrEmpty(baseCalName)) {
            return;
        }
        Calendar cal = TaskHelper.findCalendarByUid(this.calendars, TextValueHelper.parseInt(baseCalName));
        if (cal != null && cal.isBaseCalendar()) {
            final Calendar resCal = resource.getParentProject().getCalendars().add(name, cal);
            final CalendarUid guid = new CalendarUid();
            final CalendarUid[] guidRef = {guid};
            final boolean parsed = StringUtil.tryParseGuid(resource.get(Rsc.GUID.Clone()), guidRef);
            guidRef[0].copyTo(guid);
            if (parsed) {
                resCal.applyGuid(StringUtil.normalize(guid.copy()));
            }
            resCal.linkResource(resource);
            cal = resCal;
        }
        resource.set(Rsc.CALENDAR.Clone(), cal);
    }
    
    /**
     * Nothing changes when the label text is empty or no entry in materialLabels matches;
     * otherwise the first match's name is set.
     */
    private void readMaterialLabel(final XmlElement record, final Resource resource) {
        if (StringUtil.isNullOrEmpty(this.readString(record, StringDecoder.decode(new byte[]{})))) {
            return;
        }
        final int[] labelUid = {};
        final MutableIdName label = TaskHelper2.findFirst(MutableIdName.class, this.materialLabels, new DelegateFilter<MutableIdName>() {
            @Override
            public boolean matches(final MutableIdName item) {
                return item.getId() == labelUid[0];
            }
        });
        if (label != null) {
            resource.setMaterialLabel(label.getName());
        }
    }
}
