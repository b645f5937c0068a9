package com.aspose.tasks.private_.conversion;

public class RegistryHolder extends ParticleHolder {

	/**
	 * Created with the holder and never reassigned, so getRegistry always returns the same
	 * instance.
	 */
	private Registry registry = new Registry();

	public final Registry getRegistry() {
		return registry;
	}
}
