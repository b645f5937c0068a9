/*
 * Reads a slice record: a type byte and a subtype byte, then one reference or value expression
 * whose value the SliceValue keeps. There is no count field.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.ReferenceExpression;
import com.aspose.tasks.private_.expressions.ValueExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.tokens.SliceValue;

public class SliceOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        SliceValue val = new SliceValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        val.setType(reader.readByte());
        val.setSubtype(reader.readByte());
        // The layout matches the group record, but here the expression's value is stored directly
        // instead of its text form.
        if(val.isReference()) {
            val.setValue(ReferenceExpression.read(reader).getValue());
        } else {
            val.setValue(ValueExpression.read(reader).getValue());
        }
        operand[0] = val;
        return true;
    }
}
