/*
 * Static entry points for session analytics. Each public method replaces an empty sender id with
 * "app", then hands the work to one shared CustomLogAnalyticsImpl instance or to its static
 * session store. Exceptions are caught and passed to CustomLogUtil.reportException. Session
 * entries are keyed by sender id and tag. The methods that use EntryRegistry directly lock the
 * store, look the entry up, create it if absent and look it up again, so flow and data calls work
 * before any session exists. User counts run on a new single-thread executor for each report, so
 * the caller's thread does not wait.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

public class CustomLogAnalytics {
	/**
	 * fromInfoにindex以外のタイプを設定する場合に使用する文字列
	 */
	public static final String FROM_TYPE_OTHER = "other";
	/**
	 * fromInfoにアプリケーションからの起動を設定する場合に使用する文字列
	 */
	public static final String FROM_TYPE_APP = "app";
	/**
	 * fromInfoにウィジェットからの起動を設定する場合に使用する文字列
	 */
	public static final String FROM_TYPE_WIDGET = "widget";
	/**
	 * fromInfoにアイコンからの起動を設定する場合に使用する文字列
	 */
	public static final String FROM_TYPE_ICON = "icon";
	/**
	 * fromInfoにPUSHからの起動を設定する場合に使用する文字列
	 */
	public static final String FROM_TYPE_PUSH = "push";
	/**
	 * fromInfoにウェブからの起動を設定する場合に使用する文字列
	 */
	public static final String FROM_TYPE_WEB = "web";
	/**
	 * fromInfoにWearからの起動を設定する場合に使用する文字列
	 */
	public static final String FROM_TYPE_WEAR = "wear";
	/**
	 * fromInfoにApp Indexingからの起動を設定する場合に使用する文字列
	 */
	public static final String FROM_TYPE_APP_INDEXING = "appindexing";
	/**
	 * senderInfoにアプリケーションを設定する場合に使用する文字列
	 */
	public static final String SENDER_TYPE_APP = "app";
	/**
	 * senderInfoにPUSHを設定する場合に使用する文字列
	 */
	public static final String SENDER_TYPE_PUSH = "push";
	/**
	 * senderInfoにWidgetを設定する場合に使用する文字列
	 */
	public static final String SENDER_TYPE_WIDGET = "widget";
	/**
	 * senderInfoにWearを設定する場合に使用する文字列
	 */
	public static final String SENDER_TYPE_WEAR = "wear";
	/**
	 * senderInfoにbgタスクを設定する場合に使用する文字列
	 */
	public static final String SENDER_TYPE_BGTASK = "bgtask";
	
	/**
	 * All static methods share this one instance, so activation, deactivation and count calls for
	 * every sender id and tag pass through the same object.
	 */
	static CustomLogAnalyticsImpl analyticsImple = new CustomLogAnalyticsImpl();
	
	/**
	 * SenderId:app、Tag:""のSessionにsessionFrom要素を設定します。
	 * @param from fromInfoを設定します。
	 */
	public static void sessionFlowFrom(String from) {
		sessionFlowFrom(from, SENDER_TYPE_APP, "");
	}

	/**
	 * Sessionにsessionfrom要素を設定します。
	 * @param from fromInfoを設定します。
	 * @param senderId senderInfo senderIdを設定します。空の場合はappになります。
	 * @param tag senderInfo tagを設定します。
	 */
	public static void sessionFlowFrom(String from, String senderId, String tag) {
		try{
			// A sender id that CustomLogUtil.isNotEmpty rejects is replaced by "app". For example,
			// sessionFlowFrom("push", "", "x") is recorded under sender "app" and tag "x".
			if (CustomLogUtil.isNotEmpty(senderId) == false) {
				senderId = SENDER_TYPE_APP;
			}			
			CustomLogAnalyticsImpl.setFromPage(senderId, tag,from);
		}catch(Exception e){
			CustomLogUtil.reportException("CustomLogAnalytics.sessionFlowFrom(String from, String type, String subtype)", e);
		}
	}
	
	/**
	 * SenderId:app、Tag:pushでsessionActiveを呼び出します。
	 * @param context コンテキスト
	 */
	public static void sessionActivePush(Context context) {
		// The push variants keep sender "app" and put "push" in the tag, so they address a
		// different entry than sessionActive(context), which uses tag "".
		sessionActive(context, SENDER_TYPE_APP, SENDER_TYPE_PUSH);
	}

	/**
	 * 焦点が当たってアプリにアクセスした際に（アプリが起動する場合も含めて）呼び出します。
	 * @param context コンテキスト
	 */
	public static void sessionActive(Context context) {
		sessionActive(context, SENDER_TYPE_APP, "");
	}

	/**
	 * 焦点が当たってアプリにアクセスした際に（アプリが起動する場合も含めて）呼び出します。
	 * @param context コンテキスト
	 * @param senderId 空の場合はappになります。
	 * @param tag 
	 */
	public static void sessionActive(Context context, String senderId, String tag) {
		try{
			if (CustomLogUtil.isNotEmpty(senderId) == false) {
				senderId = SENDER_TYPE_APP;
			}			
			analyticsImple.sessionActiveAsync(senderId, tag);
		}catch(Exception e){
			CustomLogUtil.reportException("CustomLogAnalytics.sessionActive(String type, String subtype)", e);
		}
	}

	/**
	 * SenderId:app、Tag:pushでsessionInactiveを呼び出します。
	 * @param context コンテキスト
	 */
	public static void sessionInactivePush(Context context) {
		sessionInactive(context, SENDER_TYPE_APP, SENDER_TYPE_PUSH);
	}

	/**
	 * アプリが非アクティブになった時に呼び出します。
	 * @param context コンテキスト
	 */
	public static void sessionInactive(Context context) {
		sessionInactive(context, SENDER_TYPE_APP, "");
	}

	/**
	 * アプリが非アクティブになった時に呼び出します。
	 * @param context コンテキスト
	 * @param senderId 空の場合はappになります。
	 * @param tag 
	 */
	public static void sessionInactive(Context context, String senderId, String tag) {
		try{
			if (CustomLogUtil.isNotEmpty(senderId) == false) {
				senderId = SENDER_TYPE_APP;
			}			
			analyticsImple.scheduleSessionTask(senderId, tag);
		}catch(Exception e){
			CustomLogUtil.reportException("CustomLogAnalytics.sessionInactive(String type, String subtype)", e);
		}
	}

	/**
	 * 配信時に付加情報をsenderInfoに埋め込みます。SenderId:appのみ有効
	 * @param key
	 * @param value
	 */
	public static void setSessionData(String key, String value) {
		setSessionData(key, value, SENDER_TYPE_APP, "");
	}

	/**
	 * 配信時に付加情報をsenderInfoに埋め込みます。
	 * @param key 
	 * @param value
	 * @param senderId 空の場合はappになります。
	 * @param tag 
	 */
	public static void setSessionData(String key, String value, String senderId, String tag) {
		try{
			if (CustomLogUtil.isNotEmpty(senderId) == false) {
				senderId = SENDER_TYPE_APP;
			}			
			// Stores the key/value for this sender id and tag; unsetSessionData removes a key from
			// the params of the entry for the same normalized pair.
			CustomLogAnalyticsImpl.setPageExtra(senderId, tag, key, value);
		}catch(Exception e){
			CustomLogUtil.reportException("CustomLogAnalytics.setSessionData(String key, String value, String type, String subtype)", e);
		}
	}

	/**
	 * 指定したSessionDataを解除します。SenderId:appのみ有効<br>
	 * @param key 解除するSessionDataのキー
	 */
	public static void unsetSessionData(String key) {
		// The "" sender id is normalized to "app", so this targets the same entry as
		// setSessionData(key, value).
		unsetSessionData(key, "", "");
	}

	/**
	 * 指定したSessionDataを解除します。<br>
	 * @param key 解除するSessionDataのキー
	 * @param senderId 空の場合はappになります。
	 * @param tag 
	 */
	public static void unsetSessionData(String key, String senderId, String tag) {
		try{
			if (CustomLogUtil.isNotEmpty(senderId) == false) {
				senderId = SENDER_TYPE_APP;
			}			
			EntryRegistry store = CustomLogAnalyticsImpl.sessionStore;
			// Locking the shared store keeps the find, create and second find together, so no
			// other block locking the store can run between the lookup and the creation.
			synchronized (store) {
				// 該当するSessionがなければ作成する
				EntryRegistry.Entry entry = store.find(senderId, tag);
				// A missing entry is created rather than skipped, so unsetting a key for an unseen
				// sender id and tag still leaves a new entry in the store.
				if (entry == null) {
					store.create(senderId, tag);
					entry = store.find(senderId, tag);
				}
				entry.params.remove(key);
			}
		}catch(Exception e){
			CustomLogUtil.reportException("CustomLogAnalytics.unsetSessionData(String key, String type, String subtype)", e);
		}
	}
	
	/**
	 * このユーザがアクティブであることを報告します。
	 * @param inSenderId sender id。空の場合はappになります。
	 * @param inTag tag
	 */
	public static void countUser( String inSenderId, String inTag ) {
		try{
			if (CustomLogUtil.isNotEmpty(inSenderId) == false) {
				inSenderId = SENDER_TYPE_APP;
			}
			if (CustomLogUtil.isNotEmpty(inSenderId) == false) {
				LoggerProvider.getInstance();
				return;
			}
			// The executor runs the count off the caller's thread. shutdown() lets the already
			// queued task finish and then lets the thread end.
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executor.execute(new CustomLogAnalyticsTask(analyticsImple, inSenderId, inTag, null));
			executor.shutdown();
		}catch(Exception e){
			CustomLogUtil.reportException("CustomLogAnalytics.countUser(String type, String subtype)", e);
		}
	}

	/**
	 * このユーザがアクティブであることを報告します。
	 * SenderId:app、Tag:""で送信されます。
	 */
	public static void countUser() {
		countUser(SENDER_TYPE_APP, "");
	}
	
	/**
	 *  このユーザがウィジェットを使っていることを報告します。
	 * @param inTag tag
	 * @param inwidgetIds
	 */
	public static void countWidgetUser(String inTag, int[] inwidgetIds){
		try{
			// A null array throws inside the try and is only reported; an empty array sends
			// nothing. Each id gets its own executor and its own "__cntid" value, so ids {3, 7}
			// run as two independent tasks with no order between them.
			for (int widgetId : inwidgetIds) {
				HashMap<String, String> params = new HashMap<>();
				params.put("__cntid", Integer.toString(widgetId));
				ExecutorService executor = Executors.newSingleThreadExecutor();
				executor.execute(new CustomLogAnalyticsTask(analyticsImple, SENDER_TYPE_WIDGET, inTag, params));
				executor.shutdown();
			}
		}catch(Exception e){
			CustomLogUtil.reportException("CustomLogAnalytics.countWidgetUser(String subtype, int[] widgetIds)", e);
		}
	}

	/**
	 *  このユーザがウィジェットを使っていることを報告します。
	 * @param inTag tag
	 * @param inwidgetId
	 */
	public static void countWidgetUser(String inTag, int inwidgetId){
		try{
			HashMap<String, String> params = new HashMap<>();
			// The id is sent as a decimal string, so 42 becomes "42", under sender "widget".
			params.put("__cntid", Integer.toString(inwidgetId));
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executor.execute(new CustomLogAnalyticsTask(analyticsImple, SENDER_TYPE_WIDGET, inTag, params));
			executor.shutdown();
		}catch(Exception e){
			CustomLogUtil.reportException("CustomLogAnalytics.countWidgetUser(String subtype, int widgetId)", e);
		}
	}
	
	/**
	 * SenderId:app、Tag:""のSessionにsessionTo要素を設定します。
	 * @param scheme 遷移先のスキーム
	 */
	public static void sessionFlowTo(String scheme) {
		sessionFlowTo(scheme, SENDER_TYPE_APP, "");
	}
	
	/**
	 * Records a destination scheme on a session entry, with category used as the sender id and
	 * label as the tag. A scheme that TextUtil.hasText rejects leaves the store untouched; an
	 * empty category becomes "app".
	 */
	public static void sessionFlowTo(String scheme, String category, String label) {
		try{
			if (CustomLogUtil.isNotEmpty(category) == false) {
				category = CustomLogAnalytics.SENDER_TYPE_APP;
			}
			if (TextUtil.hasText(scheme)) {
				EntryRegistry store = CustomLogAnalyticsImpl.sessionStore;
				synchronized (store) {
					EntryRegistry.Entry entry = store.find(category, label);
					if (entry == null) {
						store.create(category, label);
						entry = store.find(category, label);
					}
					// The scheme is written into the entry's category field, overwriting its
					// previous value.
					entry.category = scheme;
				}
			}
		}catch(Exception e){
			CustomLogUtil.reportException("CustomLogAnalytics.sessionFlowTo(String from, String type, String subtype)", e);
		}
	}

	/**
	 * Records FROM_TYPE_APP_INDEXING as the from value of the default entry (sender "app", tag
	 * "").
	 */
	public static void sessionFlowFromAppIndexing(){
		try{
			CustomLogAnalyticsImpl.setFromPage(CustomLogAnalytics.SENDER_TYPE_APP, "", CustomLogAnalytics.FROM_TYPE_APP_INDEXING);
		}catch(Exception e){
			CustomLogUtil.reportException("CustomLogAnalytics.sessionFlowFromAppIndexing()", e);
		}
	}

	/**
	 * First writes the scheme into the default entry's tag field, then records the app indexing
	 * origin. If the scheme is empty, only the origin is recorded.
	 */
	public static void sessionFlowFromAppIndexing(String scheme){
		try{
			if (TextUtil.hasText(scheme)) {
				EntryRegistry store = CustomLogAnalyticsImpl.sessionStore;
				synchronized (store) {
					EntryRegistry.Entry entry = store.find(CustomLogAnalytics.SENDER_TYPE_APP, "");
					if (entry == null) {
						store.create(CustomLogAnalytics.SENDER_TYPE_APP, "");
						entry = store.find(CustomLogAnalytics.SENDER_TYPE_APP, "");
					}
					entry.tag = scheme;
				}
			}
			CustomLogAnalyticsImpl.setFromPage(CustomLogAnalytics.SENDER_TYPE_APP, "", CustomLogAnalytics.FROM_TYPE_APP_INDEXING);
		}catch(Exception e){
			CustomLogUtil.reportException("CustomLogAnalytics.sessionFlowFromAppIndexing(String scheme)", e);
		}
	}

	
}
