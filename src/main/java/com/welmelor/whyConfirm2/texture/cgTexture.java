/*
 * Holds three integer ids, 0 to 2, named GIRL, MAN1 and MAN2.
 */
package com.welmelor.whyConfirm2.texture;

public interface cgTexture
{
	public static final int GIRL_ID = 0;
	public static final int MAN1_ID = 1;
	public static final int MAN2_ID = 2;
}
