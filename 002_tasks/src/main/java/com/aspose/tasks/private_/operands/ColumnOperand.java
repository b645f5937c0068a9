/*
 * Reads a column record: a 16-bit count followed by that many expressions. The ColumnValue reports
 * whether they are in prefix, infix or plain form, and the unwrapped array is stored back into
 * operand[0].
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.InfixExpression;
import com.aspose.tasks.private_.expressions.PlainExpression;
import com.aspose.tasks.private_.expressions.PrefixExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.ColumnValue;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class ColumnOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        ColumnValue val = new ColumnValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        val.setCount(reader.readInt16());
        // The form test sees only the count from this record. Prefix wins over infix when both
        // hold, and each branch reads exactly count elements through readArray.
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
