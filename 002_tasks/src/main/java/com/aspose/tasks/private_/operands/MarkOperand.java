package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.Exceptions.ArrayUtil;
import com.aspose.tasks.private_.expressions.ReferenceExpression;
import com.aspose.tasks.private_.expressions.ValueExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.io.OwnerReader;
import com.aspose.tasks.private_.tokens.MarkValue;
import com.aspose.tasks.private_.tokens.Operand;

/**
 * Reads count and length, then count reference or value expressions.
 */
public class MarkOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, Owner owner) {
        MarkValue val = new MarkValue(operand[0]);
        OwnerReader reader = new OwnerReader(owner);
        val.setCount(reader.readShort());
        val.setLength(reader.readShort());
        // The kind is chosen once for the whole array. With a count of zero, no expression bytes
        // are consumed.
        if(val.isReference()) {
            val.setValues(ArrayUtil.toArray((Object)ReferenceExpression.readArray(val.getCount(), reader)));
        } else {
            val.setValues(ArrayUtil.toArray((Object)ValueExpression.readArray(val.getCount(), reader)));
        }
        operand[0] = val;
        return true;
    }
}
