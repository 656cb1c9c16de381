/*
 * Runs one content request and its report. start checks the INTERNET permission and whether the
 * first running process reported is in the foreground, then runs an AdRequestTask on the main
 * thread; each failure goes to the listener through notifyListener. sendResult records response
 * details and any error in the ReportState, stops the post-processing and total timers, and sends
 * either an error report or a normal one. The state, params and accessToken on the session feed
 * both steps.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StreamSession {
  public final Context context;
  public final String appId;
  /**
   * May stay null, and notifyListener then drops errors without delivering them.
   */
  public AdRequestListener listener;
  public String accessToken;
  public final HashMap params;
  public final ReportState state;
  public String pendingUrl;
  public Iterator iterator;
  /**
   * Its size goes into the report as itemCount, which is -1 when the list is null.
   */
  public ArrayList items;

  public StreamSession(Context context, String appId) {
    super();
    this.context = context;
    this.appId = appId;
    this.params = new HashMap();
    KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
    this.state = new ReportState(context);
  }

  public static void start(StreamSession session) {
    // Setup runs under the session's monitor, so concurrent start calls on one session run one
    // after another; on the main thread, task.run executes while the lock is held.
    synchronized (session) {
      session.state.startTimer(TimingMetric.TOTAL_TIME);
      session.state.startTimer(TimingMetric.PRE_PROCESSING_TIME);
      // 0 is PackageManager.PERMISSION_GRANTED; without INTERNET no request is built and
      // MISSING_PERMISSION_INTERNET is reported instead.
      if (session.context.checkCallingOrSelfPermission("android.permission.INTERNET") == 0) {
        HttpResponseTracker responseTracker = new HttpResponseTracker(session);
        Context context = session.context;
        AdRequestParams requestParams = new AdRequestParams(context, session.appId, session.accessToken, session.params, null, null, responseTracker);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) session.context.getSystemService("activity"))
            .getRunningAppProcesses();
        // A null process list skips the foreground check and lets the request go ahead.
        if (runningAppProcesses != null) {
          ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) ug1.p0(runningAppProcesses);
          // 125 is the importance of a foreground service; anything above it is not in the foreground
          if (processInfo != null && processInfo.importance > 125) {
            AdErrorCode errorCode = AdErrorCode.NOT_IN_FOREGROUND;
            AdSdkErrorInfo error = new AdSdkErrorInfo((byte) 1, errorCode.getCode(), errorCode.getMessage());
            session.notifyListener(error);
            return;
          }
        }
        HashMap requests = RequestRegistry.requests;
        AdRequestTask task = new AdRequestTask(requestParams, (byte) 0);
        // The task always runs on the main thread: directly when start is already there, otherwise
        // posted to the main looper, in which case start returns before the task runs.
        if (Thread.currentThread().equals(context.getMainLooper().getThread())) {
          task.run();
        } else {
          new Handler(Looper.getMainLooper()).post(task);
        }
        return;
      }
      AdErrorCode errorCode = AdErrorCode.MISSING_PERMISSION_INTERNET;
      AdSdkErrorInfo error = new AdSdkErrorInfo((byte) 1, errorCode.getCode(), errorCode.getMessage());
      session.notifyListener(error);
    }
  }

  public final void notifyListener(AdSdkErrorInfo error) {
    AdRequestListener listener = this.listener;
    if (listener != null) {
      // Delivery is always posted to the main looper, so the listener runs later even when
      // notifyListener is called on the main thread.
      new Handler(Looper.getMainLooper()).post(new ErrorTask(listener, error, (byte) 24));
    }
  }

  public final void sendResult(AdResponseData response, Integer errorCode, String errorMessage) {
    ReportState state = this.state;
    TimingInfo timingInfo = (TimingInfo) state.timingInfo;
    SessionInfo sessionInfo = (SessionInfo) state.sessionInfo;
    String url = null;
    // With a response, a new AdInfo replaces any earlier one in state; for example, three items
    // give itemCount 3.
    if (response != null) {
      ArrayList items = this.items;
      Integer itemCount;
      if (items != null) {
        itemCount = items.size();
      } else {
        itemCount = null;
      }

      String reportSequence = response.reportSequence;
      int count = itemCount != null ? itemCount.intValue() : -1;
      String contentId = response.contentId;
      String assetId = response.assetId;
      Integer cellPositionIndex = response.cellPositionIndex;
      AdInfo adInfo = new AdInfo();
      adInfo.reportSequence = reportSequence;
      adInfo.itemCount = count;
      adInfo.contentId = contentId;
      adInfo.assetId = assetId;
      adInfo.cellPositionIndex = cellPositionIndex;
      state.adInfo = adInfo;
    }

    // An error is recorded only when both the code and the message are given; otherwise any
    // earlier errorInfo in state is kept.
    if (errorCode != null && errorMessage != null) {
      int code = errorCode;
      state.errorInfo = new ErrorInfo(code, errorMessage);
    }

    Iterable streamItems = this.items;
    if (streamItems != null) {
      Iterator itemIterator = streamItems.iterator();
      Object match = null;
      while (itemIterator.hasNext()) {
        Object next = itemIterator.next();
        if (((StreamItem) next).displayed) {
          match = next;
          break;
        }
      }
      StreamItem displayedItem = (StreamItem) match;
    }

    state.stopTimer(TimingMetric.POST_PROCESSING_TIME);
    state.stopTimer(TimingMetric.TOTAL_TIME);
    ErrorInfo errorInfo = (ErrorInfo) state.errorInfo;
    AdInfo adInfo = (AdInfo) state.adInfo;
    // The report URL defaults to the AdInfo's assetId, and that AdInfo can come from an earlier
    // call when response is null.
    if (adInfo != null) {
      url = adInfo.assetId;
    }

    String payload;
    build: {
      // An error whose code passes isStreamError switches to an error report sent to the fixed
      // stream endpoint; any other error falls through to the normal report path.
      if (errorInfo != null) {
        CopyOnWriteArrayList codes = StreamErrorCodes.codes;
        if (StreamErrorCodes.isStreamError(errorInfo.getCode())) {
          payload = ReportBuilder.buildErrorReport((Context) state.context, sessionInfo, (RequestInfo) state.requestInfo, (AdInfo) state.adInfo, errorInfo, timingInfo);
          url = "https://api.example/api/v1/stream";
          break build;
        }
      }

      // When the URL is null or fab.e0 returns true for it, nothing is sent, even though the
      // timers have already been stopped.
      if (url == null || fab.e0(url)) {
        return;
      }
      payload = ReportBuilder.buildReport((Context) state.context, sessionInfo, (RequestInfo) state.requestInfo, (AdInfo) state.adInfo, timingInfo);
    }

    ReportSender.send(new ReportRequest(url, payload));
  }
}
