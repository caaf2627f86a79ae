/*
 * Targeting gender sent with the device parameters: m, f, or empty for NONE.
 */
package unnamed;

public enum Gender {
	NONE, MALE, FEMALE;
}
