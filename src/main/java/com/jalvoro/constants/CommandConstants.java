/*
 * Defines the shared MIDP Command objects used across the application's screens. MIDletControl
 * compares incoming commands to these constants by reference, so handlers must attach these exact
 * instances. Each command carries a Chinese label, a type and a priority. The type tells the
 * device how to place it, such as OK, BACK, EXIT or SCREEN-menu slots. The priority orders
 * commands within a menu, with lower numbers ranked first.
 */
package com.jalvoro.constants;

import javax.microedition.lcdui.Command;

public class CommandConstants {
	/**
	 * YES and NO are the confirm and decline pair added to the delete-city and exit alerts.
	 */
	public static final Command YES = new Command("是", Command.OK, 1);
	public static final Command NO = new Command("否", Command.BACK, 1);
	public static final Command CLOSE = new Command("关闭", Command.BACK, 1);
	public static final Command EXIT = new Command("退出", Command.EXIT, 1);
	/**
	 * Same label as EXIT but typed ITEM, so the device may place it with item-level commands
	 * instead of in the exit slot.
	 */
	public static final Command EXIT_CENTER = new Command("退出", Command.ITEM,
			1);
	public static final Command SET = new Command("城市管理", Command.ITEM, 2);
	public static final Command OPEN = new Command("详情预报", Command.ITEM, 1);
	public static final Command OPEN_LIFESTYLE = new Command("打开",
			Command.ITEM, 1);
	public static final Command BACK_TO_MAIN = new Command("返回首页",
			Command.BACK, 2);
	public static final Command BACK = new Command("返回", Command.BACK, 2);
	public static final Command OK = new Command("OK", Command.OK, 1);
	public static final Command CANCEL = new Command("取消", Command.CANCEL, 1);
	public static final Command SEARCH = new Command("搜索", Command.SCREEN, 1);
	public static final Command SAVE = new Command("保存", Command.SCREEN, 1);
	/**
	 * SET_TEMP, HELP and ABOUT share the SCREEN type; priorities 3, 4 and 5 list them in that
	 * order.
	 */
	public static final Command SET_TEMP = new Command("温度类型",
			Command.SCREEN, 3);
	public static final Command ABOUT = new Command("关于", Command.SCREEN, 5);
	public static final Command HELP = new Command("帮助", Command.SCREEN, 4);
	public static final Command DELETE = new Command("删除", Command.ITEM, 1);
	public static final Command ADD = new Command("添加城市", Command.ITEM, 2);
	public static final Command SELECTCITY = new Command("选择城市",
			Command.ITEM, 1);
	public static final Command ADD_SET = new Command("添加", Command.ITEM, 1);
	public static final Command UNSUBSCRIBE = new Command("退订", Command.ITEM, 2);
	public static final Command CONFIRM = new Command("确定", Command.OK, 2);
	public static final Command NEXTPAGE = new Command("下一页", Command.ITEM, 1);
	public static final Command PREPAGE = new Command("上一页", Command.SCREEN, 1);
	public static final Command AGREE = new Command("同意",Command.OK, 1);
	public static final Command NOTAGREE = new Command("不同意",Command.BACK, 1);
	public static final Command ENTER_AD = new Command("进入广告",Command.ITEM,1);
	public static final Command CLOSE_LIFESTYLE = new Command("关闭",Command.ITEM,1);
	public static final Command SUPPORT = new Command("联系我们",Command.ITEM,1);
	
}
