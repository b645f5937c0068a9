/*
 * A UsageView whose field collection starts with the single field value 0 in both constructors.
 * setFields lets package code replace that collection.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


/** Represents task usage view of the project. */
public final class TaskUsageView extends UsageView {
  private TaskUsageViewFieldCollection fieldCollection;

  TaskUsageView() {
    // Both constructors build the same one-item list, so a new view never starts with an empty
    // field collection.
    ItemList<Integer> lst = new ItemList<>();
    lst.addItem(0);
    fieldCollection = new TaskUsageViewFieldCollection(lst);
  }

  TaskUsageView(int uid) {
    super(uid);
    ItemList<Integer> lst = new ItemList<>();
    lst.addItem(0);
    fieldCollection = new TaskUsageViewFieldCollection(lst);
  }

  /** Represents a collection of task usage view fields. */
  public final TaskUsageViewFieldCollection getFieldCollection() {
    return fieldCollection;
  }

  /**
   * The value is stored as given, with no null check, so getFieldCollection returns whatever was
   * last set.
   */
  final void setFields(TaskUsageViewFieldCollection value) {
    fieldCollection = value;
  }
}
