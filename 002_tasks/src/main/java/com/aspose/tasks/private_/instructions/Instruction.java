package com.aspose.tasks.private_.instructions;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.tokens.Operand;

/**
 * Reads the body of operand[0] from the stream and puts the value it reads in its place.
 */
public abstract class Instruction {
    /** True when the operand was handled. */
    public abstract boolean execute(Operand[] operand, InputStream2 owner);
}
