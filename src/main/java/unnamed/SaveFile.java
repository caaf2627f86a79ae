/*
 * Holds one save as in-memory maps of strings, ints, floats, booleans and texts, and moves them to
 * and from a line-based file. That file lives either on external storage or in the app's private
 * files. load picks the store by useExternal, and parse refills every map from lines of the form
 * key:value or key:value:type. save and setAndSave go through write, which serializes the maps
 * back in the same form. When encrypted is set, each line passes through AdLog.decrypt or
 * AdLog.encrypt with encryptionKey, and serializing also records the save's name and key in
 * SaveList.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.welmelor.lib.YoActivity;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

/**
 * ============================================================  <br>
 * Represent save file  <br>
 * ============================================================  <br>
 */
public final class SaveFile {

   /** The log tag. */
   private String logTag = "YoSaveFile";

   /** The save name and folder. */
   String saveName, folder;

   /** The file name. */
   private String filePath;

   /** The extension. */
   private String extension = ".sav";

   /** The string values. */
   private HashMap		stringValues = new HashMap();

   /** The int values. */
   private HashMap		intValues = new HashMap();

   /** The float values. */
   private HashMap		floatValues = new HashMap();

   /** The bool values. */
   private HashMap		boolValues = new HashMap();

   /** The text values. */
   private HashMap		textValues = new HashMap();

   /** store enc tag */
   boolean encrypted = false;

   /** The changed. */
   private boolean changed = false;

   /** The use external. */
   public boolean useExternal = true;

   /** The key. */
   String encryptionKey = "";

   /** The modified. */
   private boolean modified = false;

   /** The version. */
   private RandomInt version;

   /** The buffer. */
   private RandomLong buffer;

   /**
    * Instantiates a new save file.
    * 
    * @param name
    *           the name
    */
   public SaveFile(String name)
   {
      this.version = new RandomInt(2);
      this.buffer = new RandomLong();

      // initialize reads the folder from SaveFileManager.getInstance(), so SaveFileManager.create
      // must have run before any SaveFile is built.
      this.initialize(name);
   }

   /**
    * Instantiates a new save file.
    * 
    * @param name
    *           the name
    * @param ext
    *           the ext
    */
   public SaveFile(String name, String ext)
   {
      this.version = new RandomInt(2);
      this.buffer = new RandomLong();


      // The extension has to be stored before initialize, which builds filePath from it: name
      // "slot1" with ".ifo" gives "slot1.ifo", while the one-argument constructor keeps ".sav".
      this.extension = ext;

      this.initialize(name);
   }

   // ===========================================================
   // Methods
   // ===========================================================

   /**
    * Initialize.
    * 
    * @param name
    *           the name
    */
   private void initialize(String name)
   {
      Log.i(this.logTag, "create save file : " + name);
      this.saveName = name;
      // The folder is copied now and used as the subdirectory under external storage by both
      // loadExternal and write; assigning this field later redirects both of them.
      this.folder = SaveFileManager.getInstance().getFolder();
      this.filePath = this.saveName + this.extension;
   }

   /**
    * Clear all.
    */
   private void clearAll()
   {
      this.stringValues.clear();

      this.intValues.clear();

      this.floatValues.clear();

      this.boolValues.clear();

      this.textValues.clear();
   }

   /**
    * Parse.
    * 
    * @param br
    *           the reader
    */
   private void parse(BufferedReader br)
   {
      // Clearing first means keys that are missing from the file do not survive a load; if reading
      // fails midway, the maps keep only the lines parsed before the failure.
      this.clearAll();

      String strLine;
      if (!this.encrypted)
      {
         try
         {
            while ((strLine = br.readLine()) != null)
            {
               // Fields are split on ':' and Java drops trailing empty fields. So "score:42:i"
               // gives three parts, "name:bob" gives two, and "flag:" or "flag" gives one. Lines
               // with four or more parts are skipped, so no key or value may contain ':'.
               String temp[] = strLine.split(":");
               if (temp.length == 3)
               {
                  // A third field other than i, f, b or s drops the line silently.
                  if (temp[2].equals("i"))
                  {
                     // A value Integer.valueOf cannot read, such as "x" in "a:x:i", throws and
                     // ends the whole loop, so every later line of the file is lost.
                     this.intValues.put(new String(temp[0]), new RandomInt(Integer.valueOf(temp[1])));
                  }
                  else if (temp[2].equals("f"))
                  {
                     this.floatValues.put(new String(temp[0]), new RandomFloat(Float.valueOf(temp[1])));
                  }
                  else if (temp[2].equals("b"))
                  {
                     // Boolean.valueOf never throws: any text other than "true", ignoring case,
                     // becomes false.
                     this.boolValues.put(new String(temp[0]), Boolean.valueOf(temp[1]));
                  }
                  else if (temp[2].equals("s"))
                  {
                     // Typed "s" entries land in textValues, separate from the two-field entries
                     // in stringValues, so get cannot see them.
                     this.textValues.put(new String(temp[0]), temp[1]);
                  }

               }
               else if (temp.length == 2)
               {
                  this.stringValues.put(new String(temp[0]), temp[1]);
               }
               else if (temp.length == 1)
               {
                  // A key with nothing after it, or whose empty value was trimmed by split, is
                  // stored with an empty string.
                  this.stringValues.put(new String(temp[0]), "");
               }
            }
         }
         catch (Exception e)
         {
            Log.e(this.filePath, "[Exception] : " + e.getMessage());
         }
      }
      else
      {
         try
         {
            while ((strLine = br.readLine()) != null)
            {
               // Each line is decrypted on its own with encryptionKey before the same split, so
               // the key must match the one used when the file was written.
               String decrypted = AdLog.decrypt(strLine, this.encryptionKey);
               String temp[] = decrypted.split(":");
               if (temp.length == 3)
               {
                  if (temp[2].equals("i"))
                  {
                     this.intValues.put(new String(temp[0]), new RandomInt(Integer.valueOf(temp[1])));
                  }
                  else if (temp[2].equals("f"))
                  {
                     this.floatValues.put(new String(temp[0]), new RandomFloat(Float.valueOf(temp[1])));
                  }
                  else if (temp[2].equals("b"))
                  {
                     this.boolValues.put(new String(temp[0]), Boolean.valueOf(temp[1]));
                  }
                  else if (temp[2].equals("s"))
                  {
                     this.textValues.put(new String(temp[0]), temp[1]);
                  }
               }
               else if (temp.length == 2)
               {
                  this.stringValues.put(new String(temp[0]), temp[1]);
               }
               else if (temp.length == 1)
               {
                  this.stringValues.put(new String(temp[0]), "");
               }
            }
         }
         catch (Exception e)
         {
            Log.e(this.filePath, "[Exception] : " + e.getMessage());
         }
      }

      // the result of this check is not used
      this.get("_enc").equals("true");
   }

   /**
    * Serialize.
    * 
    * @return the string
    */
   private String serialize()
   {
      // Groups are written as strings, ints, floats, booleans, then texts, each with the suffix
      // parse expects. Order inside a group follows HashMap iteration and is not fixed.
      StringBuffer buf = new StringBuffer();
      String temp;
      Iterator i;
      if (!this.encrypted)
      {
         i = this.stringValues.entrySet().iterator();
         while (i.hasNext())
         {
            Entry pairs = (Entry) i.next();
            temp = (String) pairs.getKey();
            temp += ":";
            buf.append(temp);
            temp = (String) pairs.getValue();
            buf.append(temp + "\n");
         }

         i = this.intValues.entrySet().iterator();
         while (i.hasNext())
         {
            Entry pairs = (Entry) i.next();
            temp = (String) pairs.getKey();
            temp += ":";
            buf.append(temp);
            // The stored RandomInt is written through its toString, which must produce text that
            // Integer.valueOf in parse can read back.
            temp = pairs.getValue().toString();
            buf.append(temp + ":i" + "\n");
         }

         i = this.floatValues.entrySet().iterator();
         while (i.hasNext())
         {
            Entry pairs = (Entry) i.next();
            temp = (String) pairs.getKey();
            temp += ":";
            buf.append(temp);
            temp = pairs.getValue().toString();
            buf.append(temp + ":f" + "\n");
         }

         i = this.boolValues.entrySet().iterator();
         while (i.hasNext())
         {
            Entry pairs = (Entry) i.next();
            temp = (String) pairs.getKey();
            temp += ":";
            buf.append(temp);
            temp = pairs.getValue().toString();
            buf.append(temp + ":b" + "\n");
         }

         i = this.textValues.entrySet().iterator();
         while (i.hasNext())
         {
            Entry pairs = (Entry) i.next();
            temp = (String) pairs.getKey();
            temp += ":";
            buf.append(temp);
            temp = (String) pairs.getValue();
            buf.append(temp + ":s" + "\n");
         }
      }
      else
      {
         // Serializing an encrypted file first records its name and key in SaveList and rewrites
         // that list, which lets prepareCurrent find the same key on a later run.
         SaveList.getInstance().save(this.saveName, this.encryptionKey);

         i = this.stringValues.entrySet().iterator();
         while (i.hasNext())
         {
            Entry pairs = (Entry) i.next();
            temp = (String) pairs.getKey();
            temp += ":";
            temp += (String) pairs.getValue();
            // The whole line, suffix included, is encrypted, and one encrypted line is written per
            // entry so that parse can decrypt line by line.
            buf.append(AdLog.encrypt(temp, this.encryptionKey) + "\n");
         }

         i = this.intValues.entrySet().iterator();
         while (i.hasNext())
         {
            Entry pairs = (Entry) i.next();
            temp = (String) pairs.getKey();
            temp += ":";
            temp += pairs.getValue();
            temp += ":i";
            buf.append(AdLog.encrypt(temp, this.encryptionKey) + "\n");
         }

         i = this.floatValues.entrySet().iterator();
         while (i.hasNext())
         {
            Entry pairs = (Entry) i.next();
            temp = (String) pairs.getKey();
            temp += ":";
            temp += pairs.getValue();
            temp += ":f";
            buf.append(AdLog.encrypt(temp, this.encryptionKey) + "\n");
         }

         i = this.boolValues.entrySet().iterator();
         while (i.hasNext())
         {
            Entry pairs = (Entry) i.next();
            temp = (String) pairs.getKey();
            temp += ":";
            temp += pairs.getValue();
            temp += ":b";
            buf.append(AdLog.encrypt(temp, this.encryptionKey) + "\n");
         }

         i = this.textValues.entrySet().iterator();
         while (i.hasNext())
         {
            Entry pairs = (Entry) i.next();
            temp = (String) pairs.getKey();
            temp += ":";
            temp += (String) pairs.getValue();
            temp += ":s";
            buf.append(AdLog.encrypt(temp, this.encryptionKey) + "\n");
         }
      }
      return buf.toString();
   }

   /**
    * Load internal.
    * 
    * @return the save file
    */
   private SaveFile loadInternal()
   {
      try
      {
         // A missing internal file throws here before parse runs, so unlike loadExternal this path
         // leaves the maps as they were instead of clearing them.
         FileInputStream fstream = YoActivity.getBaseActivity().openFileInput(this.filePath);
         DataInputStream in = new DataInputStream(fstream);
         BufferedReader br = new BufferedReader(new InputStreamReader(in));
         this.parse(br);
         fstream.close();
      }
      catch (Exception e)
      {
         Log.e(this.filePath, "[Exception] : " + e.getMessage());
      }
      return this;
   }

   /**
    * Load external.
    * 
    * @return the save file, or null when no SD card is available
    */
   private SaveFile loadExternal()
   {
      SaveFile ret = this;
      try
      {
         // Only the MEDIA_REMOVED state counts as no card; other states go on, and any failure
         // lands in the catches below.
         if (!Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED))
         {
            File root = Environment.getExternalStorageDirectory();
            String fullPath = root.getPath() + "/Android/data/com.welmelor/" + this.folder;
            File dir = new File(fullPath);

            if (!dir.exists())
            {
               Log.e(this.filePath, "Path does not exist");
               // A missing directory is treated as an empty save: the maps are cleared and this
               // file is still returned.
               this.clearAll();
            }
            else
            {
               FileReader fin = new FileReader(fullPath + "/" + this.filePath);
               BufferedReader br = new BufferedReader(fin);
               this.parse(br);
               fin.close();
            }
         }
         else
         {
            // Returning null tells the caller of load that nothing was read; callers must check
            // for it before chaining calls.
            ret = null;
            Log.e(this.filePath, "No SD card avaliable");
         }
      }
      catch (FileNotFoundException e)
      {
         // A missing save file clears the maps, so a first load yields an empty save rather than
         // stale values.
         this.clearAll();
         Log.e(this.filePath, "[Exception] : " + e.getMessage());
      }
      catch (IOException e)
      {
         this.clearAll();
         Log.e(this.filePath, "[Exception] : " + e.getMessage());
      }
      catch (Exception e)
      {
         this.clearAll();
         Log.e(this.filePath, "[Exception] : " + e.getMessage());
      }
      return ret;
   }

   /**
    * Write.
    */
   private void write(boolean ignoreChanged)
   {
      // Setting "_enc" here puts it into stringValues before serialize runs, so every written file
      // contains the entry _enc:true.
      this.set("_enc", "true");
      // Files with the ".shr" extension also get a recDate entry stamped at write time.
      if (this.extension.equals(".shr"))
      {
         if (SharedState.instance == null)
         {
            SharedState.instance = new SharedState();
         }
         // The time part uses ';' instead of ':' because parse splits lines on ':'. A value with
         // colons would give too many fields and be dropped on the next load.
         String format = new SimpleDateFormat("yyyy-MM-dd HH;mm;ss").format(Calendar.getInstance().getTime());
         this.set("recDate", format);
      }
      if (this.useExternal)
      {
         try
         {

            // With the card removed, nothing is written and nothing is logged, so save returns as
            // if it had succeeded.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED))
            {
               File root = Environment.getExternalStorageDirectory();
               String fullPath = root.getPath() + "/Android/data/com.welmelor/" + this.folder;
               File dir = new File(fullPath);
               if (!dir.exists())
               {
                  // The folder is created on the first write; loadExternal never creates it, so a
                  // load before any save finds no directory and clears the maps.
                  dir.mkdirs();
               }
               // Opening with append set to false replaces the previous file, and
               // try-with-resources closes it even if write throws.
               try (FileWriter fout = new FileWriter(fullPath + "/" + this.filePath, false))
               {
                  fout.write(new StringBuffer().append(this.serialize()).toString());
               }
            }

         }
         catch (Exception e)
         {
            Log.e(this.filePath, "[Exception] : " + e.getMessage());
         }
      }
      else
      {
         try
         {
            // Private mode, so the file is replaced and readable only by this app.
            try (FileOutputStream fos = YoActivity.getBaseActivity().openFileOutput(this.filePath, Context.MODE_PRIVATE))
            {
               // getBytes uses the platform default charset, and loadInternal reads the file back
               // through InputStreamReader with the same default.
               fos.write(this.serialize().getBytes());
            }
         }
         catch (Exception e)
         {
            Log.e(this.filePath, "[Exception] : " + e.getMessage());
         }
      }
   }

   /**
    * Gets the.
    * 
    * @param key
    *           the key
    * @return the string
    */
   public String get(String key)
   {
      // Only stringValues is consulted. A missing key returns the four-letter text "null", not a
      // Java null, so callers compare against that string.
      String temp = (String) this.stringValues.get(key);
      return temp == null ? "null" : temp;
   }

   /**
    * Save.
    */
   public void save()
   {
      this.write(false);
   }

   /**
    * Sets the.
    * 
    * @param key
    *           the key
    * @param value
    *           the value
    */
   public void set(String key, String value)
   {
      // Changes stay in memory until save or setAndSave writes the whole file.
      this.stringValues.put(key, value);
   }

   /**
    * Load.
    * 
    * @return the save file
    */
   public SaveFile load()
   {
      SaveFile ret;
      // useExternal must match the setting used when the file was written, since internal and
      // external saves are separate files.
      if (this.useExternal)
      {
         ret = this.loadExternal();
      }
      else
      {
         ret = this.loadInternal();
      }
      return ret;
   }

   /**
    * Sets the and save.
    * 
    * @param key
    *           the key
    * @param value
    *           the value
    */
   public void setAndSave(String key, String value)
   {
      // Each call rewrites the entire file, and for an encrypted save it also rewrites SaveList.
      this.set(key, value);
      this.write(false);
   }

}
