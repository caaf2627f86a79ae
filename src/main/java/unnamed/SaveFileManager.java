/*
 * Keeps one SaveFile per name in a shared map and holds the folder that every SaveFile and
 * SaveList reads at construction. getInstance returns null until create has run, and create must
 * also run before any SaveFile or SaveList is built. prepareCurrent sets up the encrypted info
 * file named after the folder, taking its key from SaveList or deriving one.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

import java.util.HashMap;

/**
 * ============================================================  <br>
 * Control the access of multiple SaveFiles and all related action  <br>
 * ============================================================  <br>
 */
public final class SaveFileManager {

   /** The instance. */
   private static SaveFileManager instance = null;

   /** The file. */
   private SaveFile current;

   /** Hash table of savefile. */
   private HashMap files = new HashMap();

   /** The folder. */
   private String folder;

   /** The constructor */
   private SaveFileManager(String folder)
   {
      this.folder = folder;
   }

   /**
    * Create singleton.
    */
   public static SaveFileManager create(String folder)
   {
      // Only the first call sets the folder; later calls return the existing manager and ignore
      // their argument.
      if (instance == null)
      {
         instance = new SaveFileManager(folder);
      }
      return instance;
   }

   public static SaveFileManager getInstance()
   {
      return SaveFileManager.instance;
   }

   public synchronized SaveFile openWithKey(String name, String ext)
   {
      SaveFile file;
      // open and openWithKey share one cache keyed by name alone, so the extension counts only
      // when a file is first created. For example, open("x") after openWithKey("x", ".ifo")
      // returns the .ifo file.
      if (this.files.containsKey(name))
      {
         file = (SaveFile) this.files.get(name);
      }
      else
      {
         file = new SaveFile(name, ext);
         this.files.put(name, file);
      }
      return file;
   }

   public synchronized SaveFile open(String name)
   {
      SaveFile file;
      if (this.files.containsKey(name))
      {
         file = (SaveFile) this.files.get(name);
      }
      else
      {
         file = new SaveFile(name);
         this.files.put(name, file);
      }
      return file;
   }

   public synchronized void prepareCurrent()
   {
      // The info file takes the folder as its name, so folder "game" gives "game.ifo".
      this.current = this.openWithKey(this.folder, ".ifo");
      this.current.encrypted = true;
      SaveList sl = SaveList.getInstance();
      // SaveList.getInstance reads the list from storage on its first call; a stored key for this
      // name wins over the derived one.
      String key = (String) sl.entries.get(this.current.saveName);
      if (key == null)
      {
         String temp = this.folder;
         // Without a stored key, the folder name is passed through AdLog.encrypt with
         // YoActivity.ANDROID_ID, and every '-' is removed from the result.
         this.current.encryptionKey = AdLog.encrypt(temp, YoActivity.ANDROID_ID).replaceAll("-", "");
      }
      else
      {
         this.current.encryptionKey = key;
      }
      // Overriding folder after construction changes where load and write look, while the file
      // name stays as it was built.
      this.current.folder = "YoWallet";
   }

   public SaveFile getFile(String name)
   {
      return (SaveFile) this.files.get(name);
   }

   public String getFolder()
   {
      return this.folder;
   }

}
