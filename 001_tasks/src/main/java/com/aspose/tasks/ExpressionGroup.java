/*
 * Builds a text description from five optional formatters and a settable index. describe appends a
 * fixed opening piece, then for each formatter either its formatted text or a fallback piece, in
 * the order third, fourth, fifth, first, second, and finally a closing piece.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;


class ExpressionGroup extends TextWriter {
  private MessageFormatter firstExpression;

  private MessageFormatter secondExpression;

  /**
   * The index is only stored and returned through its accessors; describe does not read it.
   */
  private int index;

  private MessageFormatter thirdExpression;

  private MessageFormatter fourthExpression;

  private MessageFormatter fifthExpression;

  public final MessageFormatter getFirstExpression() {
    return firstExpression;
  }

  public final MessageFormatter getSecondExpression() {
    return secondExpression;
  }

  public final int getIndex() {
    return index;
  }

  public final void setIndex(int value) {
    index = value;
  }

  public final MessageFormatter getThirdExpression() {
    return thirdExpression;
  }

  public final MessageFormatter getFourthExpression() {
    return fourthExpression;
  }

  public final MessageFormatter getFifthExpression() {
    return fifthExpression;
  }

  @Override
  public String describe() {
    TextBuilder buffer = new TextBuilder();
    buffer.append(StringDecoder.decode(new byte[] {}));
    // Each formatter is null-checked on its own, and a missing one is replaced by its own fallback
    // piece rather than skipped. The output therefore always has one segment per formatter slot.
    if (getThirdExpression() != null) {
      buffer.append(getThirdExpression().format(StringDecoder.decode(new byte[] {})));
    } else {
      buffer.append(StringDecoder.decode(new byte[] {}));
    }
    if (getFourthExpression() != null) {
      buffer.append(getFourthExpression().format(StringDecoder.decode(new byte[] {})));
    } else {
      buffer.append(StringDecoder.decode(new byte[] {}));
    }
    if (getFifthExpression() != null) {
      buffer.append(getFifthExpression().format(StringDecoder.decode(new byte[] {})));
    } else {
      buffer.append(StringDecoder.decode(new byte[] {}));
    }
    if (getFirstExpression() != null) {
      buffer.append(getFirstExpression().format(StringDecoder.decode(new byte[] {})));
    } else {
      buffer.append(StringDecoder.decode(new byte[] {}));
    }
    if (getSecondExpression() != null) {
      buffer.append(getSecondExpression().format(StringDecoder.decode(new byte[] {})));
    } else {
      buffer.append(StringDecoder.decode(new byte[] {}));
    }
    // The closing piece is appended unconditionally, after all five slots.
    buffer.append(StringDecoder.decode(new byte[] {}));
    return buffer.toString();
  }
}
