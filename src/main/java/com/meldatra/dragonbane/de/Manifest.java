/*
 * Declares the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package com.meldatra.dragonbane.de;

public final class Manifest
{
	public static final class permission
	{
		public static final String C2D_MESSAGE = "com.meldatra.dragonbane.de.permission.C2D_MESSAGE";
	}
}
