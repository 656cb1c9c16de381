/*
 * Wraps the shared YJPvLibrary singleton to generate and read a cookie value. The constructor
 * fixes the context and the test flag; callers then register a listener, start sync, send a nopv
 * request and read the result. Every method catches any Throwable and only formats its stack
 * trace, so failures never reach the caller, and getEICookie then returns null.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;
import jp.co.weltalin.customlogpv.YJPvLibrary;

/**
 * nopvリクエストを元にEICookieを生成・取得するためのクラスです。
 * <p>
 * 本クラスは以下の順番で使います。<br>
 * CustomLogEICookieManager(Context)→setCustomLogEICookieManagerListener(CustomLogEICookieManagerListener)<br>
 * →startEICookieSync()→generateEICookie()→getEICookie()<br>
 * </p>
 */
public class CustomLogEICookieManager {

	/**
	 * Holds the application context of the given context, else the context held by
	 * CustomLogPrivate, else null; it is passed to every library call.
	 */
	private Context context = null;
	private final YJPvLibrary yjPvLibrary;
    /**
     * True whenever the configured destination is anything other than "production"; sent with each
     * nopv request.
     */
    private boolean test = false;
    
	public CustomLogEICookieManager(Context context){
		yjPvLibrary = YJPvLibrary.getInstance();
	   	try{
	    	this.context = context;
	    	if(context!=null){
	    		this.context = context.getApplicationContext();
	    	}else if(CustomLogPrivate.getInstance().context!=null){
	    		this.context = CustomLogPrivate.getInstance().context;
	    	}
	    	
	    	// 本番環境以外ではテストフラグを立てる
	        if (!(CustomLogPrivate.getInstance().logDestination.equals("production"))) {
	        	test = true;
	        }
	        
	        if(CustomLogUtil.isNotEmpty(CustomLogPrivate.getInstance().customUserAgent)){
	        	yjPvLibrary.setExtraUAString(CustomLogPrivate.getInstance().customUserAgent);
	        }
	    	
    	}catch(Throwable e){
    		StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			e.printStackTrace(printWriter);
			printWriter.flush();
			stringWriter.toString();
    		LoggerProvider.getInstance();
    	}
    }
	
	
	/**
	 * eiCookieを生成するためのnopvリクエストを送信します。<br>
	 */
	public void generateEICookie() {
		try {
			yjPvLibrary.requestNopv(context, test);
		} catch (Throwable e) {
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			e.printStackTrace(printWriter);
			printWriter.flush();
			stringWriter.toString();
			LoggerProvider.getInstance();
		}
	}

	/**
	 * eiCookieを取得します。<br>
	 * 取得できない場合は保存済みの共有eiCookieを返します。<br>
	 */
	public final String getEICookie() {
		try {
			// The library's current value is used first; only when it is null is the shared copy
			// in preferences returned. A Throwable from either read yields null.
			String bCookie = yjPvLibrary.getBCookie();
			if(bCookie==null){
				return yjPvLibrary.getSharedBCookieFromPreferences(context);
			}
			return bCookie;
    	}catch(Throwable e){
    		StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			e.printStackTrace(printWriter);
			printWriter.flush();
			stringWriter.toString();
    		LoggerProvider.getInstance();
    	}
		return null;
	}
	
	
	/**
	 * nopvリクエストの結果を受け取るリスナーを設定します。<br>
	 */
	public final void setCustomLogEICookieManagerListener(CustomLogEICookieManagerListener  handler) {
		try {
			// The caller's handler is wrapped in an EICookieRequestListener before it is
			// registered with the library.
			yjPvLibrary.setYJPvRequestListener(new EICookieRequestListener(handler));
		} catch(Throwable e){
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			e.printStackTrace(printWriter);
			printWriter.flush();
			stringWriter.toString();
			LoggerProvider.getInstance();
		}
	}
	
	/**
	 * eiCookieの同期を開始します。<br>
	 */
	public final void startEICookieSync() {
		try {
			yjPvLibrary.startBcookieSync(context);
		} catch(Throwable e){
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			e.printStackTrace(printWriter);
			printWriter.flush();
			stringWriter.toString();
			LoggerProvider.getInstance();
    	}
	}
	
	/**
	 * eiCookieの同期を停止します。
	 */
	public final void stopEICookieSync() {
		try {
			yjPvLibrary.stopBcookieSync(context);
		} catch(Throwable e){
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			e.printStackTrace(printWriter);
			printWriter.flush();
			stringWriter.toString();
			LoggerProvider.getInstance();
		}
	}
}
