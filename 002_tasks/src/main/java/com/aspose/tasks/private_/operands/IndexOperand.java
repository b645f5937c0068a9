/*
 * Decodes an index record: a type byte, then 16-bit count, length and index, then count
 * expressions in infix or plain form. These are stored in an IndexValue that replaces operand[0].
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.InfixExpression;
import com.aspose.tasks.private_.expressions.PlainExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.IndexValue;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class IndexOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        IndexValue val = new IndexValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        val.setType(reader.readByte());
        val.setCount(reader.readInt16());
        val.setLength(reader.readInt16());
        val.setIndex(reader.readInt16());
        // Only infix and plain forms are read here; there is no prefix branch. The count, not the
        // length, sets how many elements are consumed, and the array passes through
        // ArrayHelper.unwrap before it is stored.
        if(val.isInfix()) {
            val.setValues(ArrayHelper.unwrap((Object)InfixExpression.readArray(val.getCount(), reader)));
        } else {
            val.setValues(ArrayHelper.unwrap((Object)PlainExpression.readArray(val.getCount(), reader)));
        }
        operand[0] = val;
        return true;
    }
}
