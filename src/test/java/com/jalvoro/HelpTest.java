/*
 * Checks that HELP opens the help screen with its first and fourth items, and that CLOSE returns
 * to the same main list.
 */
package com.jalvoro;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.ui.HelpUI;
import com.jalvoro.ui.MainUI;

import de.enough.polish.ui.Shown;

import org.junit.Test;

/** Job 12: help. */
public class HelpTest {
	@Test
	public void showsTheHelpTextAndClosesBack() throws Exception {
		MainUI main = Phone.agree();
		Phone.command(CommandConstants.HELP);
		String help = Shown.text(Phone.waitFor(HelpUI.class));
		assertTrue(help.startsWith("1.首页显示您所定制的城市的当前天气情况"));
		assertTrue(help.contains("4.进入\"选项\">\"温度类型\"，在这里可以设定温度类型。"));
		Phone.command(CommandConstants.CLOSE);
		// assertSame proves the main list is the very object shown before, not a newly built one.
		assertSame(main, Phone.waitFor(MainUI.class));
	}
}
