/*
 * Turns a resource assignment into display text for one numbered column at a time, by looking the
 * column id up in a table of converters built once when the class loads. Each converter calls one
 * private getter, which reads a typed attribute from the assignment or from its task, resource,
 * baseline or parent project. The getter then passes the value to a formatting helper inherited
 * from ValueFormatter3, adding the project's currency pattern for costs and the parent project for
 * dates. Callers ask getConverter for a column id and then call invoke on the result. Ids not in
 * the table fall back to a converter that returns StringUtil.EMPTY.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Holds only static state and static methods, so no instance is needed to format an assignment.
 * The unqualified calls such as formatRate, formatBoolean, formatDecimalValue,
 * formatAssignmentWork, formatPercent, formatInteger and formatFieldValue are not declared here
 * and so resolve to members inherited through ValueFormatter3.
 */
class ResourceAssignmentColumns extends ValueFormatter3<ResourceAssignment> {
  /**
   * Fallback converter that getConverter returns for any column id missing from the table. It
   * delegates to getEmptyText, so unknown columns produce StringUtil.EMPTY rather than an error.
   */
  private static AssignmentToColumnTextConverter defaultConverter = new AssignmentToColumnTextConverter() {
    public String invoke(ResourceAssignment assignment) {
      return getEmptyText(assignment);
    }
  };

  /**
   * Currency text that every cost getter reads first through getCurrencySymbol. While it is null,
   * each call looks up the currency pattern of the assignment's own parent project, so assignments
   * from different projects get their own pattern.
   */
  private static String currencySymbol;

  /**
   * Column-id-to-converter table, filled once by buildConverters during static initialization and
   * only read afterwards by getConverter. Because it is initialized after defaultConverter in
   * declaration order, both fields are ready before any converter can run.
   */
  private final static Dictionary<Integer, AssignmentToColumnTextConverter> converters = buildConverters();

  /**
   * Reads the resource linked to the assignment, takes that resource's INACTIVE flag and inverts
   * it, so an inactive resource shows as false and an active one as true. The resource must be
   * present, because the chained call dereferences it directly.
   */
  private static String getActive(ResourceAssignment assignment) {
    return formatBoolean(!assignment.getTypedAttribute(Resource.class, Asn.RESOURCE
            .Clone()).getTypedAttribute(NullableBool.class, Rsc.INACTIVE.Clone()).getValue());
  }

  /**
   * Formats the stored actual cost as a rate with the currency text from getCurrencySymbol. The
   * copy() call hands the formatter its own CostValue instead of the attribute object held by the
   * assignment.
   */
  private static String getActualCost(ResourceAssignment assignment) {
    return formatRate(assignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_COST
            .Clone()).copy(), getCurrencySymbol(assignment));
  }

  /**
   * Actual finish goes through formatDate, which formats it against the task's parent project. The
   * same path serves getStart, getFinish and getActualStart.
   */
  private static String getActualFinish(ResourceAssignment assignment) {
    return formatDate(assignment, assignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_FINISH
            .Clone()).copy());
  }

  /**
   * Same cost-rate path as getActualCost, applied to the actual overtime cost attribute.
   */
  private static String getActualOvertimeCost(ResourceAssignment assignment) {
    return formatRate(assignment.getTypedAttribute(CostValue.class, Asn.ACTUAL_OVERTIME_COST
            .Clone()).copy(), getCurrencySymbol(assignment));
  }

  /**
   * Picks between two formats. For a costed resource whose Rsc.TYPE is not 1, the duration goes
   * through formatAssignmentWork with the assignment. For every other case, including a resource
   * of type 1 even when costed, the duration's own toString is used. The check needs both
   * conditions, so a non-costed resource never reaches the resource type lookup, because && stops
   * evaluating early.
   */
  private static String getActualOvertimeWork(ResourceAssignment assignment) {
    if (assignment.isCostedResource() && assignment.getTypedAttribute(Resource.class, Asn.RESOURCE
            .Clone()).getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1)
    {
      return formatAssignmentWork(assignment, assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_OVERTIME_WORK
              .Clone()).Clone());
    }

    // Fallback path: the Duration's toString gives the text with no assignment-specific work
    // formatting.
    return assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone()).toString();
  }

  /**
   * Actual start uses the same project-aware date formatting as the other date columns.
   */
  private static String getActualStart(ResourceAssignment assignment) {
    return formatDate(assignment, assignment.getTypedAttribute(DateTimeValue.class, Asn.ACTUAL_START
            .Clone()).copy());
  }

  /**
   * Same branching as getActualOvertimeWork, but for the ACTUAL_WORK duration. A costed,
   * non-type-1 resource gets assignment-aware work formatting, and anything else gets the plain
   * Duration text.
   */
  private static String getActualWork(ResourceAssignment assignment) {
    if (assignment.isCostedResource() && assignment.getTypedAttribute(Resource.class, Asn.RESOURCE
            .Clone()).getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1)
    {
      return formatAssignmentWork(assignment, assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_WORK
              .Clone()).Clone());
    }

    return assignment.getTypedAttribute(Duration.class, Asn.ACTUAL_WORK.Clone()).toString();
  }

  /**
   * ACWP is stored as a Double rather than a CostValue. It is converted with TypeUtil.toDecimal
   * using the argument 14 before being formatted as a rate with the currency text. getBcwp,
   * getBcws and getCostVariance follow the same path.
   */
  private static String getAcwp(ResourceAssignment assignment) {
    return formatRate(TypeUtil.toDecimal(assignment.getTypedAttribute(Double.class, Asn.ACWP
            .Clone()), 14).copy(), getCurrencySymbol(assignment));
  }

  /**
   * Adds one converter per id, each rendering the assignment's custom field for that id through
   * getCustomField. It lets the long list of custom-field columns share one code path instead of
   * one anonymous class each. The dictionary must be the one being built, and each id ends up
   * keyed to itself.
   */
  private static void registerColumns(GenericDictionary<Integer, AssignmentToColumnTextConverter> dictionary, final int... ids)
  {
    for (final int holder : ids)
    {
      // A new one-element array is made on every pass, so each anonymous converter captures its
      // own column id. With ids 188743786 and 188743787, the first converter calls
      // getCustomField(assignment, 188743786) and the second calls it with 188743787.
      final int[] currentId = {holder};
      dictionary.addItem(currentId[0], new AssignmentToColumnTextConverter() {
        public String invoke(ResourceAssignment assignment) {
          return getCustomField(assignment, currentId[0]);
        }
      });
    }
  }

  /**
   * The getBaselineNCost/Finish/Start/Work wrappers below only fix the baseline number, from 0 to
   * 10, so the converter table can point at a no-argument-style method per column. All real work
   * is in getBaselineCost, getBaselineFinish, getBaselineStart and getBaselineWork.
   */
  private static String getBaseline10Cost(ResourceAssignment assignment) {
    return getBaselineCost(assignment, 10);
  }

  private static String getBaseline10Finish(ResourceAssignment assignment) {
    return getBaselineFinish(assignment, 10);
  }

  private static String getBaseline10Start(ResourceAssignment assignment) {
    return getBaselineStart(assignment, 10);
  }

  private static String getBaseline10Work(ResourceAssignment assignment) {
    return getBaselineWork(assignment, 10);
  }

  /**
   * Baseline 1 wrappers: each passes number 1 to getBaseline through the shared helper, so a
   * missing baseline 1 yields the values of a fresh AssignmentBaseline.
   */
  private static String getBaseline1Cost(ResourceAssignment assignment) {
    return getBaselineCost(assignment, 1);
  }

  private static String getBaseline1Finish(ResourceAssignment assignment) {
    return getBaselineFinish(assignment, 1);
  }

  private static String getBaseline1Start(ResourceAssignment assignment) {
    return getBaselineStart(assignment, 1);
  }

  private static String getBaseline1Work(ResourceAssignment assignment) {
    return getBaselineWork(assignment, 1);
  }

  /**
   * Baseline 2 wrappers, following the same pattern with number 2.
   */
  private static String getBaseline2Cost(ResourceAssignment assignment) {
    return getBaselineCost(assignment, 2);
  }

  private static String getBaseline2Finish(ResourceAssignment assignment) {
    return getBaselineFinish(assignment, 2);
  }

  private static String getBaseline2Start(ResourceAssignment assignment) {
    return getBaselineStart(assignment, 2);
  }

  private static String getBaseline2Work(ResourceAssignment assignment) {
    return getBaselineWork(assignment, 2);
  }

  private static String getBaseline3Cost(ResourceAssignment assignment) {
    return getBaselineCost(assignment, 3);
  }

  private static String getBaseline3Finish(ResourceAssignment assignment) {
    return getBaselineFinish(assignment, 3);
  }

  private static String getBaseline3Start(ResourceAssignment assignment) {
    return getBaselineStart(assignment, 3);
  }

  private static String getBaseline3Work(ResourceAssignment assignment) {
    return getBaselineWork(assignment, 3);
  }

  private static String getBaseline4Cost(ResourceAssignment assignment) {
    return getBaselineCost(assignment, 4);
  }

  private static String getBaseline4Finish(ResourceAssignment assignment) {
    return getBaselineFinish(assignment, 4);
  }

  private static String getBaseline4Start(ResourceAssignment assignment) {
    return getBaselineStart(assignment, 4);
  }

  private static String getBaseline4Work(ResourceAssignment assignment) {
    return getBaselineWork(assignment, 4);
  }

  private static String getBaseline5Cost(ResourceAssignment assignment) {
    return getBaselineCost(assignment, 5);
  }

  private static String getBaseline5Finish(ResourceAssignment assignment) {
    return getBaselineFinish(assignment, 5);
  }

  private static String getBaseline5Start(ResourceAssignment assignment) {
    return getBaselineStart(assignment, 5);
  }

  private static String getBaseline5Work(ResourceAssignment assignment) {
    return getBaselineWork(assignment, 5);
  }

  private static String getBaseline6Cost(ResourceAssignment assignment) {
    return getBaselineCost(assignment, 6);
  }

  private static String getBaseline6Finish(ResourceAssignment assignment) {
    return getBaselineFinish(assignment, 6);
  }

  private static String getBaseline6Start(ResourceAssignment assignment) {
    return getBaselineStart(assignment, 6);
  }

  private static String getBaseline6Work(ResourceAssignment assignment) {
    return getBaselineWork(assignment, 6);
  }

  private static String getBaseline7Cost(ResourceAssignment assignment) {
    return getBaselineCost(assignment, 7);
  }

  private static String getBaseline7Finish(ResourceAssignment assignment) {
    return getBaselineFinish(assignment, 7);
  }

  private static String getBaseline7Start(ResourceAssignment assignment) {
    return getBaselineStart(assignment, 7);
  }

  private static String getBaseline7Work(ResourceAssignment assignment) {
    return getBaselineWork(assignment, 7);
  }

  private static String getBaseline8Cost(ResourceAssignment assignment) {
    return getBaselineCost(assignment, 8);
  }

  private static String getBaseline8Finish(ResourceAssignment assignment) {
    return getBaselineFinish(assignment, 8);
  }

  private static String getBaseline8Start(ResourceAssignment assignment) {
    return getBaselineStart(assignment, 8);
  }

  private static String getBaseline8Work(ResourceAssignment assignment) {
    return getBaselineWork(assignment, 8);
  }

  private static String getBaseline9Cost(ResourceAssignment assignment) {
    return getBaselineCost(assignment, 9);
  }

  private static String getBaseline9Finish(ResourceAssignment assignment) {
    return getBaselineFinish(assignment, 9);
  }

  private static String getBaseline9Start(ResourceAssignment assignment) {
    return getBaselineStart(assignment, 9);
  }

  private static String getBaseline9Work(ResourceAssignment assignment) {
    return getBaselineWork(assignment, 9);
  }

  /**
   * Baseline 0 wrappers pass 0 to getBaselineByNumber. These are the methods the table uses for
   * the first baseline cost, work, start and finish columns.
   */
  private static String getBaseline0Cost(ResourceAssignment assignment) {
    return getBaselineCost(assignment, 0);
  }

  private static String getBaseline0Finish(ResourceAssignment assignment) {
    return getBaselineFinish(assignment, 0);
  }

  private static String getBaseline0Start(ResourceAssignment assignment) {
    return getBaselineStart(assignment, 0);
  }

  private static String getBaseline0Work(ResourceAssignment assignment) {
    return getBaselineWork(assignment, 0);
  }

  /**
   * BCWP follows the ACWP path: a Double attribute, converted with TypeUtil.toDecimal(…, 14), then
   * formatted as a rate with the currency text.
   */
  private static String getBcwp(ResourceAssignment assignment) {
    return formatRate(TypeUtil.toDecimal(assignment.getTypedAttribute(Double.class, Asn.BCWP
            .Clone()), 14).copy(), getCurrencySymbol(assignment));
  }

  /**
   * BCWS uses the same Double-to-decimal conversion and currency formatting as BCWP.
   */
  private static String getBcws(ResourceAssignment assignment) {
    return formatRate(TypeUtil.toDecimal(assignment.getTypedAttribute(Double.class, Asn.BCWS
            .Clone()), 14).copy(), getCurrencySymbol(assignment));
  }

  /**
   * Budget cost is already a CostValue, so it goes straight to formatRate with a copy and the
   * currency text.
   */
  private static String getBudgetCost(ResourceAssignment assignment) {
    return formatRate(assignment.getTypedAttribute(CostValue.class, Asn.BUDGET_COST
            .Clone()).copy(), getCurrencySymbol(assignment));
  }

  /**
   * Budget work is shown with the Duration's own toString, without the assignment-aware
   * formatAssignmentWork path that getWork4 uses.
   */
  private static String getBudgetWork(ResourceAssignment assignment) {
    return assignment.getTypedAttribute(Duration.class, Asn.BUDGET_WORK.Clone()).toString();
  }

  /**
   * Cost is formatted the same way as the other CostValue columns: a copy of the value plus the
   * currency text.
   */
  private static String getCost(ResourceAssignment assignment) {
    return formatRate(assignment.getTypedAttribute(CostValue.class, Asn.COST.Clone()).copy(), getCurrencySymbol(assignment));
  }

  /**
   * Calls formatDecimalValue directly with the parent project instead of going through formatDate.
   * The result is the same formatting, with one copy fewer.
   */
  private static String getCreated(ResourceAssignment assignment) {
    return formatDecimalValue(assignment.getTypedAttribute(DateTimeValue.class, Asn.CREATED
            .Clone()).copy(), getParentProject2(assignment));
  }

  /**
   * Criticality belongs to the assignment's task, not to the assignment. The task's IS_CRITICAL
   * NullableBool is unwrapped with getValue and passed to formatBoolean.
   */
  private static String getCritical(ResourceAssignment assignment) {
    return formatBoolean(assignment.getTypedAttribute(Task.class, Asn.TASK
            .Clone()).getTypedAttribute(NullableBool.class, Tsk.IS_CRITICAL.Clone()).getValue());
  }

  /**
   * Cost variance is stored as a Double (Asn.CV), so it takes the same toDecimal-then-formatRate
   * path as ACWP.
   */
  private static String getCostVariance(ResourceAssignment assignment) {
    return formatRate(TypeUtil.toDecimal(assignment.getTypedAttribute(Double.class, Asn.CV
            .Clone()), 14).copy(), getCurrencySymbol(assignment));
  }

  /**
   * Shared date formatter. It copies the DateTimeValue again and formats it against the task's
   * parent project, which getParentProject2 resolves through Asn.TASK.
   */
  private static String formatDate(ResourceAssignment assignment, DateTimeValue date) {
    return formatDecimalValue(date.copy(), getParentProject2(assignment));
  }

  /**
   * Returns StringUtil.EMPTY whatever the assignment holds. It backs defaultConverter and several
   * ids that are deliberately mapped to blank text.
   */
  private static String getEmptyText(ResourceAssignment assignment) {
    return StringUtil.EMPTY;
  }

  /**
   * Finish date, formatted against the parent project like the other assignment dates.
   */
  private static String getFinish(ResourceAssignment assignment) {
    return formatDate(assignment, assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH
            .Clone()).copy());
  }

  /**
   * Finish variance is a Duration shown with its own toString.
   */
  private static String getFinishVariance(ResourceAssignment assignment) {
    return assignment.getTypedAttribute(Duration.class, Asn.FINISH_VARIANCE
            .Clone()).toString();
  }

  /**
   * Looks up a baseline by number and substitutes a new AssignmentBaseline when none exists, so
   * the callers below can read cost, dates and work without null checks. The substitute is not
   * added to the assignment's baselines; it is thrown away after formatting.
   */
  private static AssignmentBaseline getBaseline(ResourceAssignment assignment, int index) {
    AssignmentBaseline baseline = assignment.getBaselines().getBaselineByNumber(index);
    if (baseline == null)
    {
      baseline = new AssignmentBaseline();
    }

    return baseline;
  }

  /**
   * Formats the baseline's cost through copyCostValue and the currency text. A missing baseline
   * therefore shows whatever cost a fresh AssignmentBaseline holds, not a blank.
   */
  private static String getBaselineCost(ResourceAssignment assignment, int number) {
    return formatRate(getBaseline(assignment, number).copyCostValue(), getCurrencySymbol(assignment));
  }

  /**
   * Unlike cost and work, a baseline finish checks for an unset date. A null getFinish returns a
   * fixed decoded text instead of calling getFinishValue, which would otherwise be formatted
   * against the project.
   */
  private static String getBaselineFinish(ResourceAssignment assignment, int number) {
    AssignmentBaseline baseline = getBaseline(assignment, number);
    // Covers both a missing baseline, through the fresh substitute, and an existing baseline with
    // no finish date.
    if (baseline.getFinish() == null)
    {
      return StringDecoder.decode(new byte[]{
      });
    }

    // Only reached when a finish exists. The wrapped value is unpacked with getValue and formatted
    // with the task's parent project.
    return formatDecimalValue(baseline.getFinishValue().getValue(), getParentProject2(assignment));
  }

  /**
   * Mirrors getBaselineFinish for the start date: an unset start gives the fixed decoded text, and
   * a set start is formatted against the parent project.
   */
  private static String getBaselineStart(ResourceAssignment assignment, int number) {
    AssignmentBaseline baseline = getBaseline(assignment, number);
    if (baseline.getStart() == null)
    {
      return StringDecoder.decode(new byte[]{
      });
    }

    return formatDecimalValue(baseline.getStartValue().getValue(), getParentProject2(assignment));
  }

  /**
   * Baseline work uses the Duration's plain toString. As with cost, a missing baseline falls back
   * to the substitute's work value.
   */
  private static String getBaselineWork(ResourceAssignment assignment, int number) {
    return getBaseline(assignment, number).getWork().toString();
  }

  /**
   * Entry point for callers: maps a column id to its converter. Unknown ids get defaultConverter,
   * so the result is never null and invoke can always be called. For example,
   * getConverter(188743766) returns the converter that calls getUid, while an id absent from the
   * table returns blank text.
   */
  public static AssignmentToColumnTextConverter getConverter(int columnType) {
    // The containsKey check comes first so that get_Item is only called for keys known to be
    // present.
    if (!converters.containsKey(columnType))
    {
      return defaultConverter;
    }

    return converters.get_Item(columnType);
  }

  /**
   * Resolves the currency text for cost columns. The static currencySymbol is used when set;
   * otherwise the currency pattern comes from the project that owns the assignment's task. That
   * lookup needs Asn.TASK and its parent project to be present.
   */
  private static String getCurrencySymbol(ResourceAssignment assignment2) {
    String symbol = currencySymbol;
    // The fallback is looked up on each call, not stored in the static field, so one project's
    // pattern is never reused for another project's assignment.
    if (symbol == null)
    {
      symbol = assignment2.getTypedAttribute(Task.class,
              Asn.TASK.Clone()).getParentProject().getCurrencyPattern();
    }

    return symbol;
  }

  /**
   * Hands custom-field formatting to formatFieldValue with the assignment, null for the middle
   * argument, and the column id as the field type.
   */
  private static String getCustomField(ResourceAssignment assignment, int customFieldType) {
    return formatFieldValue(assignment, null, customFieldType);
  }

  /**
   * Resolves the owning project through the assignment's task. All date columns use it to pick the
   * project whose settings drive formatting.
   */
  private static Project getParentProject2(ResourceAssignment assignment) {
    return assignment.getTypedAttribute(Task.class,
            Asn.TASK.Clone()).getParentProject();
  }

  /**
   * Another constant blank-text getter. The table maps it to its own ids so those columns read as
   * blank.
   */
  private static String getBlankText(ResourceAssignment assignment) {
    return StringUtil.EMPTY;
  }

  /**
   * Hyperlink text, with null mapped to StringUtil.EMPTY so converters never return null for this
   * column.
   */
  private static String getHyperlink(ResourceAssignment assignment) {
    String link = assignment.getTypedAttribute(String.class,
            Asn.HYPERLINK.Clone());

    if (link == null) {
      link = StringUtil.EMPTY;
    }

    return link;
  }

  /**
   * Hyperlink address, with the same null-to-StringUtil.EMPTY mapping as getHyperlink.
   */
  private static String getHyperlinkAddress(ResourceAssignment assignment) {
    String address = assignment.getTypedAttribute(String.class,
            Asn.HYPERLINK_ADDRESS.Clone());

    if (address == null) {
      address = StringUtil.EMPTY;
    }

    return address;
  }

  /**
   * Hyperlink sub-address, with a null attribute replaced by StringUtil.EMPTY.
   */
  private static String getHyperlinkSubAddress(ResourceAssignment assignment) {
    String subAddress = assignment.getTypedAttribute(String.class,
            Asn.HYPERLINK_SUB_ADDRESS.Clone());

    if (subAddress == null) {
      subAddress = StringUtil.EMPTY;
    }

    return subAddress;
  }

  /**
   * Blank text for the columns mapped to it. It behaves the same as getEmptyText and getBlankText.
   */
  private static String getNullText(ResourceAssignment assignment) {
    return StringUtil.EMPTY;
  }

  /**
   * Builds the complete id-to-converter table in one pass. Each entry wraps one getter in an
   * anonymous AssignmentToColumnTextConverter. Several getters are registered under more than one
   * id, so different column id ranges render the same value: the 1887… range first, then the
   * custom fields through registerColumns, then the 2055… range. The method runs once, from the
   * static initializer of converters.
   */
  private static Dictionary<java.lang.Integer, AssignmentToColumnTextConverter> buildConverters() {
    Dictionary<java.lang.Integer, AssignmentToColumnTextConverter> dictionary = new Dictionary<java.lang.Integer, AssignmentToColumnTextConverter>();
    // First block, in the 1887… id range. Each id is bound directly to one getter; for instance,
    // invoking the converter for 188743766 returns formatInteger of the assignment's UID.
    dictionary.addItem(188743766, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getUid(assignment);
      }
    });

    // This id is mapped to getNullText, so the column always renders blank.
    dictionary.addItem(188743703, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getNullText(assignment);
      }
    });

    dictionary.addItem(188744959, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getActive(assignment);
      }
    });

    dictionary.addItem(188743687, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getActualCost(assignment);
      }
    });

    dictionary.addItem(188743722, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getActualFinish(assignment);
      }
    });

    dictionary.addItem(188743849, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getActualOvertimeCost(assignment);
      }
    });

    dictionary.addItem(188743844, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getActualOvertimeWork(assignment);
      }
    });

    dictionary.addItem(188743721, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getActualStart(assignment);
      }
    });

    dictionary.addItem(188743682, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getActualWork(assignment);
      }
    });

    dictionary.addItem(188743800, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getAcwp(assignment);
      }
    });

    // Baseline 0 columns: cost, work, start and finish each have their own id here.
    dictionary.addItem(188743686, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline0Cost(assignment);
      }
    });

    dictionary.addItem(188743681, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline0Work(assignment);
      }
    });

    dictionary.addItem(188743723, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline0Start(assignment);
      }
    });

    dictionary.addItem(188743724, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline0Finish(assignment);
      }
    });

    // Second pair of ids for baseline 0 start and finish. Both resolve to the same getters as
    // 188743723 and 188743724, so either id gives identical text.
    dictionary.addItem(188744979, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline0Start(assignment);
      }
    });

    dictionary.addItem(188744980, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline0Finish(assignment);
      }
    });

    // Baseline 1 columns: cost, work, start and finish ids, followed by a second start/finish pair
    // (188744982/188744983) bound to the same getters.
    dictionary.addItem(188744164, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline1Cost(assignment);
      }
    });

    dictionary.addItem(188744165, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline1Work(assignment);
      }
    });

    dictionary.addItem(188744162, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline1Start(assignment);
      }
    });

    dictionary.addItem(188744163, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline1Finish(assignment);
      }
    });

    dictionary.addItem(188744982, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline1Start(assignment);
      }
    });

    dictionary.addItem(188744983, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline1Finish(assignment);
      }
    });

    // Baseline 2 has only cost, work, start and finish ids in this range, with no second
    // start/finish pair like baselines 0, 1 and 3 to 10.
    dictionary.addItem(188744175, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline2Cost(assignment);
      }
    });

    dictionary.addItem(188744176, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline2Work(assignment);
      }
    });

    dictionary.addItem(188744173, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline2Start(assignment);
      }
    });

    dictionary.addItem(188744174, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline2Finish(assignment);
      }
    });

    // Baselines 3 to 10 repeat the baseline 1 layout: four ids for cost, work, start and finish,
    // then a second start/finish pair in the 1887449xx/1887450xx ids.
    dictionary.addItem(188744186, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline3Cost(assignment);
      }
    });

    dictionary.addItem(188744187, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline3Work(assignment);
      }
    });

    dictionary.addItem(188744184, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline3Start(assignment);
      }
    });

    dictionary.addItem(188744185, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline3Finish(assignment);
      }
    });

    dictionary.addItem(188744988, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline3Start(assignment);
      }
    });

    dictionary.addItem(188744989, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline3Finish(assignment);
      }
    });

    dictionary.addItem(188744197, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline4Cost(assignment);
      }
    });

    dictionary.addItem(188744198, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline4Work(assignment);
      }
    });

    dictionary.addItem(188744195, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline4Start(assignment);
      }
    });

    dictionary.addItem(188744196, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline4Finish(assignment);
      }
    });

    dictionary.addItem(188744991, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline4Start(assignment);
      }
    });

    dictionary.addItem(188744992, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline4Finish(assignment);
      }
    });

    dictionary.addItem(188744208, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline5Cost(assignment);
      }
    });

    dictionary.addItem(188744209, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline5Work(assignment);
      }
    });

    dictionary.addItem(188744206, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline5Start(assignment);
      }
    });

    dictionary.addItem(188744207, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline5Finish(assignment);
      }
    });

    dictionary.addItem(188744994, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline5Start(assignment);
      }
    });

    dictionary.addItem(188744995, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline5Finish(assignment);
      }
    });

    dictionary.addItem(188744226, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline6Cost(assignment);
      }
    });

    dictionary.addItem(188744227, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline6Work(assignment);
      }
    });

    dictionary.addItem(188744224, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline6Start(assignment);
      }
    });

    dictionary.addItem(188744225, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline6Finish(assignment);
      }
    });

    dictionary.addItem(188744997, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline6Start(assignment);
      }
    });

    dictionary.addItem(188744998, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline6Finish(assignment);
      }
    });

    dictionary.addItem(188744237, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline7Cost(assignment);
      }
    });

    dictionary.addItem(188744238, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline7Work(assignment);
      }
    });

    dictionary.addItem(188744235, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline7Start(assignment);
      }
    });

    dictionary.addItem(188744236, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline7Finish(assignment);
      }
    });

    dictionary.addItem(188745000, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline7Start(assignment);
      }
    });

    dictionary.addItem(188745001, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline7Finish(assignment);
      }
    });

    dictionary.addItem(188744248, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline8Cost(assignment);
      }
    });

    dictionary.addItem(188744249, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline8Work(assignment);
      }
    });

    dictionary.addItem(188744246, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline8Start(assignment);
      }
    });

    dictionary.addItem(188744247, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline8Finish(assignment);
      }
    });

    dictionary.addItem(188745003, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline8Start(assignment);
      }
    });

    dictionary.addItem(188745004, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline8Finish(assignment);
      }
    });

    dictionary.addItem(188744259, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline9Cost(assignment);
      }
    });

    dictionary.addItem(188744260, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline9Work(assignment);
      }
    });

    dictionary.addItem(188744257, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline9Start(assignment);
      }
    });

    dictionary.addItem(188744258, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline9Finish(assignment);
      }
    });

    dictionary.addItem(188745006, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline9Start(assignment);
      }
    });

    dictionary.addItem(188745007, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline9Finish(assignment);
      }
    });

    dictionary.addItem(188744270, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline10Cost(assignment);
      }
    });

    dictionary.addItem(188744271, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline10Work(assignment);
      }
    });

    dictionary.addItem(188744268, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline10Start(assignment);
      }
    });

    dictionary.addItem(188744269, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline10Finish(assignment);
      }
    });

    dictionary.addItem(188745009, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline10Start(assignment);
      }
    });

    dictionary.addItem(188745010, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline10Finish(assignment);
      }
    });

    // Earned-value columns: BCWP and BCWS, both Double attributes formatted as currency.
    dictionary.addItem(188743691, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBcwp(assignment);
      }
    });

    dictionary.addItem(188743692, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBcws(assignment);
      }
    });

    // Budget cost and budget work come from budget attributes stored on the assignment itself.
    dictionary.addItem(188744852, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBudgetCost(assignment);
      }
    });

    dictionary.addItem(188744851, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBudgetWork(assignment);
      }
    });

    dictionary.addItem(188743685, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getCost(assignment);
      }
    });

    dictionary.addItem(188743773, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getCreated(assignment);
      }
    });

    dictionary.addItem(188743699, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getCritical(assignment);
      }
    });

    dictionary.addItem(188743763, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getCostVariance(assignment);
      }
    });

    dictionary.addItem(188743716, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getFinish(assignment);
      }
    });

    dictionary.addItem(188743726, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getFinishVariance(assignment);
      }
    });

    // Mapped to getBlankText, so the column always renders blank.
    dictionary.addItem(188744823, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBlankText(assignment);
      }
    });

    // The three hyperlink columns each return StringUtil.EMPTY when the attribute is absent.
    dictionary.addItem(188743897, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getHyperlink(assignment);
      }
    });

    dictionary.addItem(188743898, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getHyperlinkAddress(assignment);
      }
    });

    dictionary.addItem(188743899, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getHyperlinkSubAddress(assignment);
      }
    });

    // From here on, several columns read task-level data (marked, milestone, priority, summary,
    // critical) through the assignment's task.
    dictionary.addItem(188743700, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getLevelingDelay(assignment);
      }
    });

    dictionary.addItem(188743751, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getMarked(assignment);
      }
    });

    dictionary.addItem(188743704, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getMilestone(assignment);
      }
    });

    // Bound to getResourceNames, which indents the resource name by the task's outline level.
    dictionary.addItem(188743694, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getResourceNames(assignment);
      }
    });

    dictionary.addItem(188743695, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getNotes(assignment);
      }
    });

    // Outline level text is shifted up by one; see getOutlineLevelText.
    dictionary.addItem(188743765, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getOutlineLevelText(assignment);
      }
    });

    dictionary.addItem(188743905, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getOverallocated(assignment);
      }
    });

    dictionary.addItem(188743848, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getOvertimeCost(assignment);
      }
    });

    dictionary.addItem(188743843, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getOvertimeWork(assignment);
      }
    });

    dictionary.addItem(188743705, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getPriority(assignment);
      }
    });

    dictionary.addItem(188743764, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getProjectName(assignment);
      }
    });

    dictionary.addItem(188743846, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getRegularWork(assignment);
      }
    });

    dictionary.addItem(188743690, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getRemainingCost(assignment);
      }
    });

    dictionary.addItem(188743850, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getRemainingOvertimeCost(assignment);
      }
    });

    dictionary.addItem(188743845, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getRemainingOvertimeWork(assignment);
      }
    });

    dictionary.addItem(188743684, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getRemainingWork(assignment);
      }
    });

    dictionary.addItem(188743779, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getResume(assignment);
      }
    });

    dictionary.addItem(188743729, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getResourceName(assignment);
      }
    });

    dictionary.addItem(188743715, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getStart(assignment);
      }
    });

    dictionary.addItem(188743725, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getStartVariance(assignment);
      }
    });

    dictionary.addItem(188743780, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getStop(assignment);
      }
    });

    dictionary.addItem(188743772, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getSummary(assignment);
      }
    });

    // Work column uses getWork4, the assignment-aware formatAssignmentWork path.
    dictionary.addItem(188743680, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getWork4(assignment);
      }
    });

    dictionary.addItem(188743683, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getWorkVariance(assignment);
      }
    });

    dictionary.addItem(188743713, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getPercentWorkComplete(assignment);
      }
    });

    // Always renders formatBoolean(true) whatever the assignment holds.
    dictionary.addItem(188743904, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getConstantTrueFlag(assignment);
      }
    });

    // Registers the custom-field ids from both the 1887… and 2055… ranges in one call. Each id
    // gets a converter that passes that same id to getCustomField and formatFieldValue.
    registerColumns(dictionary, 188743786, 188743787, 188743788, 188743938, 188743939, 188743940, 188743941, 188743942, 188743943,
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

    // Second set of ids, in the 2055… range, reusing the getters above, so a column addressed by
    // either numbering yields the same text. For example, 205520949 and 188743800 both reach
    // getAcwp.
    dictionary.addItem(205520949, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getAcwp(assignment);
      }
    });

    dictionary.addItem(205520907, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getActualCost(assignment);
      }
    });

    dictionary.addItem(205520944, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getActualOvertimeCost(assignment);
      }
    });

    dictionary.addItem(205520935, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getActualOvertimeWork(assignment);
      }
    });

    dictionary.addItem(205520910, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getActualWork(assignment);
      }
    });

    dictionary.addItem(205520948, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBcwp(assignment);
      }
    });

    dictionary.addItem(205520947, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBcws(assignment);
      }
    });

    // Baseline cost, finish, start and work for each baseline number, in the 2055… numbering,
    // bound to the same wrappers as the 1887… ids.
    dictionary.addItem(205521329, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline10Cost(assignment);
      }
    });

    dictionary.addItem(205521335, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline10Finish(assignment);
      }
    });

    dictionary.addItem(205521334, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline10Start(assignment);
      }
    });

    dictionary.addItem(205521328, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline10Work(assignment);
      }
    });

    dictionary.addItem(205521239, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline1Cost(assignment);
      }
    });

    dictionary.addItem(205521245, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline1Finish(assignment);
      }
    });

    dictionary.addItem(205521244, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline1Start(assignment);
      }
    });

    dictionary.addItem(205521238, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline1Work(assignment);
      }
    });

    dictionary.addItem(205521249, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline2Cost(assignment);
      }
    });

    dictionary.addItem(205521255, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline2Finish(assignment);
      }
    });

    dictionary.addItem(205521254, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline2Start(assignment);
      }
    });

    dictionary.addItem(205521248, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline2Work(assignment);
      }
    });

    dictionary.addItem(205521259, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline3Cost(assignment);
      }
    });

    dictionary.addItem(205521265, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline3Finish(assignment);
      }
    });

    dictionary.addItem(205521264, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline3Start(assignment);
      }
    });

    dictionary.addItem(205521258, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline3Work(assignment);
      }
    });

    dictionary.addItem(205521269, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline4Cost(assignment);
      }
    });

    dictionary.addItem(205521275, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline4Finish(assignment);
      }
    });

    dictionary.addItem(205521274, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline4Start(assignment);
      }
    });

    dictionary.addItem(205521268, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline4Work(assignment);
      }
    });

    dictionary.addItem(205521279, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline5Cost(assignment);
      }
    });

    dictionary.addItem(205521285, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline5Finish(assignment);
      }
    });

    dictionary.addItem(205521284, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline5Start(assignment);
      }
    });

    dictionary.addItem(205521278, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline5Work(assignment);
      }
    });

    dictionary.addItem(205521289, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline6Cost(assignment);
      }
    });

    dictionary.addItem(205521295, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline6Finish(assignment);
      }
    });

    dictionary.addItem(205521294, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline6Start(assignment);
      }
    });

    dictionary.addItem(205521288, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline6Work(assignment);
      }
    });

    dictionary.addItem(205521299, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline7Cost(assignment);
      }
    });

    dictionary.addItem(205521305, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline7Finish(assignment);
      }
    });

    dictionary.addItem(205521304, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline7Start(assignment);
      }
    });

    dictionary.addItem(205521298, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline7Work(assignment);
      }
    });

    dictionary.addItem(205521309, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline8Cost(assignment);
      }
    });

    dictionary.addItem(205521315, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline8Finish(assignment);
      }
    });

    dictionary.addItem(205521314, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline8Start(assignment);
      }
    });

    dictionary.addItem(205521308, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline8Work(assignment);
      }
    });

    dictionary.addItem(205521319, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline9Cost(assignment);
      }
    });

    dictionary.addItem(205521325, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline9Finish(assignment);
      }
    });

    dictionary.addItem(205521324, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline9Start(assignment);
      }
    });

    dictionary.addItem(205521318, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline9Work(assignment);
      }
    });

    // Baseline 0 in the 2055… range: work and cost use ids near 205520911/205520913, while start
    // and finish use 205521155/205521156.
    dictionary.addItem(205520913, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline0Cost(assignment);
      }
    });

    dictionary.addItem(205521156, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline0Finish(assignment);
      }
    });

    dictionary.addItem(205521155, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline0Start(assignment);
      }
    });

    dictionary.addItem(205520911, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBaseline0Work(assignment);
      }
    });

    dictionary.addItem(205521650, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBudgetCost(assignment);
      }
    });

    dictionary.addItem(205521649, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBudgetWork(assignment);
      }
    });

    dictionary.addItem(205521164, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getCostVariance(assignment);
      }
    });

    dictionary.addItem(205520908, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getCost(assignment);
      }
    });

    // Columns bound to getEmptyText, such as this one and 205521055, 205521162, 205521163,
    // 205521197, 205521236 and 205521060, are kept as explicit entries that render blank.
    dictionary.addItem(205521634, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getEmptyText(assignment);
      }
    });

    dictionary.addItem(205521158, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getFinish(assignment);
      }
    });

    dictionary.addItem(205521034, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getHyperlink(assignment);
      }
    });

    dictionary.addItem(205521035, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getHyperlinkAddress(assignment);
      }
    });

    dictionary.addItem(205521037, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getHyperlinkAddress(assignment);
      }
    });

    dictionary.addItem(205521036, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getHyperlinkSubAddress(assignment);
      }
    });

    // Blank column in the 2055… range, mapped to getNullText.
    dictionary.addItem(205520896, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getNullText(assignment);
      }
    });

    // This id uses getTaskNameText, a fixed decoded prefix followed by the task's name. No 1887…
    // entry maps to it.
    dictionary.addItem(205520897, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getTaskNameText(assignment);
      }
    });

    // Notes are reachable through both 205520916 and 205520924, as well as 188743695.
    dictionary.addItem(205520916, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getNotes(assignment);
      }
    });

    dictionary.addItem(205520921, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getOverallocated(assignment);
      }
    });

    dictionary.addItem(205520943, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getOvertimeCost(assignment);
      }
    });

    dictionary.addItem(205520912, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getOvertimeWork(assignment);
      }
    });

    dictionary.addItem(205520925, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getPercentWorkComplete(assignment);
      }
    });

    dictionary.addItem(205521169, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getProjectName(assignment);
      }
    });

    dictionary.addItem(205520934, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getRegularWork(assignment);
      }
    });

    dictionary.addItem(205520917, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getRemainingCost(assignment);
      }
    });

    dictionary.addItem(205520945, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getRemainingOvertimeCost(assignment);
      }
    });

    dictionary.addItem(205520936, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getRemainingOvertimeWork(assignment);
      }
    });

    dictionary.addItem(205520918, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getRemainingWork(assignment);
      }
    });

    dictionary.addItem(205521624, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getBlankText(assignment);
      }
    });

    dictionary.addItem(205520924, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getNotes(assignment);
      }
    });

    dictionary.addItem(205521161, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getStart(assignment);
      }
    });

    dictionary.addItem(205521055, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getEmptyText(assignment);
      }
    });

    dictionary.addItem(205521162, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getEmptyText(assignment);
      }
    });

    dictionary.addItem(205521163, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getEmptyText(assignment);
      }
    });

    dictionary.addItem(205521197, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getEmptyText(assignment);
      }
    });

    dictionary.addItem(205521236, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getEmptyText(assignment);
      }
    });

    dictionary.addItem(205520909, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getWork4(assignment);
      }
    });

    dictionary.addItem(205521060, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getEmptyText(assignment);
      }
    });

    dictionary.addItem(205520919, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getWorkVariance(assignment);
      }
    });

    // Units exist only in the 2055… range and render as a percentage; see getUnits.
    dictionary.addItem(205521154, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getUnits(assignment);
      }
    });

    // Like 188743904, this column always renders formatBoolean(true).
    dictionary.addItem(205521040, new AssignmentToColumnTextConverter() {
      public String invoke(ResourceAssignment assignment) {
        return getConstantTrue(assignment);
      }
    });

    // The returned table is stored in the static final converters field and read only through
    // getConverter.
    return dictionary;
  }

  /**
   * Leveling delay is a Duration shown with its own toString.
   */
  private static String getLevelingDelay(ResourceAssignment assignment) {
    return assignment.getTypedAttribute(Duration.class, Asn.LEVELING_DELAY.Clone()).toString();
  }

  /**
   * The task's IS_MARKED value is read as a Boolean and unboxed with booleanValue, so the
   * attribute must be present. A null Boolean would throw NullPointerException during unboxing.
   */
  private static String getMarked(ResourceAssignment assignment) {
    return formatBoolean(assignment.getTypedAttribute(Task.class, Asn.TASK
            .Clone()).getTypedAttribute(Boolean.class, Tsk.IS_MARKED.Clone()).booleanValue());
  }

  /**
   * Milestone reads a NullableBool from the task and unwraps it with getValue, unlike getMarked,
   * which uses a plain Boolean.
   */
  private static String getMilestone(ResourceAssignment assignment) {
    return formatBoolean(assignment.getTypedAttribute(Task.class, Asn.TASK
            .Clone()).getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue());
  }

  /**
   * Builds the resource column as repeated indentation followed by the resource name. With outline
   * level 2 and the project summary task shown, the loop runs for i = 0, 1, 2 and appends three
   * pieces; with the summary task hidden it starts at 1 and appends two.
   */
  private static String getResourceNames(ResourceAssignment assignment) {
    TextBuilder sb = new TextBuilder();
    // one indent per outline level, one less when the project summary task is hidden
    for (int i = assignment.getTypedAttribute(Task.class, Asn.TASK
            .Clone()).getParentProject().get(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone()) ? 0 : 1; i < assignment.getTypedAttribute(Task.class,
            Asn.TASK.Clone()).getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone()).intValue() + 1; i++)
    {
      // Each pass appends the same fixed decoded text, so the prefix length grows only with the
      // loop count.
      sb.append(StringDecoder.decode(new byte[]{
      }));
    }

    // The name comes from the linked resource's Rsc.NAME string value and follows the indentation.
    sb.append(assignment.getTypedAttribute(Resource.class, Asn.RESOURCE
            .Clone()).getStringValue(Rsc.NAME.Clone()));
    return sb.toString();
  }

  /**
   * Notes text, with a null attribute replaced by StringUtil.EMPTY so the column never yields
   * null.
   */
  private static String getNotes(ResourceAssignment assignment) {
    String notes = assignment.getTypedAttribute(String.class,
            Asn.NOTES.Clone());
    if (notes == null)
    {
      notes = StringUtil.EMPTY;
    }

    return notes;
  }

  /**
   * Displays the task's outline level plus one. A task at outline level 2 is passed to
   * formatInteger as 3.
   */
  private static String getOutlineLevelText(ResourceAssignment assignment) {
    return formatInteger(assignment.getTypedAttribute(Task.class, Asn.TASK
            .Clone()).getTypedAttribute(Integer.class, Tsk.OUTLINE_LEVEL.Clone()).intValue() + 1);
  }

  /**
   * The Overallocated flag is stored on the assignment as a Boolean and unboxed with booleanValue
   * before formatting.
   */
  private static String getOverallocated(ResourceAssignment assignment) {
    return formatBoolean(assignment.getTypedAttribute(Boolean.class, Asn.OVERALLOCATED
            .Clone()).booleanValue());
  }

  /**
   * Overtime cost follows the shared CostValue path: a copy of the value plus the resolved
   * currency text.
   */
  private static String getOvertimeCost(ResourceAssignment assignment) {
    return formatRate(assignment.getTypedAttribute(CostValue.class, Asn.OVERTIME_COST
            .Clone()).copy(), getCurrencySymbol(assignment));
  }

  /**
   * Overtime work uses the Duration's plain toString.
   */
  private static String getOvertimeWork(ResourceAssignment assignment) {
    return assignment.getTypedAttribute(Duration.class, Asn.OVERTIME_WORK.Clone()).toString();
  }

  /**
   * Percent work complete is already stored as a whole percentage, so it is passed to
   * formatPercent without scaling, unlike getUnits.
   */
  private static String getPercentWorkComplete(ResourceAssignment assignment) {
    return formatPercent(assignment.getTypedAttribute(Integer.class, Asn.PERCENT_WORK_COMPLETE
            .Clone()).intValue());
  }

  /**
   * Priority belongs to the task and is formatted as an integer.
   */
  private static String getPriority(ResourceAssignment assignment) {
    return formatInteger(assignment.getTypedAttribute(Task.class, Asn.TASK
            .Clone()).getTypedAttribute(Integer.class, Tsk.PRIORITY.Clone()).intValue());
  }

  /**
   * Reads Prj.NAME from the task's parent project, so every assignment of one project shows the
   * same name.
   */
  private static String getProjectName(ResourceAssignment assignment) {
    return assignment.getTypedAttribute(Task.class, Asn.TASK.Clone()).getParentProject()
            .get(Prj.NAME.Clone());
  }

  /**
   * Regular work uses the Duration's plain toString.
   */
  private static String getRegularWork(ResourceAssignment assignment) {
    return assignment.getTypedAttribute(Duration.class, Asn.REGULAR_WORK.Clone()).toString();
  }

  /**
   * Remaining cost is a CostValue formatted with the currency text.
   */
  private static String getRemainingCost(ResourceAssignment assignment) {
    return formatRate(assignment.getTypedAttribute(CostValue.class, Asn.REMAINING_COST
            .Clone()).copy(), getCurrencySymbol(assignment));
  }

  /**
   * Remaining overtime cost takes the same CostValue-to-rate path.
   */
  private static String getRemainingOvertimeCost(ResourceAssignment assignment) {
    return formatRate(assignment.getTypedAttribute(CostValue.class, Asn.REMAINING_OVERTIME_COST
            .Clone()).copy(), getCurrencySymbol(assignment));
  }

  /**
   * Remaining overtime work uses the plain Duration text.
   */
  private static String getRemainingOvertimeWork(ResourceAssignment assignment) {
    return assignment.getTypedAttribute(Duration.class, Asn.REMAINING_OVERTIME_WORK
            .Clone()).toString();
  }

  /**
   * Remaining work always goes through formatAssignmentWork. The actual-work columns use it only
   * for costed resources of a type other than 1.
   */
  private static String getRemainingWork(ResourceAssignment assignment) {
    return formatAssignmentWork(assignment, assignment.getTypedAttribute(Duration.class, Asn.REMAINING_WORK
            .Clone()).Clone());
  }

  /**
   * Units are stored as a fraction and multiplied by 100 before formatPercent: a stored 0.5
   * becomes formatPercent(50.0), and 1.0 becomes formatPercent(100.0).
   */
  private static String getUnits(ResourceAssignment assignment) {
    return formatPercent(assignment.getTypedAttribute(Double.class, Asn.UNITS
            .Clone()).doubleValue() * 100);
  }

  /**
   * Ignores the assignment and always formats true.
   */
  private static String getConstantTrue(ResourceAssignment assignment) {
    return formatBoolean(true);
  }

  /**
   * Resume date is formatted against the parent project, like the other assignment dates.
   */
  private static String getResume(ResourceAssignment assignment) {
    return formatDecimalValue(assignment.getTypedAttribute(DateTimeValue.class, Asn.RESUME
            .Clone()).copy(), getParentProject2(assignment));
  }

  /**
   * Builds task-name text as a fixed decoded prefix followed by the task's Tsk.NAME value. The
   * prefix is appended first, so it always leads the name.
   */
  private static String getTaskNameText(ResourceAssignment assignment) {
    TextBuilder sb = new TextBuilder();
    sb.append(StringDecoder.decode(new byte[]{
    }));
    sb.append(assignment.getTypedAttribute(Task.class, Asn.TASK
            .Clone()).getStringValue(Tsk.NAME.Clone()));
    return sb.toString();
  }

  /**
   * Plain resource name, with no indentation, as opposed to getResourceNames.
   */
  private static String getResourceName(ResourceAssignment assignment) {
    return assignment.getTypedAttribute(Resource.class, Asn.RESOURCE
            .Clone()).getStringValue(Rsc.NAME.Clone());
  }

  /**
   * Start date goes through formatDate and the parent project's settings.
   */
  private static String getStart(ResourceAssignment assignment) {
    return formatDate(assignment, assignment.getTypedAttribute(DateTimeValue.class, Asn.START
            .Clone()).copy());
  }

  /**
   * Start variance is a Duration shown with its own toString.
   */
  private static String getStartVariance(ResourceAssignment assignment) {
    return assignment.getTypedAttribute(Duration.class, Asn.START_VARIANCE
            .Clone()).toString();
  }

  /**
   * Stop date is formatted against the parent project, like getResume.
   */
  private static String getStop(ResourceAssignment assignment) {
    return formatDecimalValue(assignment.getTypedAttribute(DateTimeValue.class, Asn.STOP
            .Clone()).copy(), getParentProject2(assignment));
  }

  /**
   * Summary is a plain Boolean on the task, unboxed with booleanValue before formatBoolean.
   */
  private static String getSummary(ResourceAssignment assignment) {
    return formatBoolean(assignment.getTypedAttribute(Task.class, Asn.TASK
            .Clone()).getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone()).booleanValue());
  }

  /**
   * Ignores the assignment and always formats true. It is the getter behind id 188743904.
   */
  private static String getConstantTrueFlag(ResourceAssignment assignment) {
    return formatBoolean(true);
  }

  /**
   * The UID is unboxed from Integer and formatted as an integer.
   */
  private static String getUid(ResourceAssignment assignment) {
    return formatInteger(assignment.getTypedAttribute(Integer.class, Asn.UID
            .Clone()).intValue());
  }

  /**
   * Total work goes through formatAssignmentWork with the assignment, the same as remaining work.
   */
  private static String getWork4(ResourceAssignment assignment) {
    return formatAssignmentWork(assignment, assignment.getTypedAttribute(Duration.class, Asn.WORK
            .Clone()).Clone());
  }

  /**
   * Work variance uses the Duration's plain toString.
   */
  private static String getWorkVariance(ResourceAssignment assignment) {
    return assignment.getTypedAttribute(Duration.class, Asn.WORK_VARIANCE
            .Clone()).toString();
  }

}
