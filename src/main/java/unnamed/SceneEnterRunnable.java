package unnamed;

/**
 * Runs on the UI thread: calls onEnterScene, then starts the delayed switch.
 */
final class SceneEnterRunnable implements Runnable {
    BaseScene classCurrentScene;
    private final BaseScene nextScene;

    SceneEnterRunnable(BaseScene p_currentScene, BaseScene p_nextScene) {
        classCurrentScene = p_currentScene;
        nextScene = p_nextScene;
    }

    @Override
    public final void run() {
        nextScene.onEnterScene();
        new SceneTransition(this, 0.12f, false, nextScene).start();
    }
}
