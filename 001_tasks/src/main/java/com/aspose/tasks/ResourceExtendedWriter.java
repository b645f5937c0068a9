/*
 * Fills a Resource object from the raw data blocks in a ValueSet. writeResourceFields first reads
 * the basic record. It then reads cost-related flags, baselines, fields, extended attributes,
 * outline codes, rates and availability, in a fixed order. The field map table is created lazily,
 * once per instance, guarded by the initialized flag. A resource whose IS_NULL value is true after
 * the basic read gets none of the later steps.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ResourceExtendedWriter extends ResourceReaderBase
{
    /**
     * Set once the field map table has been created, so later calls reuse that table.
     */
    private boolean initialized;

    public ResourceExtendedWriter(Project project)
    {
        super(project);
    }

    @Override
    protected MPPExtendedAttributeReader createExtendedAttributeReader()
    {
        return new MPPExtendedAttributeReader(getProject(), 2);
    }

    private boolean getPfdCache()
    {
        return this.initialized;
    }

    private void setInitialized(boolean value)
    {
        this.initialized = value;
    }

    protected void getExtendedAttributeReader()
    {
        // Creates a new TaskFieldMapTable and installs it as the field map table. Despite the
        // method's name, it returns nothing.
        TaskFieldMapTable result = new TaskFieldMapTable();
        setFieldMapTable(result);
    }

    public final void writeResourceFields(Resource resource, ValueSet data, GenericDictionary<Integer, Calendar> cache)
    {
        {
            // One-time set-up of the field map table before the first resource is read.
            if (!getPfdCache())
            {
                getExtendedAttributeReader();
                setInitialized(true);
            }

            // The calendar cache is replaced on every call, so each call uses the dictionary it is
            // given.
            setCalendarsById(cache);
            readResource(resource, data.getFourth().copy(), data.getThird().copy());
            // A null resource stops here, after readResource, and gets no cost fields, baselines,
            // outline codes, rates or availability.
            if (resource.get(Rsc.IS_NULL.Clone()).getValue())
                return;

            // adding these into resource
            writeCostFields(resource, data.getSecond().copy(), data.getFirst().copy());
            readBaselines(resource, data.getThird().copy(), data.getCallback());
            readResourceFields(resource, data.getCallback());
            readExtendedAttributes(resource, data.getFourth().copy(), data.getCallback());
            readNumberedBaselines(resource, data.getCallback());
            finishResource(resource);
            readRates(resource, data.getCallback());
            readAvailability(resource, data.getCallback());
        }
    }

    private void writeCostFields(Resource resource, ByteSlice data, ByteSlice guid)
    {
        // The GUID is read only when the slice holds at least 16 bytes; shorter slices leave it
        // unset.
        if (guid.getLength() >= 16)
            resource.set(Rsc.GUID.Clone(), GuidUtil.formatGuid(ByteWriter.readGuid(guid, 0)));

        // With empty flag data, none of the cost, generic, budget or team pool flags below are
        // set.
        if (!data.isNotEmpty())
            return;

        resource.set(Rsc.IS_COST_RESOURCE.Clone(), new NullableBool(getSchedule().matchesExtra(186, data.copy())));
        // A cost resource gets rate formats of 1, zero regular, remaining and total work, zero
        // work variance, and type 2. These replace any values read earlier.
        if (resource.get(Rsc.IS_COST_RESOURCE.Clone()).getValue())
        {
            resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), Integer.valueOf(1));
            resource.set(Rsc.OVERTIME_RATE_FORMAT.Clone(), Integer.valueOf(1));
            resource.set(Rsc.REGULAR_WORK.Clone(), getProject().toProjectDuration(ValueAccumulator.ZERO.copy()).Clone());
            resource.set(Rsc.REMAINING_WORK.Clone(), getProject().toProjectDuration(ValueAccumulator.ZERO.copy()).Clone());
            resource.set(Rsc.WORK_VARIANCE.Clone(), Double.valueOf(0.0));
            resource.set(Rsc.WORK.Clone(), getProject().toProjectDuration(ValueAccumulator.ZERO.copy()).Clone());
            resource.set(Rsc.TYPE.Clone(), Integer.valueOf(2));
        }

        resource.set(Rsc.IS_GENERIC.Clone(), new NullableBool(getSchedule().matchesExtra(184, data.copy())));
        resource.set(Rsc.IS_BUDGET.Clone(), new NullableBool(getSchedule().matchesExtra(185, data.copy())));
        // The team pool flag is taken from the project's flag table, not from the schedule's extra
        // flag check used above.
        final boolean value =
                getProject().getExtraSettings().getFieldSettings().getFlagTable()
                        .getFlag(205521696).isSet(data.copy());
        resource.set(Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone(), Boolean.valueOf(value));
    }

    private void readNumberedBaselines(Resource resource, IndexedItems<ByteSlice> extendedData)
    {
        // A null extended data list means no outline codes are added.
        if (extendedData == null)
            return;

        Dictionary<Integer, Integer> fieldMap = new Dictionary<Integer, Integer>();
        fieldMap.addItem(Integer.valueOf(279), Integer.valueOf(205521174));
        fieldMap.addItem(Integer.valueOf(281), Integer.valueOf(205521176));
        fieldMap.addItem(Integer.valueOf(283), Integer.valueOf(205521178));
        fieldMap.addItem(Integer.valueOf(285), Integer.valueOf(205521180));
        fieldMap.addItem(Integer.valueOf(287), Integer.valueOf(205521182));
        fieldMap.addItem(Integer.valueOf(289), Integer.valueOf(205521184));
        fieldMap.addItem(Integer.valueOf(291), Integer.valueOf(205521186));
        fieldMap.addItem(Integer.valueOf(293), Integer.valueOf(205521188));
        fieldMap.addItem(Integer.valueOf(295), Integer.valueOf(205521190));
        fieldMap.addItem(Integer.valueOf(297), Integer.valueOf(205521192));
        // The odd ids from 279 to 297, stepping by 2, are exactly the ten keys of fieldMap, so
        // get_Item always finds an entry.
        for (int elementID = 279; elementID < 298; elementID += 2)
        {
            ByteSlice[] bytesByReference = {new ByteSlice()};
            // Ids that are absent from the extended data are skipped.
            if (extendedData.readInto(elementID, bytesByReference))
            {
                ByteSlice data = bytesByReference[0];
                OutlineCode code = new OutlineCode();
                code.setFieldId(IntParser.format(fieldMap.get_Item(Integer.valueOf(elementID)).intValue()));
                // The value id is the 32-bit int at offset 2, and the value GUID is read from
                // offset 6.
                code.setValueId(ByteWriter.readInt32At(data.copy(), 2));
                code.setValueGuid(
                        GuidUtil.formatGuid(ByteWriter.readGuid(data.copy(), 6).copy()));
                resource.getOutlineCode().add(code);
            }
        }
    }
}
