package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.ReferenceExpression;
import com.aspose.tasks.private_.expressions.ValueExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.io.OwnerReader;
import com.aspose.tasks.private_.tokens.FlagValue;
import com.aspose.tasks.private_.tokens.Operand;

/**
 * Reads a count, then exactly one expression. The count does not repeat the read.
 */
public class FlagOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, Owner owner) {
        FlagValue val = new FlagValue(operand[0]);
        OwnerReader reader = new OwnerReader(owner);
        val.setCount(reader.readShort());
        // The expression kind is decided by the value, not by the count just read.
        if(val.isReference()) {
            val.setValue(ReferenceExpression.read(reader).getValue());
        } else {
            val.setValue(ValueExpression.read(reader).getValue());
        }
        operand[0] = val;
        return true;
    }
}
