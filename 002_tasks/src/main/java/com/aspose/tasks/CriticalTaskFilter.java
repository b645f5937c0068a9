/*
 * Collects tasks whose IS_CRITICAL attribute is true by handing the base collector a condition
 * that reads it; a null task counts as not critical.
 */
package com.aspose.tasks;

class CriticalTaskFilter extends ConditionalTaskCollector {

  public CriticalTaskFilter() {
    super(new CriticalCondition());
  }

  private static class CriticalCondition implements ICondition {
    public final boolean isCritical(Task task) {
      boolean isCritical = false;
      if (task != null) {
        isCritical = ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_CRITICAL.Clone())).getValue();
      }

      return isCritical;
    }

    @Override
    public boolean check(Object obj) {
      return isCritical((Task) obj);
    }
  }
}
