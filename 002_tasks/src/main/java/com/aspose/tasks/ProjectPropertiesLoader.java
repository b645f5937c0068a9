/*
 * Copies a table of named project-level values onto a Project. The loader reads a list of value
 * names (the context tokens) and a parallel list of value texts (the first context group). It
 * matches each name against a fixed name table, and the matched position chooses both the project
 * property to set and the MppExtendedAttributeParser routine that converts the text. One value is
 * located by name before the loop and held aside. It is stored as the currency symbol and passed
 * as the prefix when reading rates. Nothing is written unless the value list has entries and that
 * name is present in the context.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

/**
 * Builds on ProjectContextBase, which supplies the target project through getProject and the
 * localized string table through getContext. All of the loading work in this class happens inside
 * initialize.
 */
class ProjectPropertiesLoader extends ProjectContextBase {
    /**
     * Fixed lookup of recognised value names. The position of a name in this table is the case
     * number used in initialize. Inserting, removing or reordering an entry therefore shifts every
     * later property mapping, and the switch must be renumbered to match. The table is built once
     * when the class loads and is shared by all instances.
     */
    private static final NameTable PROPERTY_INDEX = new NameTable(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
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
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
     * Only hands both arguments to the base class. No parsing happens here, so the project is
     * unchanged until initialize runs.
     */
    ProjectPropertiesLoader(Project project, LocalizedStringTable context) {
        super(project, context);
    }

    /**
     * Reads the context's values and writes each recognised one into the project. If the guard
     * below fails, the method returns having set nothing, and the project keeps whatever values it
     * already held.
     */
    @Override
    void initialize() {
        // The first group is taken as the value list and cast to ItemList. Its entries are read by
        // the same index as the tokens, so item i holds the text for token i. A context whose
        // first group is not an ItemList fails at this cast with a ClassCastException.
        com.aspose.tasks.private_.collections.ItemList items = (com.aspose.tasks.private_.collections.ItemList) getContext().getGroups().get(0);
        // Finds where one specific name sits in the context. The guard below treats -1 as absent,
        // and the position found is used to read the value held aside for the currency symbol and
        // rate prefix.
        int nameIndex = getContext().indexOf(StringDecoder.decode(new byte[]{}));
        // Loading proceeds only when the value list is non-empty and the name was found. If either
        // condition fails, no token is examined and no property is touched.
        if (items.size() > 0 && nameIndex > -1) {
            // Read once before the loop because cases 17, 28 and 29 all depend on it, whatever
            // order the tokens arrive in. A rate token that comes before the symbol token in the
            // list still sees the symbol.
            String currencySymbol = (String) items.get(nameIndex);
            // Each value name is mapped to its position in PROPERTY_INDEX, which selects the project property to set.
            for (int i = 0; i < getContext().getTokens().size(); i++) {
                // The token is cast to String and looked up in PROPERTY_INDEX. A token that is
                // absent from the table, or whose position has no case, matches nothing because
                // the switch has no default, and it is ignored. If the same name appears twice,
                // both values are applied in token order, so the later one is set last.
                switch (PROPERTY_INDEX.indexOf((String) getContext().getTokens().get(i))) {
                    case 0:
                        // Plain text properties like this one store the item string as it is, with
                        // no trimming or conversion. Cases 1, 4, 6 to 10, 18 and 51 to 55 follow
                        // the same shape.
                        getProject().set(Prj.NAME.Clone(), (String) items.get(i));
                        break;
                    case 1:
                        getProject().set(Prj.AUTHOR.Clone(), (String) items.get(i));
                        break;
                    case 2:
                        // Date properties go through storeDateValue rather than set, after
                        // parseRange turns the text into a date value. Every date case below
                        // repeats this pattern, so a change to how dates are stored belongs in
                        // storeDateValue rather than in each case.
                        getProject().storeDateValue(Prj.START_DATE.Clone(), MppExtendedAttributeParser.parseRange((String) items.get(i)).copy());
                        break;
                    case 3:
                        getProject().storeDateValue(Prj.FINISH_DATE.Clone(), MppExtendedAttributeParser.parseRange((String) items.get(i)).copy());
                        break;
                    case 4:
                        getProject().set(Prj.UID.Clone(), (String) items.get(i));
                        break;
                    case 5:
                        // Whole-number properties are parsed with parseIntValue and boxed as
                        // Integer before being passed to set. Revision, currency digits, minutes
                        // per day and week, days per month and the critical slack limit use the
                        // same call.
                        getProject().set(Prj.SAVE_VERSION.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseIntValue((String) items.get(i))));
                        break;
                    case 6:
                        getProject().set(Prj.TITLE.Clone(), (String) items.get(i));
                        break;
                    case 7:
                        getProject().set(Prj.SUBJECT.Clone(), (String) items.get(i));
                        break;
                    case 8:
                        getProject().set(Prj.CATEGORY.Clone(), (String) items.get(i));
                        break;
                    case 9:
                        getProject().set(Prj.COMPANY.Clone(), (String) items.get(i));
                        break;
                    case 10:
                        getProject().set(Prj.MANAGER.Clone(), (String) items.get(i));
                        break;
                    case 11:
                        getProject().storeDateValue(Prj.CREATION_DATE.Clone(), MppExtendedAttributeParser.parseRange((String) items.get(i)).copy());
                        break;
                    case 12:
                        getProject().set(Prj.REVISION.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseIntValue((String) items.get(i))));
                        break;
                    case 13:
                        getProject().storeDateValue(Prj.LAST_SAVED.Clone(), MppExtendedAttributeParser.parseRange((String) items.get(i)).copy());
                        break;
                    case 14:
                        // Yes/no options are parsed by parseNullableBool, and the result's Clone()
                        // is what gets stored. Every boolean case below shares this call, so they
                        // all accept the same text forms.
                        getProject().set(Prj.SCHEDULE_FROM_START.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 15:
                        // Coded settings use a parser named for the kind of code, here
                        // parseUnitCode, and store the returned int as an Integer. Cases 19, 24,
                        // 26, 27, 33, 42, 43, 47 and 66 follow the same shape, each with its own
                        // parser. Swapping a case's parser changes the integer that is stored, not
                        // only how the text is read.
                        getProject().set(Prj.FY_START_DATE.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseUnitCode((String) items.get(i))));
                        break;
                    case 16:
                        getProject().set(Prj.CURRENCY_DIGITS.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseIntValue((String) items.get(i))));
                        break;
                    case 17:
                        // Unlike every other case, this one ignores item i and stores the value
                        // read at nameIndex before the loop. The stored currency symbol is
                        // therefore the same text used as the prefix for the rates in cases 28 and
                        // 29.
                        getProject().set(Prj.CURRENCY_SYMBOL.Clone(), currencySymbol);
                        break;
                    case 18:
                        getProject().set(Prj.CURRENCY_CODE.Clone(), (String) items.get(i));
                        break;
                    case 19:
                        // Symbol position is read with parseAccrualCode rather than a general
                        // integer parse. The stored Integer is whatever code that routine maps the
                        // text to.
                        getProject().set(Prj.CURRENCY_SYMBOL_POSITION.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseAccrualCode((String) items.get(i))));
                        break;
                    case 20:
                        getProject().storeDateValue(Prj.DEFAULT_START_TIME.Clone(), MppExtendedAttributeParser.parseRange((String) items.get(i)).copy());
                        break;
                    case 21:
                        getProject().storeDateValue(Prj.DEFAULT_FINISH_TIME.Clone(), MppExtendedAttributeParser.parseRange((String) items.get(i)).copy());
                        break;
                    case 22:
                        getProject().set(Prj.MINUTES_PER_DAY.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseIntValue((String) items.get(i))));
                        break;
                    case 23:
                        getProject().set(Prj.MINUTES_PER_WEEK.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseIntValue((String) items.get(i))));
                        break;
                    case 24:
                        getProject().set(Prj.DATE_FORMAT.Clone(), Integer.valueOf(MppExtendedAttributeParser.parsePriorityCode((String) items.get(i))));
                        break;
                    case 25:
                        getProject().set(Prj.DAYS_PER_MONTH.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseIntValue((String) items.get(i))));
                        break;
                    case 26:
                        getProject().set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseSchedulingCode((String) items.get(i))));
                        break;
                    case 27:
                        getProject().set(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseFlagIndex((String) items.get(i))));
                        break;
                    case 28:
                        // Rates are parsed as doubles, with the value held aside before the loop
                        // passed in as the prefix. The standard rate here and the overtime rate in
                        // case 29 are read against the same symbol that case 17 stores, and the
                        // result is boxed as Double.
                        getProject().set(Prj.DEFAULT_STANDARD_RATE.Clone(), Double.valueOf(MppExtendedAttributeParser.parseDoubleWithPrefix(currencySymbol, (String) items.get(i))));
                        break;
                    case 29:
                        getProject().set(Prj.DEFAULT_OVERTIME_RATE.Clone(), Double.valueOf(MppExtendedAttributeParser.parseDoubleWithPrefix(currencySymbol, (String) items.get(i))));
                        break;
                    case 30:
                        // Work and duration formats are boxed with Byte.valueOf rather than
                        // Integer. Code that reads these two properties back must expect a Byte.
                        getProject().set(Prj.WORK_FORMAT.Clone(), Byte.valueOf(MppExtendedAttributeParser.parseFormatCode((String) items.get(i))));
                        break;
                    case 31:
                        getProject().set(Prj.DURATION_FORMAT.Clone(), Byte.valueOf(MppExtendedAttributeParser.parseFormatCode((String) items.get(i))));
                        break;
                    case 32:
                        getProject().set(Prj.HONOR_CONSTRAINTS.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 33:
                        // Both earned value method settings, this one and case 66, are read with
                        // parseYesNoCode, so they accept the same text and yield codes from the
                        // same mapping.
                        getProject().set(Prj.EARNED_VALUE_METHOD.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseYesNoCode((String) items.get(i))));
                        break;
                    case 34:
                        getProject().set(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 35:
                        getProject().set(Prj.MULTIPLE_CRITICAL_PATHS.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 36:
                        getProject().set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 37:
                        getProject().set(Prj.SPLITS_IN_PROGRESS_TASKS.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 38:
                        getProject().set(Prj.SPREAD_ACTUAL_COST.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 39:
                        getProject().set(Prj.SPREAD_PERCENT_COMPLETE.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 40:
                        getProject().set(Prj.TASK_UPDATES_RESOURCE.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 41:
                        // Case 15 stores FY_START_DATE as an integer code, while this case stores
                        // FISCAL_YEAR_START from parseNullableBool. The two are separate
                        // properties, each set only when its own name appears.
                        getProject().set(Prj.FISCAL_YEAR_START.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 42:
                        getProject().set(Prj.WEEK_START_DAY.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseDayTypeCode((String) items.get(i))));
                        break;
                    case 43:
                        getProject().set(Prj.BASELINE_FOR_EARNED_VALUE.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseSortCode((String) items.get(i))));
                        break;
                    case 44:
                        getProject().storeDateValue(Prj.STATUS_DATE.Clone(), MppExtendedAttributeParser.parseRange((String) items.get(i)).copy());
                        break;
                    case 45:
                        getProject().storeDateValue(Prj.CURRENT_DATE.Clone(), MppExtendedAttributeParser.parseRange((String) items.get(i)).copy());
                        break;
                    case 46:
                        getProject().set(Prj.AUTOLINK.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 47:
                        // NEW_TASK_START_DATE is stored as an Integer code from
                        // parseBoolOrNotCode, not through storeDateValue, unlike the date cases
                        // around it.
                        getProject().set(Prj.NEW_TASK_START_DATE.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseBoolOrNotCode((String) items.get(i))));
                        break;
                    case 48:
                        getProject().storeDateValue(Prj.EXTENDED_CREATION_DATE.Clone(), MppExtendedAttributeParser.parseRange((String) items.get(i)).copy());
                        break;
                    case 49:
                        getProject().storeDateValue(Prj.TIMESCALE_START.Clone(), MppExtendedAttributeParser.parseRange((String) items.get(i)).copy());
                        break;
                    case 50:
                        getProject().storeDateValue(Prj.TIMESCALE_FINISH.Clone(), MppExtendedAttributeParser.parseRange((String) items.get(i)).copy());
                        break;
                    case 51:
                        getProject().set(Prj.COMMENTS.Clone(), (String) items.get(i));
                        break;
                    case 52:
                        getProject().set(Prj.KEYWORDS.Clone(), (String) items.get(i));
                        break;
                    case 53:
                        getProject().set(Prj.TEMPLATE.Clone(), (String) items.get(i));
                        break;
                    case 54:
                        getProject().set(Prj.LAST_AUTHOR.Clone(), (String) items.get(i));
                        break;
                    case 55:
                        getProject().set(Prj.HYPERLINK_BASE.Clone(), (String) items.get(i));
                        break;
                    case 56:
                        // This flag comes from isEmptyValue's boolean result on the item text
                        // rather than from parseNullableBool. It is stored as a plain Boolean
                        // instead of a cloned parse result.
                        getProject().set(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone(), Boolean.valueOf(MppExtendedAttributeParser.isEmptyValue((String) items.get(i))));
                        break;
                    case 57:
                    // Positions 57 and 58 share one branch, so either name sets
                    // CRITICAL_SLACK_LIMIT from the same integer parse. When both names appear,
                    // the one later in the token list is applied last.
                    case 58:
                        getProject().set(Prj.CRITICAL_SLACK_LIMIT.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseIntValue((String) items.get(i))));
                        break;
                    case 59:
                        // The item is parsed as an integer uid, and the calendar returned by
                        // getByUid on the project's calendars is stored. The lookup happens during
                        // this loop, so it only finds calendars already present on the project.
                        // For an unknown uid, whatever getByUid returns is what gets set.
                        getProject().set(Prj.CALENDAR.Clone(), getProject().getCalendars().getByUid(MppExtendedAttributeParser.parseIntValue((String) items.get(i))));
                        break;
                    case 60:
                        getProject().set(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 61:
                        getProject().set(Prj.NEW_TASKS_ESTIMATED.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 62:
                        getProject().set(Prj.MOVE_COMPLETED_ENDS_BACK.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 63:
                        getProject().set(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 64:
                        getProject().set(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 65:
                        getProject().set(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 66:
                        getProject().set(Prj.DEFAULT_TASK_EV_METHOD.Clone(), Integer.valueOf(MppExtendedAttributeParser.parseYesNoCode((String) items.get(i))));
                        break;
                    case 67:
                        getProject().set(Prj.ACTUALS_IN_SYNC.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 68:
                        getProject().set(Prj.REMOVE_FILE_PROPERTIES.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 69:
                        getProject().set(Prj.ADMIN_PROJECT.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                    case 70:
                        getProject().storeDateValue(Prj.LAST_PRINTED.Clone(), MppExtendedAttributeParser.parseRange((String) items.get(i)).copy());
                        break;
                    case 71:
                        // Last mapped position. A name added to PROPERTY_INDEX after this entry
                        // needs a new case here, otherwise it will be matched and then ignored.
                        getProject().set(Prj.NEW_TASKS_ARE_MANUAL.Clone(), MppExtendedAttributeParser.parseNullableBool((String) items.get(i)).Clone());
                        break;
                }
            }
        }
    }
}
