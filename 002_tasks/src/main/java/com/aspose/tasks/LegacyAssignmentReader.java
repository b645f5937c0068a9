package com.aspose.tasks;

final class LegacyAssignmentReader extends AssignmentReader {
  public LegacyAssignmentReader(Project project) {
    super(project);
    setMapping(new FieldIdMap());
  }

  @Override
  protected final AssignmentReader2 createIdentityMap() {
    return new AssignmentIdentityMap();
  }

  @Override
  protected final void readAssignmentExtras(ResourceAssignment assignment, byte[] varData,
                                            byte[] fixedData2) {
    Task t = assignment.get(Asn.TASK.Clone());
    if (t == null) {
      return;
    }

    // The task's published flag is taken from the assignment data.
    BitMaskKey def = new BitMaskKey(8, 16);
    t.set(Tsk.IS_PUBLISHED.Clone(), new NullableBool(def.matches(varData)));

  }
}
