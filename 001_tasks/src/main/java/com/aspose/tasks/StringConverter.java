/*
 * Formula function of one argument that evaluates it and returns a text form of its number: a date
 * becomes its serial number, boolean text becomes a number, and other text is parsed as a double.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.BooleanConverter;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

class StringConverter extends FormulaFunction {
  public StringConverter() {
    super(StringDecoder.decode(new byte[] {}));
  }

  /**
   * Gives a new instance each time rather than this one.
   */
  @Override
  public FieldValue self() {
    return new StringConverter();
  }

  private String formatDouble(double d) {
    return NumericParser.toText(TypeUtil.toInt(Double.valueOf(d), 14), 8);
  }

  @Override
  public Object evaluate(Object item) {
    try {
      ExpressionEvaluator ex = new ExpressionEvaluator(this.getArguments().get(0).getExpression());
      Object left = ex.evaluate(item);

      if (left instanceof DateTimeValue) {
        return formatDouble(toSerialNumber((DateTimeValue) left));
      }

      String value = left.toString();
      double d;

      // Boolean text is checked first, so it never reaches the double parser.
      if (BooleanConverter.canParse(value)) {
        d = BooleanConverter.toNumber(BooleanConverter.parse(value));
      } else {
        d = DoubleUtils.parse(value);
      }

      return formatDouble(d);
    } catch (RuntimeException e) {
      throw new InvalidDataException(this.getNameList());
    }
  }

  @Override
  protected int getArgCount() {
    return 1;
  }
}
