/*
 * A one-argument formula function that evaluates its argument and passes any Double result through
 * MathHelper.roundToEven.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

        class RoundedDoubleConverter2 extends FunctionToken {
            public RoundedDoubleConverter2() {
                super(StringDecoder.decode(new byte[]{}));
            }

            @Override
            public TypedValue copy() {
                return new RoundedDoubleConverter2();
            }

            @Override
            public Object evaluate(Object row) {
                // Only the first argument's items are evaluated; any further arguments are
                // ignored.
                FormulaEvaluator evaluator = new FormulaEvaluator(getArguments().get(0).getItems());
                Object value = evaluator.evaluate(row);

                // Results that are not Double, including null and boxed types such as Integer or
                // Float, are returned unchanged.
                return (value instanceof Double)
                        ? Double.valueOf(MathHelper.roundToEven(((Double) value).doubleValue()))
                        : value;
            }

            @Override
            protected int defaultArgumentCount() {
                return 1;
            }
        }
