/*
 * Reports that an ad finished loading, or that it failed with a message.
 */
package unnamed;

public interface AdCallback
{
	void onFailed(String message);

	void onLoaded();
}
