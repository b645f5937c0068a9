/*
 * Builds a baseline record for one resource assignment from its stored value set. The constructor
 * creates the context of the given type, and lets available AssignmentFieldIndexTable settings
 * write attributes into it. readBaseline uses that context to locate slots. It adds a baseline
 * only when the first date slot holds a real date and the work slot holds nonzero work, then fills
 * the optional fields.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class AssignmentBaselineReader<T extends FunctionCodeMap> extends AssignmentReader {
  private Class<T> type;

  public AssignmentBaselineReader(Class<T> type, Project project) {
    super(project);
    this.type = type;
    // The context has to exist before the settings write into it, and every slot lookup below goes
    // through it.
    setContext(TypeUtil.newInstance(this.type));

    AssignmentFieldIndexTable fieldWriter = TypeUtil.as(getProject().getSettings(), AssignmentFieldIndexTable.class);
    if (fieldWriter != null && fieldWriter.isAvailable()) {
      fieldWriter.writeAttributes(getContext(), null);
    }
  }

  @Override
  protected ExtendedAttributeWriter2 buildDefaultMap() {
    return new ExtendedAttributeAssigner2(getProject());
  }

  @Override
  protected boolean readBaseline(ResourceAssignment assignment, ByteSlice func, IndexedItems<ByteSlice> valueSet) {
    if (valueSet == null) {
      return false;
    }

    // With these defaults, a missing or empty slot makes the check below return false.
    Optional<DateTimeValue> baseStart = new Optional<DateTimeValue>(DateTimeValue.MIN_VALUE.copy());
    ValueAccumulator baseWork = ValueAccumulator.ZERO.copy();

    ByteSlice baseStartVal = valueSet.valueAt(getContext().getCount(64)).copy();
    ByteSlice baseWorkVal = valueSet.valueAt(getContext().getCount(72)).copy();
    // The two slots are parsed together; if either is empty, both defaults stay in place.
    if (baseStartVal.getLength() > 0 && baseWorkVal.getLength() > 0) {
      ByteWriter.readOptionalDateAt(baseStartVal.copy(), 0).copyTo(baseStart);
      ByteWriter.readSpanFromDouble(baseWorkVal.copy(), 0).copyTo(baseWork);
    }

    boolean requiredFinishIsMissing = !baseStart.hasValue();
    boolean requiredFinishIsZeroed = baseStart.hasValue()
        && DateTimeValue.areEqual(baseStart.getValue(DateTimeValue.class), DateTimeValue.MIN_VALUE);

    // False means no baseline was added to the assignment.
    if (requiredFinishIsMissing || requiredFinishIsZeroed || ValueAccumulator.areEqual(baseWork, ValueAccumulator.ZERO)) {
      return false;
    } else {
      int baselineNumber = 0;

      AssignmentBaseline baseline = new AssignmentBaseline();
      baseline.setAssignment(assignment);
      baseline.setBaselineNumber(baselineNumber);
      // The date read from the first slot is stored as the finish value.
      baseline.setFinishValue(baseStart);
      baseline.setWork(getProject().toProjectDuration(baseWork.copy()).Clone());

      ByteSlice raw = new ByteSlice();
      {
        // readInto returns its slice through this array, so each call copies ref[0] back into raw
        // and resets ref[0] to raw before the next call.
        ByteSlice[] ref = new ByteSlice[] { raw };
        boolean readStartPresent = valueSet.readInto(getContext().getCount(65), ref);
        ref[0].copyTo(raw);

        // Start:
        if (readStartPresent) {
          baseline.setStartValue(new Optional<DateTimeValue>(ByteWriter.readDateIfPresent(raw.copy(), 0).copy()));
        }

        // Cost:
        ref[0] = raw;
        boolean readCostPresent = valueSet.readInto(getContext().getCount(76), ref);
        ref[0].copyTo(raw);

        if (readCostPresent) {
          baseline.setCost(ByteWriter.readDecimalFromDouble(raw.copy(), 0).toBigDecimal());
        }

        // Percentage Complete:
        ref[0] = raw;
        boolean readPercentPresent = valueSet.readInto(getContext().getCount(77), ref);
        ref[0].copyTo(raw);

        if (readPercentPresent) {
          double percent = ByteWriter.readRawDouble(raw.copy(), 0);
          // A stored percentage of 50.0 becomes an amount of 0.5.
          baseline.setAmount(percent / 100.0);
        }

      }

      BaselineUtils.setFinishValues(baseline, valueSet, getContext().getSize(255852596));
      BaselineUtils.setStartValues(baseline, valueSet, getContext().getSize(255852597));

      // The baseline is added only after every field is set.
      assignment.getBaselines().add(baseline);
      return true;
    }
  }
}
