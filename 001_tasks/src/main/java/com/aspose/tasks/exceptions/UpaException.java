/*
 * Extends Exception directly and keeps two particles of any type given at construction, read back
 * through final getters; the message is the base default.
 */
package com.aspose.tasks.exceptions;

public class UpaException extends Exception {
    private Object particle1;
    private Object particle2;

    public UpaException(Object particle1, Object particle2) {
        this.particle1 = particle1;
        this.particle2 = particle2;
    }

    public final Object getParticle1() {
        return particle1;
    }

    public final Object getParticle2() {
        return particle2;
    }
}
