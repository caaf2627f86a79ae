/*
 * Window whose Yes answer asks its GameScene to add a fake player and then hides itself; the
 * scene, title and message pass straight to Window.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.GameScene;
import com.welmelor.whyConfirm2.window.Window;
import com.welmelor.whyConfirm2.window.WindowManager;

public final class FakePlayerYesWindow extends Window {

   public FakePlayerYesWindow(WindowManager manager, GameScene scene, String title, String message)
   {
      super(scene, title, message);
   }

   @Override
   public final void onYesEvent()
   {
      this.mScene.addFakePlayer();
      this.hide();
   }
}
