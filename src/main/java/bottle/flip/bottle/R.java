package bottle.flip.bottle;

public class R {
	public static String play="image/play.png";//播放
	public static String share="image/icon_share.png";//分享
	public static String home="image/home.png";//主页
	public static String playbig="image/playbig.png";//播放开始
	public static String moreGame="image/moregame.png";//更多游戏
	public static String coin="image/coin.png";//金币
	public static String shop="image/shop.png";//商店
	public static String circle="image/circle.png";
	public static String help="image/help.png";//帮助

	public static String sound_on="image/sound_on.png";//声音开
	public static String sound_off="image/sound_off.png";//声音关
	public static String stop="image/stop.png";//暂停
	public static String jiantou="image/jiantou.png";//箭头
	public static String hand="image/hand.png";//手
	public static String restart_normal="image/restart_normal.png";
	public static String restart_pressed="image/restart_pressed.png";
	public static String watch_video_ad_1="image/watch_video_ad_1.png";

	public static String model="model/mod.g3db";//模型
	public static String font="font/dfonts.fnt";//字体

	public static String music_clic="music/jump.mp3";//点击声音
	public static String music_success="music/blip_success.wav";//声音跳跃成功
	public static String music_end="music/blip_end.wav";//声音落地
	public static String music_coin="music/coin.mp3";//声音捡到金币
	public static String music_jump="music/boxmove.mp3";//跳跃声音
	public static String music_ok="music/ok.mp3";

	public static String app_bg="image/app_bg.png";
	public static String title_bg="image/title_bg.png";
	public static String icon="image/icon.png";//图标
	public static String saygood="image/saygood.png";

	public static String left="image/left-triangle.png";//左箭头
	public static String right="image/right-triangle.png";//右箭头
	public static String buy="image/buy.png";//购买按钮

}
