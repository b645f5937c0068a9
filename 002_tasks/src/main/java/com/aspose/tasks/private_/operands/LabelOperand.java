/*
 * Reads a label record: a 16-bit count, then that many reference or value expressions. The
 * LabelValue's reference test chooses the kind once for the whole run.
 */
package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.expressions.ReferenceExpression;
import com.aspose.tasks.private_.expressions.ValueExpression;
import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.tokens.LabelValue;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class LabelOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, InputStream2 owner) {
        LabelValue val = new LabelValue(operand[0]);
        BinaryReader reader = new BinaryReader(owner);
        val.setCount(reader.readInt16());
        // Because the test is made once, all count elements share one kind. The resulting array
        // goes through ArrayHelper.unwrap before it is stored in the value.
        if(val.isReference()) {
            val.setValues(ArrayHelper.unwrap((Object)ReferenceExpression.readArray(val.getCount(), reader)));
        } else {
            val.setValues(ArrayHelper.unwrap((Object)ValueExpression.readArray(val.getCount(), reader)));
        }
        operand[0] = val;
        return true;
    }
}
