/*
 * Fills a ResourceAssignment from one assignment XML element. parse reads dozens of child values
 * in a fixed sequence, converts each to a cost, date, duration, number, flag, text or mapped
 * integer, and writes it into the assignment. It then loads extended attributes, baselines and
 * timephased data through the private helpers. Those helpers read the element and the assignment
 * from instance fields that parse sets first, so they only work inside a parse call. Static lookup
 * tables built once per class turn text values into integer codes for the enumerated fields.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNodeList;
import com.aspose.tasks.private_.xml.XmlNode;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class AssignmentReader4 extends ParserContextBase {
   /**
    * Text-to-code table behind BOOKING_TYPE; the static block fills it with two entries, codes 0
    * and 1.
    */
   private static final GenericDictionary<String, Integer> fieldValueTypes;
   /**
    * Text-to-code table behind RATE_SCALE; the static block fills it with eight entries, codes 0
    * through 7.
    */
   private static final GenericDictionary<String, Integer> bookingTypeValues;
   /**
    * Text-to-code table behind COST_RATE_TABLE_TYPE; the static block fills it with five entries,
    * codes 0 through 4.
    */
   private static final GenericDictionary<String, Integer> costRateTableValues;
   /**
    * Shared table from FieldIdMap2, used as is to map the text behind LEVELING_DELAY_FORMAT to an
    * integer.
    */
   private static final GenericDictionary<String, Integer> levelingDelayFormatValues = FieldIdMap2.getStringKeyMap();
   /**
    * Created at its declaration, which runs before the static block below in textual order, so the
    * block's addItem calls find an existing map.
    */
   private static final GenericDictionary<String, Integer> workContourValues = new Dictionary<>();
   /**
    * Per-call state: parse sets these three fields before anything else, and every helper reads
    * assignment and context from here, so one instance works on one assignment at a time.
    */
   private ResourceAssignment assignment;
   private XmlElement context;
   private String taskUid;

   /**
    * Keeps the project and error callback in the base class; every parser and converter below
    * reaches them through getProject and getParseErrorCallback.
    */
   public AssignmentReader4(Project project, ParseErrorCallback parseErrorCallback) {
      super(project, parseErrorCallback);
   }

   /**
    * Reads the element into obj, which must be a ResourceAssignment, and returns that same object.
    * On entry errors_[0] must hold the task uid. After that the slot is rewritten before each
    * field, and the last value it holds comes from readTimephasedData.
    */
   @Override
   public Object parse(XmlElement context, Object obj, String[] errors_) {
      // These assignments must come first, because readBaselines, readExtendedAttributes and
      // readTimephasedData read context and assignment from the fields.
      this.context = context;
      assignment = (ResourceAssignment)obj;
      // The incoming slot value is saved here before the first rewrite below, so later labels can
      // still include it.
      taskUid = errors_[0];
      errors_[0] = StringUtil.concat(new String[]{});
      int taskId = MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})));
      errors_[0] = StringUtil.concat(new String[]{});
      int resourceId = MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})));
      // The task is looked up among the root task's children and the resource among the project's
      // resources, both by the uid read from the element, so those must already be loaded in the
      // project.
      Task task = getProject().getRootTask().getChildren().getByUid(taskId);
      Resource resource = getProject().getResources().getByUid(resourceId);
      // TASK and RESOURCE are set before any other attribute, so the later parsers receive an
      // assignment already linked to its task and resource.
      assignment.set(Asn.TASK.Clone(), task);
      assignment.set(Asn.RESOURCE.Clone(), resource);
      // For UID the label combines the saved task uid with more text; CV, SV and VAC below use the
      // same pattern.
      errors_[0] = StringUtil.concat(new String[]{taskUid, StringDecoder.decode(new byte[]{})});
      assignment.set(Asn.UID.Clone(), MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))));
      errors_[0] = StringUtil.concat(new String[]{});
      // the GUID is only stored when it parses
      CalendarUid guid = new CalendarUid();
      // The one-element array serves as an out parameter: tryParseInto writes the result into slot
      // 0, and copyTo brings it back into guid.
      CalendarUid[] guids = {guid};
      boolean parsed = CommonUtils.tryParseInto(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), guids);
      guids[0].copyTo(guid);
      if (parsed) {
         // A copy is wrapped, so the stored value does not share the local guid object.
         assignment.setGuidHolder(new Optional<CalendarUid>(guid.copy()));
      }
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))));
      errors_[0] = StringUtil.concat(new String[]{});
      // Cost pipeline: element text goes to parseAmountWithDefault, then sanitizeAmount, then
      // setCostAttribute. Each stage hands on a copy. ACTUAL_OVERTIME_COST, COST, REMAINING_COST
      // and REMAINING_OVERTIME_COST follow the same chain.
      assignment.setCostAttribute(Asn.ACTUAL_COST.Clone(), MspdiXmlHelper.sanitizeAmount(MspdiXmlHelper.parseAmountWithDefault(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))).copy()).copy());
      errors_[0] = StringUtil.concat(new String[]{});
      // Dates go through parseDateTime, which also receives the assignment and the error callback,
      // so a bad value is reported through the callback rather than stopping the read.
      assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), ObjectParsers.parseDateTime(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(), MspdiXmlHelper.sanitizeAmount(MspdiXmlHelper.parseAmountWithDefault(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))).copy()).copy());
      errors_[0] = StringUtil.concat(new String[]{});
      // Work pipeline: parseDuration, then sanitizeDuration, then the project's toProjectWork,
      // which converts the duration using project settings. ACTUAL_WORK, OVERTIME_WORK,
      // REGULAR_WORK and REMAINING_OVERTIME_WORK are read the same way.
      assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), getProject().toProjectWork(MspdiXmlHelper.sanitizeDuration(ObjectParsers.parseDuration(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy()).copy()).Clone());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), ObjectParsers.parseDateTime(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.ACTUAL_WORK.Clone(), getProject().toProjectWork(MspdiXmlHelper.sanitizeDuration(ObjectParsers.parseDuration(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy()).copy()).Clone());
      errors_[0] = StringUtil.concat(new String[]{});
      // The parsed double is divided by 100 before storing, so element text 12345 becomes 123.45.
      // COST_VARIANCE, CV, BCWS and BCWP are scaled the same way.
      assignment.set(Asn.ACWP.Clone(), ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()) / 100.0);
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.CONFIRMED.Clone(), MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.setCostAttribute(Asn.COST.Clone(), MspdiXmlHelper.sanitizeAmount(MspdiXmlHelper.parseAmountWithDefault(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))).copy()).copy());
      errors_[0] = StringUtil.concat(new String[]{});
      // Text missing from costRateTableValues stores -1 instead of failing. LEVELING_DELAY_FORMAT,
      // WORK_CONTOUR and BOOKING_TYPE get the same -1 default from their own tables.
      assignment.set(Asn.COST_RATE_TABLE_TYPE.Clone(), MspdiXmlHelper.getValueOrDefault(costRateTableValues, MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), -1));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.COST_VARIANCE.Clone(), ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()) / 100.0);
      errors_[0] = StringUtil.concat(new String[]{taskUid, StringDecoder.decode(new byte[]{})});
      assignment.set(Asn.CV.Clone(), ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()) / 100.0);
      errors_[0] = StringUtil.concat(new String[]{});
      // The integer is read as tenths and turned into a Duration by fromTenthsDefault with the
      // project. FINISH_VARIANCE, LEVELING_DELAY and START_VARIANCE use the same conversion.
      assignment.set(Asn.DELAY.Clone(), Duration.fromTenthsDefault(getProject(), MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})))).Clone());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.setDateAttribute(Asn.FINISH.Clone(), ObjectParsers.parseDateTime(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.FINISH_VARIANCE.Clone(), Duration.fromTenthsDefault(getProject(), MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})))).Clone());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.HYPERLINK.Clone(), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.HYPERLINK_ADDRESS.Clone(), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.HYPERLINK_SUB_ADDRESS.Clone(), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})));
      errors_[0] = StringUtil.concat(new String[]{});
      // WORK_VARIANCE differs from the other variances: its text is parsed as a double and passed
      // to fromMilliseconds instead of being read as tenths.
      assignment.set(Asn.WORK_VARIANCE.Clone(), Duration.fromMilliseconds(getProject(), ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback())).Clone());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.HAS_FIXED_RATE_UNITS.Clone(), MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.FIXED_MATERIAL.Clone(), MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.LEVELING_DELAY.Clone(), Duration.fromTenthsDefault(getProject(), MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})))).Clone());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.LEVELING_DELAY_FORMAT.Clone(), MspdiXmlHelper.getValueOrDefault(levelingDelayFormatValues, MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), -1));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.LINKED_FIELDS.Clone(), MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.MILESTONE.Clone(), MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.NOTES.Clone(), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.OVERALLOCATED.Clone(), MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))));
      errors_[0] = StringUtil.concat(new String[]{});
      // OVERTIME_COST goes straight from parseAmountWithDefault to the attribute without passing
      // through sanitizeAmount; BUDGET_COST is read the same way.
      assignment.setCostAttribute(Asn.OVERTIME_COST.Clone(), MspdiXmlHelper.parseAmountWithDefault(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))).copy());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.OVERTIME_WORK.Clone(), getProject().toProjectWork(MspdiXmlHelper.sanitizeDuration(ObjectParsers.parseDuration(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy()).copy()).Clone());
      errors_[0] = StringUtil.concat(new String[]{});
      // PEAK_UNITS, and UNITS below, are stored as parsed, without the division by 100 used for
      // the earned value amounts.
      assignment.set(Asn.PEAK_UNITS.Clone(), ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.REGULAR_WORK.Clone(), getProject().toProjectWork(MspdiXmlHelper.sanitizeDuration(ObjectParsers.parseDuration(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy()).copy()).Clone());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.setCostAttribute(Asn.REMAINING_COST.Clone(), MspdiXmlHelper.sanitizeAmount(MspdiXmlHelper.parseAmountWithDefault(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))).copy()).copy());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.setCostAttribute(Asn.REMAINING_OVERTIME_COST.Clone(), MspdiXmlHelper.sanitizeAmount(MspdiXmlHelper.parseAmountWithDefault(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))).copy()).copy());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(), getProject().toProjectWork(MspdiXmlHelper.sanitizeDuration(ObjectParsers.parseDuration(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy()).copy()).Clone());
      errors_[0] = StringUtil.concat(new String[]{});
      // REMAINING_WORK is converted by toProjectWork without sanitizeDuration in between. WORK,
      // BUDGET_WORK and both protected work values below are handled the same way.
      assignment.set(Asn.REMAINING_WORK.Clone(), getProject().toProjectWork(ObjectParsers.parseDuration(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy()).Clone());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.RESPONSE_PENDING.Clone(), MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.setDateAttribute(Asn.START.Clone(), ObjectParsers.parseDateTime(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.setDateAttribute(Asn.STOP.Clone(), ObjectParsers.parseDateTime(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.setDateAttribute(Asn.RESUME.Clone(), ObjectParsers.parseDateTime(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.START_VARIANCE.Clone(), Duration.fromTenthsDefault(getProject(), MspdiXmlHelper.parseIntOrMin(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})))).Clone());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.SUMMARY.Clone(), MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))));
      errors_[0] = StringUtil.concat(new String[]{taskUid, StringDecoder.decode(new byte[]{})});
      // SV is stored as parsed with no division by 100, and VAC below is stored the same way.
      assignment.set(Asn.SV.Clone(), ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.UNITS.Clone(), ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.UPDATE_NEEDED.Clone(), MspdiXmlHelper.tryParseBoolean(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))));
      errors_[0] = StringUtil.concat(new String[]{taskUid, StringDecoder.decode(new byte[]{})});
      assignment.set(Asn.VAC.Clone(), ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.WORK.Clone(), getProject().toProjectWork(ObjectParsers.parseDuration(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy()).Clone());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.WORK_CONTOUR.Clone(), MspdiXmlHelper.getValueOrDefault(workContourValues, MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), -1));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.BCWS.Clone(), ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()) / 100.0);
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.BCWP.Clone(), ObjectParsers.parseDouble(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()) / 100.0);
      errors_[0] = StringUtil.concat(new String[]{});
      // BOOKING_TYPE is resolved through fieldValueTypes, the two-entry table.
      assignment.set(Asn.BOOKING_TYPE.Clone(), MspdiXmlHelper.getValueOrDefault(fieldValueTypes, MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), -1));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.ACTUAL_WORK_PROTECTED.Clone(), getProject().toProjectWork(ObjectParsers.parseDuration(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy()).Clone());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), getProject().toProjectWork(ObjectParsers.parseDuration(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy()).Clone());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.setDateAttribute(Asn.CREATED.Clone(), ObjectParsers.parseDateTime(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.ASSIGNMENT_OWNER.Clone(), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.ASSIGNMENT_OWNER_GUID.Clone(), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})));
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.setCostAttribute(Asn.BUDGET_COST.Clone(), MspdiXmlHelper.parseAmountWithDefault(MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{}))).copy());
      errors_[0] = StringUtil.concat(new String[]{});
      assignment.set(Asn.BUDGET_WORK.Clone(), getProject().toProjectWork(ObjectParsers.parseDuration(assignment, StringDecoder.decode(new byte[]{}), MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), getParseErrorCallback()).copy()).Clone());
      errors_[0] = StringUtil.concat(new String[]{});
      // RATE_SCALE is resolved through bookingTypeValues, and unknown text defaults to 0 here, not
      // -1.
      assignment.set(Asn.RATE_SCALE.Clone(), MspdiXmlHelper.getValueOrDefault(bookingTypeValues, MspdiXmlHelper.getTextValue(context, StringDecoder.decode(new byte[]{})), 0));
      // Collections load last, in this order: extended attributes, then baselines, then timephased
      // data. Each call overwrites errors_[0], so only readTimephasedData's result remains in the
      // slot.
      errors_[0] = readExtendedAttributes();
      errors_[0] = readBaselines();
      errors_[0] = readTimephasedData();
      return assignment;
   }

   /**
    * Builds the baseline collection from the child element list and points each baseline back at
    * the owning assignment. It returns the first slot of its local errors array.
    */
   private String readBaselines() {
      String err = StringUtil.concat(new String[]{});
      String[] errors = {err};
      // BaselineWriter3.readList creates one baseline per matching element through
      // AssignmentBaselineFactory; the list is wrapped in a collection owned by this assignment.
      assignment.setBaselines(new AssignmentBaselineCollection(assignment, new BaselineWriter3(getProject(), new ExpressionBuilder(getParseErrorCallback())).readList(context, StringDecoder.decode(new byte[]{}), new AssignmentBaselineFactory())));
      String result = errors[0];
      Iterator iterator = assignment.getBaselines().iterator();

      try {
         // Each baseline's back reference is set here, so it points to this assignment and not to
         // an earlier one.
         while(iterator.hasNext()) {
            AssignmentBaseline baseline = (AssignmentBaseline)iterator.next();
            baseline.setAssignment(this.assignment);
         }
      } finally {
         // The finally block disposes the iterator whenever it is a ClosableIterator, including
         // when the loop throws.
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

      return result;
   }

   /**
    * Reads the declared extended attribute list and replaces the assignment's collection with a
    * new one built from it.
    */
   private void readExtendedAttributeList(String err) {
      String[] errors = {err};
      ItemList attrs = new ExtendedAttributeReader(getProject(), new ExpressionBuilder(getParseErrorCallback())).readList(context, StringDecoder.decode(new byte[]{}), new ExtendedAttributeFactory2());
      err = errors[0];
      // Replacing the collection here is why this step must come before
      // readFieldExtendedAttributes; the other order would throw away the attributes that method
      // adds.
      assignment.setExtendedAttributes(new ExtendedAttributeCollection(attrs, assignment));
   }

   /**
    * Order matters: the list read replaces the collection, the field read appends to it and sorts
    * it, and linking then works on the full, sorted set.
    */
   private String readExtendedAttributes() {
      String err = StringUtil.concat(new String[]{});
      readExtendedAttributeList(err);
      readFieldExtendedAttributes();
      linkExtendedAttributeDefinitions();
      return err;
   }

   /**
    * Turns any child element whose name parses as an integer field id known to FieldIdMapping into
    * an extended attribute, then sorts the whole collection by field id.
    */
   private void readFieldExtendedAttributes() {
      Iterator iterator = context.getChildNodes().iterator();

      try {
         while(iterator.hasNext()) {
            XmlNode value = (XmlNode)iterator.next();
            // Text, comment and other non-element nodes are skipped, so only elements can become
            // attributes.
            if (!TypeUtil.isInstance(value, XmlElement.class)) {
               continue;
            }

            // child elements named by a numeric field id become extended attributes
            int[] ids = {0};
            // The element name is parsed with the invariant culture and the number style 515; a
            // name that does not parse, for example "Notes", leaves parsed false and the element
            // is skipped.
            boolean parsed = IntParser.tryParse(value.getName(), 515, CultureInfo.getInvariantCulture(), ids);
            int id = ids[0];
            // A getCodeById result of 0 counts as an unknown field, so a numeric name with no
            // mapping adds nothing.
            if (parsed && FieldIdMapping.getInstance().getCodeById(id) != 0) {
               ExtendedAttribute attr = new ExtendedAttribute();
               // The field id is stored as text produced by IntParser.format, and the element's
               // inner text becomes the value.
               attr.setFieldId(IntParser.format(id));
               attr.setValueFromObject(value.getInnerText());
               assignment.getExtendedAttributes().add(attr);
            }
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

      // Sorting covers the attributes from the list read and the ones just appended, so the
      // collection ends up ordered by field id.
      assignment.getExtendedAttributes().sortByFieldId();
   }

   /**
    * Reads timephased data elements through TimephasedDataReader2 and stores them as the
    * assignment's timephased collection. It returns the error text the reader left in the shared
    * slot.
    */
   private String readTimephasedData() {
      String err = StringUtil.concat(new String[]{});
      XmlNodeList childNode = context.getElementsByTagName(StringDecoder.decode(new byte[]{}));
      String[] errors = {err};
      // The errors array goes to readEnumerable so the reader can write into errors[0]; the method
      // returns that slot after the read.
      assignment.setTimephasedData(new AssignmentTimephasedDataCollection(assignment, new ItemList(MspdiXmlHelper.readEnumerable(TimephasedData.class, childNode, new TimephasedDataReader2(getProject(), getParseErrorCallback()), errors[0], StringDecoder.decode(new byte[]{}), errors))));
      return errors[0];
   }

   /**
    * Links each extended attribute to its project-level definition, matching the attribute's field
    * id text through FieldIdMapping.
    */
   private void linkExtendedAttributeDefinitions() {
      // Nothing happens when either the project or the assignment has no extended attributes, so
      // definitions stay unset in that case.
      if (getProject().getExtendedAttributes().size() > 0 && assignment.getExtendedAttributes().size() > 0) {
         Iterator iterator = assignment.getExtendedAttributes().iterator();

         try {
            while(iterator.hasNext()) {
               ExtendedAttribute attribute = (ExtendedAttribute)iterator.next();
               // getCodeByName returning 0 means no known code, and such attributes keep whatever
               // definition they already had.
               int id = FieldIdMapping.getInstance().getCodeByName(attribute.getFieldId());
               if (id != 0) {
                  attribute.setAttributeDefinition(getProject().getExtendedAttributes().getById(id));
               }
            }
         } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator)iterator).dispose();
            }

         }

      }
   }

   static {
      // Fills workContourValues with nine entries, codes 0 through 8; the other tables are created
      // and filled below.
      workContourValues.addItem(StringDecoder.decode(new byte[]{}), 0);
      workContourValues.addItem(StringDecoder.decode(new byte[]{}), 1);
      workContourValues.addItem(StringDecoder.decode(new byte[]{}), 2);
      workContourValues.addItem(StringDecoder.decode(new byte[]{}), 3);
      workContourValues.addItem(StringDecoder.decode(new byte[]{}), 4);
      workContourValues.addItem(StringDecoder.decode(new byte[]{}), 5);
      workContourValues.addItem(StringDecoder.decode(new byte[]{}), 6);
      workContourValues.addItem(StringDecoder.decode(new byte[]{}), 7);
      workContourValues.addItem(StringDecoder.decode(new byte[]{}), 8);
      // Blank final fields are assigned exactly once here; only workContourValues is created at
      // its declaration.
      fieldValueTypes = new Dictionary<>();
      fieldValueTypes.addItem(StringDecoder.decode(new byte[]{}), 0);
      fieldValueTypes.addItem(StringDecoder.decode(new byte[]{}), 1);
      costRateTableValues = new Dictionary<>();
      costRateTableValues.addItem(StringDecoder.decode(new byte[]{}), 0);
      costRateTableValues.addItem(StringDecoder.decode(new byte[]{}), 1);
      costRateTableValues.addItem(StringDecoder.decode(new byte[]{}), 2);
      costRateTableValues.addItem(StringDecoder.decode(new byte[]{}), 3);
      costRateTableValues.addItem(StringDecoder.decode(new byte[]{}), 4);
      bookingTypeValues = new Dictionary<>();
      bookingTypeValues.addItem(StringDecoder.decode(new byte[]{}), 0);
      bookingTypeValues.addItem(StringDecoder.decode(new byte[]{}), 1);
      bookingTypeValues.addItem(StringDecoder.decode(new byte[]{}), 2);
      bookingTypeValues.addItem(StringDecoder.decode(new byte[]{}), 3);
      bookingTypeValues.addItem(StringDecoder.decode(new byte[]{}), 4);
      bookingTypeValues.addItem(StringDecoder.decode(new byte[]{}), 5);
      bookingTypeValues.addItem(StringDecoder.decode(new byte[]{}), 6);
      bookingTypeValues.addItem(StringDecoder.decode(new byte[]{}), 7);
   }
}
