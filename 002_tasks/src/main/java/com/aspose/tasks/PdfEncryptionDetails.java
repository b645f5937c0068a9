package com.aspose.tasks;

/**
 * Encryption details for PdfSaveOptions 
 */
public class PdfEncryptionDetails
{
	/**
	 * Returns the internal encryption entry kept in sync with this instance
	 */
	final com.aspose.tasks.private_.pdfsecurity.EncryptionSettings getEncryption()
	{
		return encryption;
	}
	private final com.aspose.tasks.private_.pdfsecurity.EncryptionSettings encryption;

	private String ownerPassword;
	private String userPassword;
	
	private int permissions;
	/**
	 * Get permissions  
	 */
	public final int getPermissions()
	{
		return permissions;
	}
	/**
	 * Set permissions
	 */
	public final void setPermissions(int value)
	{
		this.permissions = value;
		this.encryption.setPermissions(value);
	}

	/** Specifies algorithm that will be used for encryption */
	private int encryptionAlgorithm;

	/**
	 * Get encryption algorithm
	 */
	public final int getEncryptionAlgorithm()
	{
		return encryptionAlgorithm;
	}
	/**
	 * Set encryption algorithm
	 */
	public final void setEncryptionAlgorithm(int value)
	{
		this.encryptionAlgorithm = value;
		this.encryption.setMode(value);
	}

	/**  Password for document which can be used by owner to grant all the permissions */
	public final String getOwnerPassword()
	{
		return ownerPassword;
	}
	/**
	 * Set owner password
	 */
	public final void setOwnerPassword(String value)
	{
		this.ownerPassword = value;
		this.encryption.setOwnerPassword(value);
	}
	

	/**  Password for document which makes it possible to open the document */
	public final String getUserPassword()
	{
		return userPassword;
	}
	/**
	 * Set user password
	 */
	public final void setUserPassword(String value)
	{
		this.userPassword = value;
		this.encryption.setUserPassword(value);
	}

	/** Initializes a new instance of the PdfEncryptionDetails class */
	public PdfEncryptionDetails(String userPassword, String ownerPassword, int encryptionAlgorithm)
	{
		this.encryption = new com.aspose.tasks.private_.pdfsecurity.EncryptionSettings(getUserPassword(), getOwnerPassword(), getPermissions(),
				getEncryptionAlgorithm());
		setUserPassword(userPassword);
		setOwnerPassword(ownerPassword);
		setEncryptionAlgorithm(encryptionAlgorithm);
	}
}
