package unnamed;

/**
 * ============================================================  <br>
 * Unregisters an {@link IntervalTimer} from its engine,  <br>
 * meant to be run on the update thread  <br>
 * ============================================================  <br>
 */
final class TimerUnregisterTask implements Runnable {

   /** The owner. */
   private IntervalTimer owner;

   /**
    * Instantiates a new timer unregister task.
    * 
    * @param owner
    *           the owner
    */
   TimerUnregisterTask(IntervalTimer owner)
   {
      this.owner = owner;
   }

   /**
    * Run.
    */
   @Override
   public final void run()
   {
      // Runs on the update thread; registered is cleared afterwards so start can register again.
      this.owner.engine.unregisterUpdateHandler(this.owner);
      this.owner.registered = false;
   }

}
