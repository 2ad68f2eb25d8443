/*
 * Holds the application's shared static configuration and data: request URLs, SMS settings, header
 * defaults, string keys, a table of stations with names and coordinates, a sky-condition table
 * that maps condition text to an icon path and a Chinese label, three shared maps, and preloaded
 * images. Every field is static and many are public and non-final, so any class can read or
 * reassign them and all readers see the same value. The images are loaded once, in the static
 * block at the end, when the class is first initialized. The field initializers above that block
 * run before it, in source order.
 */
package com.jalvoro.constants;

import de.enough.polish.util.HashMap;

import javax.microedition.lcdui.Image;

/**
 * Has only static members and nothing here creates an instance. Reading a non-constant static
 * field triggers class initialization and so the image loading below. Reading a compile-time
 * constant, such as CITY_LIST, is inlined by the compiler and does not trigger it.
 */
public class GeneralConstants {
    //为请求第三方的URL地址
    public static String CURR_URL ="http://weather-api.example/weatherwidget/RequestTransit.aspx?platform=sony_j2me&ls=cur&uid=0";
    /**
     * Uses the same endpoint as CURR_URL and differs only in the ls parameter. The platform and
     * uid values are written into each of the three strings, so changing one of them means editing
     * all three.
     */
    public static String FORECAST_URL ="http://weather-api.example/weatherwidget/RequestTransit.aspx?platform=sony_j2me&ls=day&uid=0";
    /**
     * Not final, so it is not a compile-time constant and is read at runtime. A reassignment
     * anywhere changes what every later reader gets.
     */
    public static String LIFE_URL ="http://weather-api.example/weatherwidget/RequestTransit.aspx?platform=sony_j2me&ls=lyt&uid=0";
    //广告URL和消息URL
    public static String AD_URL ="http://weather-api.example/sonyads/Default.aspx";
    /**
     * Shares host and path with the three URLs above but has no query string of its own, unlike
     * them. AD_URL, in contrast, points at a different path.
     */
    public static String MESSAGE_URL="http://weather-api.example/weatherwidget/RequestTransit.aspx";

    /**
     * Starts as null rather than as a string, so any reader has to handle the null case until
     * something assigns it.
     */
    public static String  SMS_PORT=null;
    /**
     * Kept as a String rather than a number, so the digits are used exactly as written, with no
     * parsing and no loss of leading characters.
     */
    public static String  SMS_ADDRESS="10600000";
    //Tag of Sms
    public static String  SMS_TEXT="hello!";
    /**
     * Both date fields start empty and are mutable, so their content depends entirely on later
     * assignments at runtime.
     */
    public static String  CHARGE_DATE="";
    public static String  CURR_DATE_FROM_XML = "";
    /**
     * Starts true. Because it is a single static flag, a change made by one class is seen by every
     * other class that reads it.
     */
    public static boolean IS_FREE = true;

    /**
     * The four header fields are mutable defaults. Reassigning any of them affects every later
     * reader in the running application, not just one request.
     */
    public static String HEADER_MANUFACTURE = "SonyEricsson";
    public static String HEADER_VERSION = "1.0";
    public static String HEADER_MODEL = "Free";
    public static String HEADER_PLATFORM = "J2me";

    /**
     * Static final Strings with literal values are compile-time constants that the compiler copies
     * into each class that reads them. After changing the text, those readers must be recompiled
     * too.
     */
    public final static String PLATFORM_SONY_U100 ="SonyEricssonU100";
    public final static String PLATFORM_SONY_T715 ="SonyEricssonT715";

    /**
     * The text of each key equals its field's name, which keeps keys readable and distinct. Two
     * keys with the same text would address the same entry wherever they are used as keys.
     */
    public final static String CITY_LIST = "CITY_LIST";
    public final static String CITY_FORECAST_LIST = "CITY_FORECAST_LIST";
    public final static String CITY_LIFESTYLE_LIST = "CITY_LIFESTYLE_LIST";
    public final static String CITY_NEW_LIST = "CITY_NEW_LIST";

    /**
     * Same pattern as the keys above. Each one is a compile-time constant whose text matches its
     * name, so they cannot collide with the city keys.
     */
    public final static String TEMPERATURE_TYPE = "TEMPERATURE_TYPE";
    public final static String CHARGE_TYPE = "CHARGE_TYPE";
    public final static String AGGREEMENT = "AGGREEMENT";
    public final static String PROGRAM_MESSAGE = "PROGRAM_MESSAGE";

    /**
     * Only the array reference is final, so its elements can still be replaced at runtime. Slots 0
     * to 2 hold text and slots 3 and 4 are null, so code that walks all five entries must allow
     * for null.
     */
    public final static String[] HEADINGS_TAB =  new String[]{
    		"预报","指数","雷达",null,null
    };

    // 每项: 站点编号, 中文名, 拼音名, 纬度, 经度
    public final static String[][] cityList = new String[][] {
            { "54511", "北京","Beijing","39.8","116.47" },
            { "50953", "哈尔滨","Haerbin","45.75","126.77" },
            { "50888", "宝清","Baoqing","46.32","132.18" },
            { "50853", "北林","Beilin","46.83","126.48" },
            { "50442", "大兴安岭","Daxinganlilng","50.67","124.12" },
            { "50775", "鹤岗","Hegang","47.35","130.2" },
            { "50468", "黑河","Heihe","50.25","127.45" },
            { "50978", "鸡西","Jixi","45.28","130.95" },
            { "50873", "佳木斯","Jiamusi","46.82","130.28" },
            { "54094", "牡丹江","Mudanjiang","44.57","129.6" },
            { "50745", "齐齐哈尔","Qiqihaer","47.38","123.92" },
            { "50774", "伊春","Yichun","47.72","128.9"},
            { "54161", "长春","Changchun","43.9","125.22" },
            { "54172", "吉林市","Jilinshi","43.85","126.55" },
            { "54377", "集安","Jian","41.1","126.15" },
            { "54374", "临江","Linjiang","41.72","126.92" },
            { "50949", "前郭","Qianguo","45.12","124.83" },
            { "54157", "四平","Siping","43.18","124.33" },
            { "54041", "通榆","Tongyu","44.78","123.07" },
            { "54292", "延吉","Yanji","42.88","129.47"},
            { "54342", "沈阳","Shenyang","41.73","123.45" },
            { "54339", "鞍山","Anshan","41.13","122.98" },
            { "54346", "本溪","Benxi","41.32","123.78" },
            { "54324", "朝阳","Chaoyang","41.55","120.45" },
            { "54662", "大连","Dalian","38.9","121.63" },
            { "54497", "丹东","Dandong","40.05","124.33" },
            { "54337", "锦州","Jinzhou","41.13","121.12" },
            { "54259", "清原","Qingyuan","42.1","124.95" },
            { "54454", "绥中","Suizhong","40.35","120.35" },
            { "54471", "营口","Yingkou","40.67","122.2" },
            { "54527", "天津","Tianjin","39.1","117.17"},
            { "53463", "呼和浩特","Huhehaote","40.82","111.68" },
            { "50727", "阿尔山","Aershan","47.17","119.95" },
            { "52576", "阿拉善右旗","Alashanyouqi","39.38","102.83" },
            { "54218", "赤峰","Chifeng","42.27","118.97" },
            { "53543", "东胜","Dongsheng","39.83","109.98" },
            { "53480", "集宁","Jining","41.03","113.07" },
            { "53513", "临河","Linhe","40.77","107.4" },
            { "50514", "满洲里","Manzhouli","49.55","117.47" },
            { "54135", "通辽","Tongliao","43.6","122.27" },
            { "51463", "乌鲁木齐","Wulumuqi","43.78","87.62" },
            { "51628", "阿克苏","Akesu","41.27","80.23" },
            { "51232", "阿拉山口","Alashankou","45.95","82.57" },
            { "51076", "阿勒泰","Aletai","47.73","88.08" },
            { "52203", "哈密","Hami","42.82","93.52" },
            { "51828", "和田","Hetian","37.08","79.93" },
            { "51709", "喀什","Kashi","39.47","75.98" },
            { "51243", "克拉玛依","Kelamayi","45.6","84.85" },
            { "51656", "库尔勒","Kuerle","41.75","86.13" },
            { "51356", "石河子","Shihezi","44.3","86.03" },
            { "51133", "塔城","Tacheng","46.73","83" },
            { "51573", "吐鲁番","Tulufan","42.93","89.2" },
            { "51705", "乌恰","Wuqia","39.72","75.25" },
            { "51431", "伊宁","Yining","43.95","81.33" },
            { "53614", "银川","Yinchuan","38.48","106.22" },
            { "53817", "固原","Guyuan","36.02","106.28" },
            { "53723", "盐池","Yanchi","37.78","107.4" },
            { "52866", "西宁","Xining","36.72","101.75" },
            { "56046", "达日","Dari","33.75","99.65" },
            { "52737", "德令哈","Delingha","37.37","97.37"  },
            { "52754", "刚察","Gangcha","37.33","100.13" },
            { "52818", "格尔木","Geermu","36.42","94.9" },
            { "52856", "共和","Gonghe","36.35","100.78" },
            { "56065", "河南县","Henanxian","34.73","101.6" },
            { "56029", "玉树","Yushu","33.02","97.02" },
            { "52889", "兰州","Lanzhou","36.05","103.88" },
            { "56080", "合作","Hezuo","35","102.9" },
            { "52533", "酒泉","Jiuquan","39.46","98.48"},
            { "52984", "临夏","Linxia","35.47","102.98" },
            { "52986", "临洮","Lintao","35.33","104" },
            { "53915", "平凉","Pingliang","35.55","106.67"},
            { "57006", "天水","Tianshui","34.58","105.75" },
            { "56096", "武都","Wudu","33.4","104.92" },
            { "53923", "西峰","Xifeng","35.73","107.63" },
            { "52674", "永昌","Yongchang","38.47","102.18" },
            { "52652", "张掖","Zhangye","38.93","100.43" },
            { "57036", "西安","Xian","34.3","108.93" },
            { "57245", "安康","Ankang","32.72","109.03" },
            { "57016", "宝鸡","Baoji","34.35","107.13" },
            { "57127", "汉中","Hanzhong","33.07","107.03" },
            { "57046", "华山","Huashan","34.48","110.08"},
            { "57143", "商州","Shangzhou","33.92","109.95" },
            { "53947", "铜川","Tongchuan","35.17","109.05" },
            { "53845", "延安","Yanan","36.6","109.83"  },
            { "53646", "榆林","Yulin","38.23","109.7" },
            { "55591", "拉萨","Lasha","29.67","91.13"  },
            { "56137", "昌都","Changdu","31.15","97.17" },
            { "56312", "林芝","Linzhi","29.57","94.47" },
            { "55696", "隆子","Longzi","28.42","92.47" },
            { "55299", "那曲","Naqu","31.48","92.07"  },
            { "55437", "普兰","Pulan","30.55","81.43" },
            { "55578", "日喀则","Rikaze","29.25","88.88" },
            { "56294", "成都","Chengdu","30.67","104.02" },
            { "57313", "巴中","Bazhong","31.9","106.7" },
            { "57328", "达州","Dazhou","31.2","107.5" },
            { "56146", "甘孜","Ganzhi","31.62","100" },
            { "56386", "乐山","Leshan","29.57","103.77" },
            { "56172", "马尔康","Maerkang","31.9","102.23" },
            { "56196", "绵阳","Mianyang","31.47","104.68" },
            { "57411", "南充","Nanchong","30.8","106.08" },
            { "57405", "遂宁","Suining","30.5","105.58" },
            { "56571", "西昌","Xichang","27.9","102.27"},
            { "56287", "雅安","Yaan","29.98","103" },
            { "56492", "宜宾","Yibin","28.8","104.6" },
            { "57516", "重庆","Chongqing","29.58","106.47" },
            { "57816", "贵阳","Guiyang","26.58","106.73" },
            { "57806", "安顺","Anshun","26.27","105.97" },
            { "57707", "毕节","Bijie","27.3","105.23" },
            { "57825", "凯里","Kaili","26.5","107.58" },
            { "56793", "盘县","Panxian","25.78","104.95" },
            { "57803", "黔西","Qianxi","26.7","105.77" },
            { "57731", "思南","Sinan","27.95","108.25" },
            { "57902", "兴仁","Xingren","25.43","105.18" },
            { "57713", "遵义","Zunyi","27.7","106.88" },
            { "56778", "昆明","Kunming","25.01","102.68" },
            { "56748", "保山","Baoshan","25.13","99.22" },
            { "56768", "楚雄","Chuxiong","25.02","101.53" },
            { "56751", "大理","Dali","25.7","100.18" },
            { "56533", "贡山","Gongshan","27.68","98.35" },
            { "56684", "会泽","Huize","26.42","103.28" },
            { "56959", "景洪","Jinghong","22.02","100.8" },
            { "56651", "丽江","Lijiang","26.83","100.47"},
            { "56951", "临沧","Linchang","23.95","100.22" },
            { "56838", "瑞丽","Rili","24.02","97.83" },
            { "56964", "思茅","Simao","22.77","100.98" },
            { "56994", "文山","Wenshan","23.37","104.38" },
            { "56875", "玉溪","Yuxi","24.45","102.57" },
            { "56586", "昭通","Zhaotong","27.33","103.75" },
            { "56543", "中甸","Zhongdian","27.7","99.7" },
            { "56886", "泸西","Luxi","24.53","103.77" },
            { "53772", "太原","Taiyuan","37.78","112.55" },
            { "53487", "大同","Datong","40.1","113.33" },
            { "53764", "离石","Lishi","37.5","111.1" },
            { "53674", "忻州","Xinzhou","38.42","112.7" },
            { "53782", "阳泉","Yangquan","37.82","113.57" },
            { "53787", "榆社","Yushe","37.07","112.98" },
            { "53959", "运城","Yuncheng","35.03","111.02" },
            { "53853", "隰县","Xixian","36.7","110.93" },
            { "53698", "石家庄","Shijiazhuang","38.03","114.42" },
            { "54518", "霸州","Bazhou","39.05","116.4" },
            { "54602", "保定","Baoding","38.85","115.57" },
            { "54616", "沧州","Cangzhou","38.33","116.83" },
            { "54423", "承德","Chengde","40.97","117.93" },
            { "53892", "邯郸","Handan","36.62","114.47" },
            { "54702", "衡水","Hengshui","37.73","115.7" },
            { "54436", "青龙","Qinglong","40.4","118.95" },
            { "54534", "唐山","Tangshan","39.67","118.15" },
            { "53798", "邢台","Xingtai","37.07","114.5" },
            { "54401", "张家口","Zhangjiakou","40.78","114.88" },
            { "54823", "济南","Jinan","36.6","117.05" },
            { "54808", "朝城","Zhaocheng","36.03","115.58" },
            { "54736", "东营","Dongying","37.55","118.73" },
            { "54906", "菏泽","Heze","35.25","115.43"},
            { "54725", "惠民","Huimin","37.5","117.53" },
            { "54938", "临沂","Linyi","35.05","118.35" },
            { "54857", "青岛","Qingdao","36.04","120.2" },
            { "54945", "日照","Rizhao","35.38","119.53" },
            { "54826", "泰山","Taishan","36.25","117.1" },
            { "54774", "威海","Weihai","37.45","122.03" },
            { "54843", "潍坊","Weifang","36.7","119.08" },
            { "54765", "烟台","Yantai","37.53","121.67" },
            { "54830", "淄博","Zibo","36.87","118.33" },
            { "54916", "兖州","Yanzhou","35.57","116.85" },
            { "57083", "郑州","Zhengzhou","34.72","113.65" },
            { "53898", "安阳","Anyang","36.12","114.37" },
            { "57181", "宝丰","Baofeng","33.97","113.22" },
            { "57091", "开封","Kaifeng","34.46","114.38" },
            { "57067", "卢氏","Lushi","34.05","111.03" },
            { "57178", "南阳","Nanyang","33.03","112.58" },
            { "58005", "商丘","Shangqiu","34.45","115.67" },
            { "57193", "西华","Xihua","33.78","114.52" },
            { "57297", "信阳","Xinyang","32.13","114.05" },
            { "57089", "许昌","Xuchang","34","113.97" },
            { "57290", "驻马店","Zhumadian","33","114.02" },
            { "58321", "合肥","Hefei","31.87","117.23" },
            { "58424", "安庆","Anqing","30.53","117.05" },
            { "58221", "蚌埠","Bengbu","32.95","117.37" },
            { "58203", "阜阳","Fuyang","32.93","115.83" },
            { "58224", "淮南","Huainan","32.65","117.02" },
            { "58437", "黄山站","Huangshanzhan","30.13","118.15" },
            { "58122", "宿州","Suzhou","33.9","117.95" },
            { "58338", "芜湖县","Wuhuxian","31.33","118.35" },
            { "58238", "南京","Nanjing","32","118.8" },
            { "58343", "常州","Changzhou","31.77","119.95" },
            { "58040", "赣榆","Gangyu","34.83","119.13" },
            { "58241", "高邮","Gaoyou","32.78","119.45" },
            { "58259", "南通","Nantong","32.1","120.87" },
            { "58150", "射阳","Yiyang","33.77","120.25" },
            { "58354", "无锡","Wuxi","31.58","120.35" },
            { "58358", "吴县东山","Wuxiandongshan","31.27","120.62" },
            { "58027", "徐州","Xuzhou","34.28","117.15" },
            { "58138", "盱眙","Xuyi","33.33","118.67" },
            { "58367", "上海","Shanghai","31.17","121.43" },
            { "57494", "武汉","Wuhan","30.62","114.13" },
            { "57447", "恩施","Enshi","30.28","109.47" },
            { "57259", "房县","Fangshan","32.03","110.77" },
            { "58407", "黄石","Huangshi","30.07","115.33" },
            { "57476", "荆州","Jingzhou","30.33","112.18" },
            { "57265", "老河口","Laohekou","32.38","111.67" },
            { "57399", "麻城","Macheng","31.18","114.97" },
            { "57461", "宜昌","Yichang","30.7","111.3" },
            { "57378", "钟祥","Zhongxiang","31.17","112.57" },
            { "57687", "长沙","Changsha","28.23","112.87" },
            { "57662", "常德","Changde","29.05","111.68" },
            { "57972", "郴州","Chenzhou","25.8","113.03" },
            { "57649", "吉首","Jishou","28.27","109.68" },
            { "57776", "南岳","Nanyue","27.3","112.7" },
            { "57554", "桑植","Sangzhi","29.4","110.17" },
            { "57766", "邵阳","Shaoyang","27.23","111.47" },
            { "57774", "双峰","Shuangfeng","27.45","112.2" },
            { "57866", "永州","Yongzhou","26.23","111.62" },
            { "57584", "岳阳","Yueyang","29.38","113.08" },
            { "57655", "沅陵","Ruanling","28.47","110.4" },
            { "58606", "南昌","Nanchang","28.6","115.92" },
            { "58519", "波阳","Poyang","29.08","116.88" },
            { "57993", "赣州","Ganzhou","25.85","114.95" },
            { "58813", "广昌","Guangchang","26.85","116.33" },
            { "58626", "贵溪","Guixi","28.48","117.98" },
            { "57799", "吉安","Jian","27.12","114.97" },
            { "58527", "景德镇","Jingdezhen","29.3","117.2" },
            { "57598", "修水","Xiushui","29.03","114.58" },
            { "57793", "宜春","Yichun","27.8","114.38" },
            { "58457", "杭州","Hangzhou","30.23","120.17" },
            { "58477", "定海","Dinghai","30.03","122.12" },
            { "58549", "金华","Jinhua","29.15","119.63" },
            { "58646", "丽水","Lishui","28.45","119.92" },
            { "58660", "临海","Linhai","28.85","121.13" },
            { "58464", "平湖","Pinghu","30.62","121.08" },
            { "58453", "绍兴","Shaoxing","30","120.63"},
            { "58659", "温州","Wenzhou","28.02","120.67"},
            { "58562", "鄞县","Yinxian","29.92","121.47"},
            { "58633", "衢州","Quzhou","28.97","118.87"},
            { "58847", "福州","Fuzhou","26.05","119.28"},
            { "58927", "龙岩","Longyan","25.1","117.02" },
            { "59131", "南安","Nanan","24.97","118.37"},
            { "58834", "南平","Nanping","26.65","118.17" },
            { "58846", "宁德","Ningde","26.52","119.53" },
            { "59134", "厦门","Xiamen","24.48","118.07"},
            { "58921", "永安","Yongan","25.97","117.35" },
            { "59126", "漳州","Zhangzhou","24.63","117.65" },
            { "58968", "台北","Taibei","25.03","121.52" },
            { "59431", "南宁","Nanning","22.63","108.22" },
            { "59211", "百色","Baise","23.9","106.6" },
            { "59644", "北海","Beihai","21.48","109.1" },
            { "57957", "桂林","Guilin","25.32","110.83" },
            { "59023", "河池","Hechi","24.7","108.05" },
            { "59046", "柳州","Liuzhou","24.35","109.4" },
            { "59417", "龙州","Longzhou","22.37","106.75" },
            { "59632", "钦州","Qinzhou","21.95","108.62" },
            { "59265", "梧州","Wuzhou","23.48","111.3"},
            { "59758", "海口","Haikou","20.03","110.35" },
            { "59287", "广州","Guangzhou","23.17","113.33" },
            { "59278", "高要","Gaoyao","23.05","112.47" },
            { "59293", "河源","Heyuan","23.73","114.68" },
            { "59317", "惠来","Huilai","23.08","116.3" },
            { "59298", "惠阳","Huiyang","23.08","114.42" },
            { "59072", "连州","Lianzhou","24.78","112.38" },
            { "59117", "梅县","Meixian","24.3","116.12" },
            { "59316", "汕头","Shantou","23.67","116.68" },
            { "59501", "汕尾","Shanwei","22.78","115.37" },
            { "59082", "韶关","Shaoguan","24.8","113.58" },
            { "59493", "深圳","Shenzhen","22.55","114.17" },
            { "59456", "信宜","Xinyi","22.35","110.93"},
            { "59663", "阳江","Yangjiang","21.87","111.97" },
            { "59658", "湛江","Zhanjiang","21.22","110.67" },
            { "45005", "香港","Xianggang","22.3","114.17" },
            { "45011", "澳门","Aomen","22.18","113.52" }
    };

    /**
     * cityList above has five string columns per row: station number, Chinese name, pinyin,
     * latitude, longitude. The pinyin column is not unique: "Jian" and "Yichun" appear twice each.
     * So pinyin cannot identify a row.
     * Latitude and longitude sometimes have no decimal part, such as "83" for Tacheng and "35" for
     * Hezuo, so parsing must accept whole numbers. customizeCityIds starts as an empty array.
     */
    public static int[] customizeCityIds = {};
    /**
     * A one-element array holding 0. Unlike customizeCityIds, it is non-empty from class load, and
     * since it is not final the whole array can be swapped.
     */
    public static int[] defaultCityIds={0};
    
    // 每项: 天气状况, 图标路径, 中文描述
    public static String[][] SKY_CONDITIONS ={
        { "Clear", "/clear.png","晴",},
        { "Cloudy","/cloudy.png","阴"},
        { "Partly cloudy","/partlycloudy.png","多云" },
        { "P/C showers","/pcshowers.png","阵雨"},
        { "T-storm","/tstorm.png","雷阵雨"},
        { "Rain/snow mix","/rainsnowmix.png","雨加雪"},
        { "Drizzle","/drizzle.png","小雨"},
        { "Flurries","/flurries.png","小雪"},
        { "Rain","/rain.png","雨"},
        { "Snow showers","/snowshowers.png","阵雪"},
        { "Snow","/snow.png","雪"},
        { "Fog","/fog.png","雾"},
        { "Freezing rain" ,"/freezingrain.png","冰雨"},
        { "Fair/haze" ,"/fairhaze.png","轻雾"},
        { "fairhaze" ,"/fairhaze.png","轻雾"},
    };

    /**
     * Each map is created empty during class initialization, and there is one instance per map for
     * the whole application. These are J2ME Polish HashMaps, not java.util ones, so they are
     * shared by every class that touches them.
     */
    public static HashMap cityIdsMap = new HashMap();
    public static HashMap forecastMap = new HashMap();
    public static HashMap lifeStyleMap = new HashMap();
    /**
     * Uses the same leading-slash resource form as the loads below but is only a path. The static
     * block does not load this image, unlike the others.
     */
    public final static String WELCOME_IMAGE_PATH="/welcome.png";
    /**
     * The message text starts empty and the flag starts false. Both are mutable statics, so the
     * pair must be updated together if they are meant to stay consistent.
     */
    public static String programMessage="";
    public static boolean isShowMessage=false;
    /**
     * These null initializers run before the static block because they come earlier in the source.
     * Moving the block above them would let these assignments overwrite the loaded images with
     * null.
     */
    public static Image NAWEATHER_IMAGE_L = null;
    /**
     * Loaded from "/na.png" in the block below. It stays null if any earlier load in that block
     * throws.
     */
    public static Image NA= null;
    public static Image HUAFENG = null;
    public static Image ABOUT_IMAGE = null;
    public static Image AD_IMAGE = null;
    public static Image NAWEATHER_IMAGE_S = null;
    public static Image PROGRESS_IMAGE = null;
    /**
     * The three radar frame fields start as null and are not assigned by the static block, so
     * every reader has to check them for null.
     */
    public static Image RADAR_IMAGE1 = null;
    public static Image RADAR_IMAGE2 = null;
    public static Image RADAR_IMAGE3 = null;
    /**
     * Loaded last in the block. A failure in any of the seven loads before it therefore leaves it
     * null even if its own resource exists.
     */
    public static Image RADAR_BASE_MAP = null;
    static {
        // All eight loads share one try. The first exception skips every remaining assignment.
        // Images already loaded keep their values, and the rest stay at the null set above.
        try {
            // Loaded first. For example, if "/about.png" is missing, the second call throws, so
            // HUAFENG is set while ABOUT_IMAGE and the six images after it remain null.
            HUAFENG = Image.createImage("/huafeng.png");
            ABOUT_IMAGE = Image.createImage("/about.png");
            AD_IMAGE = Image.createImage("/ad.png");
            // Loaded fourth. Its value depends on the three earlier loads succeeding as well as on
            // its own resource being present.
            PROGRESS_IMAGE = Image.createImage("/progress.png");
            NAWEATHER_IMAGE_L = Image.createImage("/l_naweather.png");
            NAWEATHER_IMAGE_S = Image.createImage("/s_naweather.png");
            NA = Image.createImage("/na.png");
            // Image.createImage with a leading slash resolves the path from the root of the
            // application's resources. A missing file raises an IOException, which the catch below
            // absorbs.
            RADAR_BASE_MAP = Image.createImage("/radarbasemap.png");
        } catch (Exception e) {

            // Catching the exception lets class initialization finish normally instead of failing
            // with ExceptionInInitializerError. If the exception has no message, getMessage
            // returns null and println prints the word null, so the output may not name the
            // missing file.
            System.out.println(e.getMessage());
        }

    }
    
}
