/*
 * Wraps operand[0] as an ApplyValue and fills its data with a run of raw bytes whose size the
 * value itself reports.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.ApplyValue;
import com.aspose.tasks.private_.tokens.Operand;

public class ApplyOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        ApplyValue val = new ApplyValue(operand[0]);
        // The byte count comes from getLength on the newly built value, so whatever length it
        // holds after construction decides how far the stream advances.
        val.setData(new BinaryReader(owner).readBytes(val.getLength()));
        operand[0] = val;
        return true;
    }
}
