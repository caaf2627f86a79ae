package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Steps the game: runs what was posted to the update thread, the engine's update handlers, the
 * current scene and the camera's HUD, once per step.
 */
public class Engine {
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	/**
	 * Copy-on-write lets a handler register or unregister handlers while the step iterates them.
	 */
	private final CopyOnWriteArrayList<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	/**
	 * Guarded by its own lock, because runnables may be posted from any thread.
	 */
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	/**
	 * Volatile, so a scene set on another thread is seen by the next step and the next touch.
	 */
	private volatile EngineScene mScene;

	public Engine(final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public EngineScene getScene() {
		return mScene;
	}

	public void setScene(final EngineScene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pHandler) {
		mUpdateHandlers.add(pHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pHandler) {
		mUpdateHandlers.remove(pHandler);
	}

	/**
	 * Runs the runnable at the start of the next step, when nothing is being iterated.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/**
	 * Touches go to the current scene.
	 */
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		// The scene is read once, so a scene change during the touch cannot swap it between the
		// check and the call.
		final EngineScene scene = mScene;
		return scene != null && scene.onSceneTouchEvent(pTouchEvent);
	}

	public void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables;
		// Taken and cleared under the lock, then run outside it, so a runnable may post another
		// one, which runs on the next step.
		synchronized (mUpdateThreadRunnables) {
			runnables = mUpdateThreadRunnables.toArray(new Runnable[0]);
			mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler handler : mUpdateHandlers) {
			handler.onUpdate(pSecondsElapsed);
		}
		final EngineScene scene = mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
		// The camera's HUD is updated last, after the handlers and the scene.
		mCamera.onUpdate(pSecondsElapsed);
	}
}
