package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class ToBooleanFunction extends NamedFunction {
   public ToBooleanFunction() {
      super(StringDecoder.decode(new byte[]{}));
   }

   @Override
   public Function copy() {
      return new ToBooleanFunction();
   }

   @Override
   public Object getValue(Object context) {
      try {
         Object result = (new FormulaEvaluator(this.getArgumentList().getItem(0).getExpression())).evaluate(context);
         if (result instanceof Boolean) {
            return OperatorToken.toValue(((Boolean)result).booleanValue());
         } else {
            String text = result.toString();
            return OperatorToken.isBooleanLiteral(text) ? OperatorToken.toValue(OperatorToken.parseBoolean(text)) : OperatorToken.toValue(MathHelper.abs(DoubleUtils.parse(text)) > Double.MIN_VALUE);
         }
      } catch (RuntimeException e) {
         throw new ProjectDataException(this.getEmptyText());
      }
   }

   @Override
   protected int getArgCount() {
      return 1;
   }
}
