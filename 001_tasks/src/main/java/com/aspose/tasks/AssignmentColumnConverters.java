/*
 * Turns a ResourceAssignment into the display text of one table column, picked by a numeric field
 * id. A static dictionary, built once by buildConverterMap when the class initialises, maps each
 * id to an AssignmentToColumnTextConverter whose invoke forwards to one private formatter.
 * getConverter is the only public entry: it returns the converter for an id, or the shared
 * formatEmpty converter when the id is not mapped. Formatters read typed attributes from the
 * assignment, its task, its resource or the task's parent project, and pass them to helpers
 * inherited from FieldValueFormatter, using the project's currency pattern for money and the
 * project itself for dates. Ids without a dedicated formatter are registered in bulk against the
 * generic outline-code formatter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Has only static members, and nothing here creates an instance. The type argument binds the
 * inherited FieldValueFormatter helpers to ResourceAssignment. Each formatter below is private, so
 * callers reach the column behaviour only through the converters that getConverter hands out.
 */
final class AssignmentColumnConverters extends FieldValueFormatter<ResourceAssignment> {

    /**
     * Field-id-to-converter table, filled once during class initialisation and then only read,
     * through getConverter. Static initialisers run in textual order, so this field is built while
     * emptyTextConverter is still null; buildConverterMap does not read that field, but any code
     * added to it that did would see null.
     */
    private static final Dictionary<Integer, AssignmentToColumnTextConverter> converters = buildConverterMap();

    /**
     * Fallback that getConverter returns for every id absent from converters, so one instance is
     * shared by all such lookups. Its invoke delegates to formatEmpty, which never reads the
     * assignment, so the text is the same for every row.
     */
    private static AssignmentToColumnTextConverter emptyTextConverter = new AssignmentToColumnTextConverter() {
        @Override
        public String invoke(final ResourceAssignment resourceAssignment) {
            return AssignmentColumnConverters.formatEmpty(resourceAssignment);
        }
    };

    /**
     * Reads INACTIVE from the assignment's resource rather than from the assignment, then negates
     * it before formatBoolean. An inactive resource therefore renders as formatBoolean(false) and
     * an active one as formatBoolean(true). Only id 188744959 maps here.
     */
    private static String formatActive(final ResourceAssignment resourceAssignment) {
        return formatBoolean(!resourceAssignment.getResource().getTypedAttribute(NullableBool.class, Rsc.INACTIVE.Clone()).getValue());
    }

    /**
     * Copies the ACTUAL_COST CostValue and formats it with the currency pattern that
     * getProjectFormat reads from the task's parent project. Ids 188743687 and 205520907 both
     * resolve to this formatter.
     */
    private static String formatActualCost(final ResourceAssignment resourceAssignment) {
        return formatWithPattern(resourceAssignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_COST.Clone()).copy(), getProjectFormat(resourceAssignment));
    }

    /**
     * Goes through the local two-argument formatDate overload, which supplies the parent project
     * for the date rendering. Only id 188743722 reaches this formatter; the second id group has no
     * actual-finish entry.
     */
    private static String formatActualFinish(final ResourceAssignment resourceAssignment) {
        return formatDate(resourceAssignment, resourceAssignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone()).copy());
    }

    /**
     * Same path as formatActualCost, applied to ACTUAL_OVERTIME_COST: copy the CostValue, then
     * format it with the project's currency pattern. Registered under 188743849 and 205520944.
     */
    private static String formatActualOvertimeCost(final ResourceAssignment resourceAssignment) {
        return formatWithPattern(resourceAssignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone()).copy(), getProjectFormat(resourceAssignment));
    }

    /**
     * Picks between raw Duration text and formatAssignmentWork. The toString branch is taken when
     * the assignment is not a costed resource, or when it is costed but the resource's TYPE
     * attribute equals 1. Only a costed assignment whose resource TYPE is some other value, for
     * example 0, goes through formatAssignmentWork with a Clone of the Duration. Ids 188743844 and
     * 205520935 land here.
     */
    private static String formatActualOvertimeWork(final ResourceAssignment resourceAssignment) {
        if (!(resourceAssignment.isCostedResource() && resourceAssignment.getResource().getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) != 1)) {
            return resourceAssignment.getTypedAttribute(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone()).toString();
        }
        return formatAssignmentWork(resourceAssignment, resourceAssignment.getTypedAttribute(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone());
    }

    /**
     * Start counterpart of formatActualFinish, formatted against the parent project through the
     * local formatDate overload. Reached only from id 188743721.
     */
    private static String formatActualStart(final ResourceAssignment resourceAssignment) {
        return formatDate(resourceAssignment, resourceAssignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_START.Clone()).copy());
    }

    /**
     * Runs the same costed-resource and TYPE test as formatActualOvertimeWork, but on ACTUAL_WORK.
     * Trace: a non-costed assignment prints Duration.toString; a costed one whose resource TYPE is
     * 1 also prints toString; a costed one with TYPE 2 is passed to formatAssignmentWork. Ids
     * 188743682 and 205520910 resolve here.
     */
    private static String formatActualWork(final ResourceAssignment resourceAssignment) {
        if (!(resourceAssignment.isCostedResource() && resourceAssignment.getResource().getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) != 1)) {
            return resourceAssignment.getTypedAttribute(Duration.class, Asn.ACTUAL_WORK.Clone()).toString();
        }
        return formatAssignmentWork(resourceAssignment, resourceAssignment.getTypedAttribute(Duration.class, Asn.ACTUAL_WORK.Clone()).Clone());
    }

    /**
     * ACWP is stored as a Double, not a CostValue, so it is first converted with
     * TypeUtil.toDecimal using the argument 14, the result copied, and only then formatted with
     * the project's currency pattern like the cost columns. Mapped from 188743800 and 205520949.
     */
    private static String formatAcwp(final ResourceAssignment resourceAssignment) {
        return formatWithPattern(TypeUtil.toDecimal(resourceAssignment.getTypedAttribute(Double.class, Asn.ACWP.Clone()), 14).copy(), getProjectFormat(resourceAssignment));
    }

    // Registers, for every given field id, a converter that delegates to the generic field formatter.
    private static void registerConverters(final Dictionary<Integer, AssignmentToColumnTextConverter> map, final int... fieldIds) {
        // Each iteration makes a separate anonymous converter that captures its own fieldId, so
        // every converter later passes the exact id it was registered under. With no ids given the
        // map is left as it was.
        for (final int fieldId : fieldIds) {
            map.addItem(Integer.valueOf(fieldId), new AssignmentToColumnTextConverter() {
                @Override
                public String invoke(final ResourceAssignment resourceAssignment) {
                    // The captured id travels as the field argument of formatValueUsingAttributes,
                    // so these columns all share one generic path that differs only in the id it
                    // receives.
                    return AssignmentColumnConverters.formatValueUsingAttributes(resourceAssignment, fieldId);
                }
            });
        }
    }

    /**
     * Baseline number 10 cost. Keys 188744270 and 205521329 resolve here; if the assignment has no
     * baseline 10, formatBaselineCost formats the cost of a newly made AssignmentBaseline instead.
     */
    private static String formatBaseline10Cost(final ResourceAssignment resourceAssignment) {
        return formatBaselineCost(resourceAssignment, 10);
    }

    /**
     * Baseline 10 start, reached from 188744269, 188745010 and 205521335. When the start holder
     * has no value the StringDecoder result comes back instead of a date.
     */
    private static String formatBaseline10Start(final ResourceAssignment resourceAssignment) {
        return formatBaselineStart(resourceAssignment, 10);
    }

    /**
     * Baseline 10 finish, reached from 188744268, 188745009 and 205521334, with the same no-value
     * handling as the start column.
     */
    private static String formatBaseline10Finish(final ResourceAssignment resourceAssignment) {
        return formatBaselineFinish(resourceAssignment, 10);
    }

    /**
     * Baseline 10 work, keys 188744271 and 205521328. The Duration is printed with toString, not
     * with formatAssignmentWork as the assignment's own work is.
     */
    private static String formatBaseline10Work(final ResourceAssignment resourceAssignment) {
        return formatBaselineWork(resourceAssignment, 10);
    }

    /**
     * Cost of baseline 1, looked up by number through getBaselineOrDefault. Keys 188744164 and
     * 205521239.
     */
    private static String formatBaseline1Cost(final ResourceAssignment resourceAssignment) {
        return formatBaselineCost(resourceAssignment, 1);
    }

    /**
     * Start of baseline 1, for ids 188744163, 188744983 and 205521245; all three produce identical
     * text for a given assignment.
     */
    private static String formatBaseline1Start(final ResourceAssignment resourceAssignment) {
        return formatBaselineStart(resourceAssignment, 1);
    }

    /**
     * Finish of baseline 1, for ids 188744162, 188744982 and 205521244.
     */
    private static String formatBaseline1Finish(final ResourceAssignment resourceAssignment) {
        return formatBaselineFinish(resourceAssignment, 1);
    }

    /**
     * Work of baseline 1 as Duration text, for ids 188744165 and 205521238.
     */
    private static String formatBaseline1Work(final ResourceAssignment resourceAssignment) {
        return formatBaselineWork(resourceAssignment, 1);
    }

    /**
     * Baseline 2 cost, for ids 188744175 and 205521249.
     */
    private static String formatBaseline2Cost(final ResourceAssignment resourceAssignment) {
        return formatBaselineCost(resourceAssignment, 2);
    }

    /**
     * Baseline 2 start. Only two ids map here, 188744174 and 205521255, since the first group
     * gives baseline 2 no second start id.
     */
    private static String formatBaseline2Start(final ResourceAssignment resourceAssignment) {
        return formatBaselineStart(resourceAssignment, 2);
    }

    /**
     * Baseline 2 finish, for ids 188744173 and 205521254 only.
     */
    private static String formatBaseline2Finish(final ResourceAssignment resourceAssignment) {
        return formatBaselineFinish(resourceAssignment, 2);
    }

    /**
     * Baseline 2 work, for ids 188744176 and 205521248.
     */
    private static String formatBaseline2Work(final ResourceAssignment resourceAssignment) {
        return formatBaselineWork(resourceAssignment, 2);
    }

    /**
     * Baseline 3 cost, for ids 188744186 and 205521259.
     */
    private static String formatBaseline3Cost(final ResourceAssignment resourceAssignment) {
        return formatBaselineCost(resourceAssignment, 3);
    }

    /**
     * Baseline 3 start, for ids 188744185, 188744989 and 205521265.
     */
    private static String formatBaseline3Start(final ResourceAssignment resourceAssignment) {
        return formatBaselineStart(resourceAssignment, 3);
    }

    /**
     * Baseline 3 finish, for ids 188744184, 188744988 and 205521264.
     */
    private static String formatBaseline3Finish(final ResourceAssignment resourceAssignment) {
        return formatBaselineFinish(resourceAssignment, 3);
    }

    /**
     * Baseline 3 work, for ids 188744187 and 205521258.
     */
    private static String formatBaseline3Work(final ResourceAssignment resourceAssignment) {
        return formatBaselineWork(resourceAssignment, 3);
    }

    /**
     * Baseline 4 cost, formatted with the project's currency pattern; ids 188744197 and 205521269.
     */
    private static String formatBaseline4Cost(final ResourceAssignment resourceAssignment) {
        return formatBaselineCost(resourceAssignment, 4);
    }

    /**
     * Baseline 4 start, for ids 188744196, 188744992 and 205521275.
     */
    private static String formatBaseline4Start(final ResourceAssignment resourceAssignment) {
        return formatBaselineStart(resourceAssignment, 4);
    }

    /**
     * Baseline 4 finish, for ids 188744195, 188744991 and 205521274.
     */
    private static String formatBaseline4Finish(final ResourceAssignment resourceAssignment) {
        return formatBaselineFinish(resourceAssignment, 4);
    }

    /**
     * Baseline 4 work, for ids 188744198 and 205521268.
     */
    private static String formatBaseline4Work(final ResourceAssignment resourceAssignment) {
        return formatBaselineWork(resourceAssignment, 4);
    }

    /**
     * Baseline 5 cost, for ids 188744208 and 205521279.
     */
    private static String formatBaseline5Cost(final ResourceAssignment resourceAssignment) {
        return formatBaselineCost(resourceAssignment, 5);
    }

    /**
     * Baseline 5 start, for ids 188744207, 188744995 and 205521285.
     */
    private static String formatBaseline5Start(final ResourceAssignment resourceAssignment) {
        return formatBaselineStart(resourceAssignment, 5);
    }

    /**
     * Baseline 5 finish, for ids 188744206, 188744994 and 205521284.
     */
    private static String formatBaseline5Finish(final ResourceAssignment resourceAssignment) {
        return formatBaselineFinish(resourceAssignment, 5);
    }

    /**
     * Baseline 5 work, for ids 188744209 and 205521278.
     */
    private static String formatBaseline5Work(final ResourceAssignment resourceAssignment) {
        return formatBaselineWork(resourceAssignment, 5);
    }

    /**
     * Baseline 6 cost, for ids 188744226 and 205521289.
     */
    private static String formatBaseline6Cost(final ResourceAssignment resourceAssignment) {
        return formatBaselineCost(resourceAssignment, 6);
    }

    /**
     * Baseline 6 start, for ids 188744225, 188744998 and 205521295.
     */
    private static String formatBaseline6Start(final ResourceAssignment resourceAssignment) {
        return formatBaselineStart(resourceAssignment, 6);
    }

    /**
     * Baseline 6 finish, for ids 188744224, 188744997 and 205521294.
     */
    private static String formatBaseline6Finish(final ResourceAssignment resourceAssignment) {
        return formatBaselineFinish(resourceAssignment, 6);
    }

    /**
     * Baseline 6 work, for ids 188744227 and 205521288.
     */
    private static String formatBaseline6Work(final ResourceAssignment resourceAssignment) {
        return formatBaselineWork(resourceAssignment, 6);
    }

    /**
     * Baseline 7 cost, for ids 188744237 and 205521299.
     */
    private static String formatBaseline7Cost(final ResourceAssignment resourceAssignment) {
        return formatBaselineCost(resourceAssignment, 7);
    }

    /**
     * Baseline 7 start, for ids 188744236, 188745001 and 205521305.
     */
    private static String formatBaseline7Start(final ResourceAssignment resourceAssignment) {
        return formatBaselineStart(resourceAssignment, 7);
    }

    /**
     * Baseline 7 finish, for ids 188744235, 188745000 and 205521304.
     */
    private static String formatBaseline7Finish(final ResourceAssignment resourceAssignment) {
        return formatBaselineFinish(resourceAssignment, 7);
    }

    /**
     * Baseline 7 work, for ids 188744238 and 205521298.
     */
    private static String formatBaseline7Work(final ResourceAssignment resourceAssignment) {
        return formatBaselineWork(resourceAssignment, 7);
    }

    /**
     * Baseline 8 cost, for ids 188744248 and 205521309.
     */
    private static String formatBaseline8Cost(final ResourceAssignment resourceAssignment) {
        return formatBaselineCost(resourceAssignment, 8);
    }

    /**
     * Baseline 8 start, for ids 188744247, 188745004 and 205521315.
     */
    private static String formatBaseline8Start(final ResourceAssignment resourceAssignment) {
        return formatBaselineStart(resourceAssignment, 8);
    }

    /**
     * Baseline 8 finish, for ids 188744246, 188745003 and 205521314.
     */
    private static String formatBaseline8Finish(final ResourceAssignment resourceAssignment) {
        return formatBaselineFinish(resourceAssignment, 8);
    }

    /**
     * Baseline 8 work, for ids 188744249 and 205521308.
     */
    private static String formatBaseline8Work(final ResourceAssignment resourceAssignment) {
        return formatBaselineWork(resourceAssignment, 8);
    }

    /**
     * Baseline 9 cost, for ids 188744259 and 205521319.
     */
    private static String formatBaseline9Cost(final ResourceAssignment resourceAssignment) {
        return formatBaselineCost(resourceAssignment, 9);
    }

    /**
     * Baseline 9 start, for ids 188744258, 188745007 and 205521325.
     */
    private static String formatBaseline9Start(final ResourceAssignment resourceAssignment) {
        return formatBaselineStart(resourceAssignment, 9);
    }

    /**
     * Baseline 9 finish, for ids 188744257, 188745006 and 205521324.
     */
    private static String formatBaseline9Finish(final ResourceAssignment resourceAssignment) {
        return formatBaselineFinish(resourceAssignment, 9);
    }

    /**
     * Baseline 9 work, for ids 188744260 and 205521318.
     */
    private static String formatBaseline9Work(final ResourceAssignment resourceAssignment) {
        return formatBaselineWork(resourceAssignment, 9);
    }

    /**
     * Number 0 goes to getBaselineByNumber like any other number, so this is the baseline the
     * assignment stores as number 0. Ids 188743686 and 205520913.
     */
    private static String formatBaseline0Cost(final ResourceAssignment resourceAssignment) {
        return formatBaselineCost(resourceAssignment, 0);
    }

    /**
     * Baseline 0 start, reached from 188743724, 188744980 and 205521156.
     */
    private static String formatBaseline0Start(final ResourceAssignment resourceAssignment) {
        return formatBaselineStart(resourceAssignment, 0);
    }

    /**
     * Baseline 0 finish, reached from 188743723, 188744979 and 205521155.
     */
    private static String formatBaseline0Finish(final ResourceAssignment resourceAssignment) {
        return formatBaselineFinish(resourceAssignment, 0);
    }

    /**
     * Baseline 0 work as Duration text, reached from 188743681 and 205520911.
     */
    private static String formatBaseline0Work(final ResourceAssignment resourceAssignment) {
        return formatBaselineWork(resourceAssignment, 0);
    }

    /**
     * Earned-value column built like formatAcwp: the BCWP Double goes through TypeUtil.toDecimal
     * with argument 14, is copied, then formatted with the currency pattern. Ids 188743691 and
     * 205520948.
     */
    private static String formatBcwp(final ResourceAssignment resourceAssignment) {
        return formatWithPattern(TypeUtil.toDecimal(resourceAssignment.getTypedAttribute(Double.class, Asn.BCWP.Clone()), 14).copy(), getProjectFormat(resourceAssignment));
    }

    /**
     * Same Double-to-decimal route as formatBcwp, for the BCWS attribute; ids 188743692 and
     * 205520947.
     */
    private static String formatBcws(final ResourceAssignment resourceAssignment) {
        return formatWithPattern(TypeUtil.toDecimal(resourceAssignment.getTypedAttribute(Double.class, Asn.BCWS.Clone()), 14).copy(), getProjectFormat(resourceAssignment));
    }

    /**
     * Budget cost is a CostValue, so it skips the decimal conversion and is copied straight into
     * formatWithPattern. Ids 188744852 and 205521650.
     */
    private static String formatBudgetCost(final ResourceAssignment resourceAssignment) {
        return formatWithPattern(resourceAssignment.getTypedAttribute(CostValue.class, Asn.BUDGET_COST.Clone()).copy(), getProjectFormat(resourceAssignment));
    }

    /**
     * Budget work prints Duration.toString directly, without formatAssignmentWork or the
     * costed-resource test used for actual work. Ids 188744851 and 205521649.
     */
    private static String formatBudgetWork(final ResourceAssignment resourceAssignment) {
        return resourceAssignment.getTypedAttribute(Duration.class, Asn.BUDGET_WORK.Clone()).toString();
    }

    /**
     * Copies the COST CostValue and formats it with the parent project's currency pattern; ids
     * 188743685 and 205520908.
     */
    private static String formatCost(final ResourceAssignment resourceAssignment) {
        return formatWithPattern(resourceAssignment.getTypedAttribute(CostValue.class, Asn.COST.Clone()).copy(), getProjectFormat(resourceAssignment));
    }

    /**
     * Calls the inherited formatDate with the parent project directly instead of the local
     * overload; both routes end in the same call, the overload only adding one more copy. Only id
     * 188743723 is not this one; CREATED is reached from 188743773 alone.
     */
    private static String formatCreated(final ResourceAssignment resourceAssignment) {
        return formatDate(resourceAssignment.getTypedAttribute(DateTimeValue.class, Asn.CREATED.Clone()).copy(), getParentProject(resourceAssignment));
    }

    /**
     * IS_CRITICAL is read from the task, so every assignment on the same task shows the same
     * value. NullableBool.getValue supplies the boolean for formatBoolean. Only id 188743699.
     */
    private static String formatCritical(final ResourceAssignment resourceAssignment) {
        return formatBoolean(resourceAssignment.getTask().getTypedAttribute(NullableBool.class, Tsk.IS_CRITICAL.Clone()).getValue());
    }

    /**
     * The CV attribute is a Double and takes the same TypeUtil.toDecimal and copy route as ACWP
     * before currency formatting. Ids 188743763 and 205521164.
     */
    private static String formatCostVariance(final ResourceAssignment resourceAssignment) {
        return formatWithPattern(TypeUtil.toDecimal(resourceAssignment.getTypedAttribute(Double.class, Asn.CV.Clone()), 14).copy(), getProjectFormat(resourceAssignment));
    }

    /**
     * Helper overload for the assignment's own date columns: copies the value again and pairs it
     * with the task's parent project, which resolves to the inherited formatDate(DateTimeValue,
     * Project).
     */
    private static String formatDate(final ResourceAssignment resourceAssignment, final DateTimeValue dateTimeValue) {
        return formatDate(dateTimeValue.copy(), getParentProject(resourceAssignment));
    }

    /**
     * Ignores its argument. Besides backing emptyTextConverter, it is the explicit target of seven
     * ids: 205521634, 205521055, 205521162, 205521163, 205521197, 205521236 and 205521060.
     */
    private static String formatEmpty(final ResourceAssignment resourceAssignment) {
        return StringUtil.EMPTY;
    }

    /**
     * Assignment finish, formatted against the parent project through the local overload; ids
     * 188743716 and 205521158.
     */
    private static String formatFinish(final ResourceAssignment resourceAssignment) {
        return formatDate(resourceAssignment, resourceAssignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy());
    }

    /**
     * Finish variance is a Duration and is printed with toString, with no project or currency
     * context. Only id 188743726.
     */
    private static String formatFinishVariance(final ResourceAssignment resourceAssignment) {
        return resourceAssignment.getTypedAttribute(Duration.class, Asn.FINISH_VARIANCE.Clone()).toString();
    }

    // Falls back to an empty baseline when the assignment has none with the given number.
    private static AssignmentBaseline getBaselineOrDefault(final ResourceAssignment resourceAssignment, final int n) {
        // getBaselineByNumber yields null when the assignment has no baseline with that number;
        // the null test lets all eleven baseline numbers render for any assignment without a null
        // dereference in the callers.
        AssignmentBaseline baseline = resourceAssignment.getBaselines().getBaselineByNumber(n);
        if (baseline == null) {
            // The substitute is a new object on each call and this code does not add it to the
            // assignment's baselines, so rendering a column leaves the assignment unchanged.
            baseline = new AssignmentBaseline();
        }
        return baseline;
    }

    /**
     * copyCostValue supplies a CostValue that then follows the same formatWithPattern and
     * currency-pattern route as the assignment's own cost columns.
     */
    private static String formatBaselineCost(final ResourceAssignment resourceAssignment, final int n) {
        return formatWithPattern(getBaselineOrDefault(resourceAssignment, n).copyCostValue(), getProjectFormat(resourceAssignment));
    }

    private static String formatBaselineStart(final ResourceAssignment resourceAssignment, final int n) {
        final AssignmentBaseline baseline = getBaselineOrDefault(resourceAssignment, n);
        // The cast to DateTimeValue below runs only when the start holder reports a value;
        // otherwise the StringDecoder result for a zero-length byte array is returned in place of
        // a date.
        if (!baseline.getStartValue().hasValue()) {
            return StringDecoder.decode(new byte[0]);
        }
        // The holder's value is cast to DateTimeValue, copied, and formatted against the task's
        // parent project, matching the non-baseline date columns.
        return formatDate(((DateTimeValue) baseline.getStartValue().getValue()).copy(), getParentProject(resourceAssignment));
    }

    private static String formatBaselineFinish(final ResourceAssignment resourceAssignment, final int n) {
        final AssignmentBaseline baseline = getBaselineOrDefault(resourceAssignment, n);
        // Same guard as in formatBaselineStart, applied to the finish holder, so an unset finish
        // never reaches the cast.
        if (!baseline.getFinishValue().hasValue()) {
            return StringDecoder.decode(new byte[0]);
        }
        // The finish value is cast, copied and formatted with the parent project like the start.
        return formatDate(((DateTimeValue) baseline.getFinishValue().getValue()).copy(), getParentProject(resourceAssignment));
    }

    /**
     * Work has no hasValue guard, unlike start and finish: getWork is converted with toString
     * directly, including for the fallback baseline.
     */
    private static String formatBaselineWork(final ResourceAssignment resourceAssignment, final int n) {
        return getBaselineOrDefault(resourceAssignment, n).getWork().toString();
    }

    /**
     * Boxes the id and asks DictionaryHelper.getOrDefault for its converter, falling back to
     * emptyTextConverter. For example, 188743766 yields the converter that calls formatUid, while
     * 0, which is registered nowhere in buildConverterMap, yields the shared fallback. The
     * converter is returned, not its text; callers invoke it per assignment.
     */
    public static AssignmentToColumnTextConverter getConverter(final int fieldId) {
        return DictionaryHelper.getOrDefault(AssignmentColumnConverters.converters, Integer.valueOf(fieldId), AssignmentColumnConverters.emptyTextConverter);
    }

    /**
     * Despite its name it returns the parent project's currency pattern. Every cost-style column
     * uses it, including the Double-based ACWP, BCWP, BCWS and CV values and the baseline costs.
     */
    private static String getProjectFormat(final ResourceAssignment resourceAssignment) {
        return resourceAssignment.getTask().getParentProject().getCurrencyPattern();
    }

    /**
     * Passes the assignment, null and the field id n to the inherited formatWithOutlineCode. Every
     * id listed in the registerConverters call ends up here.
     */
    private static String formatValueUsingAttributes(final ResourceAssignment resourceAssignment, final int n) {
        return formatWithOutlineCode(resourceAssignment, null, n);
    }

    /**
     * The project is found through the task, so the date columns use the task's parent project as
     * their context.
     */
    private static Project getParentProject(final ResourceAssignment resourceAssignment) {
        return resourceAssignment.getTask().getParentProject();
    }

    /**
     * hasValue is checked before the held value is cast to CalendarUid and copied for
     * GuidUtil.formatGuid; an assignment with no value gets StringUtil.EMPTY. Ids 188744823 and
     * 205521624.
     */
    private static String formatGuid(final ResourceAssignment resourceAssignment) {
        return resourceAssignment.getGuidHolder().hasValue()
                ? GuidUtil.formatGuid(((CalendarUid) resourceAssignment.getGuidHolder().getValue()).copy())
                : StringUtil.EMPTY;
    }

    private static String getHyperlink(final ResourceAssignment resourceAssignment) {
        // HYPERLINK may be null; the check below swaps it for StringUtil.EMPTY, so this column
        // never returns null. Ids 188743897 and 205521034.
        String field = resourceAssignment.getTypedAttribute(String.class, Asn.HYPERLINK.Clone());
        if (field == null) {
            field = StringUtil.EMPTY;
        }
        return field;
    }

    private static String getHyperlinkAddress(final ResourceAssignment resourceAssignment) {
        // Same null substitution for HYPERLINK_ADDRESS. Three ids reach this method: 188743898,
        // 205521035 and 205521037.
        String field = resourceAssignment.getTypedAttribute(String.class, Asn.HYPERLINK_ADDRESS.Clone());
        if (field == null) {
            field = StringUtil.EMPTY;
        }
        return field;
    }

    private static String getHyperlinkSubAddress(final ResourceAssignment resourceAssignment) {
        // Same null substitution for HYPERLINK_SUB_ADDRESS; ids 188743899 and 205521036.
        String field = resourceAssignment.getTypedAttribute(String.class, Asn.HYPERLINK_SUB_ADDRESS.Clone());
        if (field == null) {
            field = StringUtil.EMPTY;
        }
        return field;
    }

    /**
     * Gives the same result as formatEmpty but is registered separately, under 188743703 and
     * 205520896.
     */
    private static String formatBlank(final ResourceAssignment resourceAssignment) {
        return StringUtil.EMPTY;
    }

    /**
     * Fills the table in one pass: explicit entries for dedicated formatters, then the bulk
     * registerConverters call, then a second set of explicit entries that mostly reuse the same
     * formatters under other ids. Each converter only forwards to a static method, so the map
     * holds no per-assignment state.
     */
    private static Dictionary<Integer, AssignmentToColumnTextConverter> buildConverterMap() {
        final Dictionary<Integer, AssignmentToColumnTextConverter> itemMap = new Dictionary<Integer, AssignmentToColumnTextConverter>();
        // UID column, formatted as an integer by formatUid.
        itemMap.addItem(Integer.valueOf(188743766), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatUid(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743703), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBlank(resourceAssignment);
            }
        });
        // Active is computed from the resource's INACTIVE flag, not stored on the assignment.
        itemMap.addItem(Integer.valueOf(188744959), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatActive(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743687), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatActualCost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743722), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatActualFinish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743849), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatActualOvertimeCost(resourceAssignment);
            }
        });
        // Actual overtime work and actual work, two entries below, share the costed-resource test
        // that decides between Duration text and formatAssignmentWork.
        itemMap.addItem(Integer.valueOf(188743844), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatActualOvertimeWork(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743721), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatActualStart(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743682), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatActualWork(resourceAssignment);
            }
        });
        // ACWP, together with BCWP and BCWS further on, converts a Double before currency
        // formatting.
        itemMap.addItem(Integer.valueOf(188743800), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatAcwp(resourceAssignment);
            }
        });
        // Baseline 0 entries come in cost, work, finish, start order, followed by a second finish
        // and start id; baselines 1 and 3 to 10 follow the same six-entry pattern below.
        itemMap.addItem(Integer.valueOf(188743686), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline0Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743681), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline0Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743723), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline0Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743724), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline0Start(resourceAssignment);
            }
        });
        // Second id for baseline 0 finish; this and 188743723 produce identical text.
        itemMap.addItem(Integer.valueOf(188744979), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline0Finish(resourceAssignment);
            }
        });
        // Second id for baseline 0 start, sharing the formatter with 188743724.
        itemMap.addItem(Integer.valueOf(188744980), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline0Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744164), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline1Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744165), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline1Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744162), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline1Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744163), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline1Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744982), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline1Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744983), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline1Start(resourceAssignment);
            }
        });
        // Baseline 2 gets a single finish id and a single start id in this group, so the block
        // after it moves straight on to baseline 3.
        itemMap.addItem(Integer.valueOf(188744175), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline2Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744176), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline2Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744173), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline2Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744174), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline2Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744186), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline3Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744187), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline3Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744184), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline3Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744185), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline3Start(resourceAssignment);
            }
        });
        // Second finish and start ids for baseline 3; each later baseline repeats this pair after
        // its four main entries.
        itemMap.addItem(Integer.valueOf(188744988), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline3Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744989), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline3Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744197), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline4Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744198), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline4Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744195), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline4Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744196), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline4Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744991), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline4Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744992), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline4Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744208), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline5Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744209), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline5Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744206), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline5Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744207), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline5Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744994), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline5Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744995), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline5Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744226), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline6Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744227), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline6Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744224), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline6Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744225), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline6Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744997), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline6Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744998), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline6Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744237), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline7Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744238), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline7Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744235), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline7Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744236), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline7Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188745000), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline7Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188745001), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline7Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744248), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline8Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744249), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline8Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744246), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline8Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744247), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline8Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188745003), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline8Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188745004), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline8Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744259), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline9Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744260), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline9Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744257), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline9Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744258), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline9Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188745006), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline9Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188745007), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline9Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744270), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline10Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744271), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline10Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744268), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline10Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744269), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline10Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188745009), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline10Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188745010), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline10Start(resourceAssignment);
            }
        });
        // BCWP and BCWS reuse the Double-to-decimal path of formatAcwp.
        itemMap.addItem(Integer.valueOf(188743691), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBcwp(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743692), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBcws(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744852), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBudgetCost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744851), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBudgetWork(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743685), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatCost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743773), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatCreated(resourceAssignment);
            }
        });
        // Critical, marked, milestone and summary all read task attributes, so they are identical
        // across a task's assignments.
        itemMap.addItem(Integer.valueOf(188743699), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatCritical(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743763), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatCostVariance(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743716), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatFinish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743726), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatFinishVariance(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188744823), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatGuid(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743897), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.getHyperlink(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743898), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.getHyperlinkAddress(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743899), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.getHyperlinkSubAddress(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743700), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatLevelingDelay(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743751), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatMarked(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743704), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatMilestone(resourceAssignment);
            }
        });
        // Indented resource name: prefix pieces depending on outline level, then the resource's
        // NAME.
        itemMap.addItem(Integer.valueOf(188743694), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatIndentedResourceName(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743695), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.getNotes(resourceAssignment);
            }
        });
        // Outline number is derived from the task's OUTLINE_LEVEL plus one, not read from a stored
        // number.
        itemMap.addItem(Integer.valueOf(188743765), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatOutlineNumber(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743905), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatOverallocated(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743848), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatOvertimeCost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743843), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatOvertimeWork(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743705), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatPriority(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743764), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.getProjectName(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743846), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatRegularWork(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743690), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatRemainingCost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743850), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatRemainingOvertimeCost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743845), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatRemainingOvertimeWork(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743684), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatRemainingWork(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743779), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatResume(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743729), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.getResourceName(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743715), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatStart(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743725), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatStartVariance(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743780), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatStop(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743772), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatSummary(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743680), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatWork(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743683), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatWorkVariance(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(188743713), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatPercentComplete(resourceAssignment);
            }
        });
        // Ignores the assignment and always renders formatBoolean(true).
        itemMap.addItem(Integer.valueOf(188743904), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatTrueValue(resourceAssignment);
            }
        });
        registerConverters(itemMap, 188743786, 188743787, 188743788, 188743938, 188743939, 188743940, 188743941, 188743942, 188743943,
                188743944, 188743945, 188743946, 188743947, 188743948, 188743949, 188743950, 188743951, 188743952,
                188743953, 188743954, 188743783, 188743784, 188743785, 188743955, 188743956, 188743957, 188743958,
                188743959, 188743960, 188743961, 188743732, 188743735, 188743738, 188743741, 188743744, 188743962,
                188743964, 188743966, 188743968, 188743970, 188743733, 188743736, 188743739, 188743742, 188743745,
                188743963, 188743965, 188743967, 188743969, 188743971, 188743752, 188743753, 188743754, 188743755,
                188743756, 188743757, 188743758, 188743759, 188743760, 188743761, 188743972, 188743973, 188743974,
                188743975, 188743976, 188743977, 188743978, 188743979, 188743980, 188743981, 188743767, 188743768,
                188743769, 188743770, 188743771, 188743982, 188743983, 188743984, 188743985, 188743986, 188743987,
                188743988, 188743989, 188743990, 188743991, 188743992, 188743993, 188743994, 188743995, 188743996,
                188743731, 188743734, 188743737, 188743740, 188743743, 188743746, 188743747, 188743748, 188743749,
                188743750, 188743997, 188743998, 188743999, 188744000, 188744001, 188744002, 188744003, 188744004,
                188744005, 188744006, 188744007, 188744008, 188744009, 188744010, 188744011, 188744012, 188744013,
                188744014, 188744015, 188744016, 205521019, 205521020, 205521021, 205521062, 205521063, 205521064,
                205521065, 205521066, 205521067, 205521068, 205521069, 205521070, 205521071, 205521072, 205521073,
                205521074, 205521075, 205521076, 205521077, 205521078, 205521013, 205521014, 205521015, 205521079,
                205521080, 205521081, 205521082, 205521083, 205521084, 205521085, 205521003, 205521004, 205521005,
                205521006, 205521007, 205521086, 205521087, 205521088, 205521089, 205521090, 205521023, 205521024,
                205521025, 205521026, 205521027, 205521028, 205521029, 205521030, 205521031, 205521022, 205521091,
                205521092, 205521093, 205521094, 205521095, 205521096, 205521097, 205521098, 205521099, 205521100,
                205521008, 205521009, 205521010, 205521011, 205521012, 205521101, 205521102, 205521103, 205521104,
                205521105, 205521106, 205521107, 205521108, 205521109, 205521110, 205521111, 205521112, 205521113,
                205521114, 205521115, 205520998, 205520999, 205521000, 205521001, 205521002, 205521116, 205521117,
                205521118, 205521119, 205521120, 205520904, 205520905, 205520926, 205520927, 205520928, 205520993,
                205520994, 205520995, 205520996, 205520997, 205521121, 205521122, 205521123, 205521124, 205521125,
                205521126, 205521127, 205521128, 205521129, 205521130, 205521131, 205521132, 205521133, 205521134,
                205521135, 205521136, 205521137, 205521138, 205521139, 205521140);
        // Second explicit group begins. Each entry points at a formatter already used above, apart
        // from formatEmpty, formatTaskName, formatUnits and formatTrueFlag, which are registered
        // only in this group.
        itemMap.addItem(Integer.valueOf(205520949), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatAcwp(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520907), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatActualCost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520944), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatActualOvertimeCost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520935), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatActualOvertimeWork(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520910), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatActualWork(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520948), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBcwp(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520947), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBcws(resourceAssignment);
            }
        });
        // Baselines here are registered per number in cost, start, finish, work order, starting
        // with baseline 10, then 1 to 9, with baseline 0 after them.
        itemMap.addItem(Integer.valueOf(205521329), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline10Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521335), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline10Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521334), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline10Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521328), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline10Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521239), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline1Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521245), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline1Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521244), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline1Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521238), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline1Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521249), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline2Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521255), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline2Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521254), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline2Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521248), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline2Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521259), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline3Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521265), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline3Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521264), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline3Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521258), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline3Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521269), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline4Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521275), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline4Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521274), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline4Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521268), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline4Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521279), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline5Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521285), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline5Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521284), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline5Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521278), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline5Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521289), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline6Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521295), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline6Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521294), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline6Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521288), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline6Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521299), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline7Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521305), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline7Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521304), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline7Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521298), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline7Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521309), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline8Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521315), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline8Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521314), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline8Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521308), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline8Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521319), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline9Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521325), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline9Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521324), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline9Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521318), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline9Work(resourceAssignment);
            }
        });
        // Baseline 0 closes the baseline block of this group.
        itemMap.addItem(Integer.valueOf(205520913), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline0Cost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521156), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline0Start(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521155), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline0Finish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520911), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBaseline0Work(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521650), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBudgetCost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521649), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBudgetWork(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521164), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatCostVariance(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520908), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatCost(resourceAssignment);
            }
        });
        // Explicit entry for formatEmpty; it returns the same text as the fallback an unmapped id
        // would get.
        itemMap.addItem(Integer.valueOf(205521634), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatEmpty(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521158), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatFinish(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521034), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.getHyperlink(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521035), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.getHyperlinkAddress(resourceAssignment);
            }
        });
        // A third id for getHyperlinkAddress, so it shows the same text as 205521035.
        itemMap.addItem(Integer.valueOf(205521037), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.getHyperlinkAddress(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521036), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.getHyperlinkSubAddress(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520896), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatBlank(resourceAssignment);
            }
        });
        // Task name column, found only in this group, prefixed once by formatTaskName.
        itemMap.addItem(Integer.valueOf(205520897), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatTaskName(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520916), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.getNotes(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520921), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatOverallocated(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520943), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatOvertimeCost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520912), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatOvertimeWork(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520925), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatPercentComplete(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521169), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.getProjectName(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520934), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatRegularWork(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520917), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatRemainingCost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520945), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatRemainingOvertimeCost(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520936), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatRemainingOvertimeWork(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520918), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatRemainingWork(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521624), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatGuid(resourceAssignment);
            }
        });
        // Second id in this group for getNotes, alongside 205520916.
        itemMap.addItem(Integer.valueOf(205520924), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.getNotes(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521161), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatStart(resourceAssignment);
            }
        });
        // Run of ids that all map to formatEmpty, interrupted only by the work entry at 205520909.
        itemMap.addItem(Integer.valueOf(205521055), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatEmpty(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521162), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatEmpty(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521163), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatEmpty(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521197), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatEmpty(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521236), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatEmpty(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520909), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatWork(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205521060), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatEmpty(resourceAssignment);
            }
        });
        itemMap.addItem(Integer.valueOf(205520919), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatWorkVariance(resourceAssignment);
            }
        });
        // Units column, scaled by 100 before percent formatting.
        itemMap.addItem(Integer.valueOf(205521154), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatUnits(resourceAssignment);
            }
        });
        // Ignores the assignment and always renders formatBoolean(true), like formatTrueValue.
        itemMap.addItem(Integer.valueOf(205521040), new AssignmentToColumnTextConverter() {
            @Override
            public String invoke(final ResourceAssignment resourceAssignment) {
                return AssignmentColumnConverters.formatTrueFlag(resourceAssignment);
            }
        });
        // Becomes the static converters map; nothing in this class adds to it afterwards.
        return itemMap;
    }

    /**
     * Leveling delay is a Duration printed with toString; only id 188743700.
     */
    private static String formatLevelingDelay(final ResourceAssignment resourceAssignment) {
        return resourceAssignment.getTypedAttribute(Duration.class, Asn.LEVELING_DELAY.Clone()).toString();
    }

    /**
     * Reads IS_MARKED from the task as a Boolean and unboxes it with booleanValue before
     * formatBoolean. Only id 188743751.
     */
    private static String formatMarked(final ResourceAssignment resourceAssignment) {
        return formatBoolean(resourceAssignment.getTask().getTypedAttribute(Boolean.class, Tsk.IS_MARKED.Clone()).booleanValue());
    }

    /**
     * IS_MILESTONE comes from the task as a NullableBool, whose getValue feeds formatBoolean. Only
     * id 188743704.
     */
    private static String formatMilestone(final ResourceAssignment resourceAssignment) {
        return formatBoolean(resourceAssignment.getTask().getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue());
    }

    /**
     * Builds the text in a TextBuilder: a run of prefix pieces whose count depends on the task's
     * outline level, then the resource name. Only id 188743694 maps here.
     */
    private static String formatIndentedResourceName(final ResourceAssignment resourceAssignment) {
        final TextBuilder builder = new TextBuilder();
        // Start index is 0 when the project shows its summary task and 1 otherwise; the bound is
        // outline level plus one. With level 2 the loop appends 3 pieces or 2 respectively, and
        // with level 0 and no summary task it appends none. The bound is re-read on every
        // iteration.
        for (int i = (resourceAssignment.getTask().getParentProject().get(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone()).booleanValue() ? 0 : 1); i < resourceAssignment.getTask().getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone()).intValue() + 1; ++i) {
            builder.append(StringDecoder.decode(new byte[0]));
        }
        // The name comes from the resource, not the task, and is appended once after the prefix.
        builder.append(resourceAssignment.getResource().getTypedAttribute(String.class, Rsc.NAME.Clone()));
        return builder.toString();
    }

    private static String getNotes(final ResourceAssignment resourceAssignment) {
        // NOTES_TEXT may be null and is replaced by StringUtil.EMPTY. Three ids use this method:
        // 188743695, 205520916 and 205520924.
        String field = resourceAssignment.getTypedAttribute(String.class, Asn.NOTES_TEXT.Clone());
        if (field == null) {
            field = StringUtil.EMPTY;
        }
        return field;
    }

    /**
     * Adds one to the task's OUTLINE_LEVEL before formatInteger; a task at level 2 gives
     * formatInteger(3). Only id 188743765.
     */
    private static String formatOutlineNumber(final ResourceAssignment resourceAssignment) {
        return formatInteger(resourceAssignment.getTask().getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone()).intValue() + 1);
    }

    /**
     * Overallocation is read from the assignment itself, unlike critical or milestone which come
     * from the task. Ids 188743905 and 205520921.
     */
    private static String formatOverallocated(final ResourceAssignment resourceAssignment) {
        return formatBoolean(resourceAssignment.getTypedAttribute(Boolean.class, Asn.OVERALLOCATED.Clone()).booleanValue());
    }

    /**
     * Overtime cost is a CostValue, copied and formatted with the currency pattern; ids 188743848
     * and 205520943.
     */
    private static String formatOvertimeCost(final ResourceAssignment resourceAssignment) {
        return formatWithPattern(resourceAssignment.getTypedAttribute(CostValue.class, Asn.OVERTIME_COST.Clone()).copy(), getProjectFormat(resourceAssignment));
    }

    /**
     * Plain Duration.toString with no costed-resource test, unlike actual overtime work; ids
     * 188743843 and 205520912.
     */
    private static String formatOvertimeWork(final ResourceAssignment resourceAssignment) {
        return resourceAssignment.getTypedAttribute(Duration.class, Asn.OVERTIME_WORK.Clone()).toString();
    }

    /**
     * PERCENT_WORK_COMPLETE is an Integer already on the 0 to 100 scale, so it is only widened to
     * double: 75 becomes 75.0 for formatPercent. Ids 188743713 and 205520925.
     */
    private static String formatPercentComplete(final ResourceAssignment resourceAssignment) {
        return formatPercent((double) resourceAssignment.getTypedAttribute(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone()).intValue());
    }

    /**
     * Task PRIORITY as an integer, shared by all assignments of the task; only id 188743705.
     */
    private static String formatPriority(final ResourceAssignment resourceAssignment) {
        return formatInteger(resourceAssignment.getTask().getTypedAttribute(Integer.class, Tsk.PRIORITY.Clone()).intValue());
    }

    /**
     * Reads Prj.NAME through get on the project rather than a typed attribute; unlike getNotes it
     * has no null substitution. Ids 188743764 and 205521169.
     */
    private static String getProjectName(final ResourceAssignment resourceAssignment) {
        return resourceAssignment.getTask().getParentProject().get(Prj.NAME.Clone());
    }

    /**
     * Regular work printed with Duration.toString; ids 188743846 and 205520934.
     */
    private static String formatRegularWork(final ResourceAssignment resourceAssignment) {
        return resourceAssignment.getTypedAttribute(Duration.class, Asn.REGULAR_WORK.Clone()).toString();
    }

    /**
     * Remaining cost, a copied CostValue with the currency pattern; ids 188743690 and 205520917.
     */
    private static String formatRemainingCost(final ResourceAssignment resourceAssignment) {
        return formatWithPattern(resourceAssignment.getTypedAttribute(CostValue.class, Asn.REMAINING_COST.Clone()).copy(), getProjectFormat(resourceAssignment));
    }

    /**
     * Remaining overtime cost, formatted like the other CostValue columns; ids 188743850 and
     * 205520945.
     */
    private static String formatRemainingOvertimeCost(final ResourceAssignment resourceAssignment) {
        return formatWithPattern(resourceAssignment.getTypedAttribute(CostValue.class, Asn.REMAINING_OVERTIME_COST.Clone()).copy(), getProjectFormat(resourceAssignment));
    }

    /**
     * Remaining overtime work uses raw Duration text; ids 188743845 and 205520936.
     */
    private static String formatRemainingOvertimeWork(final ResourceAssignment resourceAssignment) {
        return resourceAssignment.getTypedAttribute(Duration.class, Asn.REMAINING_OVERTIME_WORK.Clone()).toString();
    }

    /**
     * Always goes through formatAssignmentWork, with no costed-resource test, unlike actual work;
     * ids 188743684 and 205520918.
     */
    private static String formatRemainingWork(final ResourceAssignment resourceAssignment) {
        return formatAssignmentWork(resourceAssignment, resourceAssignment.getTypedAttribute(Duration.class, Asn.REMAINING_WORK.Clone()).Clone());
    }

    /**
     * UNITS is a fraction, so it is multiplied by 100 before formatPercent: 0.5 becomes 50.0 and
     * 1.25 becomes 125.0. Only id 205521154.
     */
    private static String formatUnits(final ResourceAssignment resourceAssignment) {
        return formatPercent(resourceAssignment.getTypedAttribute(Double.class, Asn.UNITS.Clone()).doubleValue() * 100.0);
    }

    /**
     * Result depends on no attribute: formatBoolean(true) for every assignment.
     */
    private static String formatTrueFlag(final ResourceAssignment resourceAssignment) {
        return formatBoolean(true);
    }

    /**
     * Resume date, formatted against the parent project through the inherited formatDate; only id
     * 188743779.
     */
    private static String formatResume(final ResourceAssignment resourceAssignment) {
        return formatDate(resourceAssignment.getTypedAttribute(DateTimeValue.class, Asn.RESUME.Clone()).copy(), getParentProject(resourceAssignment));
    }

    /**
     * Appends the StringDecoder result once, then the task's NAME; unlike the indented resource
     * name there is no per-level loop. Only id 205520897.
     */
    private static String formatTaskName(final ResourceAssignment resourceAssignment) {
        final TextBuilder builder = new TextBuilder();
        builder.append(StringDecoder.decode(new byte[0]));
        builder.append(resourceAssignment.getTask().getTypedAttribute(String.class, Tsk.NAME.Clone()));
        return builder.toString();
    }

    /**
     * Resource NAME as stored, without null substitution; only id 188743729.
     */
    private static String getResourceName(final ResourceAssignment resourceAssignment) {
        return resourceAssignment.getResource().getTypedAttribute(String.class, Rsc.NAME.Clone());
    }

    /**
     * Assignment start via the local formatDate overload; ids 188743715 and 205521161.
     */
    private static String formatStart(final ResourceAssignment resourceAssignment) {
        return formatDate(resourceAssignment, resourceAssignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy());
    }

    /**
     * Start variance as Duration text; only id 188743725.
     */
    private static String formatStartVariance(final ResourceAssignment resourceAssignment) {
        return resourceAssignment.getTypedAttribute(Duration.class, Asn.START_VARIANCE.Clone()).toString();
    }

    /**
     * Stop date, formatted with the parent project like resume; only id 188743780.
     */
    private static String formatStop(final ResourceAssignment resourceAssignment) {
        return formatDate(resourceAssignment.getTypedAttribute(DateTimeValue.class, Asn.STOP.Clone()).copy(), getParentProject(resourceAssignment));
    }

    /**
     * IS_SUMMARY from the task, unboxed with booleanValue; only id 188743772.
     */
    private static String formatSummary(final ResourceAssignment resourceAssignment) {
        return formatBoolean(resourceAssignment.getTask().getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()).booleanValue());
    }

    /**
     * Same output as formatTrueFlag, registered under 188743904.
     */
    private static String formatTrueValue(final ResourceAssignment resourceAssignment) {
        return formatBoolean(true);
    }

    /**
     * Assignment UID read as Integer and passed to formatInteger; only id 188743766.
     */
    private static String formatUid(final ResourceAssignment resourceAssignment) {
        return formatInteger(resourceAssignment.getTypedAttribute(Integer.class, Asn.UID.Clone()).intValue());
    }

    /**
     * Work always goes through formatAssignmentWork with a Clone of the Duration; ids 188743680
     * and 205520909.
     */
    private static String formatWork(final ResourceAssignment resourceAssignment) {
        return formatAssignmentWork(resourceAssignment, resourceAssignment.getTypedAttribute(Duration.class, Asn.WORK.Clone()).Clone());
    }

    /**
     * Work variance printed with Duration.toString, not formatAssignmentWork; ids 188743683 and
     * 205520919.
     */
    private static String formatWorkVariance(final ResourceAssignment resourceAssignment) {
        return resourceAssignment.getTypedAttribute(Duration.class, Asn.WORK_VARIANCE.Clone()).toString();
    }
}
