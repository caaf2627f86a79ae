package unnamed;

import android.view.View;

import com.solvomex.ADDisplay;

/** Shows the ad screen's close button after the given seconds, or once the page was touched. */
public final class CountdownThread extends Thread {
	private ADDisplay display;
	private int seconds;

	public CountdownThread(ADDisplay display, int seconds) {
		this.display = display;
		this.seconds = seconds;
	}

	@Override
	public void run() {
		// It waits in 100 ms slices so a dismissal ends the wait early, e.g. 5 seconds gives 50
		// slices.
		for (int i = 0; i < seconds * 10 && !ADDisplay.isDismissed(display); i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// An interrupt ends the thread without showing the button.
				return;
			}
		}
		// The button is shown on the UI thread, also after the display was dismissed.
		display.runOnUiThread(new Runnable() {
			public void run() {
				display.Close.setVisibility(View.VISIBLE);
			}
		});
	}
}
