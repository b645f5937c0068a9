package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown if there's a UPA (Unique Particle Attribution) violation in the schema.
 *
 */
public class UpaException extends Exception {

    /**
     * The first particle.
     */
    private Object firstParticle;

    /**
     * The second particle.
     */
    private Object secondParticle;

    /**
     * Initializes a new instance of the UpaException class.
     * 
     * @param particle1 The first particle.
     * @param particle2 The second particle.
     */
    public UpaException(final Object particle1, final Object particle2) {
        // Keeps the default message from Exception's no-argument constructor; the particles are
        // stored as given and may be null.
        super();
        firstParticle = particle1;
        secondParticle = particle2;
    }

    /**
     * Gets the first particle.
     * 
     *
     * @return The first particle.
     */
    public final Object getFirstParticle() {
        return firstParticle;
    }

    /**
     * Gets the second particle.
     * 
     *
     * @return The second particle.
     */
    public final Object getSecondParticle() {
        return secondParticle;
    }

}
