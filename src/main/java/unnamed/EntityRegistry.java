package unnamed;

import java.util.HashMap;

/**
 * ============================================================  <br>
 * Keeps entities by key  <br>
 * ============================================================  <br>
 */
public final class EntityRegistry {

   /** The instance. */
   private static EntityRegistry instance;

   /** The entities. */
   public HashMap					entities	= new HashMap();

   /**
    * Instantiates a new entity registry.
    */
   private EntityRegistry()
   {
   }

   /**
    * Gets the single instance of EntityRegistry.
    * 
    * @return single instance of EntityRegistry
    */
   public static EntityRegistry getInstance()
   {
      // Not synchronized; created lazily on first use.
      if (EntityRegistry.instance == null)
      {
         EntityRegistry.instance = new EntityRegistry();
      }
      return EntityRegistry.instance;
   }

}
