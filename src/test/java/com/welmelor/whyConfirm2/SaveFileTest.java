package com.welmelor.whyConfirm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SaveFile;
import unnamed.SaveFileManager;
import unnamed.SaveList;

@RunWith(RobolectricTestRunner.class)
public class SaveFileTest {
	/** What a new process would not have: the save manager and the key list read by the last one. */
	static void restartProcess() throws ReflectiveOperationException {
		// Clearing both singletons makes the next getInstance read from the files, as a new
		// process would.
		GameHost.forgetStatic(SaveFileManager.class, "instance");
		GameHost.forgetStatic(SaveList.class, "instance");
	}

	@Test
	public void savesAreReadAfterARestartTheKeyedOneEncryptedWithItsKeyInTheList() throws Exception {
		// The list's own key comes from the account.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("gentleman@gmail.com", "com.google"));
		new GameHost();
		SaveFileManager saves = SaveFileManager.getInstance();
		saves.prepareCurrent();
		saves.openWithKey(saves.getFolder(), ".ifo").setAndSave("coins", "7");
		SaveFile internal = saves.open("internal");
		// This save stays in internal storage and must still be read back after the restart.
		internal.useExternal = false;
		internal.setAndSave("level", "3");

		File data = new File(Environment.getExternalStorageDirectory(), "Android/data/com.welmelor");
		for (String file : new String[] { "YoWallet/whyConfirm2.ifo", "whyConfirm2/savelist.sav" }) {
			List<String> lines = Files.readAllLines(new File(data, file).toPath());
			// The files must be non-empty and have no empty line or ":", so neither is stored as
			// plain key:value text.
			assertFalse(file + lines, lines.isEmpty() || lines.stream().anyMatch(line -> line.isEmpty() || line.contains(":")));
		}

		restartProcess();
		new GameHost();
		saves = SaveFileManager.getInstance();
		saves.prepareCurrent();
		// After the restart, the keyed file is read with the key taken from the list.
		assertEquals("7", saves.openWithKey(saves.getFolder(), ".ifo").load().get("coins"));
		internal = saves.open("internal");
		internal.useExternal = false;
		assertEquals("3", internal.load().get("level"));
	}
}
