/*
 * UI-thread step of BaseScene.toScene that calls onEnterScene on the new scene, then starts a
 * SceneTransition that switches the engine to it.
 */
package unnamed;

final class SceneEnterRunnable implements Runnable {
    /**
     * Read by SceneTransition to reach the engine of the scene being left.
     */
    BaseScene currentScene;
    private final BaseScene nextScene;

    SceneEnterRunnable(BaseScene currentScene, BaseScene nextScene) {
        this.currentScene = currentScene;
        this.nextScene = nextScene;
    }

    @Override
    public final void run() {
        nextScene.onEnterScene();
        new SceneTransition(this, 0.12f, false, nextScene).start();
    }
}
