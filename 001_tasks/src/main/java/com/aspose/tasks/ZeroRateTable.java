/*
 * An amount table seeded with a zero entry at the minimum date. isZero holds when no child entry
 * and not the held value has a positive amount.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

final class ZeroRateTable extends ValueHolder4<AmountEntry> {
  public ZeroRateTable(boolean initZero) {
    super(initZero);
    setValue(new AmountEntry(DateTimeValue.MIN_VALUE.copy(), 0.));
  }

  public ZeroRateTable() {
    this(true);
  }

  public final boolean isZero() {
    for (int i = 0; i < size3(); i++) {
      if (getChildren().get(i).getAmount() > 0.) {
        return false;
      }
    }
    return getValue().getAmount() <= 0.;
  }
}
