/*
 * Holds shared constants for the camera client: a login flag, command codes, device type strings,
 * event type ids, intent action names, map and message keys, response codes, file path fragments,
 * push source ids and the playback request and response pairs. Nothing here runs logic. The values
 * only work when the sending and receiving code use the same constant, such as the device type
 * strings compared in CameraManager.AddCamera and the request and response codes paired by
 * SendCameraCMD.
 */
package com.example.mirelia.network;

public class Constants
{
	/**
	 * Mutable global flag that starts out true; any code may change it at runtime.
	 */
	public static boolean	isLogined	= true;

	public static class Config
	{
		/**
		 * Compile-time constant, so branches on it are fixed when the code is built.
		 */
		public static final boolean	DEVELOPER_MODE	= false;
	}

	/**
	 * Inner class holding the device command codes; its static final fields are read as
	 * Constants.CmdCode.CMD_100 without an instance.
	 */
	public class CmdCode
	{
		public static final int	CMD_100	= 100;	// 播放语音
        public static final int CMD_101 = 101; // 添加遥控器
        public static final int CMD_102= 102; // 遥控器开关灯
        public static final int CMD_103 = 103; // 门铃提示音
        public static final int CMD_104 = 104; // 设置灯光模式
        public static final int CMD_105 = 105; // 增加日期
        public static final int CMD_106 = 106; // 删除日期
        public static final int CMD_107 = 107; // 查询日期
        public static final int CMD_111 = 111; // 添加遥控器到门铃
        public static final int CMD_112 = 112; // 开关灯状态变化
    }

    public static final String	MP4_FILE_PATH_KEY	= "MireLia_demo_mp4_file_path_key";
	public static final String	CLOUD_VIDEO_SERVER_URL	= "http://admin.vendor.example";
	public static final String PUSH_ADDRESS = "ps.vendor.example";

	
	/**
	 * Video display modes 0 to 2: normal view, fisheye, and fisheye for a 180 degree wall mount.
	 */
	public final static int DISPLAY_MODE_NORMAL = 0;
	public final static int DISPLAY_MODE_FISHEYE = 1;
	public final static int DISPLAY_MODE_FISHEYE_WA = 2;	//180度壁挂
	
	public final static String IMAGE_TYPE = "image_type";	//拍照and录像

	public final static String IMAGE_PATH = "image_path";

	/**
	 * SERVER_URL and SERVER_URLS name the same host and path and differ only in the http and https
	 * scheme.
	 */
	public final static String SERVER_URL = "http://ms.vendor.example/ipc";
	public final static String SERVER_URLS = "https://ms.vendor.example/ipc";

	/**
	 * Device type codes are strings, not ints. CameraManager.AddCamera starts a camera right away
	 * only when its type equals "0", so bells and low-power cameras are registered without being
	 * started.
	 */
	public final static String TYPE_BELL = "1";	//bell
	public final static String TYPE_CAMERA = "0";	//camera
	public final static String TYPE_LOW_POWER_CAMERA = "2";	//low power camera


	/**
	 *  event status code
	 */
	public final static int EVENT_TYPE_BATTERY = 2;
	/**
	 * Event type ids run from 1 to 8, with battery at 2, so the value a received event carries
	 * decides which of these kinds it is.
	 */
	public final static int EVENT_TYPE_BELL = 1;
	public final static int EVENT_TYPE_MOTION = 3;
	public final static int EVENT_TYPE_PIR = 4;
	public final static int EVENT_TYPE_VOICE = 5;
	public final static int EVENT_TYPE_UNSHARE = 6;
	public final static int EVENT_TYPE_REPLACE = 7;
	public final static int EVENT_TYPE_SHARE = 8;

	/**
	 * Keys for extras that carry event data between components; the sender and receiver must use
	 * the same key.
	 */
	public final static String EVENT = "event";		//the value is the lastest event list
	public final static String EVENT_EXTRA = "event_extra";		//the value is event extra, like bell live id
	public final static String EVENT_BUNDLE = "event_bundle";   //the value is event bundle,like bell call time
	public final static String EVENT_NUM = "eventNum";	//notification icon, event num show

	/**
	 * device function info
	 */
	public final static int FUNCTION_LENGTH = 16;       //function length, now there are 16

	/**
	 * Intent action strings. Each must be unique, or a receiver registered for one action would
	 * also receive the other.
	 */
	public final static String ACTION_PLAYING = "com.auvilink.playing";	//device is playing video
	
	public static final String ACTION_SEARCH_NEARBY_DEVICE = "com.auvilink.nearby.device";

    public final static String ACTION_SEND_ONLINE_NUMS = "com.auvilink.online.nums";

	public final static String ACTION_GET_RESPONSEMSG = "com.auvilink.responsemsg";

	public final static String ACTION_VIDEO_PLAYING = "com.auvilink.action.video.isplaying";

	public final static String ACTION_VIDEO_RECORDING_SUCCESS = "com.auvilink.recording.success";

	public final static String ACTION_IMG_SHORT_SUCCESS = "com.auvilink.short.success";
    public final static String ACTION_SAVE_IMG_SUCCESS = "com.auvilink.save.success";
	public final static String ACTION_SAVE_LAST_FRAME_SUCCESS = "com.auvilink.save.last.frame.success";
	public final static String ACTION_GET_EVENT = "com.auvilink.get.event";

	public final static String ACTION_NONE_REPLAY_DATA = "com.auvilink.none_replay";
    public static final String ACTION_NONE_SD_CARD = "com.auvilink.none_sdcard";

	public final static String ACTION_SOMEBODY_ADD_YOURDEVICE = "com.auvilink.addyourdevice";
	public final static String ACTION_SOMEBODY_SHARE = "com.auvilink.sharetoyou";
	public final static String ACTION_SOMEBODY_PLAY_UNSHARE = "com.auvilink.play.unshare";
	public final static String ACTION_ADD_DEVICE_FINISH = "com.auvilink.add.finish";
	public final static String ACTION_ADD_DEVICE_FAILED = "com.auvilink.add.failed";
	public static final String ACTION_SOMEBODY_DEVICELIST_UNSHARE = "com.auvilink.devicelist.unshare";
	public final static String ACTION_UPDATE_STATE = "com.auvilink.updateState";
	public final static String ACTION_SEND_REPLAY_SEEK = "com.auvilink.replay.seek";
	public final static String ACTION_GET_REPLAY_SUCCESS = "com.auvilink.getreplay.success";
	public final static String ACTION_FINISH_ALL_ACTIVITY = "com.auvilink.finishallactivity";
	public final static String ACTION_BELL_CHECK_FUNCTION = "com.auvilink.checkfunction";
	public final static String ACTION_USER_LOGIN_SUCCESS = "com.auvilink.login.success";
	public final static String ACTION_USER_LOGINOUT = "com.auvilink.loginout";
	public static final String ACTION_POST_DEVICE_PASSWORD_ERROR = "com.auvilink.action_post_device_password_error";
	public static final String ACTION_SERVICE_RESETCLIENT = "com.auvilink.resetclient";
	public static final String ACTION_SOMEBODY_PLAY_ADD_YOURDEVICE = "com.auvilink.play.addyourdevice";
	public final static String ACTION_DEVICE_HAS_BEEN_WAKE_UP = "com.auvilink.bell.wake.up";
    public static final String ACTION_ADD_CHECK_FUNCTION = "com.auvilink.add.check.function";
    public static final String ACTION_SET_WIFI_SUCCESS = "com.auvilink.setwifi.success";
    public static final String ACTION_START_PLAY_BACK_RESPONSE = "com.auvilink.action.start.play.back_response";
    public final static String ACTION_EVENT = "com.yeelens.event.boardcast";
    public static final String ACTION_SEND_FLOW_RATE = "com.auvilink.flow.rate";
	public static final String ACTION_RESTORE_STREAM_RESPONSE = "com.auvilink.action.restore.stream.response";
	public final static String ACTION_EVENT_DEVICE_IS_ONLINE = "com.auvilink.action.event.device.is.online";

    //事件通知消息(map)中的key
	public final static String EVENT_KEY_DEVICE_ID = "device_id";
	/**
	 * Keys of the event notification map, next to EVENT_KEY_DEVICE_ID.
	 */
	public final static String EVENT_KEY_MAX_NUMBERS = "maxNums";
	public final static String EVENT_KEY_ONLINE_NUMBERS = "onlineNums";

	/**
	 * 参数的code
	 */
	public static final int RES_FORMAT_SDCARD = 2023;
	/**
	 * Response codes returned by the device for settings requests.
	 */
	public static final int RSP_SEARCH_VIDEO_DPI = 2007;
	public static final int RSP_SET_DEVICE_DPI= 2009;
	public static final int RSP_MODIFY_DEVICE_PSW= 2015;
	public static final int RSP_SEARCH_DEVICE_TIMEZONE = 2017;
	public static final int RSP_SET_DEVICE_TIMEZONE = 2019;
	public static final int RSP_SET_DEVICE_TIME = 2021;
    public static final int RSP_DEVICE_INFO = 2001;
    public static final int RSP_SET_PLAY_ALARM_VOICE = 2161;
	public static final int RSP_SET_DEVICE_RECODE_MODE = 2027;

	/**
	 * service响应msg中的key值
	 * */
	public final static String MSG_TIMEZONE_RESPONSE = "1001";
    /**
     * Message keys in service responses are numeric strings 1001 to 1010, plus a few dotted names;
     * they are compared as strings, not as numbers.
     */
    public final static String MSG_TIME_RESPONSE = "1002";
    public final static String MSG_FORMAT_SDCARD_RESPONSE = "1004";
    public final static String MSG_SET_VIDEO_DPI= "1005";
	public final static String MSG_SET_RECODE_MODE = "1006";
	public final static String MSG_SET_BODY_SENSITY = "1007";
	public final static String MSG_SET_MOVE_INFO = "1008";
	public final static String MSG_GET_NEARBY_DEVICE = "1009";
	public final static String MSG_GET_FLOW_RATE = "1010";
	public static final String MSG_REPSW_RESPONSE = "com.yeelens.modifydevicepsw";
	public static final String MSG_GET_WIFI_SUCCESS = "com.getwifi.success";
	/**
	 * Holds the same string as ACTION_GET_REPLAY_SUCCESS, so a receiver for either one matches
	 * both.
	 */
	public static final String MSG_GET_REPLAY_DATA = "com.auvilink.getreplay.success";

    public static final String DEVICE_LIST_INFO = "devicelistinfo";

    /**
     * Folder name used when saving photos, with slashes at both ends so it can be placed between a
     * storage root and a file name.
     */
    public final static String PHOTO_SAVE_URL = "/MireLia/";
    public final static String SAVE_IMG = "lastimg";
	public final static String MP4_PATH = "MP4_path";
	public final static String RECODE_MP4_PATH = "RECODE_MP4_PATH";

	// 推送消息 0 华为消息，1 小米消息, 2 GOOGLE 消息
	public final static int PUSH_MFRS_HW = 0;
	/**
	 * Push source ids 0 to 2, one for each push channel named in the comment above.
	 */
	public final static int PUSH_MFRS_XM = 1;
	public final static int PUSH_MFRS_GOOGLE = 2;

	/**
	 * Playback commands come in request and response pairs, each response being its request plus
	 * one. SendCameraCMD relies on this when it registers a listener under cmdtype + 1.
	 */
	public static final int P2PCMDREQ_STARTPLAYBACK = 2036;
	public static final int P2PCMDRSP_STARTPLAYBACK = 2037;
	public static final int P2PCMDREQ_PAUSEPLAYBACK = 2038;
	public static final int P2PCMDRSP_PAUSEPLAYBACK = 2039;
	public static final int P2PCMDREQ_STOPPLAYBACK = 2040;
	public static final int P2PCMDRSP_STOPPLAYBACK = 2041;
}
