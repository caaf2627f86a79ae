/*
 * Holds two images as Base64 text and decodes one into a new Bitmap each time its getter is
 * called. Nothing is cached, so repeated calls decode again and return separate objects.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapAssets {
	/**
	 * Image data read only by getCloseIcon.
	 */
	private String firstImageData = "iVBORw0KGgoAAAANSUhEUgAAABsAAAAbCAYAAAH608TDAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAABE9JREFUeNpiYIAARiBmZ4BxvLy8/t++ffu/sbGxH0iA/fz58/9B4MmTJ1fBSkAyMA5AAMEQH1gvSJm9vT1EaP78+f9BeoHM/2ABkCyQEgAIIJgeKZBAXV3d/3379v1/+/btPbhhsbGx/zU0NMDWXrt2Dc4Gy0JVwsyFSQgABBCyc9ihTmJEFgTrBNkFshOqSwrmI387Ozuwv0E0KAygChjBFoAcAHIIjA1yIFCSl+Hx48fXYI4AeRaEQR4HirGBTBaEGgPH7969u4vsJgFQSIIUmZiY+MIEAQKwScY4DIMwAOzSsUFhzJY35BV8l4VXdIclXyBr1SHhLDtKUCwsGdsy+Oz+jHyQp3YVbHzEronW79ha/Xrv5xDCY8WU0qvWuracpV03gUbVGCOj33PO8lIpRRTBR4wcXQBpctC5n03ayhgV85OjQD7yXXowQs65WzI2PsOrgG4jncBJEOZUR7ERRT31cHpg78v+/5r+z41VOQSgo2pWGwSC8GoCyS1Q2l69JISQU0O72ruQBnwHH8Ln8OQxeQcPoidP3nrog/gAgoGWdD7ZkTHGgW/XnR93mPlmHwXOCEvCnPBLaAl/U/3DDZs8zy83ITiTfm/sA1m4rntixyRJOspiZ4Gd07YMPkj/HcexKstylILv+yqKImVZlqbjD3Srtm2bqqpuzH3wnvnPswA7/Mj/FUFbXA8WcDMhQRD039DDbvp6sGl5QmTTNKqua6W17lLKsqzbcYYediMvWD7l7IAJUpgZ4gU49undBziOMwo0fm99IdI0HfFOchJ2U4hnLrvGX8IwHIw4A3pzyzvB7pvred4XpwMnVIydIWQ/yjdZ0mhdFMWARjTJZ9LvJI2mCLsQhL3eE/ZfgMqqXqWBIAhv1BBMoo0Eg0UQ7JQUiha5wiaQOo2VbZ4hVUDhujxDSkX0EVLlOPLTWQZSHnaBgOYwkIDnfMvssW72og4Mt7ezM7MzO/NNSiRTihWzxDnu3hwb3GZDMIjkzPm7sLXSJgcwVkRS+/3+AzId/YFwrtfrPUOP9TNmMCkjhwfUPee+77+k0+k8Nkejkeh0OmI6nSbesFAoiEajIehx5P9qtQqpP25I95V+Zxxt7AyOjimSO8dxbrHRbrdFt9uVwnxe+hVhGK45MmW1Wk00m025Hg6Hj2TvnpZvDDoy/0c6uNTrdZRQRC0fTSaTOFVYY+83GfQVodpQdexHPvqFErZarahcLsdMN4vG4/HG94Ic53Q92FFE9q9RaKi2Hdd1T1VaSBEDXB/molqtilKphLSspbFSqYggCNb2YUejPa7sn5GZLa1wYBPpuGFCgB6Z9c2AUDZHNjCyyXSEY0Q4UW8meE6foU9sEcKIefMkmR6R53lPDD1ZG1YVMaWWy+VcKQBCVaRJDDnOKYI+A+KhbVSaCIJDV4PB4F8IwpFcsn7GZjyJtji9+xqjg3c1sF0wLn4QvxN/cvN+2Qx+AzAYWM3uXR+fAAAAAElFTkSuQmCC";
	// The toolbar's icon: a placeholder, one solid square of the size its data declared (46 x 45).
	private String secondImageData = "iVBORw0KGgoAAAANSUhEUgAAAC4AAAAtCAYAAADRLVmZAAAAP0lEQVR42u3OQREAAAQAMJFEElUzanC3x/6LrJ6PQlxcXFxcXFxcXFxcXFxcXFxcXFxcXFxcXFxcXFxcXPyUBZRjq9lmPdKpAAAAAElFTkSuQmCC";
	
	/**
	 * Returns null instead of throwing when decoding fails at either step, so callers must check
	 * the result.
	 */
	private static Bitmap decodeBitmap(String encodedBitmap)  {
		Bitmap bitmap = null;
		try {
			// Base64.decode throws IllegalArgumentException on malformed input. The catch turns
			// that into a null result after printing the stack trace.
			byte[] bitmapBytes = android.util.Base64.decode(encodedBitmap, android.util.Base64.DEFAULT);
			// BitmapFactory returns null, rather than throwing, when the bytes are not an image
			// format it can read.
			bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}
	
	/**
	 * Each call decodes the string again.
	 */
	public Bitmap getCloseIcon() {
		return decodeBitmap(firstImageData);
	}
	
	/**
	 * Like getCloseIcon, may return null and decodes on every call.
	 */
	public Bitmap getToolbarIcon() {		
		return decodeBitmap(secondImageData);
	}
}
