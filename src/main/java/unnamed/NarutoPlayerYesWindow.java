/*
 * Window whose Yes answer calls the matching add-player method on its GameScene and then hides
 * itself; the scene, title and message pass straight to Window.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class NarutoPlayerYesWindow extends Window {

   public NarutoPlayerYesWindow(WindowManager manager, GameScene scene, String title, String message)
   {
      super(scene, title, message);
   }

   @Override
   public final void onYesEvent()
   {
      this.mScene.addNarutoPlayer();
      this.hide();
   }
}
