package com.aspose.tasks.private_.operands;

import com.aspose.tasks.private_.instructions.Instruction;
import com.aspose.tasks.private_.io.Owner;
import com.aspose.tasks.private_.io.OwnerReader;
import com.aspose.tasks.private_.tokens.Operand;
import com.aspose.tasks.private_.tokens.TableValue;

/**
 * Consumes only a count short. Any further operand bytes are left unread.
 */
public class TableOperand extends Instruction {
    @Override
    public boolean execute(Operand[] operand, Owner owner) {
        TableValue val = new TableValue(operand[0]);
        OwnerReader reader = new OwnerReader(owner);
        val.setCount(reader.readShort());
        operand[0] = val;
        return true;
    }
}
