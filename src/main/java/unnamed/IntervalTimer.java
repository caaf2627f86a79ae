package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * ============================================================  <br>
 * Update handler that ticks at a fixed interval  <br>
 * ============================================================  <br>
 */
public class IntervalTimer implements IUpdateHandler {

   /** The stopped. */
   private boolean repeating, fired, stopped = false;

   /** The interval. */
   private float interval, accumulated;

   /** The elapsed. */
   public float elapsed;

   /**
    * Instantiates a new interval timer.
    * 
    * @param interval
    *           the interval
    */
   public IntervalTimer(float interval)
   {
      // Timers repeat by default.
      this(interval, true);
   }

   /**
    * Instantiates a new interval timer.
    * 
    * @param interval
    *           the interval
    * @param repeating
    *           whether it ticks again after each interval
    */
   public IntervalTimer(float interval, boolean repeating)
   {
      this.interval = interval;
      this.repeating = repeating;
      this.init();
   }

   /**
    * Inits the.
    */
   public void init()
   {

   }

   /**
    * Reset.
    */
   @Override
   public void reset()
   {
      this.fired = false;
      this.accumulated = 0;
      this.elapsed = 0;
   }

   // ===========================================================
   // Methods
   // ===========================================================

   /** The engine. */
   Engine engine = YoActivity.ENGINE;

   /** The registered. */
   boolean registered = false;

   /**
    * Unregister.
    */
   public final void unregister(boolean hard)
   {
      // Does nothing if never started. The hard flag is not read.
      if (this.registered)
      {
         this.onStop();
         // Removal is posted to the update thread so the engine's handler list is not changed
         // during an update pass.
         YoActivity.getBaseActivity().runOnUpdateThread(new TimerUnregisterTask(this));
      }
   }

   /**
    * On tick.
    */
   public void onTick()
   {

   }

   /**
    * On stop.
    */
   public void onStop()
   {

   }

   /**
    * Start.
    */
   public final void start()
   {
      // Guards against registering the same handler twice.
      if (!this.registered)
      {
         this.engine.registerUpdateHandler(this);
         this.registered = true;
      }
   }

   /**
    * Stop.
    */
   public final void stop()
   {
      this.unregister(true);
   }

   // ===========================================================
   // Methods for/from SuperClass/Interfaces
   // ===========================================================

   /**
    * On update.
    * 
    * @param pSecondsElapsed
    *           the p seconds elapsed
    */
   @Override
   public void onUpdate(float pSecondsElapsed)
   {

      // The stopped flag is never set here, so stop works only by unregistering.
      if (!this.stopped)
      {
         this.elapsed += pSecondsElapsed;
         if (this.repeating)
         {
            this.accumulated += pSecondsElapsed;
            // Catches up on long frames: interval 0.5 with 1.2s elapsed ticks twice and carries
            // 0.2. A zero interval would loop forever.
            while (this.accumulated >= this.interval)
            {
               this.accumulated -= this.interval;
               this.onTick();
            }
         }
         else if (!this.fired)
         {
            this.accumulated += pSecondsElapsed;
            // Single-shot timers tick once until reset clears fired.
            if (this.accumulated >= this.interval)
            {
               this.fired = true;
               this.onTick();
            }
         }
      }
   }

}
