/*
 * Reads a block record: a 16-bit count, a type byte and a subtype byte, then one expression whose
 * kind the BlockValue picks. Only the expression's value is kept.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.ReferenceExpression;
import com.aspose.tasks.private_.expressions.ValueExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.BlockValue;
import com.aspose.tasks.private_.tokens.Operand;

public class BlockOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        BlockValue val = new BlockValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        val.setCount(reader.readInt16());
        val.setType(reader.readByte());
        val.setSubtype(reader.readByte());
        // The reference test runs only after count, type and subtype are stored. Exactly one of
        // the two expression readers then consumes the rest of the record.
        if(val.isReference()) {
            val.setValue(ReferenceExpression.read(reader).getValue());
        } else {
            val.setValue(ValueExpression.read(reader).getValue());
        }
        operand[0] = val;
        return true;
    }
}
