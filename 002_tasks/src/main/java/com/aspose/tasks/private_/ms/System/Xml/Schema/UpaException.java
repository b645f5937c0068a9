/*
 * Holds two objects given at construction and returns them unchanged through read-only getters. It
 * passes no message to its base exception.
 */
package com.aspose.tasks.private_.ms.System.Xml.Schema;

public class UpaException extends com.aspose.tasks.private_.ms.System.Exception {
	public UpaException(Object particle1, Object particle2) {
		this.particle1 = particle1;
		this.particle2 = particle2;
	}

	public final Object getParticle1() {
		return particle1;
	}

	private Object particle1;

	public final Object getParticle2() {
		return particle2;
	}

	private Object particle2;
}
