/*
 * Reads one resource from an XML element into a Resource. readValue first keeps the element and
 * the target resource in fields, then reads each simple child value through the base-class
 * getters, turning named values into integer codes with lookup maps built in the constructor.
 * Before each field it sets the text held by the settings' error callback, so a parse failure is
 * reported against the field being read. The nested collections are read last by private helpers
 * that rely on the source and resource fields set at the start of readValue, so they are only
 * valid during that call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Reads resources for the generic project value reader. The per-call state lives in the source and
 * resource fields, so one instance handles one element at a time, and readValue must return before
 * it is called again on the same instance.
 */
class ResourceReader extends ProjectValueReader<Resource>
{
    /**
     * Builds the four name-to-code lookup maps that readValue uses to turn element text into the
     * integers stored on the resource. It also builds the timephased parser once, so every
     * resource read by this reader reuses it.
     */
    public ResourceReader(Project project, ExpressionBuilder expressions)
    {
        super(project, expressions, 8L);

        // typeMap is created by its field initializer, which Java runs right after the super call
        // and before this body, so it already exists here; the other maps are created explicitly
        // below. Its codes 0 to 2 match the default of 1 and the forced value of 2 used in
        // readValue.
        typeMap.addItem(StringDecoder.decode(new byte[]{}), 0);
        typeMap.addItem(StringDecoder.decode(new byte[]{}), 1);
        typeMap.addItem(StringDecoder.decode(new byte[]{}), 2);

        workgroupMap = new Dictionary<String, Integer>();
        workgroupMap.addItem(StringDecoder.decode(new byte[]{}), 0);
        workgroupMap.addItem(StringDecoder.decode(new byte[]{}), 1);
        workgroupMap.addItem(StringDecoder.decode(new byte[]{}), 2);
        workgroupMap.addItem(StringDecoder.decode(new byte[]{}), 3);

        accrueMap = new Dictionary<String, Integer>();
        accrueMap.addItem(StringDecoder.decode(new byte[]{}), 0);
        // The codes here are not in insertion order (0, 2, 1, 3). Each name must stay paired with
        // its own number, because that number is what ends up stored in ACCRUE_AT.
        accrueMap.addItem(StringDecoder.decode(new byte[]{}), 2);
        accrueMap.addItem(StringDecoder.decode(new byte[]{}), 1);
        accrueMap.addItem(StringDecoder.decode(new byte[]{}), 3);

        // The standard and overtime rate formats both use this single map of seven codes, 0 to 6.
        rateFormatMap = new Dictionary<String, Integer>();
        rateFormatMap.addItem(StringDecoder.decode(new byte[]{}), 0);
        rateFormatMap.addItem(StringDecoder.decode(new byte[]{}), 1);
        rateFormatMap.addItem(StringDecoder.decode(new byte[]{}), 2);
        rateFormatMap.addItem(StringDecoder.decode(new byte[]{}), 3);
        rateFormatMap.addItem(StringDecoder.decode(new byte[]{}), 4);
        rateFormatMap.addItem(StringDecoder.decode(new byte[]{}), 5);
        rateFormatMap.addItem(StringDecoder.decode(new byte[]{}), 6);

        // Only two booking codes exist; any other text is stored as -1 by readValue.
        bookingTypeMap = new Dictionary<String, Integer>();
        bookingTypeMap.addItem(StringDecoder.decode(new byte[]{}), 0);
        bookingTypeMap.addItem(StringDecoder.decode(new byte[]{}), 1);

        // Created once here and used only by readTimephasedData, so all resources read by this
        // instance share one parser.
        timephasedReader = new TimephasedDataParser(project, expressions);
    }

    private final GenericDictionary<String, Integer> typeMap = new Dictionary<String, Integer>();
    private final GenericDictionary<String, Integer> workgroupMap;
    private final GenericDictionary<String, Integer> rateFormatMap;
    private final GenericDictionary<String, Integer> accrueMap;

    private final GenericDictionary<String, Integer> bookingTypeMap;
    private final TimephasedDataParser timephasedReader;
    /**
     * The element being read. readValue sets it, and the read helpers fetch their child elements
     * from it.
     */
    private XmlElement source;
    /**
     * The resource being filled. It starts as the preserve argument but is replaced by a newly
     * created resource when the element has neither a UID nor an ID.
     */
    private Resource resource;

    /**
     * Returns the resource that was actually filled, which may not be preserve, so callers must
     * use the return value. Steps run in a fixed order because some depend on earlier ones: the
     * calendar back-link checks the UID, and the cost-resource flag overrides TYPE.
     */
    @Override
    public Resource readValue(XmlElement container, Resource preserve)
    {
        source = container;
        resource = preserve;

        TextHolder errorCallback = settings.getErrorCallback();
        // Makes preserve visible through settings to the nested readers created later, which
        // receive the same settings object.
        settings.setResource(preserve);

        // Each field is read only after the callback text is set, so a failure inside the
        // following getter carries that field's context. The same pair of steps repeats for nearly
        // every field below.
        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        int uid = getInt(container, StringDecoder.decode(new byte[]{}));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        int id = getInt(container, StringDecoder.decode(new byte[]{}));
        // A resource counts as identified when either number is non-zero. For example, UID 5 with
        // ID 0 stores both values on preserve, while UID 0 with ID 0 abandons preserve and fills a
        // new resource instead.
        if (id != 0 || uid != 0)
        {
            resource.set(Rsc.UID.Clone(), uid);
            resource.set(Rsc.ID.Clone(), id);
        }
        else
        {
            // neither UID nor ID given: a new resource is created instead
            resource = new ResourceFactory(getProject()).createResourceOrRoot(true);
        }

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        CalendarUid value = new CalendarUid();

        // tryParse writes its result into the one-element array, and copyTo brings that result
        // back into value. The GUID is stored only when parsing succeeds, so missing or malformed
        // text leaves the resource's GUID unchanged.
        CalendarUid[] OutValue = {value};
        boolean gotBinedGuid = GuidUtil.tryParse(ProjectAttributeHelper.getChildText(container, StringDecoder.decode(new byte[]{})), OutValue);

        OutValue[0].copyTo(value);
        if (gotBinedGuid)
        {
            resource.set(Rsc.GUID.Clone(), GuidUtil.formatGuid(value.copy()));
        }

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.NAME.Clone(), getText(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        // Text that is not in typeMap becomes type 1. The cost-resource check near the end of
        // readValue can still change this to 2.
        resource.set(Rsc.TYPE.Clone(), DictionaryUtils.getIntValueByName(typeMap, ProjectAttributeHelper.getChildText(container, StringDecoder.decode(new byte[]{})), 1));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.IS_NULL.Clone(), getBoolean(container, StringDecoder.decode(new byte[]{})).Clone());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.INITIALS.Clone(), getText(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.PHONETICS.Clone(), getText(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.WINDOWS_USER_ACCOUNT.Clone(), getText(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.MATERIAL_LABEL.Clone(), getText(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.CODE.Clone(), getText(container, StringDecoder.decode(new byte[]{})));

        resource.set(Rsc.COST_CENTER.Clone(), getText(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.GROUP.Clone(), getText(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        // Unknown workgroup text falls back to code 0, unlike the accrue, rate-format and booking
        // maps, which fall back to -1.
        resource.set(Rsc.WORKGROUP.Clone(), DictionaryUtils.getIntValueByName(workgroupMap, getText(container, StringDecoder.decode(new byte[]{})), 0));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.E_MAIL_ADDRESS.Clone(), getText(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.HYPERLINK.Clone(), getText(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.HYPERLINK_ADDRESS.Clone(), getText(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.HYPERLINK_SUB_ADDRESS.Clone(), getText(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.MAX_UNITS.Clone(), getDouble(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.PEAK_UNITS.Clone(), getDouble(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.OVERALLOCATED.Clone(), getBoolean(container, StringDecoder.decode(new byte[]{})).Clone());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        // All four date fields go through getDateTime, and copy() is called on each result before
        // it is stored.
        resource.setDateTime(Rsc.AVAILABLE_FROM.Clone(), getDateTime(container, StringDecoder.decode(new byte[]{})).copy());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.setDateTime(Rsc.AVAILABLE_TO.Clone(), getDateTime(container, StringDecoder.decode(new byte[]{})).copy());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));

        resource.setDateTime(Rsc.START.Clone(), getDateTime(container, StringDecoder.decode(new byte[]{})).copy());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.setDateTime(Rsc.FINISH.Clone(), getDateTime(container, StringDecoder.decode(new byte[]{})).copy());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.CAN_LEVEL.Clone(), getBoolean(container, StringDecoder.decode(new byte[]{})).Clone());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        // -1 marks text that matched no entry in accrueMap.
        resource.set(Rsc.ACCRUE_AT.Clone(), DictionaryUtils.getIntValueByName(accrueMap, getText(container, StringDecoder.decode(new byte[]{})), -1));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        // Work durations are not read directly. setDurationValue reads each one with its time unit
        // and has the project build the Duration, so all seven work fields are converted the same
        // way.
        setDurationValue(Rsc.WORK.Clone(), container, StringDecoder.decode(new byte[]{}));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        setDurationValue(Rsc.REGULAR_WORK.Clone(), container, StringDecoder.decode(new byte[]{}));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        setDurationValue(Rsc.OVERTIME_WORK.Clone(), container, StringDecoder.decode(new byte[]{}));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        setDurationValue(Rsc.ACTUAL_WORK.Clone(), container, StringDecoder.decode(new byte[]{}));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        setDurationValue(Rsc.REMAINING_WORK.Clone(), container, StringDecoder.decode(new byte[]{}));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        setDurationValue(Rsc.ACTUAL_OVERTIME_WORK.Clone(), container, StringDecoder.decode(new byte[]{}));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        setDurationValue(Rsc.REMAINING_OVERTIME_WORK.Clone(), container, StringDecoder.decode(new byte[]{}));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.PERCENT_WORK_COMPLETE.Clone(), getInt(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        // The standard rate is stored as parsed, while the overtime rate below also goes through
        // normalizeDecimal.
        resource.setDecimal(Rsc.STANDARD_RATE.Clone(), getDecimal(container, StringDecoder.decode(new byte[]{})).copy());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        // Uses the same rate-format map as the overtime rate format, with -1 for unknown text.
        resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), DictionaryUtils.getIntValueByName(rateFormatMap, getText(container, StringDecoder.decode(new byte[]{})), -1));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        // Costs are parsed from text by getCostValue rather than read with getDecimal.
        resource.setDecimal(Rsc.COST.Clone(), getCostValue(container, StringDecoder.decode(new byte[]{})).copy());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.setDecimal(Rsc.OVERTIME_RATE.Clone(), ProjectAttributeHelper.normalizeDecimal(getDecimal(container, StringDecoder.decode(new byte[]{})).copy()).copy());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.OVERTIME_RATE_FORMAT.Clone(), DictionaryUtils.getIntValueByName(rateFormatMap, getText(container, StringDecoder.decode(new byte[]{})), -1));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.setDecimal(Rsc.OVERTIME_COST.Clone(), getCostValue(container, StringDecoder.decode(new byte[]{})).copy());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        // Cost per use follows the getCostValue parsing and then also goes through
        // normalizeDecimal.
        resource.setDecimal(Rsc.COST_PER_USE.Clone(), ProjectAttributeHelper.normalizeDecimal(ProjectAttributeHelper.parseDecimal(getText(container, StringDecoder.decode(new byte[]{}))).copy()).copy());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.setDecimal(Rsc.ACTUAL_COST.Clone(), getCostValue(container, StringDecoder.decode(new byte[]{})).copy());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.setDecimal(Rsc.ACTUAL_OVERTIME_COST.Clone(), getCostValue(container, StringDecoder.decode(new byte[]{})).copy());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.setDecimal(Rsc.REMAINING_COST.Clone(), getCostValue(container, StringDecoder.decode(new byte[]{})).copy());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.setDecimal(Rsc.REMAINING_OVERTIME_COST.Clone(), getCostValue(container, StringDecoder.decode(new byte[]{})).copy());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        // WORK_VARIANCE and SV are stored as read, while COST_VARIANCE, CV, ACWP, BCWS and BCWP
        // are divided by 100. For example, a value read as 2550 is stored as 25.5.
        resource.set(Rsc.WORK_VARIANCE.Clone(), getDouble(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.COST_VARIANCE.Clone(), getDouble(container, StringDecoder.decode(new byte[]{})) / 100.0);

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.SV.Clone(), getDouble(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.CV.Clone(), getDouble(container, StringDecoder.decode(new byte[]{})) / 100.0);

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.ACWP.Clone(), getDouble(container, StringDecoder.decode(new byte[]{})) / 100.0);

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        // The child text is parsed to an int and looked up by UID. The lookup result is stored on
        // the resource even when it is null.
        int calendarUID = ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(container, StringDecoder.decode(new byte[]{})));

        Calendar calendar = getProject().getCalendars().getByUid(calendarUID);
        resource.set(Rsc.CALENDAR.Clone(), calendar);

        // Only a found, non-base calendar gets a back-reference to this resource, and only when
        // the resource's UID is positive. This check must stay after the UID is set near the top
        // of readValue.
        if (calendar != null && !calendar.isBaseCalendar() && resource.getUid() > 0)
        {
            calendar.setResource(resource);
        }

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        // The notes text is taken straight from the child element through getChildText.
        String notes = ProjectAttributeHelper.getChildText(container, StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.NOTES_TEXT.Clone(), notes);

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.BCWS.Clone(), getDouble(container, StringDecoder.decode(new byte[]{})) / 100.0);

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.BCWP.Clone(), getDouble(container, StringDecoder.decode(new byte[]{})) / 100.0);

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.IS_GENERIC.Clone(), getBoolean(container, StringDecoder.decode(new byte[]{})).Clone());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.INACTIVE.Clone(), getBoolean(container, StringDecoder.decode(new byte[]{})).Clone());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.IS_ENTERPRISE.Clone(), getBoolean(container, StringDecoder.decode(new byte[]{})).Clone());

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.BOOKING_TYPE.Clone(), DictionaryUtils.getIntValueByName(bookingTypeMap, getText(container, StringDecoder.decode(new byte[]{})), -1));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        setDurationValue(Rsc.ACTUAL_WORK_PROTECTED.Clone(), container, StringDecoder.decode(new byte[]{}));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        setDurationValue(Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), container, StringDecoder.decode(new byte[]{}));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.ACTIVE_DIRECTORY_GUID.Clone(), getText(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.setDateTime(Rsc.CREATED.Clone(), getDateTime(container, StringDecoder.decode(new byte[]{})).copy());

        // The nested collections are read after the simple fields. Each helper returns early when
        // its elements are absent, leaving that collection on the resource as it was.
        readExtendedAttributes();
        readBaselines();
        readOutlineCodes();

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.IS_COST_RESOURCE.Clone(), getBoolean(container, StringDecoder.decode(new byte[]{})).Clone());

        // A cost resource forces TYPE to 2, overriding the value read from typeMap. This therefore
        // has to come after both the TYPE read and the IS_COST_RESOURCE read.
        if (resource.get(Rsc.IS_COST_RESOURCE.Clone()).getValue() == true)
        {
            resource.set(Rsc.TYPE.Clone(), 2);
        }

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.ASSIGNMENT_OWNER.Clone(), getText(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.ASSIGNMENT_OWNER_GUID.Clone(), getText(container, StringDecoder.decode(new byte[]{})));

        errorCallback.setValue(StringDecoder.decode(new byte[]{}));
        resource.set(Rsc.IS_BUDGET.Clone(), getBoolean(container, StringDecoder.decode(new byte[]{})).Clone());

        // Availability periods, rates and timephased data are read last, after every simple field
        // and the TYPE override.
        readAvailabilityPeriods();
        readRates();
        readTimephasedData();

        // This step is not in a finally block, so an exception thrown by any getter or helper
        // above leaves settings without this call.
        settings.clear();
        return resource;
    }

    /**
     * Looks for one child element under source. If there is none, the resource's periods are left
     * alone; otherwise they are replaced by a new collection owned by resource.
     */
    private void readAvailabilityPeriods()
    {
        XmlElement container = ProjectAttributeHelper.getChildByName((XmlNode) source, StringDecoder.decode(new byte[]{}));

        if (container == null)
        {
            return;
        }

        AvailabilityPeriodReader reader = new AvailabilityPeriodReader(getProject(), settings);

        // The reader created just above holds the same settings, so text appended here applies
        // while it reads the periods.
        settings.appendText(StringDecoder.decode(new byte[]{}));
        ItemList readAvailabilityPeriods = reader.readPeriods(container, StringDecoder.decode(new byte[]{}));

        resource.setAvailabilityPeriods(new AvailabilityPeriodCollection(resource, readAvailabilityPeriods));
    }

    /**
     * createFieldNode yields the matching child elements of source. When nothing matches, the
     * method returns before touching settings or the resource's baselines.
     */
    private void readBaselines()
    {
        NamedItemIterator<XmlElement> rawBaselines = ProjectAttributeHelper.createFieldNode(source, StringDecoder.decode(new byte[]{}));
        if (!rawBaselines.hasMatch())
        {
            return;
        }

        settings.appendText(StringDecoder.decode(new byte[]{}));

        BaselineReader2 reader = new BaselineReader2(getProject(), settings);
        // A fresh BaselineFactory is passed for each call. The resulting list replaces the
        // resource's baselines through a new collection tied to resource.
        ItemList<Baseline> baselines = reader.read(rawBaselines, StringDecoder.decode(new byte[]{}), new BaselineFactory());
        resource.setBaselines(new BaselineCollection(resource, baselines));
    }

    /**
     * Parses the named child's text as a decimal with no normalization. fieldInFooter is just the
     * child element name passed on to getText.
     */
    private CostValue getCostValue(XmlElement container, String fieldInFooter)
    {
        return ProjectAttributeHelper.parseDecimal(getText(container, fieldInFooter)).copy();
    }

    /**
     * Follows the same steps as readBaselines: match child elements, append context text, read
     * with a new reader on the shared settings, and replace the resource's collection.
     */
    private void readExtendedAttributes()
    {
        NamedItemIterator<XmlElement> rawExtendedAttributes = ProjectAttributeHelper.createFieldNode(source, StringDecoder.decode(new byte[]{}));
        if (!rawExtendedAttributes.hasMatch())
        {
            return;
        }

        this.settings.appendText(StringDecoder.decode(new byte[]{}));

        ExtendedAttributeReader reader = new ExtendedAttributeReader(getProject(), this.settings);
        ItemList extendedAttributes = reader.read(rawExtendedAttributes, StringDecoder.decode(new byte[]{}), new ExtendedAttributeFactory());

        // The collection is built from the list that was read and the resource that owns it.
        this.resource.setExtendedAttributes(new ExtendedAttributeCollection(extendedAttributes, this.resource));
    }

    /**
     * Returns early when no matching elements exist, so existing outline codes stay on the
     * resource.
     */
    private void readOutlineCodes()
    {
        NamedItemIterator<XmlElement> rawCodes = ProjectAttributeHelper.createFieldNode(source, StringDecoder.decode(new byte[]{}));
        if (!rawCodes.hasMatch())
        {
            return;
        }

        settings.appendText(StringDecoder.decode(new byte[]{}));
        OutlineCodeReader3 reader = new OutlineCodeReader3(getProject(), settings);
        // The read result is wrapped directly in a new OutlineCodeCollection that replaces the
        // resource's outline codes.
        resource.setOutlineCodes(new OutlineCodeCollection(reader.read(rawCodes, StringDecoder.decode(new byte[]{}))));
    }

    /**
     * Rates sit two levels deep: a single container child of source, then matching elements inside
     * it. Either level being absent ends the method early.
     */
    private void readRates()
    {
        XmlElement container = ProjectAttributeHelper.getChildByName((XmlNode) source, StringDecoder.decode(new byte[]{}));
        if (container == null)
        {
            return;
        }

        // The context text is appended before checking for rate elements, so it is added even when
        // the container holds no rates.
        settings.appendText(StringDecoder.decode(new byte[]{}));

        NamedItemIterator<XmlElement> rawRates = ProjectAttributeHelper.createFieldNode(container, StringDecoder.decode(new byte[]{}));
        if (!rawRates.hasMatch())
        {
            return;
        }

        RateConverter converter = new RateConverter(getProject(), settings);
        // Unlike the other helpers, this one does not replace a collection. loadRates is given the
        // current rates, and what it returns is added to them, so existing rates are kept.
        ItemList added = converter.loadRates(rawRates, StringDecoder.decode(new byte[]{}), resource.getRates());
        resource.getRates().addRange(added);
    }

    /**
     * Uses the parser built in the constructor instead of a new reader, then replaces the
     * resource's timephased data with a collection tied to resource.
     */
    private void readTimephasedData()
    {
        NamedItemIterator<XmlElement> rawSeries = ProjectAttributeHelper.createFieldNode(source, StringDecoder.decode(new byte[]{}));
        if (!rawSeries.hasMatch())
        {
            return;
        }

        settings.appendText(StringDecoder.decode(new byte[]{}));

        ItemList<TimephasedDataElement> timephasedData = timephasedReader.parseTimephasedData(rawSeries, StringDecoder.decode(new byte[]{}));

        resource.setTimephasedData(new ResourceTimephasedCollection(resource, timephasedData));
    }

    /**
     * Reads the named child as a value with its time unit, then asks the project to build the
     * Duration. The result therefore depends on the project this reader was created for.
     */
    private void setDurationValue(Key<Duration, Byte> field, XmlElement container, String fieldName)
    {
        MSPDITimeUnit durationUnit = getTimeUnit(container, fieldName);
        resource.set(field.Clone(), getProject().createDuration(durationUnit.copy()).Clone());
    }
}
