package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.Exceptions.ArrayUtil;
import com.aspose.tasks.private_.expressions.InfixExpression;
import com.aspose.tasks.private_.expressions.PlainExpression;
import com.aspose.tasks.private_.expressions.PrefixExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.io.OwnerReader;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.tokens.RefValue;

/**
 * Reads a count, then that many expressions of one kind chosen by the value's flags.
 */
public class RefOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, Owner owner) {
        RefValue val = new RefValue(operand[0]);
        OwnerReader reader = new OwnerReader(owner);
        // The short read here sets how many expressions the branches below consume.
        val.setCount(reader.readShort());
        // Prefix is checked first, so it wins if infix also reports true. Anything else is read as
        // plain expressions.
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
