/*
 * Builds and sends requests to one HTTP API and routes each parsed reply to a caller-registered
 * callback. Each public getter-style method fills a RequestParams with "mod" and "code" pairs plus
 * its own fields, then calls an inherited request method with an integer event id and the JSON key
 * to read. When the reply or failure comes back, the superclass calls onResult or onError with
 * that same id, and a switch picks the bean class and the listener field for it. Callers must
 * register a listener through the matching setter before the reply arrives, because the field is
 * read only at callback time. The listener fields are the only state shared between the request
 * methods and the two dispatch methods.
 */
package com.eltetor.api.item;

import android.content.Context;
import android.util.Log;

import com.eltetor.api.ErrorCode;
import com.eltetor.api.JsonHttpHelper;
import com.eltetor.api.JsonResult;
import com.eltetor.api.listener.OnDataListener;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.api.listener.OnNoDataListener;
import com.eltetor.bean.AllEventShow;
import com.eltetor.bean.ApplyPeopleBean;
import com.eltetor.bean.BillLog;
import com.eltetor.bean.CoinRate;
import com.eltetor.bean.DaShangRank;
import com.eltetor.bean.DeviceBean;
import com.eltetor.bean.DeviceToken;
import com.eltetor.bean.DiscoveryType;
import com.eltetor.bean.DynamicItemBean;
import com.eltetor.bean.EventInfo;
import com.eltetor.bean.EventtypeItem;
import com.eltetor.bean.Focus;
import com.eltetor.bean.FollowRecommentItem;
import com.eltetor.bean.GoldInfo;
import com.eltetor.bean.GoldListInfo;
import com.eltetor.bean.HotRecommendedItem;
import com.eltetor.bean.LuckyTop20;
import com.eltetor.bean.MessageInfoItem;
import com.eltetor.bean.MessageType;
import com.eltetor.bean.OtherUserInfo;
import com.eltetor.bean.PropBean;
import com.eltetor.bean.ReceiveItemRanklist;
import com.eltetor.bean.RechargeBean;
import com.eltetor.bean.RechargeInfo;
import com.eltetor.bean.SelectPayBean;
import com.eltetor.bean.SignInBean;
import com.eltetor.bean.Speciality;
import com.eltetor.bean.SpecialityListItem;
import com.eltetor.bean.Test1;
import com.eltetor.bean.UpdateVipBean;
import com.eltetor.bean.WithdrawResult;
import com.eltetor.bean.my_attention.DarenAttention;
import com.eltetor.bean.my_attention.GoldAttention;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends JsonHttpHelper, which supplies beginCookieRequest, beginRequestNull, handleData and
 * handleError; this class only adds the per-endpoint parameters, the event ids and the mapping
 * from id to bean class and listener.
 */
public class MyHttpApi extends JsonHttpHelper {
	/**
	 * The context is passed straight up to JsonHttpHelper; nothing else is set up here, so every
	 * listener field starts as null until its setter is called.
	 */
	public MyHttpApi(Context context) {
		super(context);
	}

	/**
	 * mOnLoginListener is the only listener field with a type argument; every other field uses the
	 * raw listener interfaces, so their bean type is fixed only by the class passed to handleData
	 * in onResult.
	 */
	private OnDataListener<Test1> mOnLoginListener;
	/**
	 * Each field holds exactly one listener per event, so two requests of the same kind that are
	 * in flight at once both report to whichever listener is stored when each reply lands.
	 */
	private OnDataListener mOnWithDrawListener;
	private OnNoDataListener mOnChangeUserInfoListener;
	/**
	 * Fields typed OnListListener are wired to events whose replies onResult parses with a bean
	 * class; the interface type fixes which kind of listener a caller must pass to the matching
	 * setter.
	 */
	private OnListListener mOnGetApplyPeopleListener;
	private OnListListener mOnGetHotRecommendedListener;
	private OnListListener mOnGetRechargeRateListener;
	private OnListListener mOnGetBillLogListener;
	private OnDataListener mOnGetCoinRateListener;
	private OnDataListener mSignInListener;
	private OnListListener mGetSignInListListener;
	private OnListListener mOnGetDynamicConditionListener;
	private OnDataListener mOnDaShangLinster;
	private OnDataListener mOnGetPropListListener;
	/**
	 * Fields typed OnNoDataListener belong to events whose onResult case passes null as the bean
	 * class and whose request passes an empty JSON key.
	 */
	private OnNoDataListener mOnGetFunctionShowZanListener;
	private OnListListener mOnGetAllEventShowListener;
	private OnNoDataListener mOnGetTuCaoLinstener;
	private OnListListener mOnGetEventTypeListener;
	private OnListListener mOnGetDiscoveryTypeListener;
	private OnListListener mOnGetSpecialityListener;
	private OnListListener mOnGetReleaseTypeListener;
	private OnDataListener mOnGetOtherUserinfoLinenter;
	private OnDataListener mOnGetDaShangRankListener;
	private OnNoDataListener mOnAddEventListener;
	private OnDataListener mOnGetRechargeInfoListener;
	private OnDataListener mOnUpdateVipListener;
	private OnNoDataListener mOnDelCommentListener;
	/**
	 * The field name starts with "get" and its setter is setGetmOnGetSpecialityListListener; both
	 * are used as they stand in onResult and onError.
	 */
	private OnListListener getmOnGetSpecialityListListener;
	private OnListListener mOnFollowRecommentListener;
	private OnNoDataListener mOnAttentionAllListener;
	private OnDataListener mOnGetSignInfoListener;
	private OnNoDataListener mOnCheckEventStatusListener;
	private OnDataListener mOnSelectPayListener;
	private OnNoDataListener mManageShowListener;
	private OnNoDataListener mOnDigFunctionShowListener;
	private OnListListener mOnGetLuckyTop20Listener;
	private OnListListener mOnGetMessageInfoListener;
	private OnNoDataListener mOnDelMessageListener;
	private OnListListener mOnGetMessageTypeListener;
	private OnDataListener mOnGetGoldInfomationListener;
	/**
	 * Receives the replies of the three-argument mOnGetGoldEventList (event 3040), while
	 * mOnGetGoldEventListener below receives those of the no-argument overload (event 3048); both
	 * are parsed as EventInfo.
	 */
	private OnListListener mOnGetGoldEventListListener;
	/**
	 * Shared by mOnAddFollow and mOnFollow, which both send EVENT_FOLLOW_ADD, so the listener
	 * cannot tell from the event which of the two started the request.
	 */
	private OnNoDataListener mOnAddFollowListener;
	private OnNoDataListener mOnAddUserReportListener;
	private OnDataListener mOnAddDeviceListener;
	private OnDataListener mOnGetTokenListener;
	private OnDataListener mOnGetDarenAttentionListener;
	private OnDataListener mOnGetGoldAttentionListener;
	private OnListListener mOnGetGoldFocusListener;
	private OnListListener mOnGetGoldEventListener;
	private OnListListener mOnGetGoldListListener;
	/**
	 * Shared by mOnGetMyJoin, mOnGetMyRelease and mOnGetMyCollect, which all send
	 * EVENT_GET_MY_JOIN; a caller switching between these lists must track which one it asked for,
	 * since the reply carries no sign of the "type" value sent.
	 */
	private OnListListener mOnGetMyJoinListener;
	private OnListListener mOnGetEventByLBSListener;
	private OnNoDataListener mOnSetMessageReadListener;

	/**
	 * Only EVENT_LOGIN is derived from this base (3000 + 1 = 3001); the others are written as
	 * literals 3002 to 3052. The values must stay distinct, because Java rejects duplicate case
	 * labels in the two switch statements below.
	 */
	public static final int EVENT_BASE = 3000;
	/** 登录 */
	public static final int EVENT_LOGIN = EVENT_BASE + 1;
	/** 活动类别 */
	public static final int EVENT_GET_EVENT_TYPE = 3002;

	/** 发现 */
	public static final int EVENT_GET_DISCOVERY_TYPE = 3003;
	/** 专长 */
	public static final int EVENT_GET_SPECIALITY = 3004;
	/** 发布类别 */
	public static final int EVENT_GET_RELEASE_TAG = 3005;
	/** 吐槽 */
	public static final int EVENT_GET_TUCAO = 3006;
	/** 所有活动列表 */
	public static final int EVENT_GET_ALL_EVENT_SHOW = 3007;
	/** 赞 */
	public static final int EVENT_GET_ZAN_FUNCTION_SHOW = 3008;
	/** 商城 */
	public static final int EVENT_GET_PROP_LIST = 3009;
	/** 打赏 */
	public static final int EVENT_DASHANG = 3010;
	/** 动态 */
	public static final int EVENT_GET_DYNAMIC_CONDITION = 3011;
	/** 获取签到列表 */
	public static final int EVENT_GET_SIGN_IN_LIST = 3012;
	/** 签到 */
	public static final int EVENT_SIGN_IN = 3013;
	/** 获取金币兑换比例 */
	public static final int EVENT_GET_COIN_RATE = 3014;
	/** 金币历史账单 */
	public static final int EVENT_GET_BILL_LOG = 3015;
	/** 获取充值比例 */
	public static final int EVENT_GET_RECHARGE_RATE = 3016;
	/** 获取热门推荐 */
	public static final int EVENT_GET_HOT_RECOMMENDED = 3017;
	/** 用户修改自己的资料 */
	public static final int EVENT_CHANGE_USERINFO = 3018;
	/** 获取活动申请人 */
	public static final int EVENT_GET_APPLY_PEOPLE = 3019;
	/** 提现 */
	public static final int EVENT_WITHDRAW = 3020;
	/** 获取点击头像返回的用户信息 */
	public static final int EVENT_GET_OTHER_USERINFO = 3021;
	/** 获取打赏排行榜 */
	public static final int EVENT_GET_DASHANG_RANK = 3022;
	/** 发布 */
	public static final int EVENT_ADD_EVENT = 3023;
	/** 获取充值信息 */
	public static final int EVENT_GET_RECHARGE_INFO = 3024;
	/** 升级VIP */
	public static final int EVENT_UPDATE_VIP = 3025;
	/** 删除评论 */
	public static final int EVENT_DEL_COMMENT = 3026;
	/** 获取专长列表 */
	public static final int EVENT_GET_SPECIALITY_LIST = 3027;
	/** 获取可能感兴趣的人 */
	public static final int EVENT_FOLLOW_RECOMMENT = 3028;
	/** 批量关注 */
	public static final int EVENT_ATTENTION_ALL = 3029;
	/** 获取签到规则 */
	public static final int EVENT_GET_SIGN_INFO = 3030;
	/** 检测活动是否发生变化 */
	public static final int EVENT_CHECK_EVENT_STATUS = 3031;
	/** 支付类型选择 */
	public static final int EVENT_SELECT_PAY = 3032;
	/** 审核结果提交 */
	public static final int EVENT_MANAGE_SHOW = 3033;
	/** 赞活动列表 */
	public static final int EVENT_DIG_SHOW = 3034;
	/** 幸运达人榜 */
	public static final int EVENT_GET_LUCKY_TOP20 = 3035;
	/** 获取消息信息 */
	public static final int EVENT_GET_MESSAGE_LIST = 3036;
	/** 消息记录删除删除 */
	public static final int EVENT_DEL_MESSAGE = 3037;
	/** 消息类型 */
	public static final int EVENT_GET_MESSAGE_TYPE = 3038;
	/** 点击活动投票返回的重要信息 */
	public static final int EVENT_GET_GOLD_INFOMATION_BY_ID = 3039;
	/** 点击活动投票返回的列表 */
	public static final int EVENT_GET_GOLD_EVENT_LIST_BY_ID = 3040;
	/** 关注操作，添加和取消添加 */
	public static final int EVENT_FOLLOW_ADD = 3041;
	/** 提交举报 */
	public static final int EVENT_ADD_USER_REPORT = 3042;
	/** 注册设备号码 */
	public static final int EVENT_ADD_DEVICE = 3043;
	/** 获取token */
	public static final int EVENT_GET_TOKEN = 3044;
	/** 点击达人关注列表 */
	public static final int EVENT_GET_ATTENTION_DAREN_LIST = 3045;
	/** 点击投票关注列表 */
	public static final int EVENT_GET_ATTENTION_GOLD_LIST = 3046;
	/** 获取投票焦点列表 */
	public static final int EVENT_GET_GOLD_FOCUS = 3047;
	/** 获取金币活动列表 */
	public static final int EVENT_GET_GOLD_EVENT_LIST = 3048;
	/** 获取投票列表 */
	public static final int EVENT_GET_GOLD_LIST = 3049;
	/** 我的活动列表 */
	public static final int EVENT_GET_MY_JOIN = 3050;
	/** 根据LBS查询活动 */
	public static final int EVENT_GET_EVENT_BY_LBS = 3051;
	/** 将消息设为已读 */
	public static final int EVENT_SET_MESSAGE_READ = 3052;

	/**
	 * The query string already names the module and action, so a request to this address would
	 * need no "mod" or "code" fields of its own.
	 */
	public static final String URL_LOGIN = "http://api.example/iapi.php?mod=public&code=login";
	/**
	 * Used by getEventType, which also adds "mod" and "code" fields with the same values that this
	 * query string carries.
	 */
	public static final String URL_GET_EVENT_TYPE = "http://api.example/iapi.php?mod=public&code=geteventtype";
	/** 获取发现分类列表 */
	public static final String URL_GET_DISCOVERY_TYPE = "http://api.example/iapi.php?mod=event&code=get_event_tags";
	/** 获取专长列表 */
	public static final String URL_GET_SPECIALITY = "http://api.example/iapi.php?mod=public&code=speciality";
	/** 获取活动发布类别 */
	public static final String URL_GET_RELEASE_TAG = "http://api.example/iapi.php?mod=event&code=get_event_tags";
	/** 检举评论 */
	public static final String URL_GET_TUCAO = "http://api.example/iapi.php?mod=event&code=report_event_comment";
	/** 我关注的人 */
	public static final String URL_GET_ATENTION = "http://api.example/iapi.php?mod=user&code=expertlist";

	/**
	 * Called by JsonHttpHelper with the id that the request was started with; each case pairs the
	 * bean class to parse into with the listener field that should receive it, and handleData does
	 * the parsing and the callback.
	 */
	@Override
	protected void onResult(int event, JsonResult result) {
		// Each of the 52 event constants has one case here and one in onError; adding an endpoint
		// needs a new constant, a listener field, a setter, a request method and a case in both
		// switches.
		switch (event) {
		case EVENT_LOGIN:
			// Login results are parsed into Test1, matching the type argument of mOnLoginListener.
			handleData(result, Test1.class, mOnLoginListener);
			break;
		case EVENT_GET_EVENT_TYPE:
			handleData(result, EventtypeItem.class, mOnGetEventTypeListener);
			break;
		case EVENT_GET_DISCOVERY_TYPE:
			handleData(result, DiscoveryType.class, mOnGetDiscoveryTypeListener);
			break;
		case EVENT_GET_SPECIALITY:
			handleData(result, Speciality.class, mOnGetSpecialityListener);
			break;
		case EVENT_GET_RELEASE_TAG:
			// Release tags and discovery types come from the same endpoint address and are parsed
			// into the same DiscoveryType bean, but go to different listeners because the event
			// ids differ.
			handleData(result, DiscoveryType.class, mOnGetReleaseTypeListener);
			break;
		case EVENT_GET_TUCAO:
			// A null class marks a call whose reply carries no payload to parse; the matching
			// request method passes an empty JSON key.
			handleData(result, null, mOnGetTuCaoLinstener);
			break;
		case EVENT_GET_ALL_EVENT_SHOW:
			handleData(result, AllEventShow.class, mOnGetAllEventShowListener);
			break;
		case EVENT_GET_ZAN_FUNCTION_SHOW:
			handleData(result, null, mOnGetFunctionShowZanListener);
			break;
		case EVENT_GET_PROP_LIST:
			handleData(result, PropBean.class, mOnGetPropListListener);
			break;
		case EVENT_DASHANG:
			handleData(result, ReceiveItemRanklist.class, mOnDaShangLinster);
			break;
		case EVENT_GET_DYNAMIC_CONDITION:
			handleData(result, DynamicItemBean.class, mOnGetDynamicConditionListener);
			break;
		case EVENT_SIGN_IN:
			handleData(result, SignInBean.class, mSignInListener);
			break;
		case EVENT_GET_SIGN_IN_LIST:
			// The sign-in list is handed over as plain String items rather than a bean class.
			handleData(result, String.class, mGetSignInListListener);
			break;
		case EVENT_GET_COIN_RATE:
			handleData(result, CoinRate.class, mOnGetCoinRateListener);
			break;
		case EVENT_GET_BILL_LOG:
			handleData(result, BillLog.class, mOnGetBillLogListener);
			break;
		case EVENT_GET_RECHARGE_RATE:
			handleData(result, RechargeBean.class, mOnGetRechargeRateListener);
			break;
		case EVENT_GET_HOT_RECOMMENDED:
			handleData(result, HotRecommendedItem.class, mOnGetHotRecommendedListener);
			break;
		case EVENT_CHANGE_USERINFO:
			handleData(result, null, mOnChangeUserInfoListener);
			break;
		case EVENT_GET_APPLY_PEOPLE:
			handleData(result, ApplyPeopleBean.class, mOnGetApplyPeopleListener);
			break;
		case EVENT_WITHDRAW:
			handleData(result, WithdrawResult.class, mOnWithDrawListener);
			break;
		case EVENT_GET_OTHER_USERINFO:
			handleData(result, OtherUserInfo.class, mOnGetOtherUserinfoLinenter);
			break;
		case EVENT_GET_DASHANG_RANK:
			handleData(result, DaShangRank.class, mOnGetDaShangRankListener);
			break;
		case EVENT_ADD_EVENT:
			handleData(result, null, mOnAddEventListener);
			break;
		case EVENT_GET_RECHARGE_INFO:
			handleData(result, RechargeInfo.class, mOnGetRechargeInfoListener);
			break;
		case EVENT_UPDATE_VIP:
			handleData(result, UpdateVipBean.class, mOnUpdateVipListener);
			break;
		case EVENT_DEL_COMMENT:
			handleData(result, null, mOnDelCommentListener);
			break;
		case EVENT_GET_SPECIALITY_LIST:
			// Routed to the field whose name begins with "get", set through
			// setGetmOnGetSpecialityListListener.
			handleData(result, SpecialityListItem.class, getmOnGetSpecialityListListener);
			break;
		case EVENT_FOLLOW_RECOMMENT:
			handleData(result, FollowRecommentItem.class, mOnFollowRecommentListener);
			break;
		case EVENT_ATTENTION_ALL:
			handleData(result, null, mOnAttentionAllListener);
			break;
		case EVENT_GET_SIGN_INFO:
			// The sign-in rule arrives as a single String, read from whatever config key
			// getSignInfo was given.
			handleData(result, String.class, mOnGetSignInfoListener);
			break;
		case EVENT_CHECK_EVENT_STATUS:
			handleData(result, null, mOnCheckEventStatusListener);
			break;
		case EVENT_SELECT_PAY:
			handleData(result, SelectPayBean.class, mOnSelectPayListener);
			break;
		case EVENT_MANAGE_SHOW:
			handleData(result, null, mManageShowListener);
			break;
		case EVENT_DIG_SHOW:
			handleData(result, null, mOnDigFunctionShowListener);
			break;
		case EVENT_GET_LUCKY_TOP20:
			handleData(result, LuckyTop20.class, mOnGetLuckyTop20Listener);
			break;
		case EVENT_GET_MESSAGE_LIST:
			handleData(result, MessageInfoItem.class, mOnGetMessageInfoListener);
			break;
		case EVENT_DEL_MESSAGE:
			handleData(result, null, mOnDelMessageListener);
			break;
		case EVENT_GET_MESSAGE_TYPE:
			handleData(result, MessageType.class, mOnGetMessageTypeListener);
			break;
		case EVENT_GET_GOLD_INFOMATION_BY_ID:
			handleData(result, GoldInfo.class, mOnGetGoldInfomationListener);
			break;
		case EVENT_GET_GOLD_EVENT_LIST_BY_ID:
			handleData(result, EventInfo.class, mOnGetGoldEventListListener);
			break;
		case EVENT_FOLLOW_ADD:
			handleData(result, null, mOnAddFollowListener);
			break;
		case EVENT_ADD_USER_REPORT:
			handleData(result, null, mOnAddUserReportListener);
			break;
		case EVENT_ADD_DEVICE:
			handleData(result, DeviceBean.class, mOnAddDeviceListener);
			break;
		case EVENT_GET_TOKEN:
			handleData(result, DeviceToken.class, mOnGetTokenListener);
			break;
		case EVENT_GET_ATTENTION_DAREN_LIST:
			handleData(result, DarenAttention.class, mOnGetDarenAttentionListener);
			break;
		case EVENT_GET_ATTENTION_GOLD_LIST:
			handleData(result, GoldAttention.class, mOnGetGoldAttentionListener);
			break;
		case EVENT_GET_GOLD_FOCUS:
			handleData(result, Focus.class, mOnGetGoldFocusListener);
			break;
		case EVENT_GET_GOLD_EVENT_LIST:
			// Event 3048 and event 3040 both parse EventInfo; the id alone decides which of the
			// two gold list listeners is called.
			handleData(result, EventInfo.class, mOnGetGoldEventListener);
			break;
		case EVENT_GET_GOLD_LIST:
			handleData(result, GoldListInfo.class, mOnGetGoldListListener);
			break;
		case EVENT_GET_MY_JOIN:
			// Used for the joined, posted and collected lists alike, since all three request
			// methods start EVENT_GET_MY_JOIN.
			handleData(result, EventInfo.class, mOnGetMyJoinListener);
			break;
		case EVENT_GET_EVENT_BY_LBS:
			// Location-based search results reuse the EventInfo bean that the activity lists above
			// also use.
			handleData(result, EventInfo.class, mOnGetEventByLBSListener);
			break;
		case EVENT_SET_MESSAGE_READ:
			handleData(result, null, mOnSetMessageReadListener);
			break;

		// Ids not listed here, including any the superclass might use, are dropped without any
		// callback.
		default:
			break;
		}
	}

	/**
	 * Mirrors onResult case by case, but passes only the ErrorCode and the listener to
	 * handleError, so the same field receives both success and failure for an event.
	 */
	@Override
	protected void onError(int event, ErrorCode code) {
		switch (event) {
		case EVENT_LOGIN:
			// A failed login reaches the same typed listener that a successful one would.
			handleError(code, mOnLoginListener);
			break;
		case EVENT_GET_EVENT_TYPE:
			handleError(code, mOnGetEventTypeListener);
			break;
		case EVENT_GET_DISCOVERY_TYPE:
			handleError(code, mOnGetDiscoveryTypeListener);
			break;
		case EVENT_GET_SPECIALITY:
			handleError(code, mOnGetSpecialityListener);
			break;
		case EVENT_GET_RELEASE_TAG:
			handleError(code, mOnGetReleaseTypeListener);
			break;
		case EVENT_GET_TUCAO:
			handleError(code, mOnGetTuCaoLinstener);
			break;
		case EVENT_GET_ALL_EVENT_SHOW:
			handleError(code, mOnGetAllEventShowListener);
			break;
		case EVENT_GET_ZAN_FUNCTION_SHOW:
			handleError(code, mOnGetFunctionShowZanListener);
			break;
		case EVENT_GET_PROP_LIST:
			handleError(code, mOnGetPropListListener);
			break;
		case EVENT_DASHANG:
			handleError(code, mOnDaShangLinster);
			break;
		case EVENT_GET_DYNAMIC_CONDITION:
			handleError(code, mOnGetDynamicConditionListener);
			break;
		case EVENT_GET_SIGN_IN_LIST:
			handleError(code, mGetSignInListListener);
			break;
		case EVENT_SIGN_IN:
			handleError(code, mSignInListener);
			break;
		case EVENT_GET_COIN_RATE:
			handleError(code, mOnGetCoinRateListener);
			break;
		case EVENT_GET_BILL_LOG:
			handleError(code, mOnGetBillLogListener);
			break;
		case EVENT_GET_RECHARGE_RATE:
			handleError(code, mOnGetRechargeRateListener);
			break;
		case EVENT_GET_HOT_RECOMMENDED:
			handleError(code, mOnGetHotRecommendedListener);
			break;
		case EVENT_CHANGE_USERINFO:
			handleError(code, mOnChangeUserInfoListener);
			break;
		case EVENT_GET_APPLY_PEOPLE:
			handleError(code, mOnGetApplyPeopleListener);
			break;
		case EVENT_WITHDRAW:
			handleError(code, mOnWithDrawListener);
			break;
		case EVENT_GET_OTHER_USERINFO:
			handleError(code, mOnGetOtherUserinfoLinenter);
			break;
		case EVENT_GET_DASHANG_RANK:
			handleError(code, mOnGetDaShangRankListener);
			break;
		case EVENT_ADD_EVENT:
			handleError(code, mOnAddEventListener);
			break;
		case EVENT_GET_RECHARGE_INFO:
			handleError(code, mOnGetRechargeInfoListener);
			break;
		case EVENT_UPDATE_VIP:
			handleError(code, mOnUpdateVipListener);
			break;
		case EVENT_DEL_COMMENT:
			handleError(code, mOnDelCommentListener);
			break;
		case EVENT_GET_SPECIALITY_LIST:
			// As in onResult, the speciality-list event uses the field whose name begins with
			// "get".
			handleError(code, getmOnGetSpecialityListListener);
			break;
		case EVENT_FOLLOW_RECOMMENT:
			handleError(code, mOnFollowRecommentListener);
			break;
		case EVENT_ATTENTION_ALL:
			handleError(code, mOnAttentionAllListener);
			break;
		case EVENT_GET_SIGN_INFO:
			handleError(code, mOnGetSignInfoListener);
			break;
		case EVENT_CHECK_EVENT_STATUS:
			handleError(code, mOnCheckEventStatusListener);
			break;
		case EVENT_SELECT_PAY:
			handleError(code, mOnSelectPayListener);
			break;
		case EVENT_MANAGE_SHOW:
			handleError(code, mManageShowListener);
			break;
		case EVENT_DIG_SHOW:
			handleError(code, mOnDigFunctionShowListener);
			break;
		case EVENT_GET_LUCKY_TOP20:
			handleError(code, mOnGetLuckyTop20Listener);
			break;
		case EVENT_GET_MESSAGE_LIST:
			handleError(code, mOnGetMessageInfoListener);
			break;
		case EVENT_DEL_MESSAGE:
			handleError(code, mOnDelMessageListener);
			break;
		case EVENT_GET_MESSAGE_TYPE:
			handleError(code, mOnGetMessageTypeListener);
			break;
		case EVENT_GET_GOLD_INFOMATION_BY_ID:
			handleError(code, mOnGetGoldInfomationListener);
			break;
		case EVENT_GET_GOLD_EVENT_LIST_BY_ID:
			handleError(code, mOnGetGoldEventListListener);
			break;
		case EVENT_FOLLOW_ADD:
			handleError(code, mOnAddFollowListener);
			break;
		case EVENT_ADD_USER_REPORT:
			handleError(code, mOnAddUserReportListener);
			break;
		case EVENT_ADD_DEVICE:
			handleError(code, mOnAddDeviceListener);
			break;
		case EVENT_GET_TOKEN:
			handleError(code, mOnGetTokenListener);
			break;
		case EVENT_GET_ATTENTION_DAREN_LIST:
			handleError(code, mOnGetDarenAttentionListener);
			break;
		case EVENT_GET_ATTENTION_GOLD_LIST:
			handleError(code, mOnGetGoldAttentionListener);
			break;
		case EVENT_GET_GOLD_FOCUS:
			handleError(code, mOnGetGoldFocusListener);
			break;
		case EVENT_GET_GOLD_EVENT_LIST:
			handleError(code, mOnGetGoldEventListener);
			break;
		case EVENT_GET_GOLD_LIST:
			handleError(code, mOnGetGoldListListener);
			break;
		case EVENT_GET_MY_JOIN:
			// Failures of the joined, posted and collected list requests all arrive here under one
			// id.
			handleError(code, mOnGetMyJoinListener);
			break;
		case EVENT_GET_EVENT_BY_LBS:
			handleError(code, mOnGetEventByLBSListener);
			break;
		case EVENT_SET_MESSAGE_READ:
			handleError(code, mOnSetMessageReadListener);
			break;

		// Errors for unknown ids are ignored, like their results.
		default:
			break;
		}
	}

	public void setmOnLoginListener(OnDataListener<Test1> l) {

		// Stores the callback that onResult and onError read for EVENT_LOGIN; it can be replaced
		// at any time, and the one present when the reply arrives wins.
		mOnLoginListener = l;
	}

	/** 仅组装登录参数，不发送请求 */
	public void getLogin(String username, String password) {
		// The map is local and dropped when the method returns; no request is started here and no
		// event id is used.
		Map<String, String> m = new HashMap<String, String>();
		m.put("username", username);
		m.put("password", password);
	}

	public void setmOnGetEventTypeListener(OnListListener mOnGetEventTypeListener) {
		// Reached by onResult and onError for EVENT_GET_EVENT_TYPE.
		this.mOnGetEventTypeListener = mOnGetEventTypeListener;
	}

	public void setmOnGetEventByLBSListener(OnListListener mOnGetEventByLBSListener) {
		// Receives the results of mOnGeEventByLBS.
		this.mOnGetEventByLBSListener = mOnGetEventByLBSListener;
	}

	/**
	 * 获取活动类别列表
	 */
	public void getEventType() {

		// The mod and code pairs repeat what URL_GET_EVENT_TYPE already carries in its query
		// string; "data" tells the helper which JSON field to parse into EventtypeItem.
		RequestParams params = new RequestParams();
		params.add("mod", "public");
		params.add("code", "geteventtype");
		beginCookieRequest(EVENT_GET_EVENT_TYPE, URL_GET_EVENT_TYPE, params, "data");

	}

	public void setmOnGetDiscoveryTypeListener(OnListListener mOnGetDiscoveryTypeListener) {
		this.mOnGetDiscoveryTypeListener = mOnGetDiscoveryTypeListener;
	}

	/**
	 * 获取发现分类列表
	 */
	public void getDiscoveryType() {

		// Unlike most methods, this uses beginRequestNull with no RequestParams at all; the
		// endpoint and the "data" key are the only inputs.
		beginRequestNull(EVENT_GET_DISCOVERY_TYPE, URL_GET_DISCOVERY_TYPE, "data");

	}

	public void setmOnGetSpecialityListener(OnListListener mOnGetSpecialityListener) {
		this.mOnGetSpecialityListener = mOnGetSpecialityListener;
	}

	/**
	 * 获取专长列表
	 */
	public void getSpeciality() {
		// Also goes through beginRequestNull with no parameters; the reply's "data" field is
		// parsed into Speciality items.
		beginRequestNull(EVENT_GET_SPECIALITY, URL_GET_SPECIALITY, "data");
	}

	public void setmOnGetReleaseTypeListener(OnListListener mOnGetReleaseTypeListener) {
		this.mOnGetReleaseTypeListener = mOnGetReleaseTypeListener;
	}

	/**
	 * 获取活动发布类别
	 */
	public void getReleaseTags() {
		// Hits the same address as getDiscoveryType but through beginCookieRequest and with two
		// extra fields, so the two calls may get different lists from one endpoint.
		RequestParams map = new RequestParams();
		map.add("check_user", "1");
		// The show_type field is sent with an empty value rather than left out.
		map.add("show_type", "");
		beginCookieRequest(EVENT_GET_RELEASE_TAG, URL_GET_RELEASE_TAG, map, "data");

	}

	/** 检举揭发 */
	public void getTuCao(String comment_id, String content) {

		RequestParams params = new RequestParams();
		// Logs the comment id at info level before the request is built, so every report leaves a
		// log line.
		Log.i("WZX", comment_id + "--------------");
		params.add("comment_id", comment_id);
		params.add("content", content);
		// The empty JSON key matches the null bean class in onResult; the listener only learns
		// whether the report went through.
		beginCookieRequest(EVENT_GET_TUCAO, URL_GET_TUCAO, params, "");

	}

	public void setmOnGetTuCaoLinstener(OnNoDataListener mOnGetTuCaoLinstener) {
		this.mOnGetTuCaoLinstener = mOnGetTuCaoLinstener;
	}

	public void setmOnGetAllEventShowListener(OnListListener mOnGetAllEventShowListener) {
		this.mOnGetAllEventShowListener = mOnGetAllEventShowListener;
	}

	/**
	 * Posts to the bare endpoint and names the module, action and page number as fields; the page
	 * string is passed through as given, for example "1" for the first page.
	 */
	public void getAllEventShow(String page) {
		RequestParams params = new RequestParams();
		params.add("mod", "public");
		params.add("code", "alleventshow");
		params.add("page", page);
		// Parsed into AllEventShow items and delivered to the OnListListener for
		// EVENT_GET_ALL_EVENT_SHOW.
		beginCookieRequest(EVENT_GET_ALL_EVENT_SHOW, "http://api.example/iapi.php", params, "data");
	}

	public void setmOnGetFunctionShowZanListener(OnNoDataListener mOnGetFunctionShowZanListener) {
		this.mOnGetFunctionShowZanListener = mOnGetFunctionShowZanListener;
	}

	/**
	 * 赞功能赞
	 */
	public void getZanFunctionShow(String tid) {
		// Sends the same fields as getmOnDigFunctionShow("add", tid) but under
		// EVENT_GET_ZAN_FUNCTION_SHOW, so the reply goes to mOnGetFunctionShowZanListener instead
		// of mOnDigFunctionShowListener.
		RequestParams params = new RequestParams();
		params.add("mod", "topic");
		params.add("code", "dig");
		params.add("act", "add");
		params.add("tid", tid);
		// The empty key means no payload is parsed; onResult passes null as the class for this
		// event.
		beginCookieRequest(EVENT_GET_ZAN_FUNCTION_SHOW, "http://api.example/iapi.php", params, "");
	}

	public void setmOnGetPropListListener(OnDataListener mOnGetPropListListener) {
		this.mOnGetPropListListener = mOnGetPropListListener;
	}

	/**
	 * 商城
	 */
	public void getPropList() {

		RequestParams params = new RequestParams();
		params.add("mod", "estate");
		params.add("code", "items");
		// The store item list is parsed into PropBean, but delivered through an OnDataListener
		// rather than a list listener.
		beginCookieRequest(EVENT_GET_PROP_LIST, "http://api.example/iapi.php", params, "data");

	}

	public void setmOnDaShangLinster(OnDataListener mOnDaShangLinster) {
		this.mOnDaShangLinster = mOnDaShangLinster;
	}

	/**
	 * 打赏
	 */
	public void getDaShang(String to, String item_no, String item_number) {

		// Buys an item for another user: "to" names the recipient and item_no and item_number
		// choose the item and how many; the reply is parsed into ReceiveItemRanklist.
		RequestParams params = new RequestParams();
		params.add("mod", "estate");
		params.add("code", "buyItem");
		params.add("item_no", item_no);
		params.add("item_number", item_number);
		params.add("to", to);
		beginCookieRequest(EVENT_DASHANG, "http://api.example/iapi.php", params, "data");

	}

	public void setmOnGetDynamicConditionListener(OnListListener mOnGetDynamicConditionListener) {
		this.mOnGetDynamicConditionListener = mOnGetDynamicConditionListener;
	}

	/**
	 * 关注的人动态
	 * 
	 * @param page
	 */
	public void getDynamicCondition(String uids, String page) {

		// Fetches activity from the users listed in uids, one page at a time; the platform field
		// is fixed to "android" here, as in getHotRecommeded.
		RequestParams params = new RequestParams();
		params.add("mod", "public");
		params.add("code", "follow_trends");
		params.add("uids", uids);
		params.add("page", page);
		params.add("platform", "android");
		beginCookieRequest(EVENT_GET_DYNAMIC_CONDITION, "http://api.example/iapi.php", params, "data");
	}

	public void setmGetSignInListListener(OnListListener mGetSignInListListener) {
		this.mGetSignInListListener = mGetSignInListListener;
	}

	/**
	 * 获取签到列表
	 */
	public void getSignInList() {
		// Takes no arguments; the reply's "data" field becomes a list of String items.
		RequestParams params = new RequestParams();
		params.add("mod", "estate");
		params.add("code", "checkInList");
		beginCookieRequest(EVENT_GET_SIGN_IN_LIST, "http://api.example/iapi.php", params, "data");

	}

	public void setmSignInListener(OnDataListener mSignInListener) {
		this.mSignInListener = mSignInListener;
	}

	/**
	 * 签到
	 */
	public void getSignIn() {
		// Sends only the module and action; the reply's "data" field becomes a SignInBean for
		// mSignInListener.
		RequestParams params = new RequestParams();
		params.add("mod", "estate");
		params.add("code", "checkIn");
		beginCookieRequest(EVENT_SIGN_IN, "http://api.example/iapi.php", params, "data");

	}

	public void setmOnGetCoinRateListener(OnDataListener mOnGetCoinRateListener) {
		this.mOnGetCoinRateListener = mOnGetCoinRateListener;
	}

	/**
	 * 获取金币兑换比例
	 * 
	 */
	public void getCoinRate() {
		// The rate comes back as a single CoinRate bean under "data".
		RequestParams params = new RequestParams();
		params.add("mod", "estate");
		params.add("code", "coinRate");
		beginCookieRequest(EVENT_GET_COIN_RATE, "http://api.example/iapi.php", params, "data");

	}

	public void setmOnGetBillLogListener(OnListListener mOnGetBillLogListener) {
		this.mOnGetBillLogListener = mOnGetBillLogListener;
	}

	/**
	 * 金币历史账单
	 * 
	 */
	public void getBillLog(String mod, String code) {
		// The caller supplies both mod and code, so this one event can reach any action, yet the
		// reply is always parsed into BillLog and sent to mOnGetBillLogListener.
		RequestParams params = new RequestParams();
		params.add("mod", mod);
		params.add("code", code);
		beginCookieRequest(EVENT_GET_BILL_LOG, "http://api.example/iapi.php", params, "data");

	}

	public void setmOnGetRechargeRateListener(OnListListener mOnGetRechargeRateListener) {
		this.mOnGetRechargeRateListener = mOnGetRechargeRateListener;
	}

	/**
	 * 获取充值比例
	 * 
	 */
	public void getRechargeRate() {
		// The reply's "data" field becomes a list of RechargeBean items.
		RequestParams params = new RequestParams();
		params.add("mod", "estate");
		params.add("code", "rechargeRate");
		beginCookieRequest(EVENT_GET_RECHARGE_RATE, "http://api.example/iapi.php", params, "data");

	}

	public void setmOnGetHotRecommendedListener(OnListListener mOnGetHotRecommendedListener) {
		this.mOnGetHotRecommendedListener = mOnGetHotRecommendedListener;
	}

	/**
	 * 获取热门推荐
	 * 
	 */
	public void getHotRecommeded() {
		// Results are parsed into HotRecommendedItem and sent to the list listener for
		// EVENT_GET_HOT_RECOMMENDED.
		RequestParams params = new RequestParams();
		params.add("mod", "common");
		params.add("code", "app_recommend");
		// Fixed platform value, the same one getDynamicCondition sends.
		params.add("platform", "android");
		beginCookieRequest(EVENT_GET_HOT_RECOMMENDED, "http://api.example/iapi.php", params, "data");

	}

	public void setmOnChangeUserInfoListener(OnNoDataListener mOnChangeUserInfoListener) {
		this.mOnChangeUserInfoListener = mOnChangeUserInfoListener;
	}

	/**
	 * 用户修改资料
	 * 
	 */
	public void getChangeUserInfo(String key, String value) {
		// Saves one profile field per call: key goes out as "field" and value as "value", so
		// changing two fields takes two requests, both reported to the same listener.
		RequestParams params = new RequestParams();
		params.add("mod", "user");
		params.add("code", "save");
		params.add("field", key);
		params.add("value", value);

		// No payload is parsed, so the listener only hears success or failure.
		beginCookieRequest(EVENT_CHANGE_USERINFO, "http://api.example/iapi.php", params, "");

	}

	public void setmOnGetApplyPeopleListener(OnListListener mOnGetApplyPeopleListener) {
		this.mOnGetApplyPeopleListener = mOnGetApplyPeopleListener;
	}

	/**
	 * 获取活动申请人列表
	 * 
	 */
	public void getApplyPeople(String eid, String page) {
		// Lists the applicants of one activity by its eid and page.
		RequestParams params = new RequestParams();
		params.add("mod", "public");
		params.add("code", "eventadduserlist");
		params.add("eid", eid);
		params.add("page", page);
		// The page size field is fixed at "10" and callers cannot change it.
		params.add("wnum", "10");
		beginCookieRequest(EVENT_GET_APPLY_PEOPLE, "http://api.example/iapi.php", params, "data");
	}

	public void setmOnWithDrawListener(OnDataListener mOnWithDrawListener) {
		this.mOnWithDrawListener = mOnWithDrawListener;
	}

	/**
	 * 提现
	 * 
	 */
	public void getWithdraw(String name, String account, String id) {
		// Withdraws coins: name and account describe the payee and id is sent unchanged; the reply
		// "data" becomes a WithdrawResult.
		RequestParams params = new RequestParams();
		params.add("mod", "estate");
		params.add("code", "coin");
		params.add("name", name);
		params.add("account", account);
		params.add("id", id);
		beginCookieRequest(EVENT_WITHDRAW, "http://api.example/iapi.php", params, "data");
	}

	/** 点击头像经行网络挂接 */
	public void setmOnGetOtherUserinfoLinenter(OnDataListener mOnGetOtherUserinfoLinenter) {
		// The stored listener receives the OtherUserInfo parsed by getOtherUserInfo.
		this.mOnGetOtherUserinfoLinenter = mOnGetOtherUserinfoLinenter;
	}

	/** 获取他人用户信息 */
	public void getOtherUserInfo(String uid) {
		// Looks up one user by uid; the reply "data" becomes an OtherUserInfo bean.
		RequestParams params = new RequestParams();
		params.add("mod", "public");
		params.add("code", "showuser");
		params.add("uid", uid);
		beginCookieRequest(EVENT_GET_OTHER_USERINFO, "http://api.example/iapi.php", params, "data");
	}

	/** 设置打赏排行榜列表 */
	public void setmOnGetDaShangRank(OnDataListener mOnGetDaShangRank) {
		// The setter name lacks the "Listener" suffix, but it stores into
		// mOnGetDaShangRankListener, the field used for EVENT_GET_DASHANG_RANK.
		this.mOnGetDaShangRankListener = mOnGetDaShangRank;
	}

	/** 获取打赏排行榜 */
	public void getDaShangRank(String uid, String page) {
		// Pages through the donation ranking for the given uid; each reply becomes a DaShangRank
		// bean.
		RequestParams params = new RequestParams();
		params.add("mod", "estate");
		params.add("code", "donateRanklist");
		params.add("uid", uid);
		params.add("page", page);
		beginCookieRequest(EVENT_GET_DASHANG_RANK, "http://api.example/iapi.php", params, "data");
	}

	/** 发布活动监听 */
	public void setmOnAddEventListener(OnNoDataListener mOnAddEventListener) {
		// Receives only success or failure of getAddEvent, since that event carries no parsed
		// payload.
		this.mOnAddEventListener = mOnAddEventListener;
	}

	/** 发布活动 */
	public void getAddEvent(String eid, String remarks, String is_balance_pay) {
		// Sends eid, remarks and is_balance_pay as given; is_balance_pay is a plain string, so the
		// caller must pass whatever form the server expects.
		RequestParams params = new RequestParams();
		params.add("mod", "topic");
		params.add("code", "eventadd");
		params.add("eid", eid);
		params.add("remarks", remarks);
		params.add("is_balance_pay", is_balance_pay);
		beginCookieRequest(EVENT_ADD_EVENT, "http://api.example/iapi.php", params, "");
	}

	/** 获取充值信息监听 */
	public void setmOnGetRechargeInfoListener(OnDataListener mOnGetRechargeInfoListener) {
		// Receives the RechargeInfo bean parsed from getRechargeInfo.
		this.mOnGetRechargeInfoListener = mOnGetRechargeInfoListener;
	}

	/** 获取充值信息 */
	public void getRechargeInfo(String id) {
		// Asks for recharge details for one option id; the reply "data" becomes RechargeInfo.
		RequestParams params = new RequestParams();
		params.add("mod", "estate");
		params.add("code", "recharge");
		params.add("id", id);
		beginCookieRequest(EVENT_GET_RECHARGE_INFO, "http://api.example/iapi.php", params, "data");
	}

	/** 升级VIP监听 */
	public void setmOnUpdateVipListener(OnDataListener mOnUpdateVipListener) {
		// Receives the UpdateVipBean parsed from getUpdateVip.
		this.mOnUpdateVipListener = mOnUpdateVipListener;
	}

	/** 升级VIP */
	public void getUpdateVip(String grade) {
		// The requested VIP level is sent as "grade"; the reply "data" becomes an UpdateVipBean.
		RequestParams params = new RequestParams();
		params.add("mod", "user");
		params.add("code", "buyVip");
		params.add("grade", grade);
		beginCookieRequest(EVENT_UPDATE_VIP, "http://api.example/iapi.php", params, "data");
	}

	/** 删除评论监听 */
	public void setmOnDelCommentListener(OnNoDataListener mOnDelCommentListener) {
		// Receives only success or failure, since EVENT_DEL_COMMENT carries no payload.
		this.mOnDelCommentListener = mOnDelCommentListener;
	}

	/** 删除评论 */
	public void getDelComment(String comment_id) {
		// Deletes a single comment by id, unlike mOnDelMessage, which sends its argument under
		// "id".
		RequestParams params = new RequestParams();
		params.add("mod", "event");
		params.add("code", "delete_comment");
		params.add("comment_id", comment_id);
		beginCookieRequest(EVENT_DEL_COMMENT, "http://api.example/iapi.php", params, "");
	}

	/** 获取专长列表监听 */
	public void setGetmOnGetSpecialityListListener(OnListListener getmOnGetSpecialityListListener) {
		// The setter and field names both begin with "get"; onResult reads this field for
		// EVENT_GET_SPECIALITY_LIST.
		this.getmOnGetSpecialityListListener = getmOnGetSpecialityListListener;
	}

	/** 获取专长列表 */
	public void getSpecialityList() {
		// Different from getSpeciality: it goes through beginCookieRequest, uses the
		// "specialitylist" action and parses SpecialityListItem.
		RequestParams params = new RequestParams();
		params.add("mod", "public");
		params.add("code", "specialitylist");
		beginCookieRequest(EVENT_GET_SPECIALITY_LIST, "http://api.example/iapi.php", params, "data");
	}

	/** 获取可能感兴趣的人监听 */
	public void setmOnFollowRecommentListener(OnListListener mOnFollowRecommentListener) {
		// Receives the FollowRecommentItem list from getFollowRecomment.
		this.mOnFollowRecommentListener = mOnFollowRecommentListener;
	}

	/** 获取可能感兴趣的人 */
	public void getFollowRecomment(String ids) {
		// The ids argument goes out as speciality_ids, so suggestions are driven by specialities
		// rather than by user ids.
		RequestParams params = new RequestParams();
		params.add("mod", "public");
		params.add("code", "follow_recommend");
		// The whole ids string goes in one field; any joining of several ids must be done by the
		// caller.
		params.add("speciality_ids", ids);
		beginCookieRequest(EVENT_FOLLOW_RECOMMENT, "http://api.example/iapi.php", params, "data");
	}

	/** 批量关注监听 */
	public void setmOnAttentionAllListener(OnNoDataListener mOnAttentionAllListener) {
		// Receives only success or failure of the batch follow.
		this.mOnAttentionAllListener = mOnAttentionAllListener;
	}

	/** 批量关注 */
	public void getAttentionAll(String uids) {
		// Follows several users in one request: the uids string goes out unchanged with act set to
		// "batch_add", while mOnFollow handles one uid at a time.
		RequestParams params = new RequestParams();
		params.add("mod", "user");
		params.add("code", "follow");
		params.add("act", "batch_add");
		params.add("uids", uids);
		beginCookieRequest(EVENT_ATTENTION_ALL, "http://api.example/iapi.php", params, "");
	}

	/** 获取签到规则监听监听 */
	public void setmOnGetSignInfoListener(OnDataListener mOnGetSignInfoListener) {
		// Receives the String returned for the requested config key.
		this.mOnGetSignInfoListener = mOnGetSignInfoListener;
	}

	/** 获取签到规则 */
	public void getSignInfo(String checkin_rule) {
		// Despite the parameter name, the argument is sent as config_key, so any config value can
		// be read through this call and its String result.
		RequestParams params = new RequestParams();
		params.add("mod", "public");
		params.add("code", "config");
		params.add("config_key", checkin_rule);
		beginCookieRequest(EVENT_GET_SIGN_INFO, "http://api.example/iapi.php", params, "data");
	}

	/** 检测活动是否发生变化监听 */
	public void setmOnCheckEventStatusListener(OnNoDataListener mOnCheckEventStatusListener) {
		// Receives only success or failure; any change found has to be signalled through that
		// outcome.
		this.mOnCheckEventStatusListener = mOnCheckEventStatusListener;
	}

	/** 检测活动是否发生变化 */
	public void getCheckEventStatus(String type, String event_id) {
		// Sends event_id before type; their order in the request does not depend on the argument
		// order.
		RequestParams params = new RequestParams();
		params.add("mod", "event");
		params.add("code", "check_event_status");
		params.add("event_id", event_id);
		params.add("type", type);
		beginCookieRequest(EVENT_CHECK_EVENT_STATUS, "http://api.example/iapi.php", params, "");
	}

	/** 支付类型选择监听 */
	public void setmOnSelectPayListener(OnDataListener mOnSelectPayListener) {
		// Receives the SelectPayBean parsed from getSelectPay.
		this.mOnSelectPayListener = mOnSelectPayListener;
	}

	/** 支付类型选择 */
	public void getSelectPay(String order_sn, String type) {
		// The caller's type argument is sent as "pay_type" for the order named by order_sn.
		RequestParams params = new RequestParams();
		params.add("mod", "payment");
		params.add("code", "selectpay");
		params.add("order_sn", order_sn);
		params.add("pay_type", type);
		beginCookieRequest(EVENT_SELECT_PAY, "http://api.example/iapi.php", params, "data");
	}

	/** 审核结果提交监听 */
	public void setmManageShowListener(OnNoDataListener mManageShowListener) {
		// Receives only success or failure of the review submission.
		this.mManageShowListener = mManageShowListener;
	}

	/** 审核结果提交 */
	public void getManageShow(String eid, String tid, String type, String reason) {
		// Submits a review decision: eid and tid pick the activity and post, type carries the
		// decision and reason its text.
		RequestParams params = new RequestParams();
		params.add("mod", "topic");
		params.add("code", "manageeventshow");
		params.add("eid", eid);
		params.add("tid", tid);
		params.add("type", type);
		params.add("reason", reason);
		beginCookieRequest(EVENT_MANAGE_SHOW, "http://api.example/iapi.php", params, "");
	}

	/** 赞活动列表监听 */
	public void setmOnDigFunctionShowListener(OnNoDataListener mOnDigFunctionShowListener) {
		// Receives the result of getmOnDigFunctionShow only; getZanFunctionShow uses a separate
		// listener.
		this.mOnDigFunctionShowListener = mOnDigFunctionShowListener;
	}

	/** 赞活动列表 */
	public void getmOnDigFunctionShow(String act, String tid) {
		// The caller chooses act, so the same method can send "add" or any other action the dig
		// endpoint accepts.
		RequestParams params = new RequestParams();
		params.add("mod", "topic");
		params.add("code", "dig");
		params.add("act", act);
		params.add("tid", tid);
		beginCookieRequest(EVENT_DIG_SHOW, "http://api.example/iapi.php", params, "");
	}

	/** 幸运达人榜监听 */
	public void setmOnGetLuckyTop20Listener(OnListListener mOnGetLuckyTop20Listener) {
		// Receives the LuckyTop20 list from getmOnGetLuckyTop20.
		this.mOnGetLuckyTop20Listener = mOnGetLuckyTop20Listener;
	}

	/** 幸运达人榜 */
	public void getmOnGetLuckyTop20() {
		// Takes no arguments; the whole list comes back in one reply under "data".
		RequestParams params = new RequestParams();
		params.add("mod", "public");
		params.add("code", "get_luck_top");
		beginCookieRequest(EVENT_GET_LUCKY_TOP20, "http://api.example/iapi.php", params, "data");
	}

	/** 获取消息列表监听 */
	public void setmOnGetMessageInfoListener(OnListListener mOnGetMessageInfoListener) {
		// Receives MessageInfoItem lists from getmOnGetMessageInfo.
		this.mOnGetMessageInfoListener = mOnGetMessageInfoListener;
	}

	/** 获取消息列表 */
	public void getmOnGetMessageInfo(String message_type_id, String page) {
		// Lists messages of one type id, one page per request.
		RequestParams params = new RequestParams();
		params.add("mod", "user");
		params.add("code", "get_type_message_list");
		params.add("message_type_id", message_type_id);
		params.add("page", page);
		beginCookieRequest(EVENT_GET_MESSAGE_LIST, "http://api.example/iapi.php", params, "data");
	}

	/** 删除消息监听 */
	public void setmOnDelMessageListener(OnNoDataListener mOnDelMessageListener) {
		// Receives only success or failure of mOnDelMessage.
		this.mOnDelMessageListener = mOnDelMessageListener;
	}

	/** 删除消息 */
	public void mOnDelMessage(String ids) {
		// The ids argument goes out as a single "id" field, so deleting several messages at once
		// depends on the caller packing them into that one string.
		RequestParams params = new RequestParams();
		params.add("mod", "user");
		params.add("code", "eventMessageDel");
		params.add("id", ids);
		beginCookieRequest(EVENT_DEL_MESSAGE, "http://api.example/iapi.php", params, "");
	}

	/** 消息类型监听 */
	public void setmOnGetMessageTypeListener(OnListListener mOnGetMessageTypeListener) {
		// Receives the MessageType list from mOnGetMessageType.
		this.mOnGetMessageTypeListener = mOnGetMessageTypeListener;
	}

	/** 消息类型 */
	public void mOnGetMessageType() {
		// Fetches the message categories whose ids can then be passed to getmOnGetMessageInfo.
		RequestParams params = new RequestParams();
		params.add("mod", "user");
		params.add("code", "get_message_type");
		beginCookieRequest(EVENT_GET_MESSAGE_TYPE, "http://api.example/iapi.php", params, "data");
	}
	/** 根据Id获取投票重要信息监听 */
	public void setmOnGetGoldInfomationListener(OnDataListener mOnGetGoldInfomationListener) {
		// Receives the GoldInfo bean from mOnGetGoldInfomation.
		this.mOnGetGoldInfomationListener = mOnGetGoldInfomationListener;
	}

	/** 根据Id获取重要信息 */
	public void mOnGetGoldInfomation(String uid) {
		// The identifier is sent as "uid"; the reply "data" becomes a single GoldInfo bean.
		RequestParams params = new RequestParams();
		params.add("mod", "gold");
		params.add("code", "getgoldbyid");
		params.add("uid", uid);
		beginCookieRequest(EVENT_GET_GOLD_INFOMATION_BY_ID, "http://api.example/iapi.php", params, "data");
	}

	/** 根据Id获取投票活动列表监听 */
	public void setmOnGetGoldEventListListener(OnListListener mOnGetGoldEventListListener) {
		// Bound to the three-argument mOnGetGoldEventList; the no-argument overload reports to
		// mOnGetGoldEventListener instead.
		this.mOnGetGoldEventListListener = mOnGetGoldEventListListener;
	}

	/** 根据Id获取投票活动列表 */
	public void mOnGetGoldEventList(String uid, String type, String page) {
		// This overload sends uid, type and page under EVENT_GET_GOLD_EVENT_LIST_BY_ID (3040),
		// while the no-argument one sends nothing extra under EVENT_GET_GOLD_EVENT_LIST (3048).
		RequestParams params = new RequestParams();
		params.add("mod", "gold");
		params.add("code", "getonegoldeventlist");
		params.add("uid", uid);
		params.add("type", type);
		params.add("page", page);
		beginCookieRequest(EVENT_GET_GOLD_EVENT_LIST_BY_ID, "http://api.example/iapi.php", params, "data");
	}

	/** 添加关注-取消关注监听 */
	public void setmOnAddFollowListener(OnNoDataListener mOnAddFollowListener) {
		// Used by both mOnAddFollow and mOnFollow, since both start EVENT_FOLLOW_ADD.
		this.mOnAddFollowListener = mOnAddFollowListener;
	}

	/** 添加关注 */
	public void mOnAddFollow(String uid) {
		// Sends the same fields as mOnFollow("add", uid); for uid "42" both produce mod=user,
		// code=follow, act=add, uid=42 under the same event.
		RequestParams params = new RequestParams();
		params.add("mod", "user");
		params.add("code", "follow");
		params.add("act", "add");
		params.add("uid", uid);
		beginCookieRequest(EVENT_FOLLOW_ADD, "http://api.example/iapi.php", params, "");
	}

	/** 关注操作，由act决定添加或取消 */
	public void mOnFollow(String act, String uid) {
		// act decides whether the follow is added or removed; the listener sees only success or
		// failure and must be told by the caller which act was sent.
		RequestParams params = new RequestParams();
		params.add("mod", "user");
		params.add("code", "follow");
		params.add("act", act);
		params.add("uid", uid);
		beginCookieRequest(EVENT_FOLLOW_ADD, "http://api.example/iapi.php", params, "");
	}

	/** 举报监听 */
	public void setmOnAddUserReportListener(OnNoDataListener mOnAddUserReportListener) {
		// Receives only success or failure of mOnAddUserReport.
		this.mOnAddUserReportListener = mOnAddUserReportListener;
	}

	/** 举报 */
	public void mOnAddUserReport(String uid, String report_content) {
		// The uid argument goes out as report_uid, naming the user being reported, with the text
		// in report_content.
		RequestParams params = new RequestParams();
		params.add("mod", "user");
		params.add("code", "add_user_report");
		params.add("report_uid", uid);
		params.add("report_content", report_content);
		beginCookieRequest(EVENT_ADD_USER_REPORT, "http://api.example/iapi.php", params, "");
	}

	/** 注册设备号码监听 */
	public void setmOnAddDeviceListener(OnDataListener mOnAddDeviceListener) {
		// Receives the DeviceBean parsed from mOnAddDivice.
		this.mOnAddDeviceListener = mOnAddDeviceListener;
	}

	/** 注册设备号码 */
	public void mOnAddDivice(String app_key, String device_no) {
		// Registers a device by app_key and device_no; the reply "data" becomes a DeviceBean.
		RequestParams params = new RequestParams();
		params.add("mod", "public");
		params.add("code", "add_device");
		params.add("app_key", app_key);
		params.add("device_no", device_no);
		beginCookieRequest(EVENT_ADD_DEVICE, "http://api.example/iapi.php", params, "data");
	}

	/** 获取token */
	public void mOnGetToken(String app_key, String device_key) {
		// Sends the same app_key as device registration but a device_key instead of device_no; the
		// reply "data" becomes a DeviceToken for mOnGetTokenListener.
		RequestParams params = new RequestParams();
		params.add("mod", "sms");
		params.add("code", "get_token");
		params.add("app_key", app_key);
		params.add("device_key", device_key);
		beginCookieRequest(EVENT_GET_TOKEN, "http://api.example/iapi.php", params, "data");
	}

	/** 获取token监听 */
	public void setmOnGetTokenListener(OnDataListener mOnGetTokenListener) {
		// The setter is declared after its request method, but still has to be called before the
		// reply arrives, like every other setter here.
		this.mOnGetTokenListener = mOnGetTokenListener;
	}

	/** 点击达人关注列表,达人关注列表监听 */
	public void setmOnGetDarenAttentionListener(OnDataListener mOnGetDarenAttentionListener) {
		// Receives the DarenAttention bean from mOnGetDarenAttention.
		this.mOnGetDarenAttentionListener = mOnGetDarenAttentionListener;
	}

	/** 达人关注列表 */
	public void mOnGetDarenAttention(String count, String page) {
		// Both count and page come from the caller, so page size is not fixed here as it is in
		// getApplyPeople.
		RequestParams params = new RequestParams();
		params.add("mod", "user");
		params.add("code", "expertlist");
		params.add("count", count);
		params.add("page", page);
		beginCookieRequest(EVENT_GET_ATTENTION_DAREN_LIST, "http://api.example/iapi.php", params, "data");
	}

	/** 点击投票返回的关注列表监听 */
	public void setmOnGetGoldAttentionListener(OnDataListener mOnGetGoldAttentionListener) {
		// Receives the GoldAttention bean from mOnGetGoldAttention.
		this.mOnGetGoldAttentionListener = mOnGetGoldAttentionListener;
	}

	/** 投票关注列表 */
	public void mOnGetGoldAttention(String page) {
		// Only the page is variable; the reply "data" becomes one GoldAttention bean.
		RequestParams params = new RequestParams();
		params.add("mod", "user");
		params.add("code", "follow_gold_list");
		params.add("page", page);
		beginCookieRequest(EVENT_GET_ATTENTION_GOLD_LIST, "http://api.example/iapi.php", params, "data");
	}

	/** 加载投票焦点列表监听 */
	public void setmOnGetGoldFocusListener(OnListListener mOnGetGoldFocusListener) {
		// Receives the Focus list from mOnGetGoldFocus.
		this.mOnGetGoldFocusListener = mOnGetGoldFocusListener;
	}

	/** 加载投票焦点列表 */
	public void mOnGetGoldFocus() {
		// Uses the "fragment" module with ftype fixed to "focus"; no page is sent.
		RequestParams params = new RequestParams();
		params.add("mod", "fragment");
		params.add("code", "gold");
		params.add("ftype", "focus");
		beginCookieRequest(EVENT_GET_GOLD_FOCUS, "http://api.example/iapi.php", params, "data");
	}

	/** 加载投票列表1监听 */
	public void setmOnGetGoldEventListener(OnListListener mOnGetGoldEventListener) {
		// Bound to the no-argument mOnGetGoldEventList (event 3048), not to the three-argument
		// overload.
		this.mOnGetGoldEventListener = mOnGetGoldEventListener;
	}

	/** 加载投票列表1 */
	public void mOnGetGoldEventList() {
		// No filter or page is sent; the whole list arrives as EventInfo items in one reply.
		RequestParams params = new RequestParams();
		params.add("mod", "gold");
		params.add("code", "getgoldeventlist");
		beginCookieRequest(EVENT_GET_GOLD_EVENT_LIST, "http://api.example/iapi.php", params, "data");
	}

	/** 加载投票列表2监听 */
	public void setmOnGetGoldListListener(OnListListener mOnGetGoldListListener) {
		// Receives the GoldListInfo list from mOnGetGoldList.
		this.mOnGetGoldListListener = mOnGetGoldListListener;
	}

	/**
	 * 加载投票列表2
	 */
	public void mOnGetGoldList(String page) {
		// Unlike the no-argument mOnGetGoldEventList, this sends a page and parses GoldListInfo.
		RequestParams params = new RequestParams();
		params.add("mod", "gold");
		params.add("code", "getgoldlist");
		params.add("page", page);
		beginCookieRequest(EVENT_GET_GOLD_LIST, "http://api.example/iapi.php", params, "data");
	}

	/** 我参与的活动监听 */
	public void setmOnGetMyJoinListener(OnListListener mOnGetMyJoinListener) {
		// Receives the results of all three "myeventlist" requests, not just the joined one.
		this.mOnGetMyJoinListener = mOnGetMyJoinListener;
	}

	/** 我参与的活动列表 */
	public void mOnGetMyJoin(String page) {
		// Same action as mOnGetMyRelease and mOnGetMyCollect; only the "type" field differs
		// ("part" here), and all three share EVENT_GET_MY_JOIN.
		RequestParams params = new RequestParams();
		params.add("mod", "topic");
		params.add("code", "myeventlist");
		params.add("type", "part");
		params.add("page", page);
		beginCookieRequest(EVENT_GET_MY_JOIN, "http://api.example/iapi.php", params, "data");
	}

	/** 我发起的活动列表 */
	public void mOnGetMyRelease(String page) {
		// Sends type "mypost" under EVENT_GET_MY_JOIN, so the reply reaches mOnGetMyJoinListener.
		RequestParams params = new RequestParams();
		params.add("mod", "topic");
		params.add("code", "myeventlist");
		params.add("type", "mypost");
		params.add("page", page);
		beginCookieRequest(EVENT_GET_MY_JOIN, "http://api.example/iapi.php", params, "data");
	}

	/** 我收藏的活动列表 */
	public void mOnGetMyCollect(String page) {
		// Sends type "store" under EVENT_GET_MY_JOIN; its results arrive at the same listener as
		// the joined and posted lists.
		RequestParams params = new RequestParams();
		params.add("mod", "topic");
		params.add("code", "myeventlist");
		params.add("type", "store");
		params.add("page", page);
		beginCookieRequest(EVENT_GET_MY_JOIN, "http://api.example/iapi.php", params, "data");
	}

	/**
	 * 根据LBS查询活动
	 */
	public void mOnGeEventByLBS(String lbs_type, String location, String radius, String region, String type,
	                            String event_cost, String order_type, String is_organization, String is_doing,
	                            String is_recommend, String keyword, String date_fromt, String page) {
		// Each of the thirteen string arguments is added under its own name in the order given, so
		// callers must match the server's field meanings position by position.
		RequestParams params = new RequestParams();
		params.add("mod", "lbs");
		params.add("code", "eventlist");
		params.add("lbs_type", lbs_type);
		params.add("location", location);
		params.add("radius", radius);
		params.add("region", region);
		params.add("type", type);
		params.add("event_cost", event_cost);
		params.add("order_type", order_type);
		params.add("is_organization", is_organization);
		params.add("is_doing", is_doing);
		params.add("is_recommend", is_recommend);
		params.add("keyword", keyword);
		// The field name date_fromt is sent exactly as spelled, matching the parameter.
		params.add("date_fromt", date_fromt);
		params.add("page", page);
		// Results are parsed into EventInfo and delivered to mOnGetEventByLBSListener.
		beginCookieRequest(EVENT_GET_EVENT_BY_LBS, "http://api.example/iapi.php", params, "data");
	}

	/** 消息设为已读监听 */
	public void setmOnSetMessageReadListener(OnNoDataListener mOnSetMessageReadListener) {
		// Receives only success or failure of mOnSetMessageRead.
		this.mOnSetMessageReadListener = mOnSetMessageReadListener;
	}

	/** 消息未读，设为已读 */
	public void mOnSetMessageRead(String id) {
		// Marks one message as read by id; unlike mOnDelMessage, which shares the "user" module,
		// it uses the eventMessageRead action.
		RequestParams params = new RequestParams();
		params.add("mod", "user");
		params.add("code", "eventMessageRead");
		params.add("id", id);
		beginCookieRequest(EVENT_SET_MESSAGE_READ, "http://api.example/iapi.php", params, "");
	}
}
