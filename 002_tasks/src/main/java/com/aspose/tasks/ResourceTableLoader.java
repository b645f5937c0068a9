/*
 * Builds Resource objects from the project's text groups and installs them as the project's
 * resource collection. Each non-empty group is one resource. Its cells are matched to the context
 * tokens by position, and each token is looked up in LOOKUP to choose the field, parser and setter
 * for that cell. initialize is the entry point: it reads every resource into a private list and
 * then publishes that list wrapped in a new ResourceCollection. The currency symbol is read from
 * the project once, in the constructor, and is used by both rate columns.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.NameTable;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceTableLoader extends ProjectContextBase {
    /**
     * Read once at construction from the project's CURRENCY_SYMBOL field; parseAmountFromText
     * receives it for the standard and overtime rate columns only, while the cost columns use
     * parseCost without it.
     */
    private final String currencySymbol;
    // column headers; the position of a header is the case number used in readResources
    private static final NameTable LOOKUP = new NameTable(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {})
     );

    /**
     * Collects every resource built by readResources; it is only handed to the project in
     * publishResources, so nothing outside this class sees a partly filled list.
     */
    private final ItemList<Resource> resources;

    /**
     * The project must already hold its currency symbol when this runs, because the value is
     * captured here and not read again.
     */
    ResourceTableLoader(Project project, LocalizedStringTable contentToLoad) {
        super(project, contentToLoad);
        this.resources = new ItemList<Resource>();
        this.currencySymbol = getProject().get(Prj.CURRENCY_SYMBOL.Clone());
    }

    /**
     * Wraps the collected list in a new ResourceCollection and sets it on the project, replacing
     * whatever resource collection the project held before.
     */
    private void publishResources() {
        getProject().setResources(new ResourceCollection(resources, getProject()));
    }

    /**
     * Reading must come before publishing; reversed, the project would receive a collection built
     * over a list that is still empty.
     */
    @Override
    void initialize() {
        readResources();
        publishResources();
    }

    /**
     * Each group is one row of cells and getTokens is the header row, so cell n of a group belongs
     * to token n; a group must therefore have a cell for every position that maps to a case.
     */
    private void readResources() {
        // The iterator is disposed in the finally block, so it is released even when a parser
        // throws partway through a row.
        Iterator<ItemList<String>> iterator = getContext().getGroups().iterator();
        try {
            while (iterator.hasNext()) {
                ItemList<String> y = iterator.next();
                // Empty groups are skipped and produce no resource, so the resource count can be
                // lower than the group count.
                if (y.size() > 0) {
                    // A fresh Resource is bound to the project before any field is set, because
                    // several columns, such as work and calendar, need the project while they are
                    // parsed.
                    Resource resource = new Resource(getProject());
                    // The loop runs over the tokens, not the cells, so a group with extra trailing
                    // cells has those cells ignored.
                    for (int n = 0; n < getContext().getTokens().size(); n++) {
                        // LOOKUP.indexOf gives the position of the token among the LOOKUP names,
                        // and that position is the case number; a token whose index is outside 0
                        // to 70 matches no case, and its cell is skipped without error. If two
                        // columns map to the same case, both set calls run, the later column after
                        // the earlier one.
                        switch (LOOKUP.indexOf(getContext().getTokens().get(n))) {
                            // Text fields such as this one store the cell string unchanged, with
                            // no trimming or parsing.
                            case 0:
                                resource.set(Rsc.NAME.Clone(), y.get(n));
                                break;
                            case 1:
                                // The type cell is turned into an integer code by parseBaseCode
                                // and stored boxed as Integer.
                                resource.set(Rsc.TYPE.Clone(), Integer.valueOf(TaskExtendedAttributeParser.parseBaseCode(y.get(n))));
                                break;
                            case 2:
                                resource.set(Rsc.GROUP.Clone(), y.get(n));
                                break;
                            case 3:
                                resource.set(Rsc.INITIALS.Clone(), y.get(n));
                                break;
                            case 4:
                                // Rates are parsed with the project currency symbol passed to
                                // parseAmountFromText, and the result goes through
                                // setCostAttribute rather than set.
                                resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), TaskExtendedAttributeParser.parseAmountFromText(currencySymbol, y.get(n)).copy());
                                break;
                            case 5:
                                // Same rate parsing as the standard rate, stored under
                                // OVERTIME_RATE.
                                resource.setCostAttribute(Rsc.OVERTIME_RATE.Clone(), TaskExtendedAttributeParser.parseAmountFromText(currencySymbol, y.get(n)).copy());
                                break;
                            case 6:
                                resource.set(Rsc.E_MAIL_ADDRESS.Clone(), y.get(n));
                                break;
                            case 7:
                                // The date columns, here and in cases 8, 9, 10 and 12, all use
                                // parseRateRange and are stored through setDateAttribute.
                                resource.setDateAttribute(Rsc.AVAILABLE_FROM.Clone(), TaskExtendedAttributeParser.parseRateRange(y.get(n)).copy());
                                break;
                            case 8:
                                resource.setDateAttribute(Rsc.AVAILABLE_TO.Clone(), TaskExtendedAttributeParser.parseRateRange(y.get(n)).copy());
                                break;
                            case 9:
                                resource.setDateAttribute(Rsc.START.Clone(), TaskExtendedAttributeParser.parseRateRange(y.get(n)).copy());
                                break;
                            case 10:
                                resource.setDateAttribute(Rsc.FINISH.Clone(), TaskExtendedAttributeParser.parseRateRange(y.get(n)).copy());
                                break;
                            case 11:
                                // The cell holds a calendar uid; parseInt turns it into a number
                                // and getByUid looks it up in the project's calendars, so
                                // calendars must be loaded into the project before initialize runs
                                // for a resource to get its calendar.
                                resource.set(Rsc.CALENDAR.Clone(), getProject().getCalendars().getByUid(TaskExtendedAttributeParser.parseInt(y.get(n))));
                                break;
                            case 12:
                                resource.setDateAttribute(Rsc.CREATED.Clone(), TaskExtendedAttributeParser.parseRateRange(y.get(n)).copy());
                                break;
                            case 13:
                                // BookingType
                                resource.set(Rsc.BOOKING_TYPE.Clone(), Integer.valueOf(TaskExtendedAttributeParser.parseBinaryCode(y.get(n))));
                                break;
                            case 14:
                                // ID and UID both come from parseInt on the raw cell text and are
                                // stored as Integer.
                                resource.set(Rsc.ID.Clone(), Integer.valueOf(TaskExtendedAttributeParser.parseInt(y.get(n))));
                                break;
                            case 15:
                                resource.set(Rsc.UID.Clone(), Integer.valueOf(TaskExtendedAttributeParser.parseInt(y.get(n))));
                                break;
                            case 16:
                                // work complete
                                resource.set(Rsc.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(TaskExtendedAttributeParser.parseInt(y.get(n))));
                                break;
                            case 17:
                                // phonetic
                                resource.set(Rsc.PHONETICS.Clone(), y.get(n));
                                break;
                            case 18:
                                // windows user account
                                resource.set(Rsc.WINDOWS_USER_ACCOUNT.Clone(), y.get(n));
                                break;
                            case 19:
                                // material label
                                resource.set(Rsc.MATERIAL_LABEL.Clone(), y.get(n));
                                break;
                            case 20:
                                // resource code
                                resource.set(Rsc.CODE.Clone(), y.get(n));
                                break;
                            case 21:
                                // cost center
                                resource.set(Rsc.COST_CENTER.Clone(), y.get(n));
                                break;
                            case 22:
                                // HyperLink
                                resource.set(Rsc.HYPERLINK.Clone(), y.get(n));
                                break;
                            case 23:
                                // HyperLinkAddress
                                resource.set(Rsc.HYPERLINK_ADDRESS.Clone(), y.get(n));
                                break;
                            case 24:
                                // HyperLinkSubAddress
                                resource.set(Rsc.HYPERLINK_SUB_ADDRESS.Clone(), y.get(n));
                                break;
                            case 25:
                                // The identifier and owner columns, cases 25 to 28, keep the raw
                                // cell text as strings.
                                resource.set(Rsc.ACTIVE_DIRECTORY_GUID.Clone(), y.get(n));
                                break;
                            case 26:
                                resource.set(Rsc.ASSIGNMENT_OWNER.Clone(), y.get(n));
                                break;
                            case 27:
                                resource.set(Rsc.ASSIGNMENT_OWNER_GUID.Clone(), y.get(n));
                                break;
                            case 28:
                                resource.set(Rsc.GUID.Clone(), y.get(n));
                                break;
                            case 29:
                                resource.set(Rsc.NOTES_TEXT.Clone(), y.get(n));
                                break;
                            case 30:
                                // The earned-value columns, ACWP, BCWS, BCWP, SV and CV, use
                                // parseDoubleValue and are stored boxed as Double.
                                resource.set(Rsc.ACWP.Clone(), Double.valueOf(TaskExtendedAttributeParser.parseDoubleValue(y.get(n))));
                                break;
                            case 31:
                                resource.set(Rsc.BCWS.Clone(), Double.valueOf(TaskExtendedAttributeParser.parseDoubleValue(y.get(n))));
                                break;
                            case 32:
                                resource.set(Rsc.BCWP.Clone(), Double.valueOf(TaskExtendedAttributeParser.parseDoubleValue(y.get(n))));
                                break;
                            case 33:
                                resource.set(Rsc.SV.Clone(), Double.valueOf(TaskExtendedAttributeParser.parseDoubleValue(y.get(n))));
                                break;
                            case 34:
                                resource.set(Rsc.CV.Clone(), Double.valueOf(TaskExtendedAttributeParser.parseDoubleValue(y.get(n))));
                                break;
                            case 35:
                                // Unit columns and the work variance use parseNumber instead of
                                // parseDoubleValue, though the result is stored the same way, as a
                                // Double.
                                resource.set(Rsc.MAX_UNITS.Clone(), Double.valueOf(TaskExtendedAttributeParser.parseNumber(y.get(n))));
                                break;
                            case 36:
                                resource.set(Rsc.PEAK_UNITS.Clone(), Double.valueOf(TaskExtendedAttributeParser.parseNumber(y.get(n))));
                                break;
                            case 37:
                                resource.set(Rsc.WORK_VARIANCE.Clone(), Double.valueOf(TaskExtendedAttributeParser.parseNumber(y.get(n))));
                                break;
                            case 38:
                                // Cost variance is a plain Double from parseDoubleValue, whereas
                                // the cost columns that follow are set through setCostAttribute.
                                resource.set(Rsc.COST_VARIANCE.Clone(), Double.valueOf(TaskExtendedAttributeParser.parseDoubleValue(y.get(n))));
                                break;
                            case 39:
                                // The cost columns, cases 39 to 46, use parseCost, which takes no
                                // currency symbol, unlike the two rate columns.
                                resource.setCostAttribute(Rsc.COST.Clone(), TaskExtendedAttributeParser.parseCost(y.get(n)).copy());
                                break;
                            case 40:
                                resource.setCostAttribute(Rsc.COST_PER_USE.Clone(), TaskExtendedAttributeParser.parseCost(y.get(n)).copy());
                                break;
                            case 41:
                                // overtime cost
                                resource.setCostAttribute(Rsc.OVERTIME_COST.Clone(), TaskExtendedAttributeParser.parseCost(y.get(n)).copy());
                                break;
                            case 42:
                                resource.setCostAttribute(Rsc.ACTUAL_COST.Clone(), TaskExtendedAttributeParser.parseCost(y.get(n)).copy());
                                break;
                            case 43:
                                resource.setCostAttribute(Rsc.ACTUAL_OVERTIME_COST.Clone(), TaskExtendedAttributeParser.parseCost(y.get(n)).copy());
                                break;
                            case 44:
                                resource.setCostAttribute(Rsc.REMAINING_COST.Clone(), TaskExtendedAttributeParser.parseCost(y.get(n)).copy());
                                break;
                            case 45:
                                resource.setCostAttribute(Rsc.REMAINING_OVERTIME_COST.Clone(), TaskExtendedAttributeParser.parseCost(y.get(n)).copy());
                                break;
                            case 46:
                                resource.setCostAttribute(Rsc.BUDGET_COST.Clone(), TaskExtendedAttributeParser.parseCost(y.get(n)).copy());
                                break;
                            case 47:
                                // work
                                resource.set(Rsc.WORK.Clone(), TaskExtendedAttributeParser.createDuration(getProject(), y.get(n)).Clone());
                                break;
                            case 48:
                                resource.set(Rsc.REGULAR_WORK.Clone(), TaskExtendedAttributeParser.createDuration(getProject(), y.get(n)).Clone());
                                break;
                            case 49:
                                // overtime work
                                resource.set(Rsc.OVERTIME_WORK.Clone(), TaskExtendedAttributeParser.createDuration(getProject(), y.get(n)).Clone());
                                break;
                            case 50:
                                resource.set(Rsc.ACTUAL_WORK.Clone(), TaskExtendedAttributeParser.createDuration(getProject(), y.get(n)).Clone());
                                break;
                            case 51:
                                resource.set(Rsc.REMAINING_WORK.Clone(), TaskExtendedAttributeParser.createDuration(getProject(), y.get(n)).Clone());
                                break;
                            case 52:
                                resource.set(Rsc.ACTUAL_OVERTIME_WORK.Clone(), TaskExtendedAttributeParser.createDuration(getProject(), y.get(n)).Clone());
                                break;
                            case 53:
                                resource.set(Rsc.REMAINING_OVERTIME_WORK.Clone(), TaskExtendedAttributeParser.createDuration(getProject(), y.get(n)).Clone());
                                break;
                            case 54:
                                resource.set(Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), TaskExtendedAttributeParser.createDuration(getProject(), y.get(n)).Clone());
                                break;
                            case 55:
                                resource.set(Rsc.ACTUAL_WORK_PROTECTED.Clone(), TaskExtendedAttributeParser.createDuration(getProject(), y.get(n)).Clone());
                                break;
                            case 56:
                                resource.set(Rsc.BUDGET_WORK.Clone(), TaskExtendedAttributeParser.createDuration(getProject(), y.get(n)).Clone());
                                break;
                            case 57: // IsNull
                                // The flag columns, cases 57 to 64, use parseNullableBool, so the
                                // stored value comes from that parser rather than from a plain
                                // boolean conversion.
                                resource.set(Rsc.IS_NULL.Clone(), TaskExtendedAttributeParser.parseNullableBool(y.get(n)).Clone());
                                break;
                            case 58:
                                resource.set(Rsc.OVERALLOCATED.Clone(), TaskExtendedAttributeParser.parseNullableBool(y.get(n)).Clone());
                                break;
                            case 59:
                                // level resource
                                resource.set(Rsc.CAN_LEVEL.Clone(), TaskExtendedAttributeParser.parseNullableBool(y.get(n)).Clone());
                                break;
                            case 60:
                                resource.set(Rsc.IS_GENERIC.Clone(), TaskExtendedAttributeParser.parseNullableBool(y.get(n)).Clone());
                                break;
                            case 61:
                                resource.set(Rsc.INACTIVE.Clone(), TaskExtendedAttributeParser.parseNullableBool(y.get(n)).Clone());
                                break;
                            case 62:
                                resource.set(Rsc.IS_ENTERPRISE.Clone(), TaskExtendedAttributeParser.parseNullableBool(y.get(n)).Clone());
                                break;
                            case 63:
                                resource.set(Rsc.IS_COST_RESOURCE.Clone(), TaskExtendedAttributeParser.parseNullableBool(y.get(n)).Clone());
                                break;
                            case 64:
                                resource.set(Rsc.IS_BUDGET.Clone(), TaskExtendedAttributeParser.parseNullableBool(y.get(n)).Clone());
                                break;
                            case 65:
                                // This flag is the only one stored from isBlankValue: the field
                                // holds true exactly when isBlankValue returns true for the cell.
                                resource.set(Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone(), Boolean.valueOf(TaskExtendedAttributeParser.isBlankValue(y.get(n))));
                                break;
                            case 66:
                                // The workgroup, accrual and rate-format columns each map their
                                // cell to an integer code through a dedicated parser and store it
                                // boxed as Integer.
                                resource.set(Rsc.WORKGROUP.Clone(), Integer.valueOf(TaskExtendedAttributeParser.parseKindCode(y.get(n))));
                                break;
                            case 67:
                                resource.set(Rsc.ACCRUE_AT.Clone(), Integer.valueOf(TaskExtendedAttributeParser.parseLevelCode(y.get(n))));
                                break;
                            case 68:
                                // Both rate-format columns share parseTaskTypeCode.
                                resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), Integer.valueOf(TaskExtendedAttributeParser.parseTaskTypeCode(y.get(n))));
                                break;
                            case 69:
                                // overtime
                                resource.set(Rsc.OVERTIME_RATE_FORMAT.Clone(), Integer.valueOf(TaskExtendedAttributeParser.parseTaskTypeCode(y.get(n))));
                                break;
                            case 70:
                                // Notes keep the raw cell text, stored under NOTES, which is a
                                // separate field from the NOTES_TEXT column of case 29.
                                resource.set(Rsc.NOTES.Clone(), y.get(n));
                                break;
                        }
                    }
                    // Added after all its columns are processed, so resources keep the order of
                    // their groups.
                    resources.addItem(resource);
                }
            }
        } finally {
            // release the enumerator when it holds resources
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
