/*
 * Reads a shape record: count and length, then a value expression kept as the source, then a
 * reference or value expression kept as the value.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.ReferenceExpression;
import com.aspose.tasks.private_.expressions.ValueExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.tokens.ShapeValue;

public class ShapeOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        ShapeValue val = new ShapeValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        val.setCount(reader.readInt16());
        val.setLength(reader.readInt16());
        // The source is always read as a value expression, and it comes before the reference test,
        // so it sits ahead of the main expression in the stream.
        val.setSource(ValueExpression.read(reader).getValue());
        if(val.isReference()) {
            val.setValue(ReferenceExpression.read(reader).getValue());
        } else {
            val.setValue(ValueExpression.read(reader).getValue());
        }
        operand[0] = val;
        return true;
    }
}
