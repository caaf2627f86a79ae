/*
 * Runs each TaskHolder on the AsyncTask background thread, then calls finish on each one on the UI
 * thread. execute must receive a real TaskHolder[] array, because doInBackground casts the varargs
 * array directly.
 */
package unnamed;

import android.os.AsyncTask;

public final class BatchTask extends AsyncTask {

   /**
    * Tasks of this batch.
    */
   private TaskHolder[] tasks;

   /**
    * Runs every task in the background thread.
    */
   @Override
   protected final Object doInBackground(Object... params)
   {
      this.tasks = (TaskHolder[]) params;

      for (TaskHolder task : this.tasks)
      {
         task.run();
      }

      return true;
   }

   @Override
   protected final void onPostExecute(Object result)
   {
      for (int i = 0, len = this.tasks.length; i < len; i++)
      {
         this.tasks[i].finish();
      }
   }
}
