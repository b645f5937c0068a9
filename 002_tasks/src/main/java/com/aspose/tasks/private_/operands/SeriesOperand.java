/*
 * Decodes a series record: 16-bit count and length, then count expressions. They are read in infix
 * form when the SeriesValue says so and in plain form otherwise, then stored in operand[0].
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.InfixExpression;
import com.aspose.tasks.private_.expressions.PlainExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.tokens.SeriesValue;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class SeriesOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        SeriesValue val = new SeriesValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        val.setCount(reader.readInt16());
        val.setLength(reader.readInt16());
        // Series records have no prefix branch. The length is stored, but only the count bounds
        // how many elements readArray consumes.
        if(val.isInfix()) {
            val.setValues(ArrayHelper.unwrap((Object)InfixExpression.readArray(val.getCount(), reader)));
        } else {
            val.setValues(ArrayHelper.unwrap((Object)PlainExpression.readArray(val.getCount(), reader)));
        }
        operand[0] = val;
        return true;
    }
}
