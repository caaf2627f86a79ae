/*
 * Hooks for an ad view being shown, hidden, paused or resumed.
 */
package unnamed;

public abstract interface PlaybackListener
{
	public abstract void onHide();

	public abstract void onPause();

	public abstract void onResume();

	public abstract void onShow();
}
