/*
 * Resource usage view whose field collection starts from a one-element list holding 0. Both
 * constructors, with or without a UID passed to UsageView, build that collection and then set the
 * view type through initDefaultFields. setFields can replace the collection afterwards.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;


/** Represents resource usage view of the project. */
public final class ResourceUsageView extends UsageView {
  private ResourceUsageViewFieldCollection fieldCollection;

  ResourceUsageView() {
    Collection2<Integer> lst = new ItemList<>();
    lst.addItem(0);
    fieldCollection = new ResourceUsageViewFieldCollection(lst);
    initDefaultFields();
  }

  ResourceUsageView(int uid) {
    super(uid);
    Collection2<Integer> lst = new ItemList<>();
    lst.addItem(0);
    fieldCollection = new ResourceUsageViewFieldCollection(lst);
    initDefaultFields();
  }

  /** Represents a collection of resource usage view fields. */
  public final ResourceUsageViewFieldCollection getFieldCollection() {
    return fieldCollection;
  }

  final void setFields(ResourceUsageViewFieldCollection value) {
    fieldCollection = value;
  }

  private void initDefaultFields()
  {
    setViewType(15);
  }
}
