package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.Exceptions.ArrayUtil;
import com.aspose.tasks.private_.expressions.InfixExpression;
import com.aspose.tasks.private_.expressions.PlainExpression;
import com.aspose.tasks.private_.expressions.PrefixExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.io.OwnerReader;
import com.aspose.tasks.private_.tokens.ConditionValue;
import com.aspose.tasks.private_.tokens.Operand;

/**
 * Reads count, a type byte and a length, then count expressions of the selected kind.
 */
public class ConditionOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, Owner owner) {
        ConditionValue val = new ConditionValue(operand[0]);
        OwnerReader reader = new OwnerReader(owner);
        // Count comes before type here, which is the reverse of RangeOperand, so the two read
        // orders are not interchangeable.
        val.setCount(reader.readShort());
        val.setType(reader.readByte());
        val.setLength(reader.readShort());
        // Prefix is checked before infix, and plain is the fallback. Length is stored but does not
        // limit what is read.
        if(val.isPrefix()) {
            val.setValues(ArrayUtil.toArray((Object)PrefixExpression.readArray(val.getCount(), reader)));
        } else if(val.isInfix()) {
            val.setValues(ArrayUtil.toArray((Object)InfixExpression.readArray(val.getCount(), reader)));
        } else {
            val.setValues(ArrayUtil.toArray((Object)PlainExpression.readArray(val.getCount(), reader)));
        }
        operand[0] = val;
        return true;
    }
}
