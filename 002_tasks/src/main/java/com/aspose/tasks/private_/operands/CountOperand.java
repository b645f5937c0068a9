/*
 * Retypes operand[0] as a CountValue without reading any bytes. The stream position is left where
 * it was, and execute always returns true.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.tokens.CountValue;
import com.aspose.tasks.private_.tokens.Operand;

public class CountOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        operand[0] = new CountValue(operand[0]);
        return true;
    }
}
