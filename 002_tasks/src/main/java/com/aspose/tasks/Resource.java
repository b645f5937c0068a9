/*
 * Resource stores a project resource's fields in a PropertyStore with one slot per RscKey
 * constant. Reads ask the notes resolver first for strings, then the parent project's calculation
 * mode, and only then the local store. Writes through setValueInternal and setDateAttribute go
 * through the same three stages in the same order, and the first stage that accepts the value ends
 * the write. Timephased data is built lazily and then filled from the baselines, while range
 * queries gather records either from assignments or from the resource's own collection, depending
 * on the type code. delete unhooks the resource from its project and recomputes the affected task
 * figures; saveBaseline snapshots the current work, cost and earned-value fields and regenerates
 * that baseline's timephased records.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;

/*
La classe Resource représente une ressource de projet.
*/
public class Resource extends IContainer<Byte> implements ProjectNode, HyperlinkHolder, RtfNotesProvider {
    static final CalendarUid emptyString = new CalendarUid(StringDecoder.decode(new byte[]{}));
    /**
     * Shared by every Resource instance; in this class only addBaselineTimephasedData uses it, to
     * produce baseline work and cost records.
     */
    private static final TimephasedDataCollector timephasedCalculator = new TimephasedDataCollector();
    static final CalendarUid guidSource = new CalendarUid(StringDecoder.decode(new byte[]{}));
    /**
     * Created by the project constructor against the parent project; delete and the two assignment
     * collectors iterate it.
     */
    private ResourceAssignmentCollection assignments;
    private AvailabilityPeriodCollection availabilityPeriods;
    private BaselineCollection baselines;
    /**
     * Becomes null once delete finishes. tryGetFromParent and trySetOnParent check for null, but
     * formatCost, initActualDefaults and the calendar fallback in syncBaselineTimephasedData
     * dereference it directly, so those need the resource to still be attached.
     */
    private Project parentProject;
    private ResourcePropertyCollection extraInfo;
    private RateCollection rates;
    /**
     * Maps integer keys to raw byte arrays; within this class it is only handed out through
     * getBinaryValues.
     */
    private final GenericDictionary<java.lang.Integer, byte[]> binaryValues = new Dictionary<java.lang.Integer, byte[]>();
    private final GenericDictionary<java.lang.Integer, byte[]> binaryOverrides = new Dictionary<java.lang.Integer, byte[]>();
    /**
     * Sized from the number of RscKey enum constants, so each key index has its own slot.
     */
    private final PropertyStore<Byte> attributeStore = new PropertyStore<Byte>(
            EnumHelper.getValues(TypeUtil.typeOf(RscKey.class)).size());
    private ExtendedAttributeCollection extendedAttributes;
    /**
     * Built over the NOTES_RTF and NOTES_TEXT mappings and consulted before anything else on
     * string reads and on writes. When it reports true, it has handled the key itself, and neither
     * the calculation mode nor the attribute store sees that key.
     */
    private final FallbackKeyResolver<Byte> notesStore;
    /**
     * Unlike the other collections, it is created at field initialisation rather than in the
     * constructor.
     */
    private OutlineCodeCollection outlineCodes = new OutlineCodeCollection();
    /**
     * Stays null until the first getTimephasedData call, which creates it and runs the baseline
     * sync; setTimephasedData replaces it without running that sync.
     */
    private TimephasedDataCollection timephasedData;

    /**
     * this() runs the private constructor, including initDefaults, before the parent is assigned.
     * While parentProject is still null, trySetOnParent returns false, so those default writes
     * land directly in the attribute store.
     */
    Resource(Project parentProject) {
        this();

        this.setParentProject(parentProject);
        setAssignments(new ResourceAssignmentCollection(parentProject, true));
    }

    /**
     * The parent is already set here, so NAME and the two rates are written through the
     * calculation mode, which may take over the write. The project's default standard and overtime
     * rates are converted to decimals with a scale argument of 14 before being stored.
     */
    Resource(String name, Project parentProject) {
        this(parentProject);

        this.set(java.lang.String.class, Rsc.NAME.Clone(), name);

        setCostAttributeTyped(CostValue.class, Rsc.STANDARD_RATE.Clone(), TypeUtil.toDecimal(parentProject.get(Prj.DEFAULT_STANDARD_RATE.Clone()), 14).copy());

        setCostAttributeTyped(CostValue.class, Rsc.OVERTIME_RATE.Clone(), TypeUtil.toDecimal(parentProject.get(Prj.DEFAULT_OVERTIME_RATE.Clone()), 14).copy());
    }

    /**
     * notesStore must be created first, because the GUID set call and initDefaults both go through
     * setValueInternal, which dereferences it. Each instance gets a freshly generated GUID.
     */
    private Resource() {
        notesStore = new FallbackKeyResolver<Byte>(
                Rsc.NOTES_RTF.getMapping(),
                Rsc.NOTES_TEXT.getMapping());
        extendedAttributes = new ExtendedAttributeCollection(this);
        setAvailabilityPeriods(new AvailabilityPeriodCollection(this));
        setRates(new RateCollection(this));

        setBaselines(new BaselineCollection(this));

        setExtraInfo(new ResourcePropertyCollection(this));
        set(java.lang.String.class, Rsc.GUID.Clone(), GuidUtil.formatGuid(CalendarUid.newGuid().copy()));
        initDefaults();
    }

    /**
     * Does nothing when there are no baselines. If the resource has no calendar, it falls back to
     * the project calendar and stores it on the resource, which leaves a lasting side effect. It
     * writes into the timephasedData field directly, because getTimephasedData assigns that field
     * before calling this method.
     */
    private void syncBaselineTimephasedData() {
        if (getBaselines().size() <= 0) {
            return;
        }

        com.aspose.tasks.Calendar calendar = getTypedAttribute(com.aspose.tasks.Calendar.class, Rsc.CALENDAR.Clone());
        if (calendar == null) {
            calendar = getParentProject().get(Prj.CALENDAR.Clone());
            set(com.aspose.tasks.Calendar.class, Rsc.CALENDAR.Clone(), calendar);
        }

        TimephasedDataSplitter2 splitter = new TimephasedDataSplitter2(calendar);

        // Unboxes the UID, so this throws if UID was never set.
        int intValue = getTypedAttribute(java.lang.Integer.class, Rsc.UID.Clone()).intValue();
        Iterator iterator = getBaselines().iterator();
        try {
            while (iterator.hasNext()) {
                Baseline baseline = (Baseline) iterator.next();

                if (baseline.getRateTable() != null) {
                    // Converts the baseline number into a field offset, which is then narrowed to
                    // a byte to serve as the timephased data type for the distributed records.
                    int costOffset = com.aspose.tasks.FieldOffsets.actualFinishOffset(baseline.getBaselineNumber());

                    splitter.distributeAssignmentWork(timephasedData, baseline.getRateTable(), intValue, (byte) costOffset);
                }

                if (baseline.getRateTable() != null) {
                    int workOffset = com.aspose.tasks.FieldOffsets.actualStartOffset(baseline.getBaselineNumber());

                    splitter.distributeAssignmentWork(timephasedData, baseline.getCostRateTable(), intValue, (byte) workOffset);
                }
            }
        } finally {
            // Iterators that need cleanup are disposed even if distribution throws; the same
            // pattern recurs throughout this class.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Resets actual work and overtime (including the protected copies) to a zero duration
     * expressed in the project's units, clears the actual costs, and sets ACWP, BCWP and percent
     * work complete to zero. The resource must be attached to a project.
     */
    final void initActualDefaults() {

        set(Duration.class, Rsc.ACTUAL_WORK.Clone(), getParentProject().toProjectDuration(ValueAccumulator.ZERO).Clone());
        set(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.Clone(), getParentProject().toProjectDuration(ValueAccumulator.ZERO).Clone());
        set(Duration.class, Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), getParentProject().toProjectDuration(ValueAccumulator.ZERO).Clone());
        set(Duration.class, Rsc.ACTUAL_WORK_PROTECTED.Clone(), getParentProject().toProjectDuration(ValueAccumulator.ZERO).Clone());

        setCostAttributeTyped(CostValue.class, Rsc.ACTUAL_COST.Clone(), new CostValue(StringDecoder.decode(new byte[]{})).copy());

        setCostAttributeTyped(CostValue.class, Rsc.ACTUAL_OVERTIME_COST.Clone(), new CostValue(StringDecoder.decode(new byte[]{})).copy());

        set(java.lang.Double.class, Rsc.ACWP.Clone(), 0.0);
        set(java.lang.Double.class, Rsc.BCWP.Clone(), 0.0);

        set(java.lang.Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone(), 0);
    }

    /**
     * Works in two passes: it collects the records whose type equals either argument, then removes
     * them. This avoids changing the timephased collection while it is still being iterated.
     */
    private void removeTimephasedData(int type, int type1) {
        ItemList<TimephasedData> toRemove = new ItemList<TimephasedData>();

        Iterator iterator = this.getTimephasedData().iterator();
        try {
            while (iterator.hasNext()) {
                TimephasedData dat = (TimephasedData) iterator.next();
                if (dat.getTimephasedDataType() == type || dat.getTimephasedDataType() == type1) {
                    toRemove.addItem(dat);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        Iterator removeIterator = toRemove.iterator();
        try {
            while (removeIterator.hasNext()) {
                TimephasedData data = (TimephasedData) removeIterator.next();
                this.getTimephasedData().remove(data);
            }
        } finally {
            if (TypeUtil.isInstance(removeIterator, ClosableIterator.class)) {
                ((ClosableIterator) removeIterator).dispose();
            }
        }
    }

    /*
    Supprime une ressource.
    */
    public final void delete() {

        if (this.getParentProject() == null) {
            return;
        }

        // Removes the resource from the project's resource list before its assignments are
        // touched.
        this.getParentProject().getResources().removeResource(this);

        ResourceAssignmentUpdater2 assignmentConverter = new ResourceAssignmentUpdater2();
        Iterator iterator = this.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                Task task = assignment.get(Asn.TASK.Clone());
                // Clears the assignment's resource reference before the task's work and actual
                // cost are recomputed, so those recalculations no longer count this resource.
                assignment.set(Asn.RESOURCE.Clone(), (Resource) null);

                assignmentConverter.updateWorkFields(task, false);
                assignmentConverter.updateActualCosts(task);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Only the root task's direct children are passed to updateBudgetCost here.
        Iterator taskIterator = this.getParentProject().getRootTask().getChildren().iterator();
        try {
            while (taskIterator.hasNext()) {
                TaskCostHelper.updateBudgetCost((Task) taskIterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
                ((ClosableIterator) taskIterator).dispose();
            }
        }

        // Recalculates the resources only after all task figures have been updated, and then drops
        // the assignments that are now invalid.
        this.getParentProject().getResources().recalculate();

        this.getParentProject().removeInvalidResourceAssignments();

        setParentProject(null);
    }

    /**
     * Identity is the UID alone. Objects.equals treats two null UIDs as equal, so two resources
     * without a UID compare equal.
     */
    public final boolean equals(Resource other) {
        if (other == null) {
            return false;
        }
        return (Objects.equals(getTypedAttribute(java.lang.Integer.class, Rsc.UID.Clone()),
                other.getTypedAttribute(java.lang.Integer.class, Rsc.UID.Clone())));
    }

    @Override
    public boolean equals(Object obj) {
        Resource other = TypeUtil.as(obj, Resource.class);
        return (other != null) && Objects.equals(getTypedAttribute(java.lang.Integer.class, Rsc.UID.Clone()),
                other.getTypedAttribute(java.lang.Integer.class, Rsc.UID.Clone()));
    }


    /**
     * Keeps only records of the requested type that lie entirely inside the inclusive range. For
     * example, with a range of 1–5 January, a record from 4–6 January is left out because its
     * finish falls after the range end.
     */
    private void collectTimephasedData(DateTimeValue start, DateTimeValue finish, int timephasedDataType,
                                       Collection2<TimephasedData> toCollect) {
        Iterator iterator = this.getTimephasedData().iterator();
        try {
            while (iterator.hasNext()) {
                TimephasedData dat = (TimephasedData) iterator.next();
                if (timephasedDataType != dat.getTimephasedDataType()) {
                    continue;
                }
                // Both range ends are inclusive, so a record that starts exactly at start or
                // finishes exactly at finish is kept.
                if (DateTimeValue.greaterOrEqual(dat.getStartRaw(), start) && DateTimeValue.lessOrEqual(dat.getFinishRaw(), finish)) {
                    toCollect.addItem(dat);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * For each assignment, it takes the actual records, falling back to getTimephasedCostPercent
     * when there are none. Every record lying fully inside the range is copied into a new
     * TimephasedData stamped with this resource's UID and type 80.
     */
    private void collectAssignmentWork(DateTimeValue start, DateTimeValue finish,
                                       Collection2<TimephasedData> toCollect) {
        Iterator iterator = this.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assn = (ResourceAssignment) iterator.next();
                ItemList<TimephasedData> workData =
                        TimephasedDataSplitter.extractActual(assn.getTimephasedData().getItemList());

                // The fallback applies per assignment, so one assignment may contribute actual
                // records while another contributes computed ones.
                if (workData.size() == 0) {
                    workData =
                            TimephasedWorkCalculator.getTimephasedCostPercent(assn);
                }

                Iterator workIterator = workData.iterator();
                try {
                    while (workIterator.hasNext()) {
                        TimephasedData workRec = (TimephasedData) workIterator.next();
                        if (DateTimeValue.greaterOrEqual(workRec.getStartRaw(), start) &&
                                DateTimeValue.lessOrEqual(workRec.getFinishRaw(), finish)) {
                            // Start and finish are copied so the new record shares no
                            // DateTimeValue with the assignment's record; the raw value and unit
                            // are passed through unchanged.
                            TimephasedData tpData =
                                    new TimephasedData(this.getTypedAttribute(java.lang.Integer.class,
                                            Rsc.UID.Clone()).intValue(),
                                            workRec.getStartRaw().copy(),
                                            workRec.getFinishRaw().copy(),
                                            workRec.getValueRaw(),
                                            workRec.getUnit(),
                                            (byte) 80);
                            toCollect.addItem(tpData);
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(workIterator, ClosableIterator.class)) {
                        ((ClosableIterator) workIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Mirrors collectAssignmentWork, but starts from the planned records, falls back to
     * getTimephasedWorkInRange, and stamps the copies with type 79.
     */
    private void collectAssignmentCost(DateTimeValue start, DateTimeValue finish,
                                       Collection2<TimephasedData> toCollect) {
        Iterator iterator = this.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assn = (ResourceAssignment) iterator.next();
                IGenericCollection<TimephasedData> costData =
                        TimephasedDataSplitter.extractPlanned(assn.getTimephasedData().getItemList());

                if (costData.size() == 0) {
                    costData =
                            TimephasedWorkCalculator.getTimephasedWorkInRange(assn);
                }

                Iterator costIterator = costData.iterator();
                try {
                    while (costIterator.hasNext()) {
                        TimephasedData costRec = (TimephasedData) costIterator.next();
                        if (DateTimeValue.greaterOrEqual(costRec.getStartRaw(), start) &&
                                DateTimeValue.lessOrEqual(costRec.getFinishRaw(), finish)) {
                            TimephasedData tpData =
                                    new TimephasedData(this.getTypedAttribute(java.lang.Integer.class,
                                            Rsc.UID.Clone()).intValue(),
                                            costRec.getStartRaw().copy(),
                                            costRec.getFinishRaw().copy(),
                                            costRec.getValueRaw(),
                                            costRec.getUnit(),
                                            (byte) 79);
                            toCollect.addItem(tpData);
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(costIterator, ClosableIterator.class)) {
                        ((ClosableIterator) costIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /*
    Obtient la valeur d'une propriété de la ressource.
    */
    public final <T> T get(Key<T, Byte> key) {
        ValueKeyMapping entry = key.getMapping();
        return (T) entry.toJavaValue(getValueInternal(entry));
    }

    @Override
    final <T> T getValueInternal(ValueKeyMapping<T, Byte, ?> vc) {
        if (vc.getValueType() == java.lang.String.class) {
            return (T) this.getStringAttribute((com.aspose.tasks.ValueKeyMapping) (vc));
        }

        // Single-element array used as an out-parameter; tryGetFromParent fills slot 0.
        Object[] values = {null};
        boolean parentSet = tryGetFromParent(vc.getKey(), values);
        Object val = values[0];
        if (parentSet) {
            return (T) val;
        }

        return this.getAttributeOrDefault(vc);

    }

    /*
    Obtient un ResourceAssignmentCollection qui contient des attributions de cette ressource.
    */
    public final ResourceAssignmentCollection getAssignments() {
        return assignments;
    }

    final void setAssignments(ResourceAssignmentCollection value) {
        assignments = value;
    }

    /*
    Obtient une collection d'objets AvailabilityPeriod pour une ressource particulière. Cette liste contient la liste des périodes pendant lesquelles une ressource est disponible pour le travail.
    */
    public final AvailabilityPeriodCollection getAvailabilityPeriods() {
        return availabilityPeriods;
    }

    final void setAvailabilityPeriods(AvailabilityPeriodCollection value) {
        availabilityPeriods = value;
    }

    /**
     * Reads the cost of baseline number 0; if that baseline does not exist, it returns a newly
     * built CostValue.
     */
    final CostValue getBaselineCost() {
        Baseline bl = getBaselines().getByNumber(0);
        if (bl != null) {
            return bl.copyCostValue();
        } else {
            return new CostValue(StringDecoder.decode(new byte[]{}));
        }
    }

    /*
     * Get baselines
     */
    public final BaselineCollection getBaselines() {
        return baselines;
    }

    final void setBaselines(BaselineCollection value) {
        baselines = value;
    }

    final GenericDictionary<java.lang.Integer, byte[]> getBinaryValues() {
        return binaryValues;
    }

    final GenericDictionary<java.lang.Integer, byte[]> getBinaryOverrides() {
        return binaryOverrides;
    }

    /**
     * Clears the out-slot first, so callers see null whenever this returns false. The field is
     * narrowed to a byte, so only key values within byte range are passed unchanged.
     */
    final boolean tryGetFromParent(int field, Object[] val) {
        val[0] = null;
        return getParentProject() != null && getParentProject().getCalcMode().getResourceField(this, (byte) field, val);
    }

    /*
    Obtient une collection d'objets ExtendedAttribute représentant les attributs étendus personnalisés des ressources pour la ressource particulière.
    */
    @Override
    public final ExtendedAttributeCollection getExtendedAttributes() {
        return extendedAttributes;
    }

    final void setExtendedAttributes(ExtendedAttributeCollection value) {
        extendedAttributes = value;
    }

    @Override
    public final AssignmentList<ProjectNode> getItems() {
        // Always returns an empty list, which matches hasChildren returning false.
        return ArrayHelper.asList(new ProjectNode[0]);
    }

    /**
     * Without availability periods, the result is MAX_UNITS. Otherwise the first period whose
     * inclusive from–to range contains the date wins. For example, with periods 1–10 at 0.5 and
     * 5–15 at 1.0, a query for day 7 returns 0.5. If no period matches, it falls back to
     * MAX_UNITS, which initDefaults sets to 1.0.
     */
    final double getAvailableUnitsAt(DateTimeValue when) {
        if (getAvailabilityPeriods() == null || getAvailabilityPeriods().size() == 0) {
            return getTypedAttribute(java.lang.Double.class, Rsc.MAX_UNITS.Clone());
        }

        AvailabilityPeriod ap;
        for (int i = 0; i < getAvailabilityPeriods().size(); i++) {
            ap = getAvailabilityPeriods().getAt(i);
            // Copies the end date so the comparison cannot alter the period's own value.
            DateTimeValue toDate = ap.getTo().copy();
            if (DateTimeValue.lessOrEqual(ap.getFrom(), when) && DateTimeValue.lessOrEqual(when, toDate)) {
                return ap.getAvailableUnits();
            }
        }

        return getTypedAttribute(java.lang.Double.class, Rsc.MAX_UNITS.Clone());
    }

    /**
     * Gets outline codes
     */
    public final OutlineCodeCollection getOutlineCode() {
        return outlineCodes;
    }

    final void setOutlineCodes(OutlineCodeCollection value) {
        outlineCodes = value;
    }

    /**
     * Pairs the overtime rate with its OVERTIME_RATE_FORMAT code and delegates the formatting to
     * formatCost.
     */
    final String formatOvertimeRate() {
        CostValue rate = getCostValue(CostValue.class, Rsc.OVERTIME_RATE.Clone()).copy();
        int format = getTypedAttribute(java.lang.Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue();

        return formatCost(rate, format);
    }

    @Override
    public final Project getParentProject() {
        return parentProject;
    }

    final void setParentProject(Project value) {
        this.parentProject = value;
    }

    final ResourcePropertyCollection getExtraInfo() {
        return extraInfo;
    }

    private void setExtraInfo(ResourcePropertyCollection value) {
        extraInfo = value;
    }

    /**
     * Scales the rate according to the format code and rounds it to the project's CURRENCY_DIGITS,
     * using the currency string obtained from the project. Codes 1 and any unlisted value fall
     * through to the unscaled rate, and initDefaults sets code 1 for both rate formats.
     */
    private String formatCost(CostValue rate, int format) {
        String currencySymbol = getParentProject().formatCurrencyDigits(StringDecoder.decode(new byte[]{}));

        switch (format) {

            // Converts the rate to a double and divides by 60 before rounding. For example, a rate
            // of 120 with 2 currency digits gives 2.00.
            case 0:

                return StringUtil.concat(
                        new String[]{
                                DoubleUtils.format(
                                        MathHelper.round(TypeUtil.toDouble(rate, 15) / 60.0,
                                                getParentProject().get(Prj.CURRENCY_DIGITS.Clone()).intValue()), currencySymbol),
                                StringDecoder.decode(new byte[]{})});
            // Codes 2 to 5 multiply the decimal rate by project factors for day, week, month and
            // year respectively, then round the product.
            case 2:

                return StringUtil.concat(
                        new String[]{
                                MathHelper.round(CostValue.multiply(rate, TypeUtil.toDecimal(getParentProject().getMinutesPerDayHours(), 14)).copy(),
                                        getParentProject().get(Prj.CURRENCY_DIGITS.Clone()).intValue()).toString(
                                        currencySymbol),
                                StringDecoder.decode(new byte[]{})});
            case 3:

                return StringUtil.concat(
                        new String[]{
                                MathHelper.round(CostValue.multiply(rate, TypeUtil.toDecimal(getParentProject().getMinutesPerWeekHours(), 14)).copy(),
                                        getParentProject().get(Prj.CURRENCY_DIGITS.Clone()).intValue()).toString(
                                        currencySymbol),
                                StringDecoder.decode(new byte[]{})});
            case 4:

                return StringUtil.concat(
                        new String[]{
                                MathHelper.round(CostValue.multiply(rate, TypeUtil.toDecimal(getParentProject().getDaysPerMonthHours(), 14)).copy(),
                                        getParentProject().get(Prj.CURRENCY_DIGITS.Clone()).intValue()).toString(
                                        currencySymbol),
                                StringDecoder.decode(new byte[]{})});
            case 5:

                return StringUtil.concat(
                        new String[]{
                                MathHelper.round(CostValue.multiply(rate, TypeUtil.toDecimal(getParentProject().getWeeksPerYearHours(), 14)).copy(),
                                        getParentProject().get(Prj.CURRENCY_DIGITS.Clone()).intValue()).toString(
                                        currencySymbol),
                                StringDecoder.decode(new byte[]{})});
        }

        // Rounds the rate without scaling; copy() keeps the rounding from affecting the caller's
        // value.
        return StringUtil.concat(
                new String[]{
                        MathHelper.round(rate.copy(), getParentProject().get(Prj.CURRENCY_DIGITS.Clone()).intValue()).toString(currencySymbol),
                        StringDecoder.decode(new byte[]{})});
    }

    /*
    Obtient la collection des taux de la ressource.
    */
    public final RateCollection getRates() {
        return rates;
    }

    final void setRates(RateCollection value) {
        rates = value;
    }

    /**
     * Same as formatOvertimeRate, but uses the standard rate and STANDARD_RATE_FORMAT.
     */
    final String formatStandardRate() {
        CostValue rate = getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone()).copy();
        int format = getTypedAttribute(java.lang.Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone()).intValue();

        return formatCost(rate, format);
    }

    final String getStringValue(Key<java.lang.String, Byte> key) {
        return getStringAttribute(key.getMapping());
    }


    /**
     * The notes resolver is tried first. If it does not resolve the key, the lookup falls back to
     * the calculation mode and then the attribute store.
     */
    final String getStringAttribute(ValueKeyMapping<java.lang.String, Byte, String> vce) {
        String[] values = {null};
        boolean resolved = notesStore.resolve(attributeStore,
                vce,
                values);
        String current = values[0];
        if (resolved) {
            return current;
        } else {
            return getAttributeOrDefault(vce);
        }
    }

    /*
    Obtient une collection TimephasedData pour une ressource particulière.
    */
    public final TimephasedDataCollection getTimephasedData() {
        // Later calls return the same instance, so baselines added after the first call are not
        // re-synced here; addBaselineTimephasedData adds their records explicitly instead.
        if (timephasedData != null) {
            return timephasedData;
        }

        timephasedData = new ResourceTimephasedData(this);

        // Runs after the field has been assigned, because the sync writes into timephasedData
        // directly.
        syncBaselineTimephasedData();

        return timephasedData;
    }

    /**
     * Setting null makes the next getTimephasedData call rebuild the collection and repeat the
     * baseline sync.
     */
    public final void setTimephasedData(TimephasedDataCollection value) {
        timephasedData = value;
    }

    /**
     * Converts the Date bounds to DateTimeValue and selects records of a single type code.
     */
    public final TimephasedDataCollection getTimephasedData(Date start,
                                                            Date finish,
                                                            int timephasedDataType) {
        return getTimephasedDataOfType(DateTimeValue.fromDate(start),
                DateTimeValue.fromDate(finish),
                timephasedDataType);
    }

    /**
     * Uses the default type code 79.
     */
    public final TimephasedDataCollection getTimephasedData(Date start, Date finish) {
        return getTimephasedDataRange(DateTimeValue.fromDate(start),
                DateTimeValue.fromDate(finish));
    }

    /**
     * Type 79 is gathered from the assignments' planned data, type 80 from their actual data (only
     * while the resource is attached to a project), and codes 7 to 75 from the resource's own
     * collection. Any other code yields an empty result. Every call returns a new
     * ResourceTimephasedData wrapping a fresh list.
     */
    TimephasedDataCollection getTimephasedDataOfType(DateTimeValue start,
                                                     DateTimeValue finish, int timephasedDataType) {
        // -1 selects the default type 79
        if (timephasedDataType == -1) {
            timephasedDataType = 79;
        }

        ItemList<TimephasedData> data = new ItemList<TimephasedData>();

        if (timephasedDataType == 79) {
            collectAssignmentCost(start.copy(), finish.copy(), data);
        }
        if (timephasedDataType == 80 &&
                getParentProject() != null) {
            collectAssignmentWork(start.copy(), finish.copy(), data);
        }
        if (timephasedDataType >= 7 &&
                timephasedDataType < 76) {
            collectTimephasedData(start.copy(), finish.copy(), timephasedDataType, data);
        }
        return new ResourceTimephasedData(this, data);
    }

    TimephasedDataCollection getTimephasedDataRange(DateTimeValue start,
                                                    DateTimeValue finish) {
        return getTimephasedDataOfType(start.copy(), finish.copy(), 79);
    }

    /**
     * The calculation mode gets the first answer; only when it declines is the local store read.
     */
    final <T> T getAttributeOrDefault(ValueKeyMapping<T, Byte, ?> vce) {
        Object[] values = {null};
        boolean resolved = tryGetFromParent(vce.getKey(), values);
        Object parentValue = values[0];
        if (resolved) {
            return (T) parentValue;
        } else {
            return (T) attributeStore.getValue(vce);
        }
    }

    /*
    Détermine si une ressource a d'autres tâches en dessous qui fait de cet objet un résumé ou un groupe de sujets.
    */
    @Override
    public final boolean hasChildren() {
        return false;
    }

    /**
     * Returns a hash code value for the object.
     */
    @Override
    public int hashCode() {
        // Unboxes the UID, so this throws if UID is unset; it uses the same field as equals.
        return getTypedAttribute(java.lang.Integer.class, Rsc.UID.Clone());
    }

    /**
     * Writes the slots directly, bypassing both the notes resolver and the calculation mode.
     * CAN_LEVEL defaults to true and the other flags to false, while IS_TEAM_ASSIGNMENT_POOL gets
     * a holder typed Boolean but with no value supplied.
     */
    private void initBooleanDefaults() {

        attributeStore.setSlot(Rsc.IS_NULL.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(false)));

        attributeStore.setSlot(Rsc.OVERALLOCATED.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(false)));

        attributeStore.setSlot(Rsc.CAN_LEVEL.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(true)));

        attributeStore.setSlot(Rsc.IS_GENERIC.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(false)));

        attributeStore.setSlot(Rsc.INACTIVE.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(false)));

        attributeStore.setSlot(Rsc.IS_ENTERPRISE.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(false)));

        attributeStore.setSlot(Rsc.IS_COST_RESOURCE.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(false)));

        attributeStore.setSlot(Rsc.IS_BUDGET.Clone(),
                new KeyValueHolder(NullableBool.class, new NullableBool(false)));

        attributeStore.setSlot(Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone(),
                new KeyValueHolder(Boolean.class));

    }

    /**
     * Runs from the private constructor while there is no parent project, so each set call here
     * reaches the store directly. CREATED is stamped with the current time, and the type,
     * rate-format and accrue-at codes all start at 1.
     */
    private void initDefaults() {
        initBooleanDefaults();

        setDateAttribute(Rsc.CREATED.Clone(), DateTimeValue.now().copy());

        set(java.lang.Integer.class, Rsc.TYPE.Clone(), 1);

        set(java.lang.Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone(), 1);

        set(java.lang.Integer.class, Rsc.OVERTIME_RATE_FORMAT.Clone(), 1);

        set(java.lang.Integer.class, Rsc.ACCRUE_AT.Clone(), 1);

        set(java.lang.Double.class, Rsc.MAX_UNITS.Clone(), 1.0);

    }

    boolean isSummary() {
        return false;
    }

    /*
    Définit une value de resource de project.
    */
    public <T> void set(Key<T, Byte> key, T value) {
        ValueKeyMapping entry = key.getMapping();
        T converted = (T) entry.toValue(value);
        setValueInternal(entry, converted);
    }

    @Override
    <T> void setValueInternal(ValueKeyMapping<T, Byte, ?> vce, T value) {
        boolean trapped = notesStore.assign(attributeStore, vce, value);
        if (trapped) {
            return;
        }
        boolean veto = trySetOnParent(vce.getKey(), value);
        if (veto) {
            return;
        }

        attributeStore.setValue(vce, value);
    }

    @Override
    <V> void setField(Class<V> type, Key<?, Byte> key, V value) {
        attributeStore.setValue(key.<V>getMapping(), value);
    }

    /**
     * Converts the Date into a DateTimeValue and routes it through setDateAttribute.
     */
    public final void set(Key<Date, Byte> key, Date value) {
        setDateAttribute(key, DateTimeValue.fromDate(value));
    }

    /**
     * A null array is ignored; otherwise AvailabilityReader parses availability periods from the
     * bytes.
     */
    final void readExtendedData(byte[] resourceData) {
        if (resourceData == null) {
            return;
        }

        AvailabilityReader availabilityReader = new AvailabilityReader(this, resourceData);

        availabilityReader.readAvailabilityPeriods();
    }

    /**
     * fillBaselineWork snapshots the fields and also regenerates this baseline's timephased
     * records. Any existing baseline with the same number is then replaced, and the collection is
     * re-sorted.
     */
    final void saveBaseline(int baselineNumber) {
        Baseline bl = new Baseline();
        bl.setBaselineNumber(baselineNumber);
        fillBaselineWork(bl);

        if (getBaselines() == null) {
            setBaselines(new BaselineCollection(this));
        }

        Baseline prev = getBaselines().getByNumber(baselineNumber);

        if (prev != null) {
            getBaselines().remove(prev);
        }

        getBaselines().addBaseline(bl);
        getBaselines().sort();
    }

    /**
     * Computes work records under the finish offset and cost records under the start offset over
     * the resource's START–FINISH span. Records of those two types are removed before the new ones
     * are added, so saving the same baseline number twice does not duplicate them.
     */
    private void addBaselineTimephasedData(Baseline bl) {
        ItemList<TimephasedData> tpData = new ItemList<TimephasedData>();

        int finishOffset = com.aspose.tasks.FieldOffsets.actualFinishOffset(bl.getBaselineNumber());
        int startOffset = com.aspose.tasks.FieldOffsets.actualStartOffset(bl.getBaselineNumber());

        tpData.addRange(
                timephasedCalculator.getResourceTimephasedWork(
                        this,
                        getDateValue(DateTimeValue.class, Rsc.START.Clone()).copy(),
                        getDateValue(DateTimeValue.class, Rsc.FINISH.Clone()).copy(),
                        finishOffset));

        tpData.addRange(
                timephasedCalculator.getResourceTimephasedCost(
                        this,
                        getDateValue(DateTimeValue.class, Rsc.START.Clone()).copy(),
                        getDateValue(DateTimeValue.class, Rsc.FINISH.Clone()).copy(),
                        startOffset,
                        com.aspose.tasks.FieldOffsets.startOffset(bl.getBaselineNumber())));

        removeTimephasedData(finishOffset, startOffset);

        // getTimephasedData builds and syncs the collection first if it does not exist yet.
        getTimephasedData().addRange(tpData);
    }

    /**
     * Copies WORK, COST, BCWP and BCWS into the baseline. The Double values are unboxed by the
     * setters, so unset fields can throw here.
     */
    private void fillBaselineWork(Baseline bl) {
        bl.setWork(getTypedAttribute(Duration.class, Rsc.WORK.Clone()).Clone());
        bl.setCostValue(getCostValue(CostValue.class,
                Rsc.COST.Clone()).copy());

        bl.setBcwp(getTypedAttribute(java.lang.Double.class, Rsc.BCWP.Clone()));
        bl.setBcws(getTypedAttribute(java.lang.Double.class, Rsc.BCWS.Clone()));

        addBaselineTimephasedData(bl);
    }

    /**
     * A true result means the calculation mode has handled the write, and the caller must not
     * store the value itself.
     */
    final boolean trySetOnParent(int field, Object newValue) {
        return getParentProject() != null
                && getParentProject().getCalcMode().setResourceFieldValue(this, (byte) field, newValue);
    }

    /**
     * Follows the same resolver, calculation mode and store order as setValueInternal, but passes
     * the key id to the calculation mode. Each stage receives its own copy, so no caller-held
     * DateTimeValue ends up shared with the store.
     */
    void setDateAttribute(Key<Date, Byte> key, DateTimeValue value) {
        DateTimeValue dateOnly =
                CommonUtils.copyDateTime(value);

        ValueKeyMapping<DateTimeValue, Byte, Date> vc =
                key.getMapping();
        boolean trapped = notesStore.assign(attributeStore,
                vc,
                dateOnly.copy());
        if (trapped) {
            return;
        }
        boolean veto = trySetOnParent(key.getId().intValue(), dateOnly.copy());
        if (veto) {
            return;
        }
        attributeStore.setValue(vc, dateOnly.copy());
    }

    /**
     * A null array is ignored; otherwise ResourceRatesReader fills the rates from the bytes.
     */
    final void readExtraData(byte[] resourceData) {
        if (resourceData == null) {
            return;
        }

        ResourceRatesReader proc = new ResourceRatesReader();
        proc.readRates(this, resourceData);
    }

    /**
     * The name of the resource.
     */
    public final String getName() {
        // These public accessors go through get and set, so their values pass through the notes
        // resolver and the calculation mode like any other key.
        return get(Rsc.NAME);
    }

    /**
     * The title of the hyperlink of the resource.
     */
    public final String getHyperlink() {
        return get(Rsc.HYPERLINK);
    }

    public final String getNotesRTF() {
        return get(Rsc.NOTES_RTF);
    }

    public final void setHyperlink(String value) {
        set(Rsc.HYPERLINK, value);
    }

    /**
     * The address of the hyperlink of the resource.
     */
    public final String getHyperlinkAddress() {
        return get(Rsc.HYPERLINK_ADDRESS);
    }

    public final void setHyperlinkAddress(String value) {
        set(Rsc.HYPERLINK_ADDRESS, value);
    }

    /**
     * The subaddress of the hyperlink of the resource.
     */
    public final String getHyperlinkSubAddress() {
        return get(Rsc.HYPERLINK_SUB_ADDRESS);
    }

    public final void setHyperlinkSubAddress(String value) {
        set(Rsc.HYPERLINK_SUB_ADDRESS, value);
    }

    /**
     * The type of the resource.
     */
    public final int getType() {
        // Unboxes the type code; it is never null once initDefaults has stored 1.
        return get(Rsc.TYPE).intValue();
    }

    /**
     * The unique id of the resource.
     */
    public final int getUid() {
        // Throws if UID was never set, because the result is unboxed.
        return get(Rsc.UID).intValue();
    }

    @Override
    public String toString() {
        // Formats the ID and name using a pattern string decoded at call time.
        return StringUtil.format(StringDecoder.decode(new byte[]{}),
                new java.lang.Object[]{getTypedAttribute(java.lang.Integer.class, Rsc.ID.Clone()),
                        getStringValue(Rsc.NAME.Clone())});
    }

    /**
     * The Class argument is ignored; it only selects this overload.
     */
    public final <T> void set(java.lang.Class<T> typeOfT, Key<T, Byte> key, T value) {
        set(key, value);
    }

    /**
     * Hands the CostValue to setValueInternal as is, skipping the mapping's toValue conversion
     * that set(Key, T) performs.
     */
    final void setCostAttribute(Key<BigDecimal, Byte> key, CostValue value) {
        setValueInternal(key.getMapping(), value);
    }

    final void setCostAttributeTyped(java.lang.Class<CostValue> sourceTypeOfMoney, Key<BigDecimal, Byte> key, CostValue value) {
        setCostAttribute(key, value);
    }

    final void storeDateAttribute(Key<Date, Byte> key, DateTimeValue value) {
        setDateAttribute(key, value);
    }

    /**
     * Wraps the boolean in a NullableBool, so the stored value always has a definite true or
     * false.
     */
    final void setFlagAttribute(Key<NullableBool, Byte> key, boolean value) {
        set(key, new NullableBool(value));
    }

    /**
     * The Class argument only distinguishes the overload; both date getters read through
     * getAttributeOrDefault.
     */
    final DateTimeValue getDateValue(java.lang.Class<DateTimeValue> sourceTypeOfDateTicks, Key<Date, Byte> key) {
        return getAttributeOrDefault(key.getMapping());
    }

    final DateTimeValue getDateValue(Key<Date, Byte> key) {
        return getAttributeOrDefault(key.getMapping());
    }

    final CostValue getCostValue(java.lang.Class<CostValue> sourceTypeOfMoney, Key<BigDecimal, Byte> key) {
        return getAttributeOrDefault(key.getMapping());
    }

    final CostValue getCostValue(Key<BigDecimal, Byte> key) {
        return getAttributeOrDefault(key.getMapping());
    }
}
