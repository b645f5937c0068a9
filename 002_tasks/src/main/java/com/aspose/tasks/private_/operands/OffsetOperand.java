/*
 * Decodes an offset record whose 16-bit length spans the whole record. It reads count, length and
 * index, a value expression, and a string read with count as its size. Whatever bytes remain
 * within the length are kept as raw data.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.ValueExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.reading.PrimitiveArrayReader;
import com.aspose.tasks.private_.tokens.OffsetValue;
import com.aspose.tasks.private_.tokens.Operand;

public class OffsetOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owout) {
        OffsetValue val = new OffsetValue(operand[0]);
        BinaryReader reader = new BinaryReader(owout);
        // The position is taken before the count is read, so the six header bytes count toward
        // what has been consumed.
        long start = owout.getPosition();
        val.setCount(reader.readInt16());
        val.setLength(reader.readInt16());
        val.setIndex(reader.readInt16());
        val.setValue(ValueExpression.read(reader).getValue());
        val.setName(PrimitiveArrayReader.readString(val.getCount(), reader));
        // the rest of the record, less what was consumed since the start
        int remaining = val.getLength() - (int)(owout.getPosition() - start);
        // Example: a length of 40 with 30 bytes consumed reads 10 data bytes. If 44 were consumed,
        // the difference would be negative and Math.max reads none.
        val.setData(reader.readBytes(Math.max(0, remaining)));
        operand[0] = val;
        return true;
    }
}
