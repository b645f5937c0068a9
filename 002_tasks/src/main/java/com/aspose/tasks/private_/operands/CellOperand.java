/*
 * Decodes a cell record into a CellValue: count and length, one value expression, a 16-bit index,
 * then count expressions in prefix, infix or plain form. The result replaces operand[0], and
 * execute always returns true.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.InfixExpression;
import com.aspose.tasks.private_.expressions.PlainExpression;
import com.aspose.tasks.private_.expressions.PrefixExpression;
import com.aspose.tasks.private_.expressions.ValueExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.CellValue;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class CellOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        CellValue val = new CellValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        // The count read here is reused as the element count for the expression array at the end,
        // so this header must be read first.
        val.setCount(reader.readInt16());
        val.setLength(reader.readInt16());
        val.setValue(ValueExpression.read(reader).getValue());
        val.setIndex(reader.readInt16());
        // Prefix is tested first, so a value that is both prefix and infix is read in prefix form.
        // Any other case falls through to plain expressions, and each branch passes its array
        // through ArrayHelper.unwrap.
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
