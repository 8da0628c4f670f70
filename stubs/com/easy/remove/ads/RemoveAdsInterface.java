/*
 * Stand-in for the remove-ads plug-in, which can't be had here. It promotes no package and reports
 * nothing installed through it, until a test's own call sets them.
 */
package com.easy.remove.ads;

public class RemoveAdsInterface {

	private static String sPromotePackageName = "";
	private static boolean sInstalledFrom2Easy;

	public static String getPromotePackageName() {
		return sPromotePackageName;
	}

	public static void setPromotePackageName(String packageName) {
		sPromotePackageName = packageName;
	}

	public static void setPromotePackageInstalledFlag(boolean installed) {
		sInstalledFrom2Easy = installed;
	}

	public static boolean isPromotePackageInstalledFrom2Easy() {
		return sInstalledFrom2Easy;
	}
}
