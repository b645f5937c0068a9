/*
 * Decodes a condition record: a 16-bit count, a type byte and a 16-bit length, then count
 * expressions in prefix, infix or plain form. The ConditionValue built from them replaces
 * operand[0].
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.InfixExpression;
import com.aspose.tasks.private_.expressions.PlainExpression;
import com.aspose.tasks.private_.expressions.PrefixExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.ConditionValue;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class ConditionOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        ConditionValue val = new ConditionValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        val.setCount(reader.readInt16());
        // Type is read between count and length, unlike the cell record. Swapping these reads
        // would misalign every later field.
        val.setType(reader.readByte());
        val.setLength(reader.readInt16());
        // Prefix is checked before infix, and plain is the fallback. Only the count, not the
        // stored length, bounds how many expressions are read.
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
