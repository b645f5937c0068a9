package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


final class FieldFormatDescriptor implements ExportHook {
  /**
   * Whether values are present.
   */
  private boolean hasValues;
  /**
   * Entry count.
   */
  private int count;
  /**
   * List of values.
   */
  private IndexedSource<String> values;
  /**
   * Entry label.
   */
  private String label;
  /**
   * Entry flags.
   */
  private int flags;
  /**
   * Owner key.
   */
  private NamedKey owner;

  /**
   * Create a new instance of this class.
   *
   * @param owner  The owner key.
   * @param count  The number of entries associated with this descriptor.
   * @param label  The default label for this descriptor.
   * @param values The default values for this descriptor.
   * @param flags  The flags for this descriptor.
   */
  public FieldFormatDescriptor(NamedKey owner, int count, String label,
                               IndexedSource<String> values, int flags) {
    setOwner(owner);
    setCount(count);
    setLabel(label);
    setValues(values);
    setHasValues(values != null && values.size() > 0);
    setFlags(flags);
  }

  /**
   * Constructs a copy of the given descriptor with another label.
   *
   * @param entryDescriptor The descriptor to copy data from.
   * @param label           The label of the new descriptor.
   */
  public FieldFormatDescriptor(FieldFormatDescriptor entryDescriptor, String label) {
    setOwner(entryDescriptor.getOwner());
    setCount(entryDescriptor.getCount());
    setLabel(label);
    setValues(entryDescriptor.getValues());
    setHasValues(entryDescriptor.getValues() != null
      && entryDescriptor.getValues().size() > 0);
    setFlags(entryDescriptor.getFlags());
  }

  /**
   * Whether this entry contains values.
   *
   * @return True or false.
   */
  final boolean hasValues() {
    return hasValues;
  }

  private void setHasValues(boolean value) {
    hasValues = value;
  }

  /**
   * Create a copy of this entry; the list of values is shared.
   *
   * @return A copy of this object.
   */
  public final FieldFormatDescriptor copy() {
    return new FieldFormatDescriptor(getOwner(), getCount(), getLabel(), getValues(), getFlags());
  }

  /**
   * Entry flags.
   *
   * @return The flags.
   */
  final int getFlags() {
    return flags;
  }

  private void setFlags(int value) {
    flags = value;
  }

  /**
   * Field identifier.
   *
   * @return The owner key.
   */
  public final NamedKey getOwner() {
    return owner;
  }

  private void setOwner(NamedKey value) {
    owner = value;
  }

  /**
   * Number of entries associated with this descriptor.
   *
   * @return The number of entries.
   */
  public final int getCount() {
    return count;
  }

  private void setCount(int value) {
    count = value;
  }

  /**
   * List of values.
   *
   * @return List of values.
   */
  final IndexedSource<String> getValues() {
    return values;
  }

  private void setValues(IndexedSource<String> value) {
    values = value;
  }

  /**
   * Default label for this descriptor.
   *
   * @return Default label for this descriptor.
   */
  public final String getLabel() {
    return label;
  }

  private void setLabel(String value) {
    label = value;
  }

  /**
   * Text form of this descriptor, built from its label.
   *
   * @return The text form.
   */
  @Override
  public String toString() {
    return StringUtil.concat(new String[] { StringDecoder.decode(new byte[] { }), getLabel() });
  }
}
