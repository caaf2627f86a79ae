/*
 * Forwards sensor events into the ADDisplay's WebView as JavaScript calls. Each event's values are
 * first stored on the display and then read back to build a javascript: URL. Accelerometer events
 * call androidAccelerationEventHandler and orientation events call androidOrientationHandler.
 * Other sensor types are stored but produce no call.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.solvomex.ADDisplay;

public final class SensorHandler implements SensorEventListener {
	
	private ADDisplay display;

	public SensorHandler(ADDisplay display) {
		this.display = display;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent e) {
		// センサーの値を ADDisplay に保持する
		ADDisplay.setSensorValues(display, e.values);
		
		Logger.info("ADDisplay", "event.sensor.getType()＝"+e.sensor.getType());
		
		// センサーの種類を判別しJavaScriptのイベントを発生させる。
		final int type = e.sensor.getType();
		String url = null;
		switch (type) {
		// For example, accelerometer values 0.1, 9.8, 0.2 load
		// javascript:androidAccelerationEventHandler(0.1,9.8,0.2);. The values are read back from
		// the display rather than from e.values, so they are whatever setSensorValues stored, and
		// three entries must be present.
		case Sensor.TYPE_ACCELEROMETER:
			// 加速度センサー
			url = "javascript:androidAccelerationEventHandler("
					+ ADDisplay.getSensorValues(display)[0] +","
					+ ADDisplay.getSensorValues(display)[1] +","
					+ ADDisplay.getSensorValues(display)[2] + ");";
			display.webView.loadUrl(url);
			break;
		case Sensor.TYPE_ORIENTATION:
			// 方向センサー
			url = "javascript:androidOrientationHandler("
					+ ADDisplay.getSensorValues(display)[0] +","
					+ ADDisplay.getSensorValues(display)[1] +","
					+ ADDisplay.getSensorValues(display)[2] + ");";
			display.webView.loadUrl(url);
			break;
		}
	}
}
