package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.Exceptions.ArrayUtil;
import com.aspose.tasks.private_.expressions.InfixExpression;
import com.aspose.tasks.private_.expressions.PlainExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.io.OwnerReader;
import com.aspose.tasks.private_.tokens.IndexValue;
import com.aspose.tasks.private_.tokens.Operand;

/**
 * Reads a four-field header, then count expressions of infix or plain kind. There is no prefix
 * form.
 */
public class IndexOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, Owner owner) {
        IndexValue val = new IndexValue(operand[0]);
        OwnerReader reader = new OwnerReader(owner);
        // The header order is type, count, length, index. Only count drives how many expressions
        // follow.
        val.setType(reader.readByte());
        val.setCount(reader.readShort());
        val.setLength(reader.readShort());
        val.setIndex(reader.readShort());
        if(val.isInfix()) {
            val.setValues(ArrayUtil.toArray((Object)InfixExpression.readArray(val.getCount(), reader)));
        } else {
            val.setValues(ArrayUtil.toArray((Object)PlainExpression.readArray(val.getCount(), reader)));
        }
        operand[0] = val;
        return true;
    }
}
