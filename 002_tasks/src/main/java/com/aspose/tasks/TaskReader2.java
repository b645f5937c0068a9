/*
 * Fills a Task from one XML element. parse walks a fixed sequence of child elements and converts
 * each child's text into an int, boolean, date, duration, cost, double or lookup code. It stores
 * each result on the task under a Tsk key. Enumerated fields are turned into codes through static
 * string-to-int tables built once when the class loads. readDates handles start, duration format,
 * duration and finish as a group because later values fall back on earlier ones. After the flat
 * fields, parse hands the nested lists (baselines, extended attributes, timephased data, outline
 * codes) to their own readers, which reach the element and task through fields that parse sets
 * first.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNodeList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Extends ParserContextBase, which supplies getProject() and getParseErrorCallback() to every step
 * below. Per-call state lives in instance fields that each parse call overwrites, so calls on one
 * instance must not overlap.
 */
class TaskReader2 extends ParserContextBase {
    /**
     * Element passed to the latest parse call. The three add helpers read it instead of taking a
     * parameter, so it is null until parse has run.
     */
    private XmlElement reader;
    /**
     * Task being filled by the latest parse call. It is the same object parse returns, and the add
     * helpers attach their collections to it.
     */
    private Task task;
    /**
     * Holds the caller's incoming prefix, saved before prefix[0] is overwritten. The few steps
     * that build prefix[0] from it still see the caller's value after the slot has changed many
     * times.
     */
    private String prefix;

    /**
     * Maps element text to a constraint type code for CONSTRAINT_TYPE. It is built once when the
     * class loads and only read afterwards.
     */
    private static final GenericDictionary<String, Integer> constraintTypes = createConstraintTypes();

    /**
     * Adds eight entries whose values run from 0 through 7 in insertion order. Text with no entry
     * is later turned into -1 by the getOrDefault call in parse, not rejected.
     */
    private static GenericDictionary<String, Integer> createConstraintTypes() {
        GenericDictionary<String, Integer> dictionary = new Dictionary<String, Integer>();
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 0);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 1);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 2);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 3);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 4);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 5);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 6);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 7);
        return dictionary;
    }

    /**
     * Maps element text to a fixed cost accrual code for FIXED_COST_ACCRUAL. Text that matches no
     * entry becomes -1 when parse looks it up.
     */
    private static final GenericDictionary<String, Integer> fixedCostAccrualTypes = createFixedCostAccrualTypes();

    /**
     * Three entries valued 0, 1 and 2, added in that order.
     */
    private static GenericDictionary<String, Integer> createFixedCostAccrualTypes() {
        GenericDictionary<String, Integer> dictionary = new Dictionary<String, Integer>();
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 0);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 1);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 2);
        return dictionary;
    }

    /**
     * One shared map from FieldIdMap2 serves both DURATION_FORMAT in readDates and
     * LEVELING_DELAY_FORMAT in parse, so the two fields accept exactly the same set of texts.
     */
    private static final GenericDictionary<String, Integer> durationFormats = FieldIdMap2.getStringKeyMap();

    /**
     * Maps element text to a task type code for TYPE.
     */
    private static final GenericDictionary<String, Integer> taskTypes = createTaskTypes();

    /**
     * Three entries valued 0, 1 and 2. A task whose type text matches none of them is stored with
     * -1.
     */
    private static GenericDictionary<String, Integer> createTaskTypes() {
        GenericDictionary<String, Integer> dictionary = new Dictionary<String, Integer>();
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 0);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 1);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 2);
        return dictionary;
    }

    /**
     * Only forwards to the base class. No element or task is bound until parse is called.
     */
    public TaskReader2(Project project, ParseErrorCallback parseErrorCallback) {
        super(project, parseErrorCallback);
    }

    /**
     * Fills the Task passed as context and returns that same object. A non-Task context throws
     * ClassCastException, and a null one fails at setParentProject. prefix is a one-slot in-out
     * array: its incoming value is saved, then the slot is rewritten before each field. On return
     * it holds the value set just before the baselines are read, because the add helpers use local
     * prefixes only. Order matters in places: readDates runs before WORK, LEVELING_DELAY_FORMAT is
     * stored before LEVELING_DELAY reads it back, and the nested readers run last.
     */
    @Override
    public Object parse(XmlElement reader, Object context, String[] prefix) {
        // Saved before the slot is reused, because the UID, ID, WBS and CV steps append to this
        // saved value rather than to whatever prefix[0] holds at that moment.
        this.prefix = prefix[0];

        task = (Task) context;
        // Stored in fields so addExtendedAttributes, addTimephasedData and addOutlineCodes can
        // reach the same element and task without parameters.
        this.reader = reader;

        // Done before any field is read, so the task already belongs to this project when the
        // ObjectParsers helpers and readDates receive it.
        task.setParentProject(getProject());

        // UID, ID, WBS and CV build the slot from the saved prefix plus a suffix. Every other step
        // rebuilds it from no parts at all.
        prefix[0] = StringUtil.concat(new String[] { this.prefix, StringDecoder.decode(new byte[] {}) });
        // parseInt converts the child text and the result is boxed. Absent or malformed text gets
        // whatever parseInt returns for it, with no error callback involved.
        task.set(Tsk.UID.Clone(),
                Integer.valueOf(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringUtil.concat(new String[] { this.prefix, StringDecoder.decode(new byte[] {}) });
        // Parsed the same way as UID but stored under ID, so the two keys are filled independently
        // from separate children.
        task.set(Tsk.ID.Clone(),
                Integer.valueOf(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringUtil.concat(new String[] {});
        // Text fields such as NAME are stored exactly as getChildText returns them, with no
        // trimming or conversion in this class.
        task.set(Tsk.NAME.Clone(),
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})));

        prefix[0] = StringUtil.concat(new String[] {});
        // parseNullableBool keeps a missing flag distinct from false. Most flags below follow this
        // pattern; IS_SUBPROJECT and IS_ACTIVE differ.
        task.set(Tsk.IS_MANUAL.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // The type text goes through taskTypes. For example, text matching the third entry stores
        // 2, and text matching none stores -1 instead of throwing.
        task.set(Tsk.TYPE.Clone(),
                DictionaryHelper.getOrDefault(taskTypes, ProjectAttributeHelper.getChildText(reader,
                        StringDecoder.decode(new byte[] {})), -1));

        prefix[0] = StringUtil.concat(new String[] {});
        // Another nullable flag. A missing child leaves this key holding the null-state value from
        // parseNullableBool rather than false.
        task.set(Tsk.IS_NULL.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // Each date goes through ObjectParsers.parseDateTime with the task, a field label, the
        // child text and the error callback. setDateAttribute then stores the result, and every
        // later date field follows the same shape.
        task.setDateAttribute(Tsk.CREATED.Clone(),
                (ObjectParsers.parseDateTime(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback())).copy());

        prefix[0] = StringUtil.concat(new String[] {});
        // Stored as raw text.
        task.set(Tsk.CONTACT.Clone(),
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})));

        prefix[0] = StringUtil.concat(new String[] { this.prefix, StringDecoder.decode(new byte[] {}) });
        // Like UID and ID, this step builds the slot from the saved caller prefix.
        task.set(Tsk.WBS.Clone(),
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})));

        prefix[0] = StringUtil.concat(new String[] {});
        // Kept as the raw string, whereas OUTLINE_LEVEL below is converted to an int.
        task.set(Tsk.WBS_LEVEL.Clone(),
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})));

        prefix[0] = StringUtil.concat(new String[] {});
        // Stored as raw text. Nothing here checks it against OUTLINE_LEVEL.
        task.set(Tsk.OUTLINE_NUMBER.Clone(), ProjectAttributeHelper.getChildText(reader,
                StringDecoder.decode(new byte[] {})));

        prefix[0] = StringUtil.concat(new String[] {});
        // Parsed to an int and boxed. No check ties it to OUTLINE_NUMBER.
        task.set(Tsk.OUTLINE_LEVEL.Clone(),
                Integer.valueOf(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringUtil.concat(new String[] {});
        // Stored as the parsed int, with no range check in this class.
        task.set(Tsk.PRIORITY.Clone(),
                Integer.valueOf(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})))));

        // Start, duration format, duration and finish are read together before WORK and everything
        // after. Inside readDates, the finish fallback depends on the duration stored just before
        // it.
        readDates(reader);

        prefix[0] = StringUtil.concat(new String[] {});
        // The parsed duration is normalised by normalizeTimeSpan and then converted with
        // toProjectWork. ACTUAL_WORK and REMAINING_WORK take the same path. The overtime, regular
        // and protected work fields skip the normalisation step.
        task.set(Tsk.WORK.Clone(), getProject().toProjectWork(
                ProjectAttributeHelper.normalizeTimeSpan(ObjectParsers.parseDuration(task, StringDecoder.decode(
                        new byte[] {}), ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {})), getParseErrorCallback()).copy()).copy()).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // Parsed like any other date. It is not compared with START or FINISH here.
        task.setDateAttribute(Tsk.STOP.Clone(),
                (ObjectParsers.parseDateTime(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback())).copy());

        prefix[0] = StringUtil.concat(new String[] {});
        // Parsed independently of IS_RESUME_VALID, which is read from its own child just after.
        task.setDateAttribute(Tsk.RESUME.Clone(),
                (ObjectParsers.parseDateTime(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback())).copy());

        prefix[0] = StringUtil.concat(new String[] {});
        task.set(Tsk.IS_RESUME_VALID.Clone(), ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader,
                StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // The run of flags that follows uses parseNullableBool each time, so a missing child never
        // becomes a plain false.
        task.set(Tsk.IS_EFFORT_DRIVEN.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        task.set(Tsk.IS_RECURRING.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        task.set(Tsk.IS_OVERALLOCATED.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        task.set(Tsk.IS_ESTIMATED.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        task.set(Tsk.IS_MILESTONE.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        task.set(Tsk.IS_CRITICAL.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        task.set(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // Stored as raw text. It is not cross-checked against IS_SUBPROJECT.
        task.set(Tsk.SUBPROJECT_NAME.Clone(), ProjectAttributeHelper.getChildText(reader,
                StringDecoder.decode(new byte[] {})));

        prefix[0] = StringUtil.concat(new String[] {});
        // Unlike its neighbours, this flag uses parseBoolean rather than parseNullableBool, so it
        // does not keep a separate null state.
        task.set(Tsk.IS_SUBPROJECT.Clone(), ProjectAttributeHelper.parseBoolean(
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {}))));

        prefix[0] = StringUtil.concat(new String[] {});
        // Stored as raw text.
        task.set(Tsk.EXTERNAL_TASK_PROJECT.Clone(), ProjectAttributeHelper.getChildText(reader,
                StringDecoder.decode(new byte[] {})));

        prefix[0] = StringUtil.concat(new String[] {});
        // The early and late start and finish dates are each parsed on their own. No ordering
        // between them is enforced here.
        task.setDateAttribute(Tsk.EARLY_START.Clone(),
                (ObjectParsers.parseDateTime(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})),
                        getParseErrorCallback())).copy());

        prefix[0] = StringUtil.concat(new String[] {});
        task.setDateAttribute(Tsk.EARLY_FINISH.Clone(),
                (ObjectParsers.parseDateTime(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})),
                        getParseErrorCallback())).copy());

        prefix[0] = StringUtil.concat(new String[] {});
        task.setDateAttribute(Tsk.LATE_START.Clone(),
                (ObjectParsers.parseDateTime(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})),
                        getParseErrorCallback())).copy());

        prefix[0] = StringUtil.concat(new String[] {});
        task.setDateAttribute(Tsk.LATE_FINISH.Clone(),
                (ObjectParsers.parseDateTime(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})),
                        getParseErrorCallback())).copy());

        prefix[0] = StringUtil.concat(new String[] {});
        // The parsed integer is handed to Duration.fromTenthsDefault with the project.
        // FINISH_VARIANCE does the same, while WORK_VARIANCE below is built from a double through
        // fromMilliseconds.
        task.set(Tsk.START_VARIANCE.Clone(),
                Duration.fromTenthsDefault(getProject(),
                        ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        task.set(Tsk.FINISH_VARIANCE.Clone(),
                Duration.fromTenthsDefault(getProject(),
                        ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // parseDouble reports problems through the error callback, and its result goes straight to
        // Duration.fromMilliseconds with no division, unlike the cost-like doubles further down.
        task.set(Tsk.WORK_VARIANCE.Clone(),
                Duration.fromMilliseconds(getProject(),
                        (ObjectParsers.parseDouble(task, StringDecoder.decode(
                                new byte[] {}),
                                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                        new byte[] {})),
                                getParseErrorCallback()))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // FREE_SLACK and TOTAL_SLACK are stored as boxed ints, not Durations. START_SLACK and
        // FINISH_SLACK use parseIntOrDefault instead.
        task.set(Tsk.FREE_SLACK.Clone(),
                Integer.valueOf(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})))));

        prefix[0] = StringUtil.concat(new String[] {});
        task.set(Tsk.TOTAL_SLACK.Clone(),
                Integer.valueOf(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})))));

        prefix[0] = StringUtil.concat(new String[] {});
        // The parsed number is divided by 100.0 and then passed through sanitizeDouble. For
        // example, text parsing to 12345 becomes 123.45 before sanitising.
        task.set(Tsk.FIXED_COST.Clone(),
                ProjectAttributeHelper.sanitizeDouble((ObjectParsers.parseDouble(task, StringDecoder.decode(
                        new byte[] {}),
                                                           ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                                                   new byte[] {})),
                                                           getParseErrorCallback()))
                                                   / (100.0)));

        prefix[0] = StringUtil.concat(new String[] {});
        // Looked up in fixedCostAccrualTypes. Text with no entry is stored as -1.
        task.set(Tsk.FIXED_COST_ACCRUAL.Clone(), DictionaryHelper.getOrDefault(fixedCostAccrualTypes,
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {})), -1));

        prefix[0] = StringUtil.concat(new String[] {});
        // PERCENT_COMPLETE and PERCENT_WORK_COMPLETE are stored as parsed, with no clamp to a 0 to
        // 100 range here.
        task.set(Tsk.PERCENT_COMPLETE.Clone(),
                Integer.valueOf(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringUtil.concat(new String[] {});
        task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(),
                Integer.valueOf(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringUtil.concat(new String[] {});
        // Costs are parsed as decimals. COST, ACTUAL_COST, ACTUAL_OVERTIME_COST and
        // REMAINING_OVERTIME_COST also pass through normalizeAmount. OVERTIME_COST and
        // REMAINING_COST are stored straight from parseDecimal.
        task.setCostAttribute(Tsk.COST.Clone(),
                (ProjectAttributeHelper.normalizeAmount(ProjectAttributeHelper.parseDecimal(
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})))
                                                    .copy())).copy());

        prefix[0] = StringUtil.concat(new String[] {});
        // No normalizeAmount step here, unlike COST above.
        task.setCostAttribute(Tsk.OVERTIME_COST.Clone(),
                ProjectAttributeHelper.parseDecimal(ProjectAttributeHelper.getChildText(reader,
                        StringDecoder.decode(new byte[] {}))).copy());

        prefix[0] = StringUtil.concat(new String[] {});
        // Converted with toProjectWork without normalizeTimeSpan, unlike WORK.
        task.set(Tsk.OVERTIME_WORK.Clone(), getProject().toProjectWork(
                ObjectParsers.parseDuration(task, StringDecoder.decode(new byte[] {}),
                                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                        new byte[] {})),
                                getParseErrorCallback()).copy()).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // ACTUAL_START and ACTUAL_FINISH are parsed independently. Nothing here requires one when
        // the other is present.
        task.setDateAttribute(Tsk.ACTUAL_START.Clone(),
                (ObjectParsers.parseDateTime(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})),
                        getParseErrorCallback())).copy());

        prefix[0] = StringUtil.concat(new String[] {});
        task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(),
                (ObjectParsers.parseDateTime(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})),
                        getParseErrorCallback())).copy());

        prefix[0] = StringUtil.concat(new String[] {});
        // Durations use toProjectDuration rather than toProjectWork. Only ACTUAL_DURATION is
        // normalised first; REMAINING_DURATION and MANUAL_DURATION are not.
        task.set(Tsk.ACTUAL_DURATION.Clone(), getProject().toProjectDuration(
                (ProjectAttributeHelper.normalizeTimeSpan(
                        ObjectParsers.parseDuration(task, StringDecoder.decode(new byte[] {}),
                                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                        new byte[] {})),
                                getParseErrorCallback()).copy())).copy()).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // Goes through normalizeAmount, like COST.
        task.setCostAttribute(Tsk.ACTUAL_COST.Clone(),
                (ProjectAttributeHelper.normalizeAmount(ProjectAttributeHelper.parseDecimal(
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})))
                                                    .copy())).copy());

        prefix[0] = StringUtil.concat(new String[] {});
        task.setCostAttribute(Tsk.ACTUAL_OVERTIME_COST.Clone(), (ProjectAttributeHelper.normalizeAmount(ProjectAttributeHelper.parseDecimal(
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {}))).copy())).copy());

        prefix[0] = StringUtil.concat(new String[] {});
        // Normalised before conversion, following the same path as WORK.
        task.set(Tsk.ACTUAL_WORK.Clone(),
                getProject().toProjectWork(ProjectAttributeHelper.normalizeTimeSpan(ObjectParsers.parseDuration(task,
                        StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})),
                        getParseErrorCallback()).copy()).copy()).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // Converted without normalisation, like the other overtime work fields.
        task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(), getProject().toProjectWork(
                ObjectParsers.parseDuration(task, StringDecoder.decode(new byte[] {}),
                                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                        new byte[] {})),
                                getParseErrorCallback()).copy()).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // Converted without normalisation.
        task.set(Tsk.REGULAR_WORK.Clone(),
                getProject().toProjectWork(ObjectParsers.parseDuration(task, StringDecoder.decode(
                        new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})),
                        getParseErrorCallback()).copy()).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // Converted with toProjectDuration but without normalizeTimeSpan, unlike ACTUAL_DURATION.
        task.set(Tsk.REMAINING_DURATION.Clone(),
                getProject().toProjectDuration(
                        ObjectParsers.parseDuration(task, StringDecoder.decode(new byte[] {}),
                                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})),
                                getParseErrorCallback()).copy()).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // Stored straight from parseDecimal, like OVERTIME_COST.
        task.setCostAttribute(Tsk.REMAINING_COST.Clone(),
                ProjectAttributeHelper.parseDecimal(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {}))).copy());

        prefix[0] = StringUtil.concat(new String[] {});
        // Normalised before conversion, following the same path as WORK.
        task.set(Tsk.REMAINING_WORK.Clone(),
                getProject().toProjectWork(
                        ProjectAttributeHelper.normalizeTimeSpan(ObjectParsers.parseDuration(task, StringDecoder.decode(new byte[] {}),
                                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                        new byte[] {})),
                                getParseErrorCallback()).copy()).copy()).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // Goes through normalizeAmount, like COST.
        task.setCostAttribute(Tsk.REMAINING_OVERTIME_COST.Clone(), (ProjectAttributeHelper.normalizeAmount(ProjectAttributeHelper.parseDecimal(
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {}))).copy())).copy());

        prefix[0] = StringUtil.concat(new String[] {});
        // Converted without normalisation.
        task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(),
                getProject().toProjectWork(ObjectParsers.parseDuration(task, StringDecoder.decode(
                        new byte[] {}), ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {})), getParseErrorCallback()).copy())
                                                  .Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // ACWP, CV, BCWS and BCWP are divided by 100.0 before boxing. For example, a parsed 2500
        // becomes 25.0. FIXED_COST also goes through sanitizeDouble, but these four do not.
        task.set(Tsk.ACWP.Clone(),
                Double.valueOf(ObjectParsers.parseDouble(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback()) / 100.0));

        // Like UID, ID and WBS, this step rebuilds the slot from the saved caller prefix.
        prefix[0] = StringUtil.concat(new String[] { this.prefix, StringDecoder.decode(new byte[] {}) });
        task.set(Tsk.CV.Clone(), Double.valueOf(
                ObjectParsers.parseDouble(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})),
                        getParseErrorCallback()) / 100.0));

        prefix[0] = StringUtil.concat(new String[] {});
        // Looked up in constraintTypes, so only the eight known texts give 0 through 7. Anything
        // else is stored as -1.
        task.set(Tsk.CONSTRAINT_TYPE.Clone(),
                DictionaryHelper.getOrDefault(constraintTypes,
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})),
                        -1));

        prefix[0] = StringUtil.concat(new String[] {});
        // Resolved by UID among the calendars the project already holds, so calendars need to be
        // loaded before tasks for this link to find one. Whatever getByUid returns for an unknown
        // UID is stored as is.
        task.set(Tsk.CALENDAR.Clone(),
                getProject().getCalendars()
                    .getByUid(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                            new byte[] {})))));

        prefix[0] = StringUtil.concat(new String[] {});

        // Stored separately from CONSTRAINT_TYPE. No check here ties the date to the type.
        task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), (ObjectParsers.parseDateTime(task,
                        StringDecoder
                                .decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder
                                .decode(new byte[] {})),
                        getParseErrorCallback())).copy());

        prefix[0] = StringUtil.concat(new String[] {});

        // Parsed like any other date.
        task.setDateAttribute(Tsk.DEADLINE.Clone(),
                (ObjectParsers.parseDateTime(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback())).copy());

        prefix[0] = StringUtil.concat(new String[] {});

        // LEVEL_ASSIGNMENTS and LEVELING_CAN_SPLIT are nullable flags.
        task.set(Tsk.LEVEL_ASSIGNMENTS.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});

        task.set(Tsk.LEVELING_CAN_SPLIT.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // Must stay before LEVELING_DELAY, which reads this value back from the task. Unmatched
        // text is stored as -1.
        task.set(Tsk.LEVELING_DELAY_FORMAT.Clone(),
                DictionaryHelper.getOrDefault(durationFormats,
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})),
                        -1));

        prefix[0] = StringUtil.concat(new String[] {});

        // The stored format is narrowed with byteValue and passed to fromTenths with the parsed
        // integer. An unmatched format of -1 narrows to the byte -1 and is passed on as is.
        task.set(Tsk.LEVELING_DELAY.Clone(), Duration.fromTenths(getProject(), ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                new byte[] {}))), (task.get(Tsk.LEVELING_DELAY_FORMAT.Clone())).byteValue()).Clone());

        prefix[0] = StringUtil.concat(new String[] {});

        // PRELEVELED_START and PRELEVELED_FINISH are parsed independently.
        task.setDateAttribute(Tsk.PRELEVELED_START.Clone(),
                (ObjectParsers.parseDateTime(task,
                        StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})),
                        getParseErrorCallback())).copy());

        prefix[0] = StringUtil.concat(new String[] {});

        task.setDateAttribute(Tsk.PRELEVELED_FINISH.Clone(), (ObjectParsers.parseDateTime(task,
                StringDecoder.decode(new byte[] {}),
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {})),
                getParseErrorCallback())).copy());


        prefix[0] = StringUtil.concat(new String[] {});
        task.set(Tsk.HYPERLINK.Clone(),
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})));

        prefix[0] = StringUtil.concat(new String[] {});
        // HYPERLINK_ADDRESS and HYPERLINK_SUB_ADDRESS are kept as raw text, unvalidated.
        task.set(Tsk.HYPERLINK_ADDRESS.Clone(),
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {})));

        prefix[0] = StringUtil.concat(new String[] {});
        task.set(Tsk.HYPERLINK_SUB_ADDRESS.Clone(),
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {})));

        prefix[0] = StringUtil.concat(new String[] {});
        // Nullable flag.
        task.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // Stored as raw text.
        task.set(Tsk.NOTES_TEXT.Clone(),
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})));

        prefix[0] = StringUtil.concat(new String[] {});
        // HIDE_BAR and IS_ROLLUP are nullable flags.
        task.set(Tsk.HIDE_BAR.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        task.set(Tsk.IS_ROLLUP.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // Divided by 100.0 before boxing, like ACWP.
        task.set(Tsk.BCWS.Clone(),
                Double.valueOf(ObjectParsers.parseDouble(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback()) / 100.0));

        prefix[0] = StringUtil.concat(new String[] {});
        // Divided by 100.0 before boxing, like ACWP.
        task.set(Tsk.BCWP.Clone(),
                Double.valueOf(ObjectParsers.parseDouble(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback()) / 100.0));

        prefix[0] = StringUtil.concat(new String[] {});
        // Stored as a raw int with no range check.
        task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(),
                Integer.valueOf(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringUtil.concat(new String[] {});
        // Stored as a raw int. It is not mapped through a lookup table, unlike TYPE or
        // CONSTRAINT_TYPE.
        task.set(Tsk.EARNED_VALUE_METHOD.Clone(),
                Integer.valueOf(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringUtil.concat(new String[] {});
        // ACTUAL_WORK_PROTECTED and ACTUAL_OVERTIME_WORK_PROTECTED are converted with
        // toProjectWork and skip normalizeTimeSpan.
        task.set(Tsk.ACTUAL_WORK_PROTECTED.Clone(), getProject().toProjectWork(
                ObjectParsers.parseDuration(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})),
                        getParseErrorCallback()).copy()).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        task.set(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(),
                getProject().toProjectWork(
                        ObjectParsers.parseDuration(task,
                                StringDecoder.decode(new byte[] {}),
                                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                        new byte[] {})),
                                getParseErrorCallback()).copy()).Clone());

        prefix[0] = StringUtil
                .concat(new String[] {});
        // Nullable flag.
        task.set(Tsk.IS_PUBLISHED.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // Stored as raw text.
        task.set(Tsk.STATUS_MANAGER.Clone(),
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})));

        prefix[0] = StringUtil.concat(new String[] {});
        // COMMITMENT_START and COMMITMENT_FINISH are parsed independently of each other and of
        // COMMITMENT_TYPE.
        task.setDateAttribute(Tsk.COMMITMENT_START.Clone(),
                (ObjectParsers.parseDateTime(task,
                        StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})),
                        getParseErrorCallback())).copy());

        prefix[0] = StringUtil.concat(new String[] {});

        task.setDateAttribute(Tsk.COMMITMENT_FINISH.Clone(),
                (ObjectParsers.parseDateTime(task,
                        StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})),
                        getParseErrorCallback())).copy());

        prefix[0] = StringUtil
                .concat(new String[] {});
        // Stored as a raw int rather than through a lookup table.
        task.set(Tsk.COMMITMENT_TYPE.Clone(),
                Integer.valueOf(ProjectAttributeHelper.parseInt(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringUtil.concat(new String[] {});

        // MANUAL_START and MANUAL_FINISH are stored next to the START and FINISH set in readDates.
        // Neither pair overwrites the other.
        task.setDateAttribute(Tsk.MANUAL_START.Clone(),
                (ObjectParsers.parseDateTime(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback())).copy());

        prefix[0] = StringUtil.concat(new String[] {});

        task.setDateAttribute(Tsk.MANUAL_FINISH.Clone(),
                (ObjectParsers.parseDateTime(task, StringDecoder.decode(new byte[] {}),
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback())).copy());

        prefix[0] = StringUtil.concat(new String[] {});

        // Converted with toProjectDuration, without normalisation.
        task.set(Tsk.MANUAL_DURATION.Clone(),
                getProject().toProjectDuration(
                        ObjectParsers.parseDuration(task, StringDecoder.decode(new byte[] {}),
                                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})),
                                getParseErrorCallback()).copy()).Clone());

        prefix[0] = StringUtil.concat(new String[] {});

        // Nullable flag.
        task.set(Tsk.DISPLAY_AS_SUMMARY.Clone(),
                ProjectAttributeHelper.parseNullableBool(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // parseIntOrDefault is given 0 as its fallback, unlike FREE_SLACK and TOTAL_SLACK, which
        // use parseInt.
        task.set(Tsk.START_SLACK.Clone(), ProjectAttributeHelper.parseIntOrDefault(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                new byte[] {})), 0));

        prefix[0] = StringUtil
                .concat(new String[] {});
        // Same 0 fallback as START_SLACK.
        task.set(Tsk.FINISH_SLACK.Clone(), ProjectAttributeHelper.parseIntOrDefault(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                new byte[] {})), 0));

        prefix[0] = StringUtil.concat(new String[] {});
        // The fallback passed here is true, so this flag is the one boolean that does not default
        // toward false or null.
        task.set(Tsk.IS_ACTIVE.Clone(), ProjectAttributeHelper.parseNullableBoolOrDefault(ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                new byte[] {})), true).Clone());

        prefix[0] = StringUtil.concat(new String[] {});
        // START_TEXT, FINISH_TEXT and DURATION_TEXT are raw strings, stored next to the parsed
        // START, FINISH and DURATION without affecting them.
        task.set(Tsk.START_TEXT.Clone(), ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                new byte[] {})));

        prefix[0] = StringUtil.concat(new String[] {});
        task.set(Tsk.FINISH_TEXT.Clone(), ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                new byte[] {})));

        prefix[0] = StringUtil.concat(new String[] {});

        task.set(Tsk.DURATION_TEXT.Clone(), ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                new byte[] {})));

        // The baseline reader and its factory are both bound to this task. readList collects the
        // baseline entries from the element, and the result is wrapped in a
        // TaskBaselineCollection.
        TaskBaselineReader baselineReader = new TaskBaselineReader(getProject(), task, new ExpressionBuilder(getParseErrorCallback()));
        prefix[0] = StringUtil.concat(new String[] {});
        task.setBaselines(new TaskBaselineCollection(baselineReader.readList(reader,
                StringDecoder.decode(new byte[] {}), new TaskBaselineFactory(task))));

        // These helpers take no arguments and read this.reader and this.task, so they must run
        // after the fields set at the top of parse. None of them writes prefix[0].
        addExtendedAttributes();
        addTimephasedData();
        addOutlineCodes();

        // The caller gets back the same object it passed as context, now filled.
        return task;
    }

    /**
     * Reads extended attribute entries from the bound element with an ExtendedAttributeReader and
     * an ExtendedAttributeFactory2. It attaches them to the task in an ExtendedAttributeCollection
     * that is also given the task.
     */
    private void addExtendedAttributes() {
        String prefix = StringUtil.concat(new String[] {});

        String[] ref = { prefix };
        ItemList<ExtendedAttribute> extended = new ExtendedAttributeReader(getProject(), new ExpressionBuilder(getParseErrorCallback())).readList(
                reader, StringDecoder.decode(
                        new byte[] {}), new ExtendedAttributeFactory2());
        prefix = ref[0];

        task.setExtendedAttributes(new ExtendedAttributeCollection(extended, task));
    }

    /**
     * Collects the elements that the bound element returns for one tag name and reads each into a
     * TimephasedData with a single shared TimephasedDataReader2. The list is wrapped in a
     * TimephasedDataTaskCollection tied to the task.
     */
    private void addTimephasedData() {
        String prefix = StringUtil.concat(new String[] {});

        XmlNodeList collectionChildEntry = this.reader.getElementsByTagName(StringDecoder.decode(new byte[] {}));
        TimephasedDataReader2 childReader = new TimephasedDataReader2(getProject(), getParseErrorCallback());

        // readListOfClass receives the prefix both as a value and through the one-slot ref array,
        // which it can update. ref[0] is read back once it returns.
        String[] ref = { prefix };
        task.setTimephasedData(new TimephasedDataTaskCollection(task,
                new ItemList<TimephasedData>(ProjectAttributeHelper.readListOfClass(TimephasedData.class, collectionChildEntry,
                        childReader, prefix, StringDecoder.decode(new byte[] {}), ref))));
        prefix = ref[0];
    }

    private void addOutlineCodes() {
        // Works like addTimephasedData: it gathers elements by tag name from the bound element,
        // but reads them with a fresh OutlineCodeReader5.
        XmlNodeList collectionChildEntry = this.reader.getElementsByTagName(StringDecoder.decode(new byte[] {}));

        String prefix = StringUtil.concat(new String[] {});
        String[] ref = { prefix };
        // The read items are copied into an ItemList and wrapped in an OutlineCodeCollection.
        // Unlike the other two collections, this one is built without a task reference.
        task.setOutlineCodes(new OutlineCodeCollection(new ItemList<OutlineCode>(ProjectAttributeHelper.readListOfClass(OutlineCode.class,
                collectionChildEntry, new OutlineCodeReader5(getProject(), getParseErrorCallback()), prefix,
                StringDecoder.decode(new byte[] {}), ref))));
        prefix = ref[0];
    }

    // Missing values fall back to the project start, an eight-hour duration and a finish computed from it.
    private void readDates(XmlElement reader) {
        // The start child's text is fetched once for the null test and again for parsing. Only a
        // missing child (null) selects the project START_DATE; text that is present but malformed
        // still goes to parseDateTime.
        task.setDateAttribute(Tsk.START.Clone(),
                (ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                        new byte[] {})) == null
                ? getProject().getDateValue(Prj.START_DATE)
                : ObjectParsers.parseDateTime(task, StringDecoder.decode(new byte[] {}),
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})),
                getParseErrorCallback())).copy());

        // Stored before the duration block because that block reads it back from the task. An
        // unmatched format text becomes the byte -1.
        task.set(Tsk.DURATION_FORMAT.Clone(),
                Byte.valueOf(DictionaryHelper.getOrDefault(durationFormats,
                        ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})),
                        -1).byteValue()));

        {
            // The duration text is read once into dur and reused for both the null test and the
            // parse.
            String dur = ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {}));
            // With a value, the parsed span is converted with the format stored above. Without
            // one, the eight-hour span is converted with the fixed format byte 2 instead, ignoring
            // the stored format.
            Duration duration = dur == null ?
                    getProject().toProjectDuration(ValueAccumulator.fromHours(8.0).copy(), (byte) 2).Clone() :
                    getProject().toProjectDuration(
                            ObjectParsers.parseDuration(
                                    task, StringDecoder.decode(
                                    new byte[] {}),
                                    dur, getParseErrorCallback()).copy(),
                            task.get(Tsk.DURATION_FORMAT.Clone()).byteValue()).Clone();
            // Stored before the finish step, which reads DURATION back from the task when no
            // finish child exists.
            task.set(Tsk.DURATION.Clone(), duration.Clone());
        }

        // Without a finish child, the task's effective calendar computes the finish from the task
        // and the DURATION just stored. So a task with neither a duration nor a finish child gets
        // a finish derived from the eight-hour default. Present finish text is parsed as given and
        // never checked against the duration.
        DateTimeValue finish = (ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(
                new byte[] {})) == null
                ? task.getEffectiveCalendar().addDuration(task, task.get(Tsk.DURATION.Clone()).Clone())
                : ObjectParsers.parseDateTime(task, StringDecoder.decode(new byte[] {}),
                ProjectAttributeHelper.getChildText(reader, StringDecoder.decode(new byte[] {})),
                getParseErrorCallback())).copy();
        // The finish is stored last, after START, DURATION_FORMAT and DURATION.
        task.setDateAttribute(Tsk.FINISH.Clone(), finish.copy());
    }
}
