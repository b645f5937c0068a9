/*
 * Copies project-wide settings from a parsed table into the Project. The context supplies parallel
 * lists: getTokens() holds property names and the first entry of getGroups() holds their string
 * values, both indexed by the same position. Each token is looked up in PROPERTY_NAMES, and the
 * resulting index selects a Prj key plus a parser from ExtendedAttributeParser. Date keys go
 * through storeDateValue and everything else goes through set. The currency symbol is fetched
 * before the loop because three branches need it, and the calendar branch needs the project's
 * calendars to exist already.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Builds on ProjectContextBase, which supplies getContext() and getProject(); this class adds only
 * the name table and its override of initialize.
 */
class ProjectPropertiesImporter extends ProjectContextBase {
    // Property names; the index of a name selects the branch in initialize()
    private static final NameTable PROPERTY_NAMES = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Does nothing beyond forwarding to the base, so no parsing happens until initialize() is
     * called and the context must be filled by then.
     */
    ProjectPropertiesImporter(Project project, LocalizedStringTable strings) {
        super(project, strings);
    }

    /**
     * Makes one pass over the tokens and writes each recognized property into the project; the
     * effects are the set and storeDateValue calls, with nothing returned. Properties whose names
     * are absent from the tokens keep whatever value the project already had, and running this
     * twice on the same context writes the same values again.
     */
    @Override
    void initialize() {
        // Only group 0 is read, so a context holding several value rows contributes only its
        // first, and its entries are matched to tokens purely by position.
        ItemList<String> values = getContext().getGroups().get(0);
        // Finds the position of one fixed column name in the context. The value at that position
        // becomes currencySymbol below, and -1 means the column is missing.
        int index = getContext().indexOf(StringDecoder.decode(new byte[]{}));
        // Both conditions gate the whole import, so an empty row or a missing currency column
        // means no property at all is written, not only the currency ones. For example, a row with
        // twenty values but no currency column leaves the project unchanged.
        if (values.size() > 0 && index > -1) {
            // Read once, before the loop, so cases 17, 28 and 29 see the symbol no matter where
            // the currency column sits relative to their own tokens.
            String currencySymbol = (String) values.get(index);
            // Walks tokens by position and reads values.get(i) with the same i, so the code
            // assumes the row has an entry for every token index.
            for (int i = 0; i < getContext().getTokens().size(); i++) {
                // A token not found in PROPERTY_NAMES gives -1, and any index without a case falls
                // through the switch, so unknown columns are skipped silently. Repeated tokens are
                // each applied in order, so the last occurrence wins. Example: with tokens [X, Y],
                // where X sits at position 6 in PROPERTY_NAMES and Y is unknown, TITLE is set from
                // values.get(0) and values.get(1) is ignored.
                switch (PROPERTY_NAMES.indexOf((String) getContext().getTokens().get(i))) {
                    // Plain text properties such as this one store the string from the row
                    // unchanged, with no parsing.
                    case 0: {
                        getProject().set(Prj.NAME.Clone(), values.get(i));
                        break;
                    }
                    case 1: {
                        getProject().set(Prj.AUTHOR.Clone(), values.get(i));
                        break;
                    }
                    // Dates are parsed by parseRateSchedule, and the copy() of that result is
                    // handed to storeDateValue instead of set. Every storeDateValue branch below
                    // follows this same shape, so a new date key should too.
                    case 2: {
                        getProject().storeDateValue(Prj.START_DATE.Clone(),
                                ExtendedAttributeParser.parseRateSchedule((String) values.get(i)).copy());
                        break;
                    }
                    case 3: {
                        getProject().storeDateValue(Prj.FINISH_DATE.Clone(),
                                ExtendedAttributeParser.parseRateSchedule((String) values.get(i)).copy());
                        break;
                    }
                    case 4: {
                        // UID is kept as the raw string, unlike the numeric keys that pass through
                        // parseInt.
                        getProject().set(Prj.UID.Clone(), values.get(i));
                        break;
                    }
                    // Integer keys pass through parseInt with no check here, so its handling of
                    // blank or non-numeric text decides what gets stored.
                    case 5: {
                        getProject().set(Prj.SAVE_VERSION.Clone(),
                                ExtendedAttributeParser.parseInt((String) values.get(i)));
                        break;
                    }
                    case 6: {
                        getProject().set(Prj.TITLE.Clone(), values.get(i));
                        break;
                    }
                    case 7: {
                        getProject().set(Prj.SUBJECT.Clone(), values.get(i));
                        break;
                    }
                    case 8: {
                        getProject().set(Prj.CATEGORY.Clone(), values.get(i));
                        break;
                    }
                    case 9: {
                        getProject().set(Prj.COMPANY.Clone(), values.get(i));
                        break;
                    }
                    case 10: {
                        getProject().set(Prj.MANAGER.Clone(), values.get(i));
                        break;
                    }
                    case 11: {
                        getProject().storeDateValue(Prj.CREATION_DATE.Clone(),
                                ExtendedAttributeParser.parseRateSchedule((String) values.get(i)).copy());
                        break;
                    }
                    case 12: {
                        getProject().set(Prj.REVISION.Clone(),
                                ExtendedAttributeParser.parseInt((String) values.get(i)));
                        break;
                    }
                    case 13: {
                        getProject().storeDateValue(Prj.LAST_SAVED.Clone(),
                                ExtendedAttributeParser.parseRateSchedule((String) values.get(i)).copy());
                        break;
                    }
                    // Flag keys go through parseNullableBool and store the Clone() of its result
                    // rather than the result itself. The same shape repeats for each flag key
                    // below.
                    case 14: {
                        getProject().set(Prj.SCHEDULE_FROM_START.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    // The parser differs per key and fixes the type of the stored value, so
                    // swapping the parser of a case changes what the Prj key receives.
                    // FY_START_DATE uses parseFrequencyCode.
                    case 15: {
                        getProject().set(Prj.FY_START_DATE.Clone(),
                                ExtendedAttributeParser.parseFrequencyCode((String) values.get(i)));
                        break;
                    }
                    case 16: {
                        getProject().set(Prj.CURRENCY_DIGITS.Clone(),
                                ExtendedAttributeParser.parseInt((String) values.get(i)));
                        break;
                    }
                    // Unlike every other case, this ignores values.get(i) and stores the symbol
                    // read from the column found before the loop. Example: if that column is
                    // position 3 and this token is at position 7, values.get(3) is stored and
                    // values.get(7) is never read.
                    case 17: {
                        getProject().set(Prj.CURRENCY_SYMBOL.Clone(), currencySymbol);
                        break;
                    }
                    case 18: {
                        // The code is stored as raw text, while the symbol in case 17 comes from
                        // the pre-read column.
                        getProject().set(Prj.CURRENCY_CODE.Clone(), values.get(i));
                        break;
                    }
                    case 19: {
                        getProject().set(Prj.CURRENCY_SYMBOL_POSITION.Clone(),
                                ExtendedAttributeParser.parsePriorityCode((String) values.get(i)));
                        break;
                    }
                    case 20: {
                        getProject().storeDateValue(Prj.DEFAULT_START_TIME.Clone(),
                                ExtendedAttributeParser.parseRateSchedule((String) values.get(i)).copy());
                        break;
                    }
                    case 21: {
                        getProject().storeDateValue(Prj.DEFAULT_FINISH_TIME.Clone(),
                                ExtendedAttributeParser.parseRateSchedule((String) values.get(i)).copy());
                        break;
                    }
                    // Minutes per day and per week are separate integers; nothing here checks that
                    // they agree with each other or with DAYS_PER_MONTH.
                    case 22: {
                        getProject().set(Prj.MINUTES_PER_DAY.Clone(),
                                ExtendedAttributeParser.parseInt((String) values.get(i)));
                        break;
                    }
                    case 23: {
                        getProject().set(Prj.MINUTES_PER_WEEK.Clone(),
                                ExtendedAttributeParser.parseInt((String) values.get(i)));
                        break;
                    }
                    case 24: {
                        getProject().set(Prj.DATE_FORMAT.Clone(),
                                ExtendedAttributeParser.parseTaskFieldCode((String) values.get(i)));
                        break;
                    }
                    case 25: {
                        getProject().set(Prj.DAYS_PER_MONTH.Clone(),
                                ExtendedAttributeParser.parseInt((String) values.get(i)));
                        break;
                    }
                    case 26: {
                        getProject().set(Prj.DEFAULT_TASK_TYPE.Clone(),
                                ExtendedAttributeParser.parseRateUnit((String) values.get(i)));
                        break;
                    }
                    case 27: {
                        getProject().set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(),
                                ExtendedAttributeParser.parseFormatCode((String) values.get(i)));
                        break;
                    }
                    // Both rate keys hand currencySymbol to parseFormattedDouble along with the
                    // text, which is why the symbol has to be read before the loop starts.
                    case 28: {
                        getProject().set(Prj.DEFAULT_STANDARD_RATE.Clone(),
                                ExtendedAttributeParser.parseFormattedDouble(currencySymbol, (String) values.get(i)));
                        break;
                    }
                    case 29: {
                        getProject().set(Prj.DEFAULT_OVERTIME_RATE.Clone(),
                                ExtendedAttributeParser.parseFormattedDouble(currencySymbol, (String) values.get(i)));
                        break;
                    }
                    // WORK_FORMAT and DURATION_FORMAT share parseFieldIndex.
                    case 30: {
                        getProject().set(Prj.WORK_FORMAT.Clone(),
                                ExtendedAttributeParser.parseFieldIndex((String) values.get(i)));
                        break;
                    }
                    case 31: {
                        getProject().set(Prj.DURATION_FORMAT.Clone(),
                                ExtendedAttributeParser.parseFieldIndex((String) values.get(i)));
                        break;
                    }
                    case 32: {
                        getProject().set(Prj.HONOR_CONSTRAINTS.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    // EARNED_VALUE_METHOD and DEFAULT_TASK_EV_METHOD at case 66 both use
                    // parseBinaryFlag.
                    case 33: {
                        getProject().set(Prj.EARNED_VALUE_METHOD.Clone(),
                                ExtendedAttributeParser.parseBinaryFlag((String) values.get(i)));
                        break;
                    }
                    case 34: {
                        getProject().set(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 35: {
                        getProject().set(Prj.MULTIPLE_CRITICAL_PATHS.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 36: {
                        getProject().set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 37: {
                        getProject().set(Prj.SPLITS_IN_PROGRESS_TASKS.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 38: {
                        getProject().set(Prj.SPREAD_ACTUAL_COST.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 39: {
                        getProject().set(Prj.SPREAD_PERCENT_COMPLETE.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 40: {
                        getProject().set(Prj.TASK_UPDATES_RESOURCE.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 41: {
                        getProject().set(Prj.FISCAL_YEAR_START.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 42: {
                        getProject().set(Prj.WEEK_START_DAY.Clone(),
                                ExtendedAttributeParser.parseDayTypeCode((String) values.get(i)));
                        break;
                    }
                    // BASELINE_FOR_EARNED_VALUE uses parseLinkTypeCode; as elsewhere, the chosen
                    // parser sets the stored type.
                    case 43: {
                        getProject().set(Prj.BASELINE_FOR_EARNED_VALUE.Clone(),
                                ExtendedAttributeParser.parseLinkTypeCode((String) values.get(i)));
                        break;
                    }
                    case 44: {
                        getProject().storeDateValue(Prj.STATUS_DATE.Clone(),
                                ExtendedAttributeParser.parseRateSchedule((String) values.get(i)).copy());
                        break;
                    }
                    case 45: {
                        getProject().storeDateValue(Prj.CURRENT_DATE.Clone(),
                                ExtendedAttributeParser.parseRateSchedule((String) values.get(i)).copy());
                        break;
                    }
                    case 46: {
                        getProject().set(Prj.AUTOLINK.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    // NEW_TASK_START_DATE is written through set, not storeDateValue, with the
                    // value from parseCostFlag.
                    case 47: {
                        getProject().set(Prj.NEW_TASK_START_DATE.Clone(),
                                ExtendedAttributeParser.parseCostFlag((String) values.get(i)));
                        break;
                    }
                    case 48: {
                        getProject().storeDateValue(Prj.EXTENDED_CREATION_DATE.Clone(),
                                ExtendedAttributeParser.parseRateSchedule((String) values.get(i)).copy());
                        break;
                    }
                    case 49: {
                        getProject().storeDateValue(Prj.TIMESCALE_START.Clone(),
                                ExtendedAttributeParser.parseRateSchedule((String) values.get(i)).copy());
                        break;
                    }
                    case 50: {
                        getProject().storeDateValue(Prj.TIMESCALE_FINISH.Clone(),
                                ExtendedAttributeParser.parseRateSchedule((String) values.get(i)).copy());
                        break;
                    }
                    // Cases 51 to 55 store their text unparsed.
                    case 51: {
                        getProject().set(Prj.COMMENTS.Clone(), values.get(i));
                        break;
                    }
                    case 52: {
                        getProject().set(Prj.KEYWORDS.Clone(), values.get(i));
                        break;
                    }
                    case 53: {
                        getProject().set(Prj.TEMPLATE.Clone(), values.get(i));
                        break;
                    }
                    case 54: {
                        getProject().set(Prj.LAST_AUTHOR.Clone(), values.get(i));
                        break;
                    }
                    case 55: {
                        getProject().set(Prj.HYPERLINK_BASE.Clone(), values.get(i));
                        break;
                    }
                    // SHOW_PROJECT_SUMMARY_TASK takes the result of isNullValue on the text rather
                    // than parseNullableBool, so it is the only key here built from that test.
                    case 56: {
                        getProject().set(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone(),
                                ExtendedAttributeParser.isNullValue((String) values.get(i)));
                        break;
                    }
                    // Two names, at positions 57 and 58, map to CRITICAL_SLACK_LIMIT. If both
                    // appear in the tokens, the one later in token order overwrites the other.
                    case 58:
                    case 57: {
                        getProject().set(Prj.CRITICAL_SLACK_LIMIT.Clone(),
                                ExtendedAttributeParser.parseInt((String) values.get(i)));
                        break;
                    }
                    // The text is parsed as an integer UID and resolved through the project's
                    // calendar collection, so the stored value is whatever getByUid returns. A
                    // calendar only matches if it is already in getCalendars() when this runs.
                    case 59: {
                        getProject().set(Prj.CALENDAR.Clone(),
                                getProject().getCalendars().getByUid(
                                        ExtendedAttributeParser.parseInt((String) values.get(i))));
                        break;
                    }
                    case 60: {
                        getProject().set(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 61: {
                        getProject().set(Prj.NEW_TASKS_ESTIMATED.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 62: {
                        getProject().set(Prj.MOVE_COMPLETED_ENDS_BACK.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 63: {
                        getProject().set(
                                Prj.MOVE_REMAINING_STARTS_FORWARD.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 64: {
                        getProject().set(
                                Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 65: {
                        getProject().set(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 66: {
                        getProject().set(Prj.DEFAULT_TASK_EV_METHOD.Clone(),
                                ExtendedAttributeParser.parseBinaryFlag((String) values.get(i)));
                        break;
                    }
                    case 67: {
                        getProject().set(Prj.ACTUALS_IN_SYNC.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 68: {
                        getProject().set(Prj.REMOVE_FILE_PROPERTIES.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    case 69: {
                        getProject().set(Prj.ADMIN_PROJECT.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                    // LAST_PRINTED is the last date key and follows the parseRateSchedule and
                    // copy() pattern.
                    case 70: {
                        getProject().storeDateValue(Prj.LAST_PRINTED.Clone(),
                                ExtendedAttributeParser.parseRateSchedule((String) values.get(i)).copy());
                        break;
                    }
                    // Case 71 is the highest index handled; an entry added at a later position in
                    // PROPERTY_NAMES does nothing until a case is written for it.
                    case 71: {
                        getProject().set(Prj.NEW_TASKS_ARE_MANUAL.Clone(),
                                ExtendedAttributeParser.parseNullableBool((String) values.get(i)).Clone());
                        break;
                    }
                }
            }
        }
    }
}
