/*
 * Fills a Resource from the binary pieces of one stored resource record. The public overload wraps
 * raw byte arrays into a ValueSet and pairs it with the project's calendar UID map, and the main
 * writeResource then runs a fixed sequence of steps. It installs the field schedule once per
 * instance, sets the calendars and reads the core record, and stops there for stub records.
 * Otherwise it goes on to flags, baselines, fields, extended attributes, outline codes, the finish
 * step, rates and availability. The schedule table chosen in applyDefaults is what
 * writeResourceFlags queries for the cost, generic and budget bits.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.Dictionary;

class ResourceExtendedWriter extends ResourceReaderBase {
    public ResourceExtendedWriter(final Project project) {
        super(project);
    }

    @Override
    protected MPPExtendedAttributeReader createExtendedAttributeReader() {
        return new MPPExtendedAttributeReader(getProject(), 2);
    }

    /**
     * False until the first writeResource call, so applyDefaults runs once per writer and later
     * resources reuse the same schedule table; setInitialized(false) makes the next call install a
     * fresh table.
     */
    private boolean initialized;

    protected boolean isInitialized(
    ) {
        return initialized;
    }

    protected void setInitialized(boolean value) {
        initialized = value;
    }

    protected void applyDefaults() {
        setSchedule(new TaskFieldMapTable());
    }

    public final void writeResource(final Resource resource,
                                    final ValueSet data,
                                    final com.aspose.tasks.private_.collection.GenericDictionary<Integer, Calendar> outlineItems) {
        if (!isInitialized()) {
            applyDefaults();
            setInitialized(true);
        }

        // The calendar map is installed before any read step of this call runs, including
        // readResource.
        setCalendarsById(outlineItems);
        readResource(resource, data.getFourth().copy(), data.getThird().copy());

        // checking for stub ?
        if (resource.get(Rsc.IS_NULL.Clone()).getValue()) {
            // When the core read marks the resource as a stub (IS_NULL true), none of the later
            // steps run, so flags, baselines, fields, rates and availability are not touched for
            // it.
            return;
        }
        writeResourceFlags(resource, data.getSecond().copy(), data.getFirst().copy());
        // data load
        readBaselines(resource, data.getThird().copy(), data.getCallback());
        readResourceFields(resource, data.getCallback());
        readExtendedAttributes(resource, data.getFourth().copy(), data.getCallback());

        // Outline codes are read from the same callback data as the fields; when getCallback()
        // returns null this step does nothing.
        writeOutlineCodes(resource, data.getCallback());

        readFinishResource(resource);
        readRates(resource, data.getCallback());
        readAvailability(resource, data.getCallback());
    }

    /**
     * Reads a resource from the parts of its record: the var data by field key and the fixed blocks.
     */
    public void writeResource(final Resource resource,
                              final com.aspose.tasks.private_.collection.GenericDictionary<Integer, byte[]> varMeta,
                              final byte[] varData, final byte[] fixedData2, final byte[] fixedData, final byte[] metaData) {
        // Each array is wrapped in its own ByteSlice, the var data map is turned into field items
        // by TaskBinaryReaderBase.toFieldItems, and the project's calendar UID map supplies the
        // calendars.
        writeResource(resource,
                new ValueSet(new ByteSlice(fixedData2), new ByteSlice(varData), new ByteSlice(fixedData), new ByteSlice(metaData),
                        TaskBinaryReaderBase.toFieldItems(varMeta, 205520896)),
                getProject().getCalendars().getUidMap());
    }

    /**
     * The GUID is read from the first 16 bytes of data whenever data holds at least that many,
     * even when flaggingData is empty; the other flags are set only when flaggingData has content.
     */
    protected void writeResourceFlags(final Resource res, final ByteSlice flaggingData, final ByteSlice data) {
        // reading GUID if it's need:
        if (data.getLength() >= 16) {
            res.set(Rsc.GUID.Clone(), StringUtil.normalize(BinaryConverter.readGuid(data, 0)));
        }

        if (!flaggingData.isNotEmpty()) {
            return;
        }

        // resource type from data
        res.set(Rsc.IS_COST_RESOURCE.Clone(), new NullableBool(getSchedule().matchesExtra(186, flaggingData.copy())));
        // A cost resource gets fixed rate formats, zeroed regular, remaining and total work, a
        // work variance of 0.0 and type 2, replacing any values set for these before.
        if (res.get(Rsc.IS_COST_RESOURCE.Clone()).getValue()) {
            res.set(Rsc.STANDARD_RATE_FORMAT.Clone(), 1);
            res.set(Rsc.OVERTIME_RATE_FORMAT.Clone(), 1);
            res.set(Rsc.REGULAR_WORK.Clone(), getProject().toProjectDuration(com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO.copy()).Clone());
            res.set(Rsc.REMAINING_WORK.Clone(), getProject().toProjectDuration(com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO.copy()).Clone());
            res.set(Rsc.WORK_VARIANCE.Clone(), 0.0);
            res.set(Rsc.WORK.Clone(), getProject().toProjectDuration(com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO.copy()).Clone());
            res.set(Rsc.TYPE.Clone(), 2);
        }

        res.set(Rsc.IS_GENERIC.Clone(), new NullableBool(getSchedule().matchesExtra(184, flaggingData.copy())));
        res.set(Rsc.IS_BUDGET.Clone(), new NullableBool(getSchedule().matchesExtra(185, flaggingData.copy())));

        // Team pool membership is not read through the schedule table but by testing a bit entry
        // kept in the project's extra settings.
        final boolean isPool = getProject().getExtraSettings().getSecond()
                .getRightValue()
                .getEntry(205521696)
                .testBit(flaggingData.copy());
        res.set(Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone(), isPool);
    }

    private void writeOutlineCodes(final Resource resource, final IndexedItems<ByteSlice> variableData) {
        if (variableData == null) {
            return;
        }

        // Maps each odd var data key from 279 to 297 to the number stored as the outline code's
        // field id; for example, an entry under key 283 yields the field id
        // IntParser.format(205521178).
        final Dictionary<Integer, Integer> fieldIndexes = new Dictionary<Integer, Integer>();
        fieldIndexes.addItem(279, 205521174);
        fieldIndexes.addItem(281, 205521176);
        fieldIndexes.addItem(283, 205521178);
        fieldIndexes.addItem(285, 205521180);
        fieldIndexes.addItem(287, 205521182);
        fieldIndexes.addItem(289, 205521184);
        fieldIndexes.addItem(291, 205521186);
        fieldIndexes.addItem(293, 205521188);
        fieldIndexes.addItem(295, 205521190);
        fieldIndexes.addItem(297, 205521192);
        // A step of 2 with the inclusive bound 297 visits exactly the ten keys mapped above, so
        // get_Item is never asked for a key it lacks.
        for (int i = 279; i < 297 + 1; i += 2) {
            ByteSlice[] refValue1 = {new ByteSlice()};
            // readInto returns whether the key is present and hands the slice back through
            // refValue1[0]; absent keys add no outline code.
            boolean exists = variableData.readInto(i, refValue1);
            final ByteSlice codeData = refValue1[0];
            if (exists) {
                final OutlineCode code = new OutlineCode();
                code.setFieldId(IntParser.format(fieldIndexes.get_Item(i)));
                // Each entry holds a 32-bit value id at byte offset 2 and a GUID at offset 6, so a
                // usable entry is at least 22 bytes long.
                code.setValueId(BinaryConverter.readInt32Reader(codeData.copy(), 2));
                code.setValueGuid(StringUtil.normalize(BinaryConverter.readGuid(codeData.copy(), 6).copy()));
                resource.getOutlineCode().add(code);
            }
        }

    }
}
