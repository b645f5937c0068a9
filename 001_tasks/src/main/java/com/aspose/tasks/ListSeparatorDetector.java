/*
 * Parses a formula string from byte data into an extended attribute definition's formula.
 * detectSeparator counts commas and semicolons until one text has more of one than the other, then
 * keeps that choice for later calls on this instance. Ties keep the current choice, which starts
 * as semicolons.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.StringUtil;

final class ListSeparatorDetector {
  private boolean separatorsFound;
  private boolean useSemicolons = true;

  public final void readAndApply(
      ExtendedAttributeDefinition definitionIn, ByteSlice input, int start) {
    try {
      String value = ByteWriter.readStringToEnd(input.copy(), start);
      detectSeparator(value);
      // The separator choice is passed as a one-element array so create can change it, and
      // whatever create leaves there is kept.
      boolean[] boxableSeparator = {this.useSemicolons};
      ExtendedAttributeValue eav = ExtendedAttributeValue.create(definitionIn, value, boxableSeparator);
      useSemicolons = boxableSeparator[0];
      definitionIn.setFormulaExpression(eav);
    } catch (FormatException err) {
      definitionIn.setFormulaExpression((ExtendedAttributeValue) null);
    }
  }

  private void detectSeparator(String value) {
    if (!separatorsFound && !StringUtil.isNullOrEmpty(value)) {
      int commas = 0;
      int semicolons = 0;
      for (int i = 0; i < value.length(); ++i) {
        switch (value.charAt(i)) {
          case ',':
            ++commas;
            break;
          case ';':
            ++semicolons;
            break;
        }
      }
      if (commas == semicolons) {
        return;
      }
      separatorsFound = true;
      useSemicolons = semicolons > commas;
    }
  }
}
