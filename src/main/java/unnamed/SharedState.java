package unnamed;

/**
 * ============================================================  <br>
 * some shared global state  <br>
 * ============================================================  <br>
 */
public final class SharedState {

   /**
    * The instance.
    */
   public static SharedState instance = null;


}
