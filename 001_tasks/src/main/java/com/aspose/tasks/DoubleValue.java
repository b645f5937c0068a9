/*
 * Field value that holds a double with its text under kind 26; self returns a new copy with the
 * same text and number.
 */
package com.aspose.tasks;

class DoubleValue extends FieldValue {
  private final double value4;

  public DoubleValue(String text, double value4) {
    super(26, text);
    this.value4 = value4;
  }

  @Override
  public FieldValue self() {
    return new DoubleValue(getText(), value4);
  }

  @Override
  public Object getValue() {
    return value4;
  }
}
