/*
 * Wraps operand[0] as a ScaleValue and reads a single 16-bit count into it. No other bytes of the
 * stream are consumed, and execute always returns true.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.tokens.ScaleValue;

public class ScaleOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        ScaleValue val = new ScaleValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        val.setCount(reader.readInt16());
        operand[0] = val;
        return true;
    }
}
