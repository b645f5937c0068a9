package com.aspose.tasks;

/**
 Project information extracted from the <strong>PMDB</strong>, <strong>PMXML</strong> or <strong>XER</strong> file.

 */
public final class PrimaveraProjectInfo {
	PrimaveraProjectInfo(int uid, String name, boolean exportFlag) {
		super();
		setUid(uid);
		setName(name);
		setExportFlag(exportFlag);
	}

	/**
	 Identifies if the project was exported.

 	 @return <code>true</code> if project is exported
	 */
	
	
	public final boolean getExportFlag() {
		return exportFlag;
	}
	private void setExportFlag(boolean value) {
		exportFlag = value;
	}

	/**
	 Project name

 	 @return The project name
	 */
	
	
	public final String getName() {
		return name;
	}
	private void setName(String value) {
		name = value;
	}

	/**
	 Project uid

 	 @return The project uid
	 */
	
	
	public final int getUid() {
		return uid;
	}
	private void setUid(int value) {
		uid = value;
	}



	private boolean exportFlag;
	private String name;
	private int uid;
}
