package com.aspose.tasks.private_.meta;

/**
 * A read-only holder: width and name are exposed only through getters.
 */
public class ResourceInfo {
    private int width;
    private String name;
    
    public int getWidth() {
        return this.width;
    }
    
    public String getName() {
        return this.name;
    }
}
