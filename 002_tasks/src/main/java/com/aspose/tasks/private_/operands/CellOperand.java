package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.Exceptions.ArrayUtil;
import com.aspose.tasks.private_.expressions.InfixExpression;
import com.aspose.tasks.private_.expressions.PlainExpression;
import com.aspose.tasks.private_.expressions.PrefixExpression;
import com.aspose.tasks.private_.expressions.ValueExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.io.OwnerReader;
import com.aspose.tasks.private_.tokens.CellValue;
import com.aspose.tasks.private_.tokens.Operand;

/**
 * Reads count and length, a single value expression, an index, and then count expressions.
 */
public class CellOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, Owner owner) {
        CellValue val = new CellValue(operand[0]);
        OwnerReader reader = new OwnerReader(owner);
        val.setCount(reader.readShort());
        val.setLength(reader.readShort());
        // This expression sits between length and index in the stream. Moving its read would
        // misalign index and every expression after it.
        val.setValue(ValueExpression.read(reader).getValue());
        val.setIndex(reader.readShort());
        // Prefix is checked before infix, and plain is the fallback. Count comes from the first
        // short read above.
        if(val.isPrefix()) {
            val.setValues(ArrayUtil.toArray((Object)PrefixExpression.readArray(val.getCount(), reader)));
        } else if(val.isInfix()) {
            val.setValues(ArrayUtil.toArray((Object)InfixExpression.readArray(val.getCount(), reader)));
        } else {
            val.setValues(ArrayUtil.toArray((Object)PlainExpression.readArray(val.getCount(), reader)));
        }
        operand[0] = val;
        return true;
    }
}
