/*
 * Builds one Resource from an XML record. readItem copies each child value onto the resource, then
 * hands nested lists to private helpers that build their own readers and install the resulting
 * collections. readItem first stores the record and target in the data and resource fields, and
 * every helper reads those fields, so helpers work only when called from readItem after that
 * assignment. Text values such as type, workgroup, accrual, rate format and booking type become
 * integer codes through lookup tables filled in the constructor. The timephased reader is built
 * once and reused for every record.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Each readItem call overwrites the per-record fields, so one instance reads one record at a time.
 */
class ResourceReader extends AbstractValueReader<Resource>
{
    /**
     * Maps resource type names to codes 0 to 2. An unknown name falls back to 1 in readItem, and a
     * cost resource later overrides the result with 2.
     */
    private final GenericDictionary<String, Integer> typeMap;

    /**
     * Maps workgroup names to codes 0 to 3. A name not found falls back to 0.
     */
    private final GenericDictionary<String, Integer> workgroupMap;

    /**
     * Maps accrual names to codes. The second and third entries map to 2 and 1, so insertion order
     * does not follow code order. Unknown names give -1.
     */
    private final GenericDictionary<String, Integer> accrueTypes;

    /**
     * Shared by the standard and overtime rate formats, with codes 0 to 6. Unknown names give -1.
     */
    private final GenericDictionary<String, Integer> rateFormats;

    /**
     * Holds two booking codes, 0 and 1. Unknown names give -1.
     */
    private final GenericDictionary<String, Integer> bookingTypes;

    /**
     * Created once in the constructor and reused by readTimephasedData for every record.
     */
    private final TimephasedDataReader timephasedReader;

    /**
     * Target of the current record. readItem may replace the caller's resource with a new root,
     * and every helper writes to whatever this field holds at the time.
     */
    private Resource resource;

    /**
     * Record being read. It is set at the start of readItem and read by all helpers.
     */
    private XmlElement data;

    /**
     * Fills every lookup table and the timephased reader up front, so readItem does no table setup
     * per record.
     */
    public ResourceReader(Project project, ExpressionBuilder owner)
    {
        super(project, owner, 8L);
        typeMap = new Dictionary<>();
        typeMap.addItem(StringDecoder.decode(new byte[]{}), 0x0);
        typeMap.addItem(StringDecoder.decode(new byte[]{}), 0x1);
        typeMap.addItem(StringDecoder.decode(new byte[]{}), 0x2);
        workgroupMap = new Dictionary<>();
        workgroupMap.addItem(StringDecoder.decode(new byte[]{}), 0x0);
        workgroupMap.addItem(StringDecoder.decode(new byte[]{}), 0x1);
        workgroupMap.addItem(StringDecoder.decode(new byte[]{}), 0x2);
        workgroupMap.addItem(StringDecoder.decode(new byte[]{}), 0x3);
        accrueTypes = new Dictionary<>();
        accrueTypes.addItem(StringDecoder.decode(new byte[]{}), 0x0);
        accrueTypes.addItem(StringDecoder.decode(new byte[]{}), 0x2);
        accrueTypes.addItem(StringDecoder.decode(new byte[]{}), 0x1);
        accrueTypes.addItem(StringDecoder.decode(new byte[]{}), 0x3);
        rateFormats = new Dictionary<>();
        rateFormats.addItem(StringDecoder.decode(new byte[]{}), 0x0);
        rateFormats.addItem(StringDecoder.decode(new byte[]{}), 0x1);
        rateFormats.addItem(StringDecoder.decode(new byte[]{}), 0x2);
        rateFormats.addItem(StringDecoder.decode(new byte[]{}), 0x3);
        rateFormats.addItem(StringDecoder.decode(new byte[]{}), 0x4);
        rateFormats.addItem(StringDecoder.decode(new byte[]{}), 0x5);
        rateFormats.addItem(StringDecoder.decode(new byte[]{}), 0x6);
        bookingTypes = new Dictionary<>();
        bookingTypes.addItem(StringDecoder.decode(new byte[]{}), 0x0);
        bookingTypes.addItem(StringDecoder.decode(new byte[]{}), 0x1);
        timephasedReader = new TimephasedDataReader(project, owner);
    }

    /**
     * Copies one record's fields onto the resource and returns the resource that was filled. When
     * both UID and ID read as zero, that is a newly created root rather than the argument, so
     * callers must use the return value.
     */
    @Override
    public Resource readItem(XmlElement data, Resource resource)
    {
        // The helpers read these fields, so both must be assigned before any helper runs.
        this.data = data;
        this.resource = resource;
        // Opens a group on owner for this record. The holder's text is reset before each field
        // below, and owner.clear() at the end discards the group.
        TextHolder nh = owner.addGroup();
        owner.setValue(resource);
        nh.setValue(StringDecoder.decode(new byte[]{}));
        int identifier = readInt(data, StringDecoder.decode(new byte[]{}));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        int n = readInt(data, StringDecoder.decode(new byte[]{}));
        // Example: UID 0 and ID 0 takes the root branch and drops the passed resource. UID 5 with
        // ID 0 takes the else branch and keeps it.
        if (n == 0 && identifier == 0)
        {
            // a record without UID and ID stands for the root resource
            this.resource = new ResourceFactory(getProject()).createResourceOrRoot(true);
        }
        else
        {
            // The first number read becomes the UID and the second becomes the ID.
            this.resource.set(Rsc.UID.Clone(), identifier);
            this.resource.set(Rsc.ID.Clone(), n);
        }

        nh.setValue(StringDecoder.decode(new byte[]{}));
        // the parsed GUID is handed back through the holder array
        CalendarUid guidAccessor = new CalendarUid();
        CalendarUid[] guidHolder = {guidAccessor};
        boolean parsed = StringUtil.tryParseGuid(TextValueHelper.getText(data, StringDecoder.decode(new byte[]{})), guidHolder);
        // Copies back whatever tryParseGuid left in the holder. The GUID is stored only when
        // parsing succeeded, so an unparsable value leaves the field as it was.
        guidHolder[0].copyTo(guidAccessor);
        if (parsed)
        {
            this.resource.set(Rsc.GUID.Clone(), StringUtil.normalize(guidAccessor.copy()));
        }

        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.NAME.Clone(), readString(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        // An absent or unknown type name stores code 1. The cost-resource check near the end may
        // later overwrite it with 2.
        this.resource.set(Rsc.TYPE.Clone(), DictionaryUtils.getIntValueByName(typeMap, TextValueHelper.getText(data, StringDecoder.decode(new byte[]{})), 0x1));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.IS_NULL.Clone(), readNullableBool(data, StringDecoder.decode(new byte[]{})).Clone());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.INITIALS.Clone(), readString(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.PHONETICS.Clone(), readString(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.WINDOWS_USER_ACCOUNT.Clone(), readString(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.MATERIAL_LABEL.Clone(), readString(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.CODE.Clone(), readString(data, StringDecoder.decode(new byte[]{})));
        this.resource.set(Rsc.COST_CENTER.Clone(), readString(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.GROUP.Clone(), readString(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        // Unlike the other lookups, workgroup falls back to 0 rather than -1 when the name is not
        // found.
        this.resource.set(Rsc.WORKGROUP.Clone(), DictionaryUtils.getIntValueByName(workgroupMap, readString(data, StringDecoder.decode(new byte[]{})), 0x0));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.E_MAIL_ADDRESS.Clone(), readString(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.HYPERLINK.Clone(), readString(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.HYPERLINK_ADDRESS.Clone(), readString(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.HYPERLINK_SUB_ADDRESS.Clone(), readString(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.MAX_UNITS.Clone(), readDouble(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.PEAK_UNITS.Clone(), readDouble(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.OVERALLOCATED.Clone(), readNullableBool(data, StringDecoder.decode(new byte[]{})).Clone());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        // Each date is converted with toJavaDate before it is stored.
        this.resource.set(Rsc.AVAILABLE_FROM.Clone(), readDate(data, StringDecoder.decode(new byte[]{})).toJavaDate());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.AVAILABLE_TO.Clone(), readDate(data, StringDecoder.decode(new byte[]{})).toJavaDate());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.START.Clone(), readDate(data, StringDecoder.decode(new byte[]{})).toJavaDate());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.FINISH.Clone(), readDate(data, StringDecoder.decode(new byte[]{})).toJavaDate());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.CAN_LEVEL.Clone(), readNullableBool(data, StringDecoder.decode(new byte[]{})).Clone());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        // An accrual name missing from accrueTypes stores -1.
        this.resource.set(Rsc.ACCRUE_AT.Clone(), DictionaryUtils.getIntValueByName(accrueTypes, readString(data, StringDecoder.decode(new byte[]{})), -1));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        // Each work field goes through readWork, which turns the read value into a project
        // duration before storing it.
        readWork(Rsc.WORK.Clone(), data, StringDecoder.decode(new byte[]{}));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        readWork(Rsc.REGULAR_WORK.Clone(), data, StringDecoder.decode(new byte[]{}));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        readWork(Rsc.OVERTIME_WORK.Clone(), data, StringDecoder.decode(new byte[]{}));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        readWork(Rsc.ACTUAL_WORK.Clone(), data, StringDecoder.decode(new byte[]{}));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        readWork(Rsc.REMAINING_WORK.Clone(), data, StringDecoder.decode(new byte[]{}));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        readWork(Rsc.ACTUAL_OVERTIME_WORK.Clone(), data, StringDecoder.decode(new byte[]{}));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        readWork(Rsc.REMAINING_OVERTIME_WORK.Clone(), data, StringDecoder.decode(new byte[]{}));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.PERCENT_WORK_COMPLETE.Clone(), readInt(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        // The standard rate is stored as parsed. The overtime rate and cost per use below also
        // pass through normalizeMoney.
        this.resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), readDecimal(data, StringDecoder.decode(new byte[]{})).copy());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), DictionaryUtils.getIntValueByName(rateFormats, readString(data, StringDecoder.decode(new byte[]{})), -1));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        // readCost parses the element's text as a money value. The copy is handed to
        // setCostAttribute, so the resource does not share the parsed object.
        this.resource.setCostAttribute(Rsc.COST.Clone(), readCost(data, StringDecoder.decode(new byte[]{})).copy());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.setCostAttribute(Rsc.OVERTIME_RATE.Clone(), TextValueHelper.normalizeMoney(readDecimal(data, StringDecoder.decode(new byte[]{})).copy()).copy());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.OVERTIME_RATE_FORMAT.Clone(), DictionaryUtils.getIntValueByName(rateFormats, readString(data, StringDecoder.decode(new byte[]{})), -1));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.setCostAttribute(Rsc.OVERTIME_COST.Clone(), readCost(data, StringDecoder.decode(new byte[]{})).copy());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        // Cost per use is read as a string, parsed as money and then normalized. The other costs
        // here are parsed but not normalized.
        this.resource.setCostAttribute(Rsc.COST_PER_USE.Clone(), TextValueHelper.normalizeMoney(TextValueHelper.parseMoneyValue(readString(data, StringDecoder.decode(new byte[]{}))).copy()).copy());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.setCostAttribute(Rsc.ACTUAL_COST.Clone(), readCost(data, StringDecoder.decode(new byte[]{})).copy());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.setCostAttribute(Rsc.ACTUAL_OVERTIME_COST.Clone(), readCost(data, StringDecoder.decode(new byte[]{})).copy());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.setCostAttribute(Rsc.REMAINING_COST.Clone(), readCost(data, StringDecoder.decode(new byte[]{})).copy());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.setCostAttribute(Rsc.REMAINING_OVERTIME_COST.Clone(), readCost(data, StringDecoder.decode(new byte[]{})).copy());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.WORK_VARIANCE.Clone(), readDouble(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        // Cost variance, CV, ACWP, BCWS and BCWP are divided by 100, so a stored 12345 becomes
        // 123.45. Work variance and SV are stored unscaled.
        this.resource.set(Rsc.COST_VARIANCE.Clone(), readDouble(data, StringDecoder.decode(new byte[]{})) / 100);
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.SV.Clone(), readDouble(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.CV.Clone(), readDouble(data, StringDecoder.decode(new byte[]{})) / 100);
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.ACWP.Clone(), readDouble(data, StringDecoder.decode(new byte[]{})) / 100);
        nh.setValue(StringDecoder.decode(new byte[]{}));
        // Looks up the calendar by its parsed UID. The null check below covers a lookup that finds
        // nothing.
        Calendar calendar = getProject().getCalendars().getByUid(TextValueHelper.parseInt(TextValueHelper.getText(data, StringDecoder.decode(new byte[]{}))));
        this.resource.set(Rsc.CALENDAR.Clone(), calendar);
        // Only a non-base calendar is linked back to the resource, and only when the resource UID
        // is positive. A UID of zero or below leaves the calendar unlinked.
        if (calendar != null && !calendar.isBaseCalendar())
        {
            if (this.resource.getUid() > 0)
            {
                calendar.setResource(this.resource);
            }
        }

        nh.setValue(StringDecoder.decode(new byte[]{}));
        String text = TextValueHelper.getText(data, StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.NOTES_TEXT.Clone(), text);
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.BCWS.Clone(), readDouble(data, StringDecoder.decode(new byte[]{})) / 100);
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.BCWP.Clone(), readDouble(data, StringDecoder.decode(new byte[]{})) / 100);
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.IS_GENERIC.Clone(), readNullableBool(data, StringDecoder.decode(new byte[]{})).Clone());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.INACTIVE.Clone(), readNullableBool(data, StringDecoder.decode(new byte[]{})).Clone());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.IS_ENTERPRISE.Clone(), readNullableBool(data, StringDecoder.decode(new byte[]{})).Clone());
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.BOOKING_TYPE.Clone(), DictionaryUtils.getIntValueByName(bookingTypes, readString(data, StringDecoder.decode(new byte[]{})), -1));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        readWork(Rsc.ACTUAL_WORK_PROTECTED.Clone(), data, StringDecoder.decode(new byte[]{}));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        readWork(Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), data, StringDecoder.decode(new byte[]{}));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.ACTIVE_DIRECTORY_GUID.Clone(), readString(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.CREATED.Clone(), readDate(data, StringDecoder.decode(new byte[]{})).toJavaDate());
        // Extended attributes, baselines and outline codes are read here, before the cost-resource
        // flag. Each helper returns early when its child list is absent.
        readExtendedAttributes();
        readBaselines();
        readOutlineCodes();
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.IS_COST_RESOURCE.Clone(), readNullableBool(data, StringDecoder.decode(new byte[]{})).Clone());
        // A true cost-resource flag forces TYPE to 2, overriding whatever the type name produced
        // earlier.
        if (this.resource.get(Rsc.IS_COST_RESOURCE.Clone()).getValue())
        {
            this.resource.set(Rsc.TYPE.Clone(), 0x2);
        }

        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.ASSIGNMENT_OWNER.Clone(), readString(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.ASSIGNMENT_OWNER_GUID.Clone(), readString(data, StringDecoder.decode(new byte[]{})));
        nh.setValue(StringDecoder.decode(new byte[]{}));
        this.resource.set(Rsc.IS_BUDGET.Clone(), readNullableBool(data, StringDecoder.decode(new byte[]{})).Clone());
        // Availability periods, rates and timephased data come last. Then owner is cleared so the
        // next record starts with no open group.
        needsCompat();
        readRates();
        readTimephasedData();
        owner.clear();
        return this.resource;
    }

    /**
     * Replaces the resource's availability periods with those found under the wrapped child node.
     * Without that node the existing periods stay untouched.
     */
    private void needsCompat()
    {
        XmlElement record = TextValueHelper.wrapNode((XmlNode) data, StringDecoder.decode(new byte[]{}));
        if (record == null)
        {
            return;
        }

        AvailabilityPeriodReader reader = new AvailabilityPeriodReader(getProject(), owner);
        // As in the other helpers, the literal is appended to owner before the child reader runs.
        owner.appendLiteral(StringDecoder.decode(new byte[]{}));
        // The periods found under the given key are wrapped in a new collection owned by the
        // current resource.
        ItemList periods = reader.findByKey(record, StringDecoder.decode(new byte[]{}));
        resource.setAvailabilityPeriods(new AvailabilityPeriodCollection(resource, periods));
    }

    /**
     * Runs only when the child list exists. The baselines read from it replace the resource's
     * collection, built with BaselineFactory.
     */
    private void readBaselines()
    {
        NamedItemIterator iter = TextValueHelper.createChildReader(data, StringDecoder.decode(new byte[]{}));
        if (!iter.wasFound())
            return;
        owner.appendLiteral(StringDecoder.decode(new byte[]{}));
        // Each helper creates its own reader bound to the same project and owner, so child readers
        // share the record's group context.
        BaselineReader2 reader = new BaselineReader2(getProject(), owner);
        resource.setBaselines(new BaselineCollection(resource, reader.readListFromSequence(iter, StringDecoder.decode(new byte[]{}), new BaselineFactory())));
    }

    /**
     * Reads the element as a string, parses it as money and returns a copy, so callers never hold
     * the parser's own value.
     */
    private CostValue readCost(XmlElement data, String key)
    {
        return TextValueHelper.parseMoneyValue(readString(data, key)).copy();
    }

    /**
     * Runs only when the child list exists. The attributes read from it replace the resource's
     * extended attribute collection.
     */
    private void readExtendedAttributes()
    {
        NamedItemIterator iter = TextValueHelper.createChildReader(data, StringDecoder.decode(new byte[]{}));
        if (!iter.wasFound())
            return;
        owner.appendLiteral(StringDecoder.decode(new byte[]{}));
        ExtendedAttributeReader reader = new ExtendedAttributeReader(getProject(), owner);
        ItemList items = reader.readListFromSequence(iter, StringDecoder.decode(new byte[]{}), new ExtendedAttributeFactory2());
        resource.setExtendedAttributes(new ExtendedAttributeCollection(items, resource));
    }

    /**
     * Unlike the other helpers, this reader gets owner's error callback rather than owner. The
     * codes come from data.getElementsByTagName, and the child iterator serves only as the
     * presence check.
     */
    private void readOutlineCodes()
    {
        NamedItemIterator iter = TextValueHelper.createChildReader(data, StringDecoder.decode(new byte[]{}));
        if (!iter.wasFound())
            return;
        owner.appendLiteral(StringDecoder.decode(new byte[]{}));
        OutlineCodeReader5 reader = new OutlineCodeReader5(getProject(), owner.getErrorCallback());
        // path is a one-element array built from an empty concatenation. It is passed both as its
        // first element and as the array itself.
        String[] path = { StringUtil.concat(new String[]{}) };
        resource.setOutlineCodes(new OutlineCodeCollection(ProjectAttributeHelper.readListOfClass(OutlineCode.class, data.getElementsByTagName(StringDecoder.decode(new byte[]{})), reader, path[0], StringDecoder.decode(new byte[]{}), path)));
    }

    /**
     * Two levels must exist: the wrapped rates node and a child list inside it. If either is
     * missing, the method returns without touching the rates.
     */
    private void readRates()
    {
        XmlElement ratesNode = TextValueHelper.wrapNode((XmlNode) data, StringDecoder.decode(new byte[]{}));
        if (ratesNode == null)
        {
            return;
        }

        owner.appendLiteral(StringDecoder.decode(new byte[]{}));
        NamedItemIterator iter = TextValueHelper.createChildReader(ratesNode, StringDecoder.decode(new byte[]{}));
        if (!iter.wasFound())
            return;

        RateTableLoader loader = new RateTableLoader(getProject(), owner);
        // The loader receives the resource's current rate collection, and the loaded rates are
        // added to that same collection rather than replacing it.
        ItemList rates = loader.loadRates(iter, StringDecoder.decode(new byte[]{}), resource.getRates());
        resource.getRates().addRates(rates);
    }

    /**
     * Runs only when the child list exists. It reuses the shared timephasedReader and replaces the
     * resource's timephased data with a new collection.
     */
    private void readTimephasedData()
    {
        NamedItemIterator iter = TextValueHelper.createChildReader(data, StringDecoder.decode(new byte[]{}));
        if (!iter.wasFound())
            return;
        owner.appendLiteral(StringDecoder.decode(new byte[]{}));
        resource.setTimephasedData(new ResourceTimephasedData(resource, timephasedReader.queryList(iter, StringDecoder.decode(new byte[]{}))));
    }

    /**
     * Reads the value with readRate, converts it through the project into a project duration, and
     * stores it under key on the current resource.
     */
    private void readWork(Key<Duration, Byte> key, XmlElement data, String name)
    {
        resource.set(key.Clone(), getProject().toProjectDuration(readRate(data, name)).Clone());
    }
}
