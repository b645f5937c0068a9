package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.Exceptions.ArrayUtil;
import com.aspose.tasks.private_.expressions.ReferenceExpression;
import com.aspose.tasks.private_.expressions.ValueExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.io.OwnerReader;
import com.aspose.tasks.private_.tokens.LabelValue;
import com.aspose.tasks.private_.tokens.Operand;

/**
 * Reads a count, then that many reference or value expressions.
 */
public class LabelOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, Owner owner) {
        LabelValue val = new LabelValue(operand[0]);
        OwnerReader reader = new OwnerReader(owner);
        val.setCount(reader.readShort());
        // The kind is chosen once, so every expression in the array shares it.
        if(val.isReference()) {
            val.setValues(ArrayUtil.toArray((Object)ReferenceExpression.readArray(val.getCount(), reader)));
        } else {
            val.setValues(ArrayUtil.toArray((Object)ValueExpression.readArray(val.getCount(), reader)));
        }
        operand[0] = val;
        return true;
    }
}
