/*
 * Holds the value maps for a field-value source and links them to the ProjectDataBlock that
 * supplies the field descriptors. The parent block answers both getFieldDescriptors and getCount,
 * while getValueMap returns the sorted default-value map. Each constructor fills one of the two
 * optional members, the per-key attribute value dictionaries or the extended attribute list, and
 * leaves the other null.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

class FieldValueContainer implements FieldDescriptorSource {
  private ProjectDataBlock parent;
  private SortedList<Integer, Object> defaultValues;
  private ItemList<ExtendedAttribute> attributes;
  private Dictionary<Short, Dictionary<Integer, Object>> attributeValues;

  /**
   * Stores all three arguments as given, with no null check, and leaves the attribute list null.
   */
  public FieldValueContainer(ProjectDataBlock parent,
                             SortedList<Integer, Object> defaultValues,
                             Dictionary<Short, Dictionary<Integer, Object>> attributeValues) {
    setParent(parent);
    setDefaultValues(defaultValues);
    setAttributeValues(attributeValues);
  }

  /**
   * Requires a parent, copies the default values into a new sorted list so later changes to the
   * caller's map do not reach this container, and leaves the attribute value dictionaries null.
   */
  public FieldValueContainer(ProjectDataBlock parent,
                             SortedList<Integer, Object> defaultValues,
                             ItemList<ExtendedAttribute> attributes) {
    if (parent == null) {
      throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
    }

    setParent(parent);
    setDefaultValues(new SortedList<Integer, Object>(defaultValues));
    setAttributes(attributes);
  }

  public final Dictionary<Short, Dictionary<Integer, Object>> getAttributeValues() {
    return attributeValues;
  }

  private void setAttributeValues(Dictionary<Short, Dictionary<Integer, Object>> value) {
    attributeValues = value;
  }

  /**
   * The count comes from the parent block rather than from either map held here.
   */
  public final int getCount() {
    return getFieldDescriptors().getSourceCount();
  }

  public final ItemList<ExtendedAttribute> getAttributes() {
    return attributes;
  }

  private void setAttributes(ItemList<ExtendedAttribute> value) {
    attributes = value;
  }

  @Override
  public final ProjectDataBlock getFieldDescriptors() {
    return parent;
  }

  /**
   * Re-points this container at another block, which changes the results of getFieldDescriptors
   * and getCount.
   */
  final void assignParent(ProjectDataBlock parent) {
    setParent(parent);
  }

  @Override
  public final SortedList<Integer, Object> getValueMap() {
    return defaultValues;
  }

  private void setDefaultValues(SortedList<Integer, Object> defaultValues) {
    this.defaultValues = defaultValues;
  }

  private void setParent(ProjectDataBlock parent) {
    this.parent = parent;
  }
}
