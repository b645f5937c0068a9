/*
 * Wraps operand[0] as a WrapValue whose value is the whole expression object returned by
 * WrapExpression.read. Most other operands instead store a value taken from the expression.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.WrapExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.tokens.WrapValue;

public class WrapOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        WrapValue val = new WrapValue(operand[0]);
        val.setValue(WrapExpression.read(new BinaryReader(owner)));
        operand[0] = val;
        return true;
    }
}
