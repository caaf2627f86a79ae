package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.webkit.JavascriptInterface;

import com.solvomex.ADDisplay;

/**
 * The ad screen's "sensor" object for the page: sensor.start() has the accelerometer's readings
 * sent to the page's androidAccelerationEventHandler(x, y, z) (SensorHandler).
 */
public final class SensorJsInterface {
	private ADDisplay display;

	public SensorJsInterface(ADDisplay display) {
		this.display = display;
	}

	@JavascriptInterface
	public void start() {
		SensorManager manager = (SensorManager) display.getSystemService(Context.SENSOR_SERVICE);
		ADDisplay.setSensorManager(display, manager);
		manager.registerListener(ADDisplay.getSensorListener(display),
				manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
		ADDisplay.setSensorRegistered(display, true);
	}
}
