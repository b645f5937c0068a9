/*
 * Decodes an array record into an ArrayValue that replaces operand[0]. The fields are read in a
 * fixed order: four 16-bit header fields, then count shorts, then one or more plain expressions,
 * and in one mode a trailing string. Each read depends on the one before it, so reordering any of
 * them would misalign the rest.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.EmptyString;
import com.aspose.tasks.private_.expressions.PlainExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.reading.PrimitiveArrayReader;
import com.aspose.tasks.private_.tokens.ArrayValue;
import com.aspose.tasks.private_.tokens.Operand;

public class ArrayOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        ArrayValue val = new ArrayValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        val.setCount(reader.readInt16());
        val.setLength(reader.readInt16());
        val.setFlags(reader.readInt16());
        val.setIndex(reader.readInt16());
        val.setShorts(PrimitiveArrayReader.readShorts(val.getCount(), reader));
        // When flag bit 1 is set, the shorts just read are passed through encodeShorts and
        // replaced. For example, flags 5 sets bits 1 and 4, so both this step and the
        // single-expression case below apply.
        if((val.getFlags() & 1) == 1) {
            val.setShorts(PrimitiveArrayReader.encodeShorts(val.getShorts()));
        }
        int cnt = 1;
        // When flag bit 4 is set, only one plain expression follows. Otherwise there is one per
        // count, so count 3 with flags 0 reads three.
        if((val.getFlags() & 4) != 4) {
            cnt = val.getCount();
        }
        val.setValues(PlainExpression.readArray(cnt, reader));
        // The text is read last, after all expressions, and only when the mode is 1.
        if(val.getMode() == 1) {
            val.setText(EmptyString.read(reader));
        }
        operand[0] = val;
        return true;
    }
}
