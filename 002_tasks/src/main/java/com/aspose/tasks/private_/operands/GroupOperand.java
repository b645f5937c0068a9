/*
 * Reads a group record: a type byte and a subtype byte, then a reference or value expression. That
 * expression is rendered to text and stored as the GroupValue's value.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.ReferenceExpression;
import com.aspose.tasks.private_.expressions.ValueExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.tokens.GroupValue;
import com.aspose.tasks.private_.tokens.Operand;

public class GroupOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        GroupValue val = new GroupValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        val.setType(reader.readByte());
        val.setSubtype(reader.readByte());
        // Here the expression is written out through appendTo into a TextBuilder rather than taken
        // with getValue, so the stored value is its string form.
        TextBuilder builder = new TextBuilder();
        if(val.isReference()) {
            ReferenceExpression.read(reader).appendTo(builder);
        } else {
            ValueExpression.read(reader).appendTo(builder);
        }
        val.setValue(builder.toString());
        operand[0] = val;
        return true;
    }
}
