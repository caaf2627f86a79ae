package unnamed;

/**
 * ============================================================  <br>
 * Settings of a popup scene  <br>
 * ============================================================  <br>
 */
public final class PopupConfig {

   /** States. */
   public boolean		animated			= false,
								closeOnTouch	= false,
								locked			= false,
								visible 			= true;

   /** The layers. */
   public BaseEntity	background			= null,
								foreground			= null;

   /**
    * Instantiates a new popup config.
    */
   public PopupConfig()
   {

   }

   /**
    * Instantiates a new popup config.
    * 
    * @param scene
    *           the scene
    */
   public PopupConfig(EngineScene scene)
   {

   }

}
