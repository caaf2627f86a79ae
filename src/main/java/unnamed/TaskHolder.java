/*
 * Wraps a LogoScene: run calls its onLoaded, and finish sets its autoExit flag to true.
 */
package unnamed;

public class TaskHolder {

   public final LogoScene job;

   public TaskHolder(LogoScene job)
   {
      this.job = job;
   }

   public void run()
   {
      job.onLoaded();
   }

   public void finish()
   {
   	job.autoExit = true;
   }
}
