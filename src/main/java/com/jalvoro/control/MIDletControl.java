/*
 * Shows the confirmation and information alerts and routes the commands pressed on them back to
 * the screen the user should return to. Each show method first stores its return target in a
 * field, then builds a new Alert, waits indefinitely for a command and registers this listener.
 * commandAction picks the action by comparing both the command and the displayable by reference
 * against the stored alerts. Because each call replaces the stored alert, only the most recently
 * shown alert of each kind is recognised.
 */
package com.jalvoro.control;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.midlet.MyWeatherMidlet;
import com.jalvoro.ui.MainUI;
import com.jalvoro.ui.SettingUI;

import de.enough.polish.ui.Alert;
import de.enough.polish.ui.MasterCanvas;
import de.enough.polish.ui.StyleSheet;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class MIDletControl implements CommandListener {
	/**
	 * settingUI, parent and mainUI are the screens restored once an alert is answered; they are
	 * set by the matching show method before the alert appears.
	 */
	public SettingUI settingUI;
	public Displayable parent;
	public MainUI mainUI;
	public Displayable currentDisplayable;
	public Alert deleteAlert;
	public Alert aboutAlert;
	public Alert helpAlert;
	public Alert exitAlert;
	public Command currentCommand;

	public MIDletControl() {

	}

	public void deleteCityAlert(SettingUI settingUI) {
		this.settingUI = settingUI;
		deleteAlert = new Alert(null, "\n" + " "+ "删除城市？",
				null, AlertType.CONFIRMATION,
				StyleSheet.setdeletecityalertStyle);
		// With FOREVER the alert stays up until the user presses YES or NO, so commandAction
		// always gets a decision.
		deleteAlert.setTimeout(Alert.FOREVER);
		deleteAlert.addCommand(CommandConstants.YES);
		deleteAlert.addCommand(CommandConstants.NO);
		deleteAlert.setCommandListener(this);
		MasterCanvas.setCurrent(
				MyWeatherMidlet.getInstance().display,
				deleteAlert);
	}
	public void exitAlert(Displayable parent) {
		this.parent = parent;
		exitAlert = new Alert(null, "退出程序？",
				null, AlertType.CONFIRMATION,
				StyleSheet.setdeletecityalertStyle);
		exitAlert.setTimeout(Alert.FOREVER);
		exitAlert.addCommand(CommandConstants.YES);
		exitAlert.addCommand(CommandConstants.NO);
		exitAlert.setCommandListener(this);
		MasterCanvas.setCurrent(
				MyWeatherMidlet.getInstance().display,
				exitAlert);
	}

	public void aboutAlert(MainUI mainUI) {
		this.mainUI = mainUI;
		aboutAlert = new Alert("", "版权所有：示例公司", null, AlertType.INFO,
				StyleSheet.aboutalertStyle);
		aboutAlert.setTimeout(Alert.FOREVER);
		aboutAlert.addCommand(CommandConstants.CLOSE);
		aboutAlert.setCommandListener(this);
		MasterCanvas.setCurrent(
				MyWeatherMidlet.getInstance().display,
				aboutAlert);
	}

	public void helpAlert(MainUI mainUI) {
		this.mainUI = mainUI;
		helpAlert = new Alert(
				"",
				"1."+"首页显示您所定制的城市的当前天气情况，按上下键选择城市，免费普通版只能添加三个城市，收费高级版可以添加多个城市。"+"\n"+
				"2."+"要查看选中城市的详情预报，直接按中间键，详情预报包括三个功能，可以按左右键进行功能切换，如果是免费普通版只能看三天预报，如果是收费高级版能看五天预报、指数、雷达。在预报栏中可以按\"下一页\"\"上一页\"查看未来天气预报。"+"\n"+
				"3."+"进入\"选项\">\"城市管理\"，如果是免费普通版您只能添加城市，如果是收费高级版您还可以删除城市。"+"\n"+
				"4."+"进入\"选项\">\"温度类型\"，在这里可以设定温度类型。"
				, null, AlertType.INFO, StyleSheet.aboutalertStyle);
		helpAlert.setTimeout(Alert.FOREVER);
		helpAlert.addCommand(CommandConstants.CLOSE);
		helpAlert.setCommandListener(this);
		MasterCanvas.setCurrent(
				MyWeatherMidlet.getInstance().display, helpAlert);
	}

	/**
	 * The displayable check is needed because YES, NO and CLOSE are shared by several alerts. A
	 * command arriving from any other displayable falls through with no effect.
	 */
	public void commandAction(Command command, Displayable disp) {
		if (command == CommandConstants.YES) {
			if (disp == deleteAlert) {
				// Order matters here: the city is removed first, then the list is redrawn. After
				// that DELETE is swapped for ADD_SET before the settings screen is shown again.
				settingUI.deleteCity();
				settingUI.delete(1);
				settingUI.showOrderedCityList();
				settingUI.addCommand(CommandConstants.ADD_SET);
				settingUI.removeCommand(CommandConstants.DELETE);
				MasterCanvas
						.setCurrent(MyWeatherMidlet.getInstance().display,
								settingUI);
			}
			if(disp==exitAlert){
				// Confirming the exit alert ends the MIDlet; declining returns to whichever screen
				// opened it.
				MyWeatherMidlet.getInstance().notifyDestroyed();
			}
		} else if (command == CommandConstants.NO) {
			if (disp == deleteAlert) {
				MasterCanvas.setCurrent(
						MyWeatherMidlet.getInstance().display, settingUI);
			}
			if(disp==exitAlert){
				MasterCanvas.setCurrent(
						MyWeatherMidlet.getInstance().display,parent);
			}
		} else if (command == CommandConstants.CLOSE) {
			// Both the about and help alerts close back to the stored main screen.
			if (disp == aboutAlert) {
				MasterCanvas.setCurrent(
						MyWeatherMidlet.getInstance().display, mainUI);
			}
			if (disp == helpAlert) {
				MasterCanvas.setCurrent(
						MyWeatherMidlet.getInstance().display, mainUI);
			}
		}
	}
}
