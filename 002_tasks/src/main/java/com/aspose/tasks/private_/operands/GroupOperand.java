package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.common.ResultBuilder;
import com.aspose.tasks.private_.expressions.ReferenceExpression;
import com.aspose.tasks.private_.expressions.ValueExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.io.OwnerReader;
import com.aspose.tasks.private_.tokens.GroupValue;
import com.aspose.tasks.private_.tokens.Operand;

/**
 * Reads two single-byte fields, then one expression rendered to its built result.
 */
public class GroupOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, Owner owner) {
        GroupValue val = new GroupValue(operand[0]);
        OwnerReader reader = new OwnerReader(owner);
        // Type and subtype come before the expression in the stream, so reordering these reads
        // misaligns everything after them.
        val.setType(reader.readByte());
        val.setSubtype(reader.readByte());
        ResultBuilder builder = new ResultBuilder();
        // Both branches append into the same builder, and only the built result is stored.
        if(val.isReference()) {
            ReferenceExpression.read(reader).appendTo(builder);
        } else {
            ValueExpression.read(reader).appendTo(builder);
        }
        val.setValue(builder.build());
        operand[0] = val;
        return true;
    }
}
