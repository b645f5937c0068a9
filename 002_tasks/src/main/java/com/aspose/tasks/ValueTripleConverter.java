/*
 * A three-argument formula function that evaluates each argument to a Double, converts it to year,
 * month and day, and returns a DateTimeValue built from them. Year must be within 9999 either side
 * of zero and month and day at most 32767, else FormatException; any RuntimeException in the
 * process, such as a non-Double result failing its cast, becomes ProjectDataException with the
 * function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class ValueTripleConverter extends FunctionToken {

  public ValueTripleConverter() {
    super(StringDecoder.decode(new byte[] {}));
  }

  @Override
  public TypedValue copy() {
    return new ValueTripleConverter();
  }

  @Override
  public Object evaluate(Object contextObject) {
    try {
      short year = TypeUtil.toShort(Double.valueOf(
          ((Double) new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(contextObject))
              .doubleValue()), 14);
      if (MathHelper.abs(year) > 9999) {
        throw new FormatException();
      }

      int month = TypeUtil.toInt(Double.valueOf(
          ((Double) new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(contextObject))
              .doubleValue()), 14);
      // Month and day have only an upper bound here, so negative values reach DateTimeValue.
      if (month > 32767) {
        throw new FormatException();
      }

      int day = TypeUtil.toInt(Double.valueOf(
          ((Double) new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(contextObject))
              .doubleValue()), 14);
      if (day > 32767) {
        throw new FormatException();
      }

      return new DateTimeValue(1, 1, 1, year, month, day);
    } catch (final RuntimeException ex) {
      throw new ProjectDataException(getFunctionName());
    }
  }

  @Override
  protected int defaultArgumentCount() {
    return 3;
  }
}
