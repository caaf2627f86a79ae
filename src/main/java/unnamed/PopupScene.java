package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * ============================================================  <br>
 * Controllable Popup  <br>
 * ============================================================  <br>
 */
public final class PopupScene extends CameraScene {

   /** The callback. */
   private EngineScene callback;

   /** The show modifier. */
   private Modifier showModifier = null;

   /** The hide modifier. */
   private Modifier hideModifier = null;

   /** The config. */
   private PopupConfig config;

   /**
    * Instantiates a new popup scene.
    * 
    * @param config
    *           the config
    */
   public PopupScene(PopupConfig config)
   {
      super(YoActivity.CAMERA);
      this.config = config;
      // Set before children are attached.
      this.mBackgroundEnabled = false;
      if (this.config.foreground != null)
      {
         // Background from the config is not attached here.
         this.attachChild(this.config.foreground);
      }
   }

   /**
    * Sets the shown.
    * 
    * @param show
    *           the show
    * @param scene
    *           the scene
    */
   public final void setShown(boolean show, EngineScene scene)
   {
      if (show)
      {
         this.callback = scene;
         // Locked and visible come from the config given at construction.
         this.callback.setChildScene(this,false, this.config.locked, this.config.visible);
      }
      else
      {
         // Hiding before ever showing throws, because callback is still null.
         this.callback.clearChildScene();
      }
   }
}
