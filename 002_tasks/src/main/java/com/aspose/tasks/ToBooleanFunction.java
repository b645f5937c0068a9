/*
 * A formula function that evaluates its single argument and converts the result to a boolean.
 * Booleans pass through. Other results are read from their string form: as a boolean when it
 * parses as one, otherwise as a number that is true when its absolute value exceeds
 * Double.MIN_VALUE. Any runtime failure, including a null result, becomes a ProjectDataException
 * carrying the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.BooleanConverter;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class ToBooleanFunction extends FunctionToken {
   public ToBooleanFunction() {
      super(StringDecoder.decode(new byte[]{}));
   }

   @Override
   public TypedValue copy() {
      return new ToBooleanFunction();
   }

   @Override
   public Object evaluate(Object context) {
      try {
         Object result = (new FormulaEvaluator(this.getArguments().get(0).getItems())).evaluate(context);
         if (result instanceof Boolean) {
            return BooleanConverter.fromBoolean(((Boolean)result).booleanValue());
         } else {
            String text = result.toString();
            // Double.MIN_VALUE is the smallest positive double, so any nonzero number is true: "0"
            // gives false and "-2.5" gives true.
            return BooleanConverter.canParse(text) ? BooleanConverter.fromBoolean(BooleanConverter.parse(text)) : BooleanConverter.fromBoolean(MathHelper.abs(DoubleUtils.parse(text)) > Double.MIN_VALUE);
         }
      } catch (RuntimeException e) {
         throw new ProjectDataException(this.getFunctionName());
      }
   }

   @Override
   protected int defaultArgumentCount() {
      return 1;
   }
}
