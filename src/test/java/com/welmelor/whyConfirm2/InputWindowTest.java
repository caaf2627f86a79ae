package com.welmelor.whyConfirm2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChangeableText;

@RunWith(RobolectricTestRunner.class)
public class InputWindowTest {
	@Test
	public void confirmingHandsOnTheTextWithoutSpacesCutToItsLimit() {
		GameHost host = new GameHost();
		ChangeableText shown = new ChangeableText(0, 0, host.activity.getFont("White20"), "", 40);
		List<String> heard = new ArrayList<>();
		InputWindow.setInputDetail("name", shown);
		// The limit is 16. The 20 typed letters lose their spaces and are cut to "a" through "p",
		// and the listener hears that text once.
		InputWindow.setTextboxDetail("", 16);
		InputWindow.setInputListener(heard::add);
		host.activity.startActivity(new Intent(host.activity, InputWindow.class));
		host.type("a b c d e f g h i j k l m n o p q r s t");
		assertEquals("abcdefghijklmnop", shown.getText());
		assertEquals(List.of("abcdefghijklmnop"), heard);
	}
}
