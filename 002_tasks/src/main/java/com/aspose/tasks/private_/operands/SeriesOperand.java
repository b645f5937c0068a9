package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.Exceptions.ArrayUtil;
import com.aspose.tasks.private_.expressions.InfixExpression;
import com.aspose.tasks.private_.expressions.PlainExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.io.OwnerReader;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.tokens.SeriesValue;

/**
 * Reads count and length, then count infix or plain expressions. There is no prefix form here.
 */
public class SeriesOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, Owner owner) {
        SeriesValue val = new SeriesValue(operand[0]);
        OwnerReader reader = new OwnerReader(owner);
        val.setCount(reader.readShort());
        val.setLength(reader.readShort());
        // Anything that is not infix is read as plain. Length is stored but does not bound the
        // reads.
        if(val.isInfix()) {
            val.setValues(ArrayUtil.toArray((Object)InfixExpression.readArray(val.getCount(), reader)));
        } else {
            val.setValues(ArrayUtil.toArray((Object)PlainExpression.readArray(val.getCount(), reader)));
        }
        operand[0] = val;
        return true;
    }
}
