package unnamed;

/**
 * The orientation the game is shown in.
 */
public enum ScreenOrientation {
	PORTRAIT, LANDSCAPE
}
