/*
 * Returns two fixed absolute resource paths, in one package folder, naming different license
 * blacklist XML files.
 */
package com.aspose.tasks;

final class LicenseBlackListPaths
{
	public static String getLicenseBlackListPath()
	{
		return "/com/aspose/tasks/resources/Aspose.License.BlackList.xml";
	}
	public static String getRealLicenseBlackListPath()
	{
		return "/com/aspose/tasks/resources/Conholdate.License.BlackList.Real.xml";
	}
}
