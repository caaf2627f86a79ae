/*
 * Runnable queued by BaseScene.cleanScene that clears the scene's children, entity modifiers,
 * touch areas, update handlers and child scene.
 */
package unnamed;

final class SceneCleaner implements Runnable {
    private BaseScene scene;

    SceneCleaner(BaseScene baseScene) {
        scene = baseScene;
    }

    @Override
    public final void run() {
        scene.mScene.detachChildren();
        scene.mScene.clearEntityModifiers();
        scene.mScene.clearTouchAreas();
        scene.mScene.clearUpdateHandlers();
        scene.mScene.clearChildScene();
    }
}
