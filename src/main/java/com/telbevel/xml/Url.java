/*
 * Builds the request addresses used by the app: a few fixed addresses, which a system property can
 * redirect, and many paths joined to a base address read from UrlXml. All fields are set when the
 * class is first loaded, so the stored base address must be in place before any code touches Url.
 */
package com.telbevel.xml;

public class Url {

	/** The fixed addresses below go to the server that -Dyueai.server=http://host:port names, when it is set. */
	public static final class Fixed {
		/**
		 * Swaps only the leading scheme and host-and-port part, up to the first slash after it,
		 * and keeps the path; with no property set the address comes back unchanged.
		 */
		public static String url(String url) {
			String server = System.getProperty("yueai.server");
			return server == null ? url : url.replaceFirst("^http://[^/]+", server);
		}
	}

	/**
	 * Because Fixed.url runs at load time, these fields are not compile-time constants, so the
	 * property must be set before Url loads, and later changes are not seen.
	 */
	public static final String SERVER_URL = Fixed.url("http://203.0.113.10:81/sys/getserver");

	public static final String SYS_GETPAY = Fixed.url("http://203.0.113.10:81/sys/getpay");
 	/**
 	 * This address uses a different host from the others, but the same rewrite replaces it with
 	 * the same server, so all four fixed addresses point at one server when the property is set.
 	 */
 	public static final String SYS_PAY_OTHER_PACKAGEINFO = Fixed.url("http://203.0.113.20:81/Publicpay/getOtherPayList");

	public static final String UP_DATE = Fixed.url("http://203.0.113.10:81/sys/checkRefresh");


	/**
	 * Read once from preferences; a base address saved later is ignored until the process
	 * restarts, and if none is stored the paths below start with the text "null".
	 */
	public static final String BASE = UrlXml.getBaseUrl();

	/**
	 * 注册
	 */
	public static final String REGISTER = BASE + "/user/zhuce";
	/**
	 * 登陆
	 */
	public static final String LOGIN = BASE + "/user/denglu";
	/**
	 * 初始化
	 */
	public static final String CHUSHIHUA = BASE + "/sys/chushihua";

	/**
	 * 找回密码
	 */
	public static final String FIND_PWD = BASE + "/user/zhaohuimima";
	
	/**
	 * 更改密码
	 */
	public static final String CHANGE_PWD = BASE + "/setting/xiugaimima";
	
	/**
	 * 上传定位信息
	 */
	public static final String UP_LOCATION = BASE + "/sys/shangchuanweizhi";
	
	/**
	 * 获取原分值
	 */
	public static final String GET_YUANFEN = BASE + "/search/yuanfen";
	
	/**
	 * 获取我自己的信息
	 */
	public static final String GET_MY_INFO = BASE + "/space/wodexinxi";
	
	/**
	 * 获取其他人的信息
	 */
	public static final String GET_USERINFO = BASE + "/space/yonghuxinxi";
	
	/**
	 * 最近访客
	 */
	public static final String GET_SEEME = BASE + "/space/zuijinfangke";
	
	/**
	 * 打招呼
	 */
	public static final String SAY_HELLO = BASE + "/msg/dazhaohu";
	
	/**
	 * 搜索列表
	 */
	public static final String GET_SEARCH_LIST = BASE + "/search/sousuo";
	
	/**
	 * 附近的人列表
	 */
	public static final String GET_NEAR_LIST = BASE + "/nearby/fujinderen";
	
	/**
	 * 上传我的基础信息
	 */
	public static final String UP_MY_INFO = BASE + "/setting/shangchuanxinxi";
	
	/**
	 * 后台上传照片
	 */
	public static final String UP_PHOTO = BASE + "/photo/shangchuantupian";
	
	/**
	 * 删除照片
	 */
	public static final String DELETE_PHOTO = BASE + "/photo/shanchuantupian";
	
	/**
	 * 购买会员服务
	 */
	public static final String BUY_SERVICE = BASE + "/service/chongzhi";
	/**
	 * 购买会员服务 备份
	 */
	public static final String BUY_SERVICE_BEIFEN = BASE + "/paybak.php";
	
	/**
	 * VIP陪聊师列表
	 */
	public static final String GET_VIP_LIST = BASE + "/peiLiaoInfo";
	
	/**
	 * 写信
	 */
	public static final String WRITE_MSG = BASE + "/msg/xiexin";
	
	/**
	 * 消息列表
	 */
	public static final String GET_MSG_LIST = BASE + "/msg/xiaoxiliebiao";
	/**
	 * 信箱列表
	 */
	public static final String GET_MSG_BOX_LIST = BASE + "/msg/xinxiang";
	
	/**
	 * 注销用户账号
	 */
	public static final String LOGIN_OUT = BASE + "/setting/loginOut";
	
	/**
	 * 关注/新增关注
	 */
	public static final String FOLLOW = BASE + "/space/tianjiaguanzhu";
	
	/**
	 * 取消关注
	 */
	public static final String CANCEL_FOLLOW = BASE + "/space/quxiaoguanzhu";
	
	/**
	 * 获取关注列表
	 */
	public static final String GET_FOLLOW_LIST = BASE + "/user/guanzhu";

	/**
	 * 删除聊天
	 */
	public static final String DELETE_TALK = BASE + "/msg/DelMsgBox";

	
	/**
	 * 获取页头信息
	 */
	public static final String GET_HEAD = BASE + "/msg/getHeadMenuNotice";

	/**
	 * 退出聊天，设为已读
	 */
	public static final String CHAT_OUT = BASE + "/Msg/SetRead";
	
	/**
	 * 充值界面信息显示
	 */
	public static final String PAY_WEB = BASE + "/Service/isshow";

	/**
	 * 充值遗憾情况
	 */
	public static final String PAY_YIXIANG = BASE + "/service/payfail";
	
	/**
	 * 获取在线用户
	 */
	public static final String GET_ONLINE_LIST = BASE + "/search/getOnline";
	
	/**
	 * 服务器上传失败通知后台
	 */
	public static final String UP_LOAD_FAIL = BASE + "/Sys/UploadError";

	/**
	 * 发照片
	 */
	public static final String SEND_PHOTO = BASE + "/msg/sendimg";
	
	/**
	 * 客服
	 */
	public static final String KEFU = BASE + "/Sys/kefu";
	
	/**
	 * 发红包
	 */
	public static final String FAHONGBAO = BASE + "/Msg/sendhongbao";
	
	/**
	 * 收红包
	 */
	public static final String SHOUHONGBAO = BASE + "/Msg/Receivehongbao";
	
	/**
	 * 礼物详情
	 */
	public static final String LIWU_XIANGQING = BASE + "/Gift/Lists";
	
	/**
	 * 送礼物
	 */
	public static final String SONGLIWU = BASE + "/Msg/sendgift";
	
	/**
	 * 收到礼物
	 */
	public static final String SHOUDAOLIWU = BASE + "/Space/mygiftslist";
	
	/**
	 * 送出礼物
	 */
	public static final String SONGCHULIWU = BASE + "/Space/sendgiftslist";
	
	/**
	 * 后台删除照片
	 */
	public static final String SHANCHU_ZHAOPIAN = BASE + "/photo/shanchuantupian";
	
	/**
	 * 记录关注聊天信息
	 */
	public static final String UPLOAD_FOLLOW = BASE + "/Setting/UploadFollowUserInfo";

	/**
	 * 积分列表
	 */
	public static final String JIFENLIST = BASE + "/Jifen/Lists";

	
	/**
	 * Like every path here, these are plain concatenations with BASE and carry no query
	 * parameters.
	 */
	public static final String JIFEN_INFO = BASE + "/Jifen/tixianinfo";
	
	public static final String JIFEN_TIJIAO = BASE + "/Jifen/tixianed";

	public static final String GENGXIN_USERTYPE = BASE + "/Jifen/init";


}
