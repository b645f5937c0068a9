/*
 * Moves the stream by operand[0]'s length using seek origin 1, without building a new value.
 * operand[0] is left unchanged, and execute returns true.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.tokens.Operand;

public final class PushOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        owner.seek(operand[0].getLength(), 1);
        return true;
    }
}
