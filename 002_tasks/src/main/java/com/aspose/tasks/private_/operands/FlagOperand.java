/*
 * Reads a flag record: a 16-bit count, then a single reference or value expression chosen by the
 * FlagValue. Only the expression's value is kept.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.ReferenceExpression;
import com.aspose.tasks.private_.expressions.ValueExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.FlagValue;
import com.aspose.tasks.private_.tokens.Operand;

public class FlagOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        FlagValue val = new FlagValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        val.setCount(reader.readInt16());
        // No type bytes are read before this test, unlike the block and group records, so the
        // expression starts right after the count.
        if(val.isReference()) {
            val.setValue(ReferenceExpression.read(reader).getValue());
        } else {
            val.setValue(ValueExpression.read(reader).getValue());
        }
        operand[0] = val;
        return true;
    }
}
