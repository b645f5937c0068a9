/*
 * Holds a group's effective page settings, fixed at construction and returned unchanged by the
 * getter.
 */
package com.aspose.tasks.private_.printing;

public class DeviceContext extends ItemGroup {
    private EffectiveSettings pageSettings;

    public DeviceContext(EffectiveSettings pageSettings) {
        this.pageSettings = pageSettings;
    }

    public EffectiveSettings getPageSettings() {
        return pageSettings;
    }

}
