/*
 * Builds, once per TypedSlots container, the id and offset layout that baseline readers and
 * writers share. The constructor wraps three parts of the container. initFields then picks one of
 * two layouts for the baseline-0 fields. initFonts records whether the container holds baseline
 * data and fills the PrintLayoutData that is baseline 1 and the base for baselines 2 to 10.
 * getBaseline builds the per-number layouts on first use and caches them, so callers such as
 * BaselineWriter4 take their ids from this object instead of the container.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Provides a shared context for baseline read/write operations.
 * <p>
 * The class inspects {@link TypedSlots} to discover which fields and offsets
 * are available (including baselines 1 to 10), and exposes accessors for later
 * reads and writes.
 */
final class BaselineContext {
    /**
     * Cache filled by getBaseline and keyed by baseline number; after the first call for a number,
     * the same DurationInfo instance comes back.
     */
    private final Dictionary<Integer, DurationInfo> baselines = new Dictionary<>(10);
    private final TypedSlots source;
    /**
     * Set by initFonts when the container has an entry under the baseline-1 id; getBaseline loads
     * baseline masks only when it is true.
     */
    private boolean hasBaselines;
    private IntValueHolder taskData;
    private TaskFieldSet resourceData;
    /**
     * initFields sets exactly one of primaryFields and secondaryFields, and the other stays null;
     * BaselineWriter4 tests getPrimaryFields() for null to choose its write path.
     */
    private SixBufferState primaryFields;
    private SixBufferState secondaryFields;
    private BinaryFieldSet extFields;
    /**
     * Layout of baseline 1; getBaseline returns it as is for number 1 and wraps it with an offset
     * for the other numbers.
     */
    private PrintLayoutData fontInfo;

    /**
     * Initializes a new instance of the {@link BaselineContext} class
     * and prepares the field mappings from the source container.
     */
    public BaselineContext(TypedSlots source) {
        this.source = source;
        setResourceData(new TaskFieldSet(source.getRightValue()));
        setTaskData(new IntValueHolder(source.getRightKey()));
        setExtFields(new BinaryFieldSet(source.getOptions()));
        // initFonts sets hasBaselines and fontInfo, which getBaseline reads, so both are ready
        // before any caller can reach the object.
        initFields(source);
        initFonts();
    }

    /**
     * Gets the mask for the specified baseline number (1..10); -1 and 0 give an empty mask.
     */
    private BitMask loadBaselineStream(int baselineNumber) {
        TypedSlots container = this.source;
        BitMask value = new BitMask();

        // Each number from 1 to 10 maps to one fixed id in the left-value part of the container,
        // and that entry's mask is copied into the fresh BitMask; a number outside -1..10 throws
        // ArgumentOutOfRangeException.
        switch (baselineNumber) {
            case -1:
            case 0:
                value = new BitMask();
                break;
            case 1:
                container.getLeftValue().getEntry(188744162).copyTo(value);
                break;
            case 2:
                container.getLeftValue().getEntry(188744173).copyTo(value);
                break;
            case 3:
                container.getLeftValue().getEntry(188744184).copyTo(value);
                break;
            case 4:
                container.getLeftValue().getEntry(188744195).copyTo(value);
                break;
            case 5:
                container.getLeftValue().getEntry(188744206).copyTo(value);
                break;
            case 6:
                container.getLeftValue().getEntry(188744224).copyTo(value);
                break;
            case 7:
                container.getLeftValue().getEntry(188744235).copyTo(value);
                break;
            case 8:
                container.getLeftValue().getEntry(188744246).copyTo(value);
                break;
            case 9:
                container.getLeftValue().getEntry(188744257).copyTo(value);
                break;
            case 10:
                container.getLeftValue().getEntry(188744268).copyTo(value);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringUtil.concat(new String[]{}));
        }

        return value;
    }

    /**
     * Gets the task data mapping.
     */
    public final IntValueHolder getTaskData() {
        return taskData;
    }

    private void setTaskData(IntValueHolder value) {
        taskData = value;
    }

    /**
     * Gets the resource data mapping.
     */
    public final TaskFieldSet getResourceData() {
        return resourceData;
    }

    private void setResourceData(TaskFieldSet value) {
        resourceData = value;
    }

    /**
     * Returns the field mapping for the given baseline number, creating and caching it on first use.
     *
     * @param number The 1-based baseline number.
     */
    public final DurationInfo getBaseline(int number) {
        DurationInfo baseline;
        {
            // The one-element array acts as an out parameter: tryGetValue writes the cached value
            // into it.
            DurationInfo[] holder = {null};
            boolean found = baselines.tryGetValue(number, holder);
            baseline = holder[0];

            if (found) {
                return baseline;
            }
        }

        // Baseline 1 needs no offset because it is the base layout itself.
        if (number == 1) {
            baseline = fontInfo;
        } else {
            // Offsets step by 11 per baseline from index 0, plus 7 once the index passes 4. Number
            // 2 gives 11, number 5 gives 44, number 6 gives 7 + 55 = 62, and number 10 gives 7 +
            // 99 = 106.
            int index = number - 1;
            // Baselines after the fifth are placed 7 further on
            int offSet = (index > 4 ? 7 : 0) + (index * 11);

            BitMask indicators = new BitMask();

            // Without baseline data an empty mask is used and loadBaselineStream is never called,
            // so its range check applies only when hasBaselines is true.
            if (hasBaselines) {
                loadBaselineStream(number).copyTo(indicators);
            } else {
                indicators = new BitMask();
            }

            // The copy keeps the cached OffsetRange from sharing its mask with this local.
            baseline = new OffsetRange(fontInfo, offSet, indicators.copy());
        }

        // The entry is cached only after it is built, so a load that throws leaves no entry and a
        // later call tries again.
        baselines.addItem(number, baseline);
        return baseline;
    }

    /**
     * Gets the primary field layout.
     */
    public final SixBufferState getPrimaryFields() {
        return primaryFields;
    }

    private void setPrimaryFields(SixBufferState value) {
        primaryFields = value;
    }

    /**
     * Gets the secondary field layout.
     */
    public final SixBufferState getSecondaryFields() {
        return secondaryFields;
    }

    private void setSecondaryFields(SixBufferState value) {
        secondaryFields = value;
    }

    /**
     * Gets the extended field layout.
     */
    public final BinaryFieldSet getExtFields() {
        return extFields;
    }

    private void setExtFields(BinaryFieldSet value) {
        extFields = value;
    }

    private void initFonts() {
        BitMask name = new BitMask();
        BitMask[] holder = {name};
        // The boolean result becomes hasBaselines, which decides whether the format masks below
        // and the masks in getBaseline are loaded.
        hasBaselines = source.getLeftValue().tryGetEntry(188744162, holder);
        holder[0].copyTo(name);
        fontInfo = new PrintLayoutData();

        // These setters store entry ids, not values. BaselineWriter4 passes the matching getters'
        // results as keys when it writes a numbered baseline.
        fontInfo.setStartRow(188744167);
        fontInfo.setEndRow(188744168);
        fontInfo.setGroupLevel(188744162);
        fontInfo.setStartColumn(188744163);
        fontInfo.setIndentLevel(188744165);
        fontInfo.setRowHeight(188744164);
        fontInfo.setEndColumn(188744169);
        fontInfo.setSortOrder(188744171);
        fontInfo.setColumnWidth(188744172);

        // The three format masks are set only when baseline data exists; otherwise they keep what
        // PrintLayoutData starts with.
        if (hasBaselines) {
            BitMask columnWidth = loadBaselineStream(1).copy();
            BitMask cellFormat = source.getLeftValue().getCheckedEntry(188744171).copy();
            BitMask rowFormat = source.getLeftValue().getCheckedEntry(188744172).copy();

            fontInfo.setColumnFormat(columnWidth);
            fontInfo.setCellFormat(cellFormat);
            fontInfo.setRowFormat(rowFormat);
        }
    }

    private void initFields(TypedSlots fieldMap) {
        int field = 0;
        SixBufferState fields = new SixBufferState();
        // The one-element array carries the lookup result out of tryGetValue, and the same array
        // is reused for the second lookup.
        Integer[] holder = {field};
        boolean found = fieldMap.getRightKey().tryGetValue(188744160, holder);
        int value = holder[0];
        // A finish offset found in the right-key map is marked fixed. Otherwise the offset is read
        // from the options map and the fixed flag is not set.
        if (found) {
            fields.setFinishOffset(value);
            fields.setFinishFixed(true);
        } else {
            fields.setFinishOffset(fieldMap.getOptions().getValue(188744160));
        }

        holder[0] = value;
        boolean found1 = fieldMap.getRightKey().tryGetValue(188743707, holder);
        int field1 = holder[0];
        // Whether the work id is in the right-key map picks the layout. If it is, all six offsets
        // come from that map and the set becomes the primary fields; if not, the same ids are read
        // from the options map and the set becomes the secondary fields.
        if (found1) {
            fields.setWorkOffset(field1);
            fields.setDurationOffset(fieldMap.getRightKey().lookupChecked(188743859));
            fields.setFixedCostOffset(fieldMap.getRightKey().getValue(188743723));
            fields.setDurationFormatOffset(fieldMap.getRightKey().getValue(188743724));
            fields.setStartOffset(fieldMap.getRightKey().getValue(188743681));
            fields.setCostOffset(fieldMap.getRightKey().getValue(188743686));
            setPrimaryFields(fields);
        } else {
            fields.setWorkOffset(fieldMap.getOptions().getValue(188743707));
            fields.setDurationOffset(fieldMap.getOptions().getValueChecked(188743859));
            fields.setFixedCostOffset(fieldMap.getOptions().getValue(188743723));
            fields.setDurationFormatOffset(fieldMap.getOptions().getValue(188743724));
            fields.setStartOffset(fieldMap.getOptions().getValue(188743681));
            fields.setCostOffset(fieldMap.getOptions().getValue(188743686));
            setSecondaryFields(fields);
        }

        // These setters run after the set has been stored, and they still reach the stored object
        // through the shared reference. In both layouts the two timephased data ids come from the
        // options map and every mask comes from the right-value part.
        fields.setFirstDataId(fieldMap.getOptions().getValueChecked(188743853));
        fields.setSecondDataId(fieldMap.getOptions().getValueChecked(188743854));
        fields.setFirstDataMask(fieldMap.getRightValue().getCheckedEntry(188743853).copy());
        fields.setSecondDataMask(fieldMap.getRightValue().getCheckedEntry(188743854).copy());
        fields.setFixedCostMask(fieldMap.getRightValue().getEntry(188743723).copy());
        fields.setDurationFormatMask(fieldMap.getRightValue().getEntry(188743724).copy());
        fields.setWorkMask(fieldMap.getRightValue().getEntry(188743707).copy());
        fields.setDurationMask(fieldMap.getRightValue().getCheckedEntry(188743859).copy());
        fields.setStartMask(fieldMap.getRightValue().getEntry(188743681).copy());
        fields.setCostMask(fieldMap.getRightValue().getEntry(188743686).copy());
        fields.setFinishMask(fieldMap.getRightValue().getEntry(188744160).copy());
    }
}
