/*
 * Per-frame handler for a visible object: it calls objOut once the object is below the camera's
 * bottom edge, then runs its update.
 */
package unnamed;

import com.welmelor.whyConfirm2.PhyObj;

public final class PhyObjUpdater implements UpdateHandler {

	private PhyObj obj;
	
	public PhyObjUpdater(PhyObj o) {
		obj = o;
	}
	
	@Override
	public final void reset() {
	}

	@Override
	public final void onUpdate(float pSecondsElapsed) {
		if (obj.isVisible()) {
			Camera camera = obj.mScene.getCamera();
			// Objects below the camera's bottom edge get objOut.
			float cameraBottom = camera.getMinY()
					+ camera.getHeight();
			// E.g. with camera minY 0 and height 800, an object at Y 820 is out, yet update still
			// runs.
			if (obj.getY() > cameraBottom) {
				obj.objOut();
			}
			obj.update();
		}
	}

}
