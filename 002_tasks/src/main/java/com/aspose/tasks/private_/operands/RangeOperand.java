/*
 * Decodes a range record: a type byte, then a 16-bit count, followed by count expressions in
 * prefix, infix or plain form. The result is stored as a RangeValue in operand[0].
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.InfixExpression;
import com.aspose.tasks.private_.expressions.PlainExpression;
import com.aspose.tasks.private_.expressions.PrefixExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.tokens.RangeValue;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class RangeOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        RangeValue val = new RangeValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        // Type comes before count here, the reverse of the condition record, so the two reads
        // cannot be swapped without misaligning the stream.
        val.setType(reader.readByte());
        val.setCount(reader.readInt16());
        // Prefix is tested before infix, and plain is the fallback. Each branch consumes exactly
        // count elements and unwraps the array before storing it.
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
