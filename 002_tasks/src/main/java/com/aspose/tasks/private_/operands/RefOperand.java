/*
 * Reads a reference record: a 16-bit count, then count expressions in the prefix, infix or plain
 * form that the RefValue reports. The array is unwrapped and stored back into operand[0].
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.InfixExpression;
import com.aspose.tasks.private_.expressions.PlainExpression;
import com.aspose.tasks.private_.expressions.PrefixExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.tokens.RefValue;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class RefOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        RefValue val = new RefValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        val.setCount(reader.readInt16());
        // The form is decided with only the count read from this record. Prefix wins when both
        // prefix and infix hold, and any other case reads plain expressions.
        if(val.isPrefix()) {
            val.setValues(ArrayHelper.unwrap((Object)PrefixExpression.readArray(val.getCount(), reader)));
        } else if(val.isInfix()) {
            val.setValues(ArrayHelper.unwrap((Object)InfixExpression.readArray(val.getCount(), reader)));
        } else {
            val.setValues(ArrayHelper.unwrap((Object)PlainExpression.readArray(val.getCount(), reader)));
        }
        operand[0] = val;
        return true;
    }
}
