package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.collection.OrderedKeyValueMap;
import com.aspose.tasks.private_.collection.TypedList;

class FieldValueContainer implements FieldDescriptorSource {
  private ProjectDataBlock parent;
  private OrderedKeyValueMap<Integer, Object> defaultValues;
  private TypedList<ExtendedAttribute> attributes;
  private ItemMap<Short, ItemMap<Integer, Object>> attributeValues;

  public FieldValueContainer(ProjectDataBlock parent,
                             OrderedKeyValueMap<Integer, Object> defaultValues,
                             ItemMap<Short, ItemMap<Integer, Object>> attributeValues) {
    setParent(parent);
    setDefaultValues(defaultValues);
    setAttributeValues(attributeValues);
  }

  public FieldValueContainer(ProjectDataBlock parent,
                             OrderedKeyValueMap<Integer, Object> defaultValues,
                             TypedList<ExtendedAttribute> attributes) {
    if (parent == null) {
      throw new ArgumentNullException(ByteArrays.decode(new byte[] { }));
    }

    setParent(parent);
    setDefaultValues(new OrderedKeyValueMap<Integer, Object>(defaultValues));
    setAttributes(attributes);
  }

  public final ItemMap<Short, ItemMap<Integer, Object>> getAttributeValues() {
    return attributeValues;
  }

  private void setAttributeValues(ItemMap<Short, ItemMap<Integer, Object>> value) {
    attributeValues = value;
  }

  public final int getCount() {
    return getFieldDescriptors().getSourceCount();
  }

  public final TypedList<ExtendedAttribute> getAttributes() {
    return attributes;
  }

  private void setAttributes(TypedList<ExtendedAttribute> value) {
    attributes = value;
  }

  @Override
  public final ProjectDataBlock getFieldDescriptors() {
    return parent;
  }

  final void assignParent(ProjectDataBlock parent) {
    setParent(parent);
  }

  @Override
  public final OrderedKeyValueMap<Integer, Object> getValueMap() {
    return defaultValues;
  }

  private void setDefaultValues(OrderedKeyValueMap<Integer, Object> defaultValues) {
    this.defaultValues = defaultValues;
  }

  private void setParent(ProjectDataBlock parent) {
    this.parent = parent;
  }
}
