/*
 * Formula function token that ignores its context and evaluates to the current date and time,
 * boxed as an object.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class CurrentDateFunction extends FunctionToken {
  private static final String NAME = StringDecoder.decode(new byte[] { });

  public CurrentDateFunction() {
    super(NAME);
  }

  @Override
  public TypedValue copy() {
    // Returns a fresh instance, since the token holds no state beyond its fixed name.
    return new CurrentDateFunction();
  }

  @Override
  public Object evaluate(Object context) {
    return TypeUtil.box(DateTimeValue.now());
  }
}
