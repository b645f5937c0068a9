/*
 * Produces the display text for one resource field, picked by an integer field id.
 * createConverters fills a static map from field ids to small converter objects, and getConverter
 * looks an id up in it, falling back to a converter that returns the empty string. Most formatters
 * first call isPlaceholder and return empty text for a resource that is flagged null, has UID 0 or
 * has no parent project. Several formatters also test the resource's TYPE code before reading a
 * field. The surviving values then go through formatting helpers such as formatRate,
 * formatDecimalValue, formatBoolean and formatPercent, which are not defined in this class. The
 * formatters share no mutable state, because every method is static and reads only the resource it
 * is given.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.IntParser;

/**
 * Every member is static, so the class carries no instance state. The unqualified helpers called
 * here (formatRate, formatDecimalValue, formatBoolean, formatPercent, formatInteger,
 * formatResourceWork, formatFieldValue) are not declared in this class, so they resolve through
 * the ValueFormatter3 superclass chain.
 */
class ResourceFieldStrings extends ValueFormatter3<Resource> {
    /**
     * Filled once during class initialization by createConverters; afterwards only getConverter
     * reads it. It is declared before defaultConverter and so is initialized first, which does no
     * harm because createConverters never reads defaultConverter.
     */
    private static final Dictionary<Integer, ResourceToColumnTextConverter> converters = createConverters();

    // Used for every field id that has no registered converter.
    private static final ResourceToColumnTextConverter defaultConverter = new ResourceToColumnTextConverter() {
        @Override
        public String invoke(Resource resource) {
            // emptyText never reads its argument, so this converter returns the empty string even
            // for a null resource.
            return ResourceFieldStrings.emptyText(resource);
        }
    };

    /**
     * Shows the e-mail address only for a real resource whose TYPE code is 1. Every other type
     * code gets empty text, and a stored null address is also turned into empty text.
     */
    static String formatEmailAddress(Resource resource) {
        // Because && short-circuits, isPlaceholder runs first and the TYPE attribute is never read
        // for a placeholder.
        if (!isPlaceholder(resource) && resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1) {
            String s = resource.getStringValue(Rsc.E_MAIL_ADDRESS.Clone());
            if (s == null) {
                s = StringUtil.EMPTY;
            }
            return s;
        }
        return StringUtil.EMPTY;
    }

    /**
     * Turns the stored integer ACCRUE_AT code into the name of the matching CostAccrualType
     * constant through EnumHelper.getName.
     */
    static String formatAccrueAt(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return EnumHelper.getName(CostAccrualType.class, resource.getTypedAttribute(Integer.class, Rsc.ACCRUE_AT.Clone()).intValue());
    }

    /**
     * Reads the ACTUAL_COST CostValue and formats it with the project's currency pattern from
     * getCurrencySymbol. The isPlaceholder guard has already made sure a parent project exists.
     */
    static String formatActualCost(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate(resource.getCostValue(CostValue.class, Rsc.ACTUAL_COST.Clone()).copy(), getCurrencySymbol(resource));
    }

    /**
     * Follows the same cost pattern as formatActualCost, reading ACTUAL_OVERTIME_COST instead.
     */
    static String formatActualOvertimeCost(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate(resource.getCostValue(CostValue.class, Rsc.ACTUAL_OVERTIME_COST.Clone()).copy(), getCurrencySymbol(resource));
    }

    /**
     * Returns the Duration's own toString text and does not route it through formatResourceWork.
     */
    static String formatActualOvertimeWork(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.Clone()).toString();
    }

    /**
     * Only a resource whose TYPE code is 1 shows the protected actual overtime work. Placeholders
     * and all other type codes get empty text.
     */
    static String formatActualOvertimeWorkProtected(Resource resource) {
        if (!isPlaceholder(resource) && resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1) {
            return resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toString();
        }
        return StringUtil.EMPTY;
    }

    static String formatActualWork(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        // Unlike actual overtime work, which uses Duration.toString, this goes through formatResourceWork
        // with the resource.
        return formatResourceWork(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).Clone(), resource);
    }

    static String formatAcwp(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        // The stored double goes through TypeUtil.toDecimal(..., 14), and the result's amount is
        // formatted like the Money-backed cost fields. BCWP, BCWS, cost variance and CV use the
        // same pattern.
        return formatRate(TypeUtil.toDecimal(resource.getTypedAttribute(Double.class, Rsc.ACWP.Clone()), 14).copy(), getCurrencySymbol(resource));
    }

    /**
     * Adds one converter to the dictionary for each id in fieldIds. Each converter forwards its
     * own id to formatOutlineText, so a single code path serves the whole list. An empty id list
     * adds nothing.
     */
    private static void registerConverters(Dictionary<Integer, ResourceToColumnTextConverter> dictionary, int... fieldIds) {
        for (int i : fieldIds) {
            // Holder so the anonymous converter captures this iteration's id.
            int[] current = {i};
            dictionary.addItem(current[0], new ResourceToColumnTextConverter() {
                @Override
                public String invoke(Resource rsc) {
                    // The captured id goes to formatFieldValue, so the converter for one id never
                    // shows another id's value.
                    return ResourceFieldStrings.formatOutlineText(rsc, current[0]);
                }
            });
        }
    }

    /**
     * Builds the field id to converter map: one converter per resource column field id (the ids
     * the resource field registry and value-getter table give these fields), and the outline-text
     * converter for each resource custom field id (Cost1..Text30, OutlineCode1..10).
     */
    static Dictionary<Integer, ResourceToColumnTextConverter> createConverters() {
        // Explicit entries come first, each wrapping one static formatter. The bulk list at the
        // end is added through registerConverters. A caller's id has to match one of these literal
        // keys exactly, or getConverter hands back the empty-text default.
        Dictionary<Integer, ResourceToColumnTextConverter> map = new Dictionary<Integer, ResourceToColumnTextConverter>();
        // Every explicit entry has the same shape: a literal field id bound to an anonymous
        // converter that calls a single formatter with the resource it receives.
        map.addItem(205520949, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatAcwp(resource);
            }
        });
        map.addItem(205520915, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatAccrueAt(resource);
            }
        });
        map.addItem(205520907, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatActualCost(resource);
            }
        });
        map.addItem(205520944, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatActualOvertimeCost(resource);
            }
        });
        map.addItem(205520935, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatActualOvertimeWork(resource);
            }
        });
        map.addItem(205521617, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatActualOvertimeWorkProtected(resource);
            }
        });
        map.addItem(205520910, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatActualWork(resource);
            }
        });
        map.addItem(205520953, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatAvailableFrom(resource);
            }
        });
        map.addItem(205520954, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatAvailableTo(resource);
            }
        });
        map.addItem(205520948, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBcwp(resource);
            }
        });
        map.addItem(205520947, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBcws(resource);
            }
        });
        map.addItem(205520901, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseCalendar(resource);
            }
        });
        // From here on, four entries per baseline number 10, 1 to 9 and then 0 bind the Cost,
        // Work, CostValue and WorkValue formatters to their ids.
        map.addItem(205521693, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline10Cost(resource);
            }
        });
        map.addItem(205521692, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline10Work(resource);
            }
        });
        map.addItem(205521329, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline10CostValue(resource);
            }
        });
        map.addItem(205521328, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline10WorkValue(resource);
            }
        });
        map.addItem(205521657, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline1Cost(resource);
            }
        });
        map.addItem(205521656, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline1Work(resource);
            }
        });
        map.addItem(205521239, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline1CostValue(resource);
            }
        });
        map.addItem(205521238, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline1WorkValue(resource);
            }
        });
        map.addItem(205521661, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline2Cost(resource);
            }
        });
        map.addItem(205521660, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline2Work(resource);
            }
        });
        map.addItem(205521249, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline2CostValue(resource);
            }
        });
        map.addItem(205521248, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline2WorkValue(resource);
            }
        });
        map.addItem(205521665, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline3Cost(resource);
            }
        });
        map.addItem(205521664, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline3Work(resource);
            }
        });
        map.addItem(205521259, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline3CostValue(resource);
            }
        });
        map.addItem(205521258, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline3WorkValue(resource);
            }
        });
        map.addItem(205521669, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline4Cost(resource);
            }
        });
        map.addItem(205521668, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline4Work(resource);
            }
        });
        map.addItem(205521269, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline4CostValue(resource);
            }
        });
        map.addItem(205521268, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline4WorkValue(resource);
            }
        });
        map.addItem(205521673, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline5Cost(resource);
            }
        });
        map.addItem(205521672, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline5Work(resource);
            }
        });
        map.addItem(205521279, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline5CostValue(resource);
            }
        });
        map.addItem(205521278, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline5WorkValue(resource);
            }
        });
        map.addItem(205521677, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline6Cost(resource);
            }
        });
        map.addItem(205521676, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline6Work(resource);
            }
        });
        map.addItem(205521289, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline6CostValue(resource);
            }
        });
        map.addItem(205521288, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline6WorkValue(resource);
            }
        });
        map.addItem(205521681, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline7Cost(resource);
            }
        });
        map.addItem(205521680, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline7Work(resource);
            }
        });
        map.addItem(205521299, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline7CostValue(resource);
            }
        });
        map.addItem(205521298, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline7WorkValue(resource);
            }
        });
        map.addItem(205521685, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline8Cost(resource);
            }
        });
        map.addItem(205521684, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline8Work(resource);
            }
        });
        map.addItem(205521309, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline8CostValue(resource);
            }
        });
        map.addItem(205521308, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline8WorkValue(resource);
            }
        });
        map.addItem(205521689, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline9Cost(resource);
            }
        });
        map.addItem(205521688, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline9Work(resource);
            }
        });
        map.addItem(205521319, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline9CostValue(resource);
            }
        });
        map.addItem(205521318, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline9WorkValue(resource);
            }
        });
        map.addItem(205521653, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline0Cost(resource);
            }
        });
        map.addItem(205521652, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline0Work(resource);
            }
        });
        map.addItem(205520913, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline0CostValue(resource);
            }
        });
        map.addItem(205520911, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBaseline0WorkValue(resource);
            }
        });
        map.addItem(205521650, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBudgetCost(resource);
            }
        });
        map.addItem(205521649, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBudgetWork(resource);
            }
        });
        map.addItem(205521164, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatCv(resource);
            }
        });
        map.addItem(205521059, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatCanLevel(resource);
            }
        });
        map.addItem(205520906, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatCode(resource);
            }
        });
        map.addItem(205520908, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatCost(resource);
            }
        });
        map.addItem(205521697, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatCostCenter(resource);
            }
        });
        map.addItem(205520914, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatCostPerUse(resource);
            }
        });
        map.addItem(205520920, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatCostVariance(resource);
            }
        });
        map.addItem(205520931, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatEmailAddress(resource);
            }
        });
        map.addItem(205521158, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatFinish(resource);
            }
        });
        map.addItem(205520899, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatGroup(resource);
            }
        });
        map.addItem(205521034, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatHyperlink(resource);
            }
        });
        map.addItem(205521035, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatHyperlinkAddress(resource);
            }
        });
        // A second field id also maps to formatHyperlinkAddress, so both ids give the same text
        // for a given resource.
        map.addItem(205521037, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatHyperlinkAddress(resource);
            }
        });
        map.addItem(205521036, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatHyperlinkSubAddress(resource);
            }
        });
        // formatUid gates on UID but prints the ID attribute; see formatUid below.
        map.addItem(205520896, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatUid(resource);
            }
        });
        map.addItem(205520898, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getInitials(resource);
            }
        });
        map.addItem(205521195, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getMaterialLabel(resource);
            }
        });
        map.addItem(205520900, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getMaxUnitsText(resource);
            }
        });
        // getName3 has no placeholder guard, so this column shows the stored name even for a
        // placeholder resource.
        map.addItem(205520897, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getName3(resource);
            }
        });
        map.addItem(205520916, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getNotes(resource);
            }
        });
        map.addItem(205520921, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getOverallocatedText(resource);
            }
        });
        map.addItem(205520943, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getOvertimeCostText(resource);
            }
        });
        // This id shows the currency label, which is the project currency symbol joined to the
        // overtime rate text.
        map.addItem(205520903, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getCurrencyLabel(resource);
            }
        });
        map.addItem(205520912, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getOvertimeWorkText(resource);
            }
        });
        map.addItem(205520922, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getPeakUnitsText(resource);
            }
        });
        map.addItem(205520925, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getPercentWorkCompleteText(resource);
            }
        });
        map.addItem(205521148, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getPhonetics(resource);
            }
        });
        map.addItem(205521169, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getProjectName(resource);
            }
        });
        map.addItem(205520934, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getRegularWorkText(resource);
            }
        });
        map.addItem(205520917, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getRemainingCostText(resource);
            }
        });
        map.addItem(205520945, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getRemainingOvertimeCostText(resource);
            }
        });
        map.addItem(205520936, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getRemainingOvertimeWorkText(resource);
            }
        });
        map.addItem(205520918, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getRemainingWorkText(resource);
            }
        });
        map.addItem(205520902, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getStandardRateText(resource);
            }
        });
        map.addItem(205521161, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getStartText(resource);
            }
        });
        map.addItem(205520950, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getScheduleVarianceText(resource);
            }
        });
        map.addItem(205521196, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatType(resource);
            }
        });
        // getIdText prints the UID attribute, formatted with the current culture.
        map.addItem(205520923, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getIdText(resource);
            }
        });
        map.addItem(205521207, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getWindowsUserAccount(resource);
            }
        });
        map.addItem(205520909, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getWorkText(resource);
            }
        });
        map.addItem(205520919, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return getWorkVarianceText(resource);
            }
        });
        map.addItem(205521595, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatBookingType(resource);
            }
        });
        map.addItem(205521648, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatIsBudget(resource);
            }
        });
        map.addItem(205521587, new ResourceToColumnTextConverter() {
            @Override
            public String invoke(Resource resource) {
                return formatIsEnterprise(resource);
            }
        });
        // Every id in this list is shown through formatOutlineText, and therefore through
        // formatFieldValue with the resource's outline code, instead of through a dedicated
        // formatter.
        registerConverters(map, 205521019, 205521020, 205521021, 205521062, 205521063, 205521064, 205521065, 205521066, 205521067,
                205521068, 205521069, 205521070, 205521071, 205521072, 205521073, 205521074, 205521075, 205521076,
                205521077, 205521078, 205521013, 205521014, 205521015, 205521079, 205521080, 205521081, 205521082,
                205521083, 205521084, 205521085, 205521003, 205521004, 205521005, 205521006, 205521007, 205521086,
                205521087, 205521088, 205521089, 205521090, 205521023, 205521024, 205521025, 205521026, 205521027,
                205521028, 205521029, 205521030, 205521031, 205521022, 205521091, 205521092, 205521093, 205521094,
                205521095, 205521096, 205521097, 205521098, 205521099, 205521100, 205521008, 205521009, 205521010,
                205521011, 205521012, 205521101, 205521102, 205521103, 205521104, 205521105, 205521106, 205521107,
                205521108, 205521109, 205521110, 205521111, 205521112, 205521113, 205521114, 205521115, 205520998,
                205520999, 205521000, 205521001, 205521002, 205521116, 205521117, 205521118, 205521119, 205521120,
                205520904, 205520905, 205520926, 205520927, 205520928, 205520993, 205520994, 205520995, 205520996,
                205520997, 205521121, 205521122, 205521123, 205521124, 205521125, 205521126, 205521127, 205521128,
                205521129, 205521130, 205521131, 205521132, 205521133, 205521134, 205521135, 205521136, 205521137,
                205521138, 205521139, 205521140, 205521174, 205521176, 205521178, 205521180, 205521182, 205521184,
                205521186, 205521188, 205521190, 205521192);
        // The populated map is what the converters field receives during class initialization.
        return map;
    }

    /**
     * Formats the AVAILABLE_FROM date with formatDecimalValue against the parent project, which
     * the guard has already checked is non-null.
     */
    static String formatAvailableFrom(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatDecimalValue(resource.getDateValue(DateTimeValue.class, Rsc.AVAILABLE_FROM.Clone()).copy(), resource.getParentProject());
    }

    /**
     * Same as formatAvailableFrom but for the AVAILABLE_TO date.
     */
    static String formatAvailableTo(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatDecimalValue(resource.getDateValue(DateTimeValue.class, Rsc.AVAILABLE_TO.Clone()).copy(), resource.getParentProject());
    }

    /**
     * Shows the name of the base calendar of the resource's own calendar. Only a real resource
     * with TYPE code 1 qualifies, and both the calendar and its base calendar must be present.
     */
    static String formatBaseCalendar(Resource resource) {
        // The checks run left to right, so getBaseCalendar is only called once the CALENDAR
        // attribute is known to be non-null.
        if (!isPlaceholder(resource) && resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1 && resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()) != null && resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).getBaseCalendar() != null) {
            // The CALENDAR attribute is read again here. The condition above has already proved
            // that it and its base calendar are non-null, and a null name is turned into empty
            // text.
            String name = resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).getBaseCalendar().getName();
            if (name == null) {
                name = StringUtil.EMPTY;
            }
            return name;
        }
        return StringUtil.EMPTY;
    }

    /**
     * The numbered baseline wrappers differ only in the baseline number they pass, which runs from
     * 0 to 10. The Cost and Work variants depend on IS_BUDGET, while the CostValue and WorkValue
     * variants do not.
     */
    static String formatBaseline10Cost(Resource resource) {
        return baselineCost(resource, 10);
    }

    static String formatBaseline10Work(Resource resource) {
        return baselineWork(resource, 10);
    }

    /**
     * Unlike formatBaseline10Cost, this always shows baseline 10's stored cost whatever the
     * IS_BUDGET flag says.
     */
    static String formatBaseline10CostValue(Resource resource) {
        return baselineCostValue(resource, 10);
    }

    static String formatBaseline10WorkValue(Resource resource) {
        return baselineWorkValue(resource, 10);
    }

    static String formatBaseline1Cost(Resource resource) {
        return baselineCost(resource, 1);
    }

    static String formatBaseline1Work(Resource resource) {
        return baselineWork(resource, 1);
    }

    static String formatBaseline1CostValue(Resource resource) {
        return baselineCostValue(resource, 1);
    }

    static String formatBaseline1WorkValue(Resource resource) {
        return baselineWorkValue(resource, 1);
    }

    static String formatBaseline2Cost(Resource resource) {
        return baselineCost(resource, 2);
    }

    static String formatBaseline2Work(Resource resource) {
        return baselineWork(resource, 2);
    }

    static String formatBaseline2CostValue(Resource resource) {
        return baselineCostValue(resource, 2);
    }

    static String formatBaseline2WorkValue(Resource resource) {
        return baselineWorkValue(resource, 2);
    }

    static String formatBaseline3Cost(Resource resource) {
        return baselineCost(resource, 3);
    }

    static String formatBaseline3Work(Resource resource) {
        return baselineWork(resource, 3);
    }

    static String formatBaseline3CostValue(Resource resource) {
        return baselineCostValue(resource, 3);
    }

    static String formatBaseline3WorkValue(Resource resource) {
        return baselineWorkValue(resource, 3);
    }

    static String formatBaseline4Cost(Resource resource) {
        return baselineCost(resource, 4);
    }

    static String formatBaseline4Work(Resource resource) {
        return baselineWork(resource, 4);
    }

    static String formatBaseline4CostValue(Resource resource) {
        return baselineCostValue(resource, 4);
    }

    static String formatBaseline4WorkValue(Resource resource) {
        return baselineWorkValue(resource, 4);
    }

    static String formatBaseline5Cost(Resource resource) {
        return baselineCost(resource, 5);
    }

    static String formatBaseline5Work(Resource resource) {
        return baselineWork(resource, 5);
    }

    static String formatBaseline5CostValue(Resource resource) {
        return baselineCostValue(resource, 5);
    }

    static String formatBaseline5WorkValue(Resource resource) {
        return baselineWorkValue(resource, 5);
    }

    static String formatBaseline6Cost(Resource resource) {
        return baselineCost(resource, 6);
    }

    static String formatBaseline6Work(Resource resource) {
        return baselineWork(resource, 6);
    }

    static String formatBaseline6CostValue(Resource resource) {
        return baselineCostValue(resource, 6);
    }

    static String formatBaseline6WorkValue(Resource resource) {
        return baselineWorkValue(resource, 6);
    }

    static String formatBaseline7Cost(Resource resource) {
        return baselineCost(resource, 7);
    }

    static String formatBaseline7Work(Resource resource) {
        return baselineWork(resource, 7);
    }

    static String formatBaseline7CostValue(Resource resource) {
        return baselineCostValue(resource, 7);
    }

    static String formatBaseline7WorkValue(Resource resource) {
        return baselineWorkValue(resource, 7);
    }

    static String formatBaseline8Cost(Resource resource) {
        return baselineCost(resource, 8);
    }

    static String formatBaseline8Work(Resource resource) {
        return baselineWork(resource, 8);
    }

    static String formatBaseline8CostValue(Resource resource) {
        return baselineCostValue(resource, 8);
    }

    static String formatBaseline8WorkValue(Resource resource) {
        return baselineWorkValue(resource, 8);
    }

    static String formatBaseline9Cost(Resource resource) {
        return baselineCost(resource, 9);
    }

    static String formatBaseline9Work(Resource resource) {
        return baselineWork(resource, 9);
    }

    static String formatBaseline9CostValue(Resource resource) {
        return baselineCostValue(resource, 9);
    }

    static String formatBaseline9WorkValue(Resource resource) {
        return baselineWorkValue(resource, 9);
    }

    /**
     * Baseline number 0 takes the same path as the numbered baselines through getBaseline and
     * getByNumber(0).
     */
    static String formatBaseline0Cost(Resource resource) {
        return baselineCost(resource, 0);
    }

    static String formatBaseline0Work(Resource resource) {
        return baselineWork(resource, 0);
    }

    static String formatBaseline0CostValue(Resource resource) {
        return baselineCostValue(resource, 0);
    }

    static String formatBaseline0WorkValue(Resource resource) {
        return baselineWorkValue(resource, 0);
    }

    static String formatBcwp(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate(TypeUtil.toDecimal(resource.getTypedAttribute(Double.class, Rsc.BCWP.Clone()), 14).copy(), getCurrencySymbol(resource));
    }

    static String formatBcws(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate(TypeUtil.toDecimal(resource.getTypedAttribute(Double.class, Rsc.BCWS.Clone()), 14).copy(), getCurrencySymbol(resource));
    }

    /**
     * Maps the stored BOOKING_TYPE integer to a BookingType constant name through
     * EnumHelper.getName.
     */
    static String formatBookingType(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return EnumHelper.getName(BookingType.class, resource.getTypedAttribute(Integer.class, Rsc.BOOKING_TYPE.Clone()).intValue());
    }

    /**
     * Unwraps the IS_BUDGET NullableBool with getValue and renders the plain boolean through
     * formatBoolean.
     */
    static String formatIsBudget(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatBoolean(resource.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).getValue());
    }

    /**
     * Formats the BUDGET_COST CostValue with the project's currency pattern.
     */
    static String formatBudgetCost(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate(resource.getCostValue(CostValue.class, Rsc.BUDGET_COST.Clone()).copy(), getCurrencySymbol(resource));
    }

    /**
     * Budget work uses Duration.toString directly, like actual overtime work, and does not go
     * through formatResourceWork.
     */
    static String formatBudgetWork(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return resource.getTypedAttribute(Duration.class, Rsc.BUDGET_WORK.Clone()).toString();
    }

    /**
     * Renders the CAN_LEVEL flag through formatBoolean after unwrapping the NullableBool.
     */
    static String formatCanLevel(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatBoolean(resource.getTypedAttribute(NullableBool.class, Rsc.CAN_LEVEL.Clone()).getValue());
    }

    /**
     * Shows the CODE text and turns a stored null into empty text.
     */
    static String formatCode(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String s = resource.getStringValue(Rsc.CODE.Clone());
        if (s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }

    /**
     * Formats the COST CostValue with the project's currency pattern.
     */
    static String formatCost(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate(resource.getCostValue(CostValue.class, Rsc.COST.Clone()).copy(), getCurrencySymbol(resource));
    }

    /**
     * Shows the COST_CENTER text and turns a stored null into empty text.
     */
    static String formatCostCenter(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String s = resource.getStringValue(Rsc.COST_CENTER.Clone());
        if (s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }

    /**
     * Shows cost per use for every TYPE code except 2. For example, codes 0 and 1 both get
     * formatted text, while code 2 and placeholders get empty text.
     */
    static String formatCostPerUse(Resource resource) {
        if (!isPlaceholder(resource) && resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 2) {
            return formatRate(resource.getCostValue(CostValue.class, Rsc.COST_PER_USE.Clone()).copy(), getCurrencySymbol(resource));
        }
        return StringUtil.EMPTY;
    }

    static String formatCostVariance(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate(TypeUtil.toDecimal(resource.getTypedAttribute(Double.class, Rsc.COST_VARIANCE.Clone()), 14).copy(), getCurrencySymbol(resource));
    }

    static String formatCv(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate(TypeUtil.toDecimal(resource.getTypedAttribute(Double.class, Rsc.CV.Clone()), 14).copy(), getCurrencySymbol(resource));
    }

    /**
     * Ignores the resource and always returns empty text. defaultConverter uses it for
     * unregistered field ids.
     */
    static String emptyText(Resource resource) {
        return StringUtil.EMPTY;
    }

    /**
     * Renders the IS_ENTERPRISE flag through formatBoolean.
     */
    static String formatIsEnterprise(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatBoolean(resource.getTypedAttribute(NullableBool.class, Rsc.IS_ENTERPRISE.Clone()).getValue());
    }

    /**
     * Formats the FINISH date with formatDecimalValue and the parent project.
     */
    static String formatFinish(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatDecimalValue(resource.getDateValue(DateTimeValue.class, Rsc.FINISH.Clone()).copy(), resource.getParentProject());
    }

    /**
     * Renders the IS_GENERIC flag through formatBoolean once the placeholder guard has passed.
     */
    static String formatIsGeneric(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatBoolean(resource.getTypedAttribute(NullableBool.class, Rsc.IS_GENERIC.Clone()).getValue());
    }

    /**
     * Looks a baseline up by number. When getByNumber gives null, a freshly constructed Baseline
     * stands in, so callers can read cost and work without a null check.
     */
    private static Baseline getBaseline(Resource resource, int i) {
        Baseline baseline = resource.getBaselines().getByNumber(i);
        // The default Baseline supplies the cost and work text for a baseline that was never set.
        return baseline == null ? new Baseline() : baseline;
    }

    /**
     * This helper has no placeholder guard. A resource whose IS_BUDGET is false gets a formatted
     * zero amount, and a budget resource gets the stored baseline cost.
     */
    private static String baselineCost(Resource resource, int i) {
        if (!resource.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).getValue()) {
            // The amount here is a decimal built from 0. It is formatted with the same currency
            // pattern as a real baseline cost, so the column still shows a currency value.
            return formatRate(TypeUtil.toDecimal(0, 9).copy(), getCurrencySymbol(resource));
        }
        return formatRate(getBaseline(resource, i).copyCostValue().copy(), getCurrencySymbol(resource));
    }

    /**
     * When IS_BUDGET is false, the text is a zero amount converted to a project duration.
     * Otherwise it is the selected baseline's work, formatted with Duration.toString.
     */
    private static String baselineWork(Resource resource, int i) {
        if (!resource.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).getValue()) {
            // This branch calls getParentProject directly, so it relies on the resource having a
            // parent project.
            return resource.getParentProject().toProjectDuration(ValueAccumulator.ZERO.copy()).toString();
        }
        return getBaseline(resource, i).getWork().toString();
    }

    /**
     * Always formats the selected baseline's cost, with no IS_BUDGET check and no placeholder
     * guard.
     */
    private static String baselineCostValue(Resource resource, int i) {
        return formatRate(getBaseline(resource, i).copyCostValue().copy(), getCurrencySymbol(resource));
    }

    /**
     * Always returns the selected baseline's work text through Duration.toString.
     */
    private static String baselineWorkValue(Resource resource, int i) {
        return getBaseline(resource, i).getWork().toString();
    }

    /**
     * Never returns null. An id found in converters gives its registered converter, and any other
     * id gives defaultConverter. For example, asking for an id outside the map yields a converter
     * whose invoke returns the empty string.
     */
    public static ResourceToColumnTextConverter getConverter(int i) {
        return !converters.containsKey(Integer.valueOf(i)) ? defaultConverter : converters.get_Item(Integer.valueOf(i));
    }

    /**
     * Returns empty text when the resource has no parent project, and otherwise the project's
     * currency pattern. The baseline helpers and getCostVarianceText depend on this null check
     * because they skip isPlaceholder.
     */
    private static String getCurrencySymbol(Resource resource) {
        return resource.getParentProject() == null ? StringUtil.EMPTY : resource.getParentProject().getCurrencyPattern();
    }

    /**
     * Passes the resource's outline code and the requested field id to formatFieldValue. This is
     * the single path used for every id registered through registerConverters.
     */
    private static String formatOutlineText(Resource resource, int i) {
        return formatFieldValue(resource, resource.getOutlineCode(), i);
    }

    /**
     * Maps the TYPE code to a ResourceType constant name. This is the same integer that the
     * type-gated formatters compare with 0, 1 and 2.
     */
    static String formatType(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return EnumHelper.getName(ResourceType.class, resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue());
    }

    /**
     * Shows the GROUP text and turns a stored null into empty text.
     */
    static String formatGroup(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String s = resource.getStringValue(Rsc.GROUP.Clone());
        if (s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }

    /**
     * Returns the GUID text exactly as getStringValue gives it, without the null-to-empty step
     * that the other text fields apply.
     */
    static String formatGuid(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return resource.getStringValue(Rsc.GUID.Clone());
    }

    /**
     * Shows the HYPERLINK text and turns a stored null into empty text.
     */
    static String formatHyperlink(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String s = resource.getStringValue(Rsc.HYPERLINK.Clone());
        if (s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }

    /**
     * Shows the HYPERLINK_ADDRESS text and turns a stored null into empty text. Two registered
     * field ids reach this method.
     */
    static String formatHyperlinkAddress(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String s = resource.getStringValue(Rsc.HYPERLINK_ADDRESS.Clone());
        if (s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }

    /**
     * Shows the HYPERLINK_SUB_ADDRESS text and turns a stored null into empty text.
     */
    static String formatHyperlinkSubAddress(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String s = resource.getStringValue(Rsc.HYPERLINK_SUB_ADDRESS.Clone());
        if (s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }

    /**
     * The guard tests the UID attribute, but the text comes from the ID attribute through
     * formatInteger. For example, a resource with UID 7 and ID 3 shows the ID value 3, while a UID
     * of 0 or less gives empty text.
     */
    static String formatUid(Resource resource) {
        if (!isPlaceholder(resource) && resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() > 0) {
            return formatInteger(resource.getTypedAttribute(Integer.class, Rsc.ID.Clone()).intValue());
        }
        return StringUtil.EMPTY;
    }

    /**
     * Renders the INACTIVE flag through formatBoolean once the placeholder guard has passed.
     */
    static String formatInactive(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatBoolean(resource.getTypedAttribute(NullableBool.class, Rsc.INACTIVE.Clone()).getValue());
    }


    /**
     * Keeps one exit point. A placeholder or a stored null both end up as empty text, and
     * otherwise the INITIALS string is returned.
     */
    static String getInitials(Resource resource) {
        String result;
        if (isPlaceholder(resource)) {
            result = StringUtil.EMPTY;
        } else {
            result = resource.getStringValue(Rsc.INITIALS.Clone());
            if (result == null) {
                result = StringUtil.EMPTY;
            }
        }
        return result;
    }

    // A resource is a placeholder when it is marked null, has UID 0 or belongs to no project.
    private static boolean isPlaceholder(Resource resource) {
        // The checks run in order and stop at the first true one: IS_NULL, then UID equal to 0,
        // then a missing parent project. Any caller that gets false can therefore use
        // getParentProject without a null check.
        return resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).getValue() || (
                resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() == 0) ||
                (resource.getParentProject() == null);
    }

    /**
     * The material label is hidden for TYPE code 1 and for placeholders. Every other type code
     * shows the stored label, or empty text when it is null.
     */
    static String getMaterialLabel(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1) {
            return StringUtil.EMPTY;
        }
        String retVal = resource.getStringValue(Rsc.MATERIAL_LABEL.Clone());
        return retVal == null ? StringUtil.EMPTY : retVal;
    }

    /**
     * Only a real resource with TYPE code 1 shows max units. The stored fraction is scaled by 100
     * and turned into an int, which fills the format pattern.
     */
    static String getMaxUnitsText(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringUtil.EMPTY;
        }
        // For example, a MAX_UNITS value of 0.5 becomes 50.0 after scaling, and TypeUtil.toInt
        // turns that into the integer 50 passed to StringUtil.format.
        return StringUtil.format(StringDecoder.decode(new byte[]{-62, -23, -69, -38}),
                new Object[]{Integer.valueOf(TypeUtil.toInt(Double.valueOf(resource.getTypedAttribute(Double.class,
                        Rsc.MAX_UNITS.Clone()).doubleValue() * 100.0D), 14))});
    }

    /**
     * There is no placeholder guard, so the stored NAME is returned for any resource, and a null
     * name becomes empty text.
     */
    static String getName3(Resource resource) {
        String retVal = resource.getStringValue(Rsc.NAME.Clone());
        return retVal == null ? StringUtil.EMPTY : retVal;
    }

    /**
     * Shows NOTES_TEXT and turns a stored null into empty text.
     */
    static String getNotes(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String retVal = resource.getStringValue(Rsc.NOTES_TEXT.Clone());
        return retVal == null ? StringUtil.EMPTY : retVal;
    }

    /**
     * Only a resource with TYPE code 1 shows the OVERALLOCATED flag. Other type codes and
     * placeholders get empty text.
     */
    static String getOverallocatedText(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringUtil.EMPTY;
        }
        return formatBoolean
                (resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone()).getValue());
    }

    /**
     * Only TYPE code 1 shows overtime cost, formatted with the project's currency pattern.
     */
    static String getOvertimeCostText(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringUtil.EMPTY;
        }
        return formatRate
                (resource.getCostValue(CostValue.class, Rsc.OVERTIME_COST.Clone()).copy(),
                        getCurrencySymbol(resource));
    }

    /**
     * Overtime work goes through formatResourceWork together with the resource, in the same way as
     * actual, regular, remaining and total work.
     */
    static String getOvertimeWorkText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatResourceWork
                (resource.getTypedAttribute(Duration.class, Rsc.OVERTIME_WORK.Clone()).Clone(),
                        resource);
    }

    /**
     * For TYPE code 1 only, the text is the project's CURRENCY_SYMBOL followed directly by
     * formatOvertimeRate's text, with no separator between them.
     */
    static String getCurrencyLabel(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringUtil.EMPTY;
        }
        return StringUtil.concat(new String[]{resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                resource.formatOvertimeRate()});
    }

    /**
     * Passes the stored PEAK_UNITS double straight to formatPercent without scaling it.
     */
    static String getPeakUnitsText(Resource resource) {
        if (isPlaceholder(resource))
            return StringUtil.EMPTY;
        return formatPercent(resource.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone()).doubleValue());
    }

    /**
     * Only TYPE code 1 shows this value. The stored integer percentage is widened to double for
     * formatPercent, so a stored 50 becomes 50.0.
     */
    static String getPercentWorkCompleteText(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1)
            return StringUtil.EMPTY;
        return formatPercent((double)
                resource.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone()).intValue());
    }

    /**
     * Shows PHONETICS and turns a stored null into empty text.
     */
    static String getPhonetics(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String retVal = resource.getStringValue(Rsc.PHONETICS.Clone());
        return retVal == null ? StringUtil.EMPTY : retVal;
    }

    /**
     * Returns the parent project's NAME. The guard ensures the project exists, but a null project
     * name is passed through unchanged.
     */
    static String getProjectName(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return resource.getParentProject().get(Prj.NAME.Clone());
    }

    /**
     * Formats REGULAR_WORK through formatResourceWork with the resource.
     */
    static String getRegularWorkText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatResourceWork
                (resource.getTypedAttribute(Duration.class, Rsc.REGULAR_WORK.Clone()).Clone(), resource);
    }

    /**
     * Formats the REMAINING_COST CostValue with the project's currency pattern.
     */
    static String getRemainingCostText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate
                (resource.getCostValue(CostValue.class, Rsc.REMAINING_COST.Clone()).copy(),
                        getCurrencySymbol(resource));
    }

    /**
     * Formats REMAINING_OVERTIME_COST in the same way as the other CostValue fields.
     */
    static String getRemainingOvertimeCostText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate
                (resource.getCostValue(CostValue.class, Rsc.REMAINING_OVERTIME_COST.Clone()).copy(),
                        getCurrencySymbol(resource));
    }

    /**
     * Formats REMAINING_OVERTIME_WORK through formatResourceWork with the resource.
     */
    static String getRemainingOvertimeWorkText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatResourceWork
                (resource.getTypedAttribute(Duration.class, Rsc.REMAINING_OVERTIME_WORK.Clone())
                        .Clone(), resource);
    }

    /**
     * Formats REMAINING_WORK through formatResourceWork with the resource.
     */
    static String getRemainingWorkText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatResourceWork
                (resource.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).Clone(),
                        resource);
    }

    /**
     * Ignores the resource and always renders false through formatBoolean.
     */
    static String getFlagText(Resource resource) {
        return formatBoolean(false);
    }

    /**
     * Formats the START date with formatDecimalValue and the parent project.
     */
    static String getStartText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatDecimalValue(
                resource.getDateValue(DateTimeValue.class, Rsc.START.Clone()).copy(),
                resource.getParentProject());
    }

    /**
     * TYPE code 2 and placeholders get empty text. Every other code puts the project currency
     * symbol first, followed by the rate text.
     */
    static String getStandardRateText(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 2) {
            return StringUtil.EMPTY;
        }
        // This branch covers every type code other than 0, since code 2 has already returned. It
        // uses the resource's formatStandardRate text.
        if (resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 0) {
            return StringUtil.concat(new String[]{resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                    resource.formatStandardRate()});
        }
        // TYPE code 0 uses the raw STANDARD_RATE CostValue.toString, not formatStandardRate.
        return StringUtil.concat(new String[]{resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                resource.getCostValue(CostValue.class,
                        Rsc.STANDARD_RATE.Clone()).toString()});
    }

    /**
     * Converts the stored SV double to a decimal with TypeUtil.toDecimal and formats it as a
     * currency amount, like BCWP and CV.
     */
    static String getScheduleVarianceText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate
                (
                        TypeUtil.toDecimal
                                (resource.getTypedAttribute(Double.class, Rsc.SV.Clone()), 14).copy(),
                        getCurrencySymbol(resource));
    }

    /**
     * There is no placeholder guard, only a UID greater than 0. The UID itself is printed in the
     * current culture's integer format, so the output can vary with the JVM's culture.
     */
    static String getIdText(Resource resource) {
        return resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() > 0 ?
                IntParser.format(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue(),
                        CultureInfo.getCurrentCulture()) : StringUtil.EMPTY;
    }

    /**
     * Only a real resource with TYPE code 1 shows WINDOWS_USER_ACCOUNT, and a stored null becomes
     * empty text.
     */
    static String getWindowsUserAccount(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringUtil.EMPTY;
        }
        String retVal = resource.getStringValue(Rsc.WINDOWS_USER_ACCOUNT.Clone());
        return retVal == null ? StringUtil.EMPTY : retVal;
    }

    /**
     * Subtracts the current COST from the baseline cost and formats the difference. For example, a
     * baseline of 100 and a cost of 80 give 20. There is no placeholder guard here, and
     * getCurrencySymbol handles a missing project.
     */
    static String getCostVarianceText(Resource resource) {
        return formatRate(CostValue
                .subtract(resource.getBaselineCost(), resource.getCostValue(CostValue.class, Rsc.COST.Clone()))
                .copy(), getCurrencySymbol(resource));
    }

    /**
     * Formats the total WORK through formatResourceWork with the resource.
     */
    static String getWorkText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatResourceWork
                (resource.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).Clone(), resource);
    }

    /**
     * Only TYPE code 1 gets a value. The stored WORK_VARIANCE double is divided by 1000, treated
     * as seconds by ValueAccumulator.fromSeconds, and converted to project work text.
     */
    static String getWorkVarianceText(Resource resource) {
        String workVarianceText;
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            workVarianceText = StringUtil.EMPTY;
        } else {
            // For example, a stored 3,600,000 becomes 3,600 seconds before toProjectWork formats
            // it.
            workVarianceText =
                    resource.getParentProject().toProjectWork(ValueAccumulator.fromSeconds(resource.getTypedAttribute(Double.class, Rsc.WORK_VARIANCE.Clone()).doubleValue() / 1000.0D).copy()).toString();
        }
        return workVarianceText;
    }

    /**
     * Maps the WORKGROUP integer to a WorkGroupType constant name, and returns empty text for
     * placeholders.
     */
    static String getWorkgroupText(Resource resource) {
        return isPlaceholder(resource) ? StringUtil.EMPTY : EnumHelper
                .getName(WorkGroupType.class, resource.getTypedAttribute(Integer.class, Rsc.WORKGROUP.Clone()).intValue());
    }
}
