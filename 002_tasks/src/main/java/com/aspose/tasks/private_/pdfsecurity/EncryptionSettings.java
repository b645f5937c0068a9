/*
 * Holds the passwords, permission flags and mode that StandardSecurityHandler reads when it is
 * built. There, mode 0 selects 40-bit keys with revision 2, mode 1 selects 128-bit keys with
 * revision 3, and any other value is rejected. An empty user password counts as none, and an empty
 * owner password falls back to the file id.
 */
package com.aspose.tasks.private_.pdfsecurity;

public class EncryptionSettings
{
    private int mode;
    private int permissions;
    private String userPassword;
    private String ownerPassword;
	
	public EncryptionSettings(String userPassword, String ownerPassword, int permissions, int mode) {
		
		this.userPassword = userPassword;
		this.ownerPassword = ownerPassword;
		this.permissions = permissions;
		this.mode = mode;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getOwnerPassword() {
		return ownerPassword;
	}

	public void setOwnerPassword(String ownerPassword) {
		this.ownerPassword = ownerPassword;
	}

	public int getPermissions() {
		return permissions;
	}

	public void setPermissions(int permissions) {
		this.permissions = permissions;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
