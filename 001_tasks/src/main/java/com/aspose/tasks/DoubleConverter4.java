package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

/**
   Converts its argument to a number rounded to 14 digits.
*/
class DoubleConverter4 extends FunctionToken {
  public DoubleConverter4() {
    super(StringDecoder.decode(
    new byte[] {
    }));
  }

  @Override
  public TypedValue copy() {
    return new DoubleConverter4();
  }

  @Override
  public Object evaluate(Object argumentList) {
    double result;
    try {
      result = TypeUtil.toDouble(MathHelper.roundToEven(getArgAsDouble(argumentList)), 14);
    }
    catch (RuntimeException  e) {
      throw new InvalidDataException(getFunctionName());
    }

    return result;
  }

  @Override
  protected int defaultArgumentCount() {
    return 1;
  }
}
