/*
 * A formula function token that takes one argument, converts it to a whole number through a cost
 * value, and returns the result as a double.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

        class DoubleConverter extends FunctionToken {
            public DoubleConverter() {
                super(StringDecoder.decode(new byte[]{}));
            }

            @Override
            public TypedValue copy() {
                return new DoubleConverter();
            }

            @Override
            public Object evaluate(Object row) {
                try {
                    // TypeUtil.toInt receives a cost value built from the argument and the
                    // constant 14. Any runtime failure is rethrown as a ProjectDataException that
                    // carries the function name.
                    return (double) TypeUtil.toInt(CostValue.fromDouble(getArgAsDouble(row)), 14);
                } catch (RuntimeException e) {
                    throw new ProjectDataException(getFunctionName());
                }
            }

            @Override
            protected int defaultArgumentCount() {
                return 1;
            }
        }
