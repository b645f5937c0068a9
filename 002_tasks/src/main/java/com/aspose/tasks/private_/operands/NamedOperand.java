/*
 * Reads a named record that has no header fields: one reference or value expression follows at
 * once. Only its value is kept in the NamedValue.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.ReferenceExpression;
import com.aspose.tasks.private_.expressions.ValueExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.NamedValue;
import com.aspose.tasks.private_.tokens.Operand;

public class NamedOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        NamedValue val = new NamedValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        // Nothing is read before this test, so the choice rests only on the state the NamedValue
        // has after being built from operand[0].
        if(val.isReference()) {
            val.setValue(ReferenceExpression.read(reader).getValue());
        } else {
            val.setValue(ValueExpression.read(reader).getValue());
        }
        operand[0] = val;
        return true;
    }
}
