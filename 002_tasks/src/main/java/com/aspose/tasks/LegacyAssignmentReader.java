/*
 * Assignment reader that ProjectBodyReader.readTasks uses when the application info is not 4. It
 * installs a FieldIdMap context, supplies ExtendedAttributeAssigner2 as the default map, and
 * copies a bit flag onto the assignment's task.
 */
package com.aspose.tasks;

final class LegacyAssignmentReader extends AssignmentReader {
  public LegacyAssignmentReader(Project project) {
    super(project);
    setContext(new FieldIdMap());
  }

  @Override
  protected final ExtendedAttributeWriter2 buildDefaultMap() {
    return new ExtendedAttributeAssigner2(getProject());
  }

  @Override
  protected final void readExtra(ResourceAssignment assignment, ByteSlice varData,
                                            ByteSlice fixedData2) {
    Task t = assignment.get(Asn.TASK.Clone());
    // An assignment with no linked task has nowhere to store the flag, so the step is skipped.
    if (t == null) {
      return;
    }

    // The task's published flag is taken from the assignment data.
    BitFlagMask def = new BitFlagMask(8, (byte) 16);
    t.set(Tsk.IS_PUBLISHED.Clone(), new NullableBool(def.matches(varData.copy())));

  }
}
