/*
 * Keeps a map from save names to their encryption keys, stored as one file. Each line of that file
 * is encrypted with a key computed from the first account of type com.google. The single instance
 * reads the file when first requested. SaveFile calls save whenever it serializes an encrypted
 * save, which rewrites the whole list. SaveFileManager must be created first, because the folder
 * field is read from it during construction.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Environment;
import android.util.Log;

import com.welmelor.lib.YoActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

/**
 * ============================================================  <br>
 * Encrypted list that maps save names to their keys  <br>
 * ============================================================  <br>
 */
public final class SaveList {

   // ===========================================================
   // Fields
   // ===========================================================

   /** The extension. */
   private String extension = ".sav";

   /** The entries. */
   HashMap entries = new HashMap();

   /** The key. */
   private String key = "";

   /** The folder name. */
   private String folderName = SaveFileManager.getInstance().getFolder();

   /** The file name. */
   private String fileName = "savelist" + this.extension;

   /** The instance. */
   private static SaveList instance;

   // ===========================================================
   // Constructors
   // ===========================================================

   /**
    * Instantiates the list and reads it from storage.
    */
   private SaveList()
   {
      // Field initializers, including the folder lookup on SaveFileManager, run before this call.
      // The constructor ignores the returned value, so with no card the instance still exists with
      // empty entries.
      this.readSaveFile();
   }

   /**
    * Gets the instance.
    * 
    * @return the instance
    */
   public static SaveList getInstance()
   {
      if (instance == null)
      {
         // Creating the instance reads the account list and storage, so the first getInstance call
         // does I/O.
         instance = new SaveList();
      }
      return instance;
   }

   // ===========================================================
   // Methods
   // ===========================================================
   /**
    * Load.
    * 
    * @param br
    *           the reader
    */
   private void load(BufferedReader br)
   {
      try
      {
         String strLine;
         while ((strLine = br.readLine()) != null)
         {
            // Each line is decrypted with the key computed just before, so a different first
            // account yields a different key and lines that cannot be read.
            String decrypted = AdLog.decrypt(strLine, this.key);
            String temp[] = decrypted.split(":");
            // Lines have the form "name:key". A line with one part stores an empty key, lines with
            // three or more parts are skipped, and an exception ends reading while keeping the
            // entries read so far.
            if (temp.length == 2)
            {
               this.entries.put(new String(temp[0]), temp[1]);
            }
            else if (temp.length == 1)
            {
               this.entries.put(new String(temp[0]), "");
            }
         }
      }
      catch (Exception e)
      {
         Log.e(this.fileName, "[Exception] : " + e.getMessage());
      }
   }

   /**
    * Compute key from the first Google account name.
    * 
    * @return the key
    */
   private String computeKey()
   {
      final AccountManager accountManager = AccountManager.get(YoActivity.mBaseActivity);
      final Account accounts[] = accountManager.getAccountsByType("com.google");
      // With no such account, the key keeps its previous value, which is the empty string on first
      // use.
      if (accounts.length > 0)
      {
         // Only the part before '@' is used, and it must be non-empty or charAt below throws.
         String[] temp = accounts[0].name.split("@");
         String user = temp[0];

         this.key = temp[0];
         this.key = new StringBuffer(this.key).reverse().toString();
         // Adding two chars is numeric addition, so the sum of their codes is appended as a number
         // before the digest. For user "ab", the key goes from "ba" to "ba195" (97 + 98), followed
         // by the digest.
         this.key += user.charAt(0) + user.charAt(user.length() - 1) + AdLog.digest(user, "thegodantiwar");
      }
      return this.key;
   }

   /**
    * Serialize.
    * 
    * @return the string
    */
   private String serialize()
   {
      StringBuffer buf = new StringBuffer();
      // Every entry becomes one encrypted "name:key" line, and line order follows HashMap
      // iteration.
      Iterator i = this.entries.entrySet().iterator();
      while (i.hasNext())
      {
         Entry pairs = (Entry) i.next();
         String temp = (String) pairs.getKey();
         temp += ":";
         temp += (String) pairs.getValue();
         buf.append(AdLog.encrypt(temp, this.key) + "\n");
      }
      return buf.toString();
   }

   /**
    * Load external.
    * 
    * @return the save list, or null when no SD card is available
    */
   private SaveList readSaveFile()
   {
      SaveList ret = this;
      this.computeKey();

      try
      {
         // Only MEDIA_REMOVED counts as no card; null is then returned and entries stay as they
         // are.
         if (!Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED))
         {
            File root = Environment.getExternalStorageDirectory();
            String fullPath = root.getPath() + "/Android/data/com.welmelor/" + this.folderName;
            File dir = new File(fullPath);

            if (!dir.exists())
            {
               Log.e(this.fileName, "Path does not exist");
            }
            else
            {
               // A missing list file lands in the FileNotFoundException catch and leaves entries
               // empty on a first run.
               FileReader fin = new FileReader(fullPath + "/" + this.fileName);
               BufferedReader br = new BufferedReader(fin);
               this.load(br);
               fin.close();
            }
         }
         else
         {
            ret = null;
            Log.e(this.fileName, "No SD card avaliable");
         }
      }
      catch (FileNotFoundException e)
      {
         Log.e(this.fileName, "[Exception] : " + e.getMessage());
      }
      catch (IOException e)
      {
         Log.e(this.fileName, "[Exception] : " + e.getMessage());
      }
      catch (Exception e)
      {
         Log.e(this.fileName, "[Exception] : " + e.getMessage());
      }
      return ret;
   }

   /**
    * Stores the key of a save and writes the list.
    * 
    * @param name
    *           the save name
    * @param key
    *           the key
    */
   public void save(String name, String key)
   {
      // The parameter key shadows the field, so the save's key is stored here while the field
      // keeps holding the list key.
      this.entries.put(name, key);
      // The list key is recomputed before writing, so if the first account changes, this write
      // uses a new key.
      this.computeKey();
      try
      {

         if (!Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED))
         {
            File root = Environment.getExternalStorageDirectory();
            String fullPath = root.getPath() + "/Android/data/com.welmelor/" + this.folderName;
            File dir = new File(fullPath);
            if (!dir.exists())
            {
               dir.mkdirs();
            }
            // The whole list is rewritten on each call, replacing the old file; with the card
            // removed, nothing is written.
            try (FileWriter fout = new FileWriter(fullPath + "/" + this.fileName, false))
            {
               fout.write(new StringBuffer().append(this.serialize()).toString());
            }
         }

      }
      catch (Exception e)
      {
         Log.e(this.fileName, "[Exception] : " + e.getMessage());
      }
   }
}
