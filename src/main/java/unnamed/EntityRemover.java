package unnamed;

/**
 * ============================================================  <br>
 * Remove an initialized entity from a registry given key  <br>
 * ============================================================  <br>
 */
public final class EntityRemover implements Runnable {

   /** The registry. */
   private EntityRegistry registry;

   /** The entity. */
   private final PopupScene entity;

   /** The key. */
   private final String key;

   /**
    * Instantiates a new entity remover.
    * 
    * @param registry
    *           the registry
    * @param entity
    *           the entity
    * @param key
    *           the key
    */
   public EntityRemover(EntityRegistry registry, PopupScene entity, String key)
   {
      this.registry = registry;
      this.entity = entity;
      this.key = key;
   }

   /**
    * Run.
    */
   @Override
   public final void run()
   {
      // Modifiers and handlers are cleared before detaching, so none runs on a detached entity.
      this.entity.clearEntityModifiers();
      this.entity.clearTouchAreas();
      this.entity.clearUpdateHandlers();
      this.entity.clearChildScene();
      this.entity.detachChildren();
      this.entity.detachSelf();
      this.entity.reset();
      // The key is removed from the registry last, after the entity is torn down.
      this.registry.entities.remove(this.key);
   }

}
