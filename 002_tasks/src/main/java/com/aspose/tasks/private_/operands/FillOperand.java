/*
 * Wraps operand[0] as a FillValue and reads one 16-bit count into it. Nothing else is consumed, so
 * the stream advances by just those two bytes, and execute always returns true.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.FillValue;
import com.aspose.tasks.private_.tokens.Operand;

public class FillOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        FillValue val = new FillValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        val.setCount(reader.readInt16());
        operand[0] = val;
        return true;
    }
}
