package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.ReferenceExpression;
import com.aspose.tasks.private_.expressions.ValueExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.io.OwnerReader;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.tokens.SliceValue;

/**
 * Reads type and subtype bytes, then one expression, storing its value rather than a built result.
 */
public class SliceOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, Owner owner) {
        SliceValue val = new SliceValue(operand[0]);
        OwnerReader reader = new OwnerReader(owner);
        // These two bytes come before the expression, so they must be read first.
        val.setType(reader.readByte());
        val.setSubtype(reader.readByte());
        if(val.isReference()) {
            val.setValue(ReferenceExpression.read(reader).getValue());
        } else {
            val.setValue(ValueExpression.read(reader).getValue());
        }
        operand[0] = val;
        return true;
    }
}
