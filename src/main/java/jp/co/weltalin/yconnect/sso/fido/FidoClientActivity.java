/*
 * Runs one FIDO operation for a caller and reports errors back through a ResultReceiver taken from
 * the intent. onCreate reads either a "request" or a "creation" extra, submits it to a client and
 * attaches success and failure listeners on the main-thread executor. launchPendingIntent marks
 * the activity as awaiting a result and fires the pending intent through a launcher registered in
 * the constructor. The awaiting flag is saved across recreation so the operation is not submitted
 * again. resultSent makes error reporting happen at most once, and finish reports an error if
 * nothing has been sent yet.
 */
package jp.co.weltalin.yconnect.sso.fido;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.ResultReceiver;

import unnamed.ActivityCallback;
import unnamed.BaseComponentActivity;
import unnamed.ControllerHolder;
import unnamed.FidoClient;
import unnamed.FidoCreation;
import unnamed.FidoCreationClient;
import unnamed.FidoRequest;
import unnamed.IntentExtras;
import unnamed.IntentSenderContract;
import unnamed.LaunchRequest;
import unnamed.ListenerAdapter;
import unnamed.MainThread;
import unnamed.MainThreadExecutor;
import unnamed.RegisteredLauncher;
import unnamed.RequestBuilder;
import unnamed.RequestHandler;
import unnamed.TaggedDelegate;
import unnamed.TaskBuilders;
import unnamed.TaskHandle;
import unnamed.WeatherUiUtilKt;

public final class FidoClientActivity extends BaseComponentActivity {
    public static final int DEFAULT_RESULT;

    public ResultReceiver resultReceiver;

    public boolean awaitingResult;

    public boolean resultSent;

    public final RegisteredLauncher intentSenderLauncher;

    static {
        DEFAULT_RESULT = 0;
    }

    /**
     * The launcher is registered during construction because the activity-result API requires
     * registration before the activity is started. Its results go to an ActivityCallback bound to
     * this activity.
     */
    public FidoClientActivity() {
        IntentSenderContract intentSenderContract = new IntentSenderContract((byte) 2);
        ActivityCallback activityCallback = new ActivityCallback(this, (byte) 2);
        RegisteredLauncher activityResultLauncher = (RegisteredLauncher) registerForActivityResult(activityCallback, intentSenderContract);
        this.intentSenderLauncher = activityResultLauncher;
    }

    @Override
    public final void finish() {
        // If the activity closes without anything being sent, the caller still hears something.
        // When the receiver was null (the early finish in onCreate), sendErrorResult sends nothing
        // but still sets resultSent.
        if (!this.resultSent) {
            sendErrorResult("User left from activity");
        }
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class resultClass = ResultReceiver.class;
        this.resultReceiver = (ResultReceiver) IntentExtras.getParcelableExtra(getIntent(), "result_receiver", resultClass);
        // Without a receiver there is no one to report to, so the activity closes immediately.
        if (this.resultReceiver == null) {
            finish();
            return;
        }
        boolean awaiting = false;
        // After recreation with awaiting_result true, onCreate submits nothing. The earlier
        // launch's result arrives through the registered launcher's callback instead.
        if (savedInstanceState != null) {
            awaiting = savedInstanceState.getBoolean("awaiting_result", false);
        }
        this.awaitingResult = awaiting;
        if (!this.awaitingResult) {
            // "request" takes precedence, and "creation" is only examined when no "request" extra
            // exists. An extra that is present but reads as null ends with "Invalid usage".
            if (getIntent().hasExtra("request")) {
                Class fidoRequestClass = FidoRequest.class;
                FidoRequest fidoRequest = (FidoRequest) IntentExtras.getParcelableExtra(getIntent(), "request", fidoRequestClass);
                if (fidoRequest != null) {
                    FidoClient fidoClient = WeatherUiUtilKt.createLocationClient(this);
                    RequestBuilder requestBuilder = TaskBuilders.builder();
                    TaggedDelegate functionClass = new TaggedDelegate(fidoClient, fidoRequest, (byte) 26);
                    requestBuilder.call = functionClass;
                    requestBuilder.methodKey = '\u1520';
                    TaskHandle task = fidoClient.submit(0, requestBuilder.build());
                    RequestHandler onSuccess = new RequestHandler(this, (byte) 0);
                    ListenerAdapter consumer = new ListenerAdapter(onSuccess, (byte) 24);
                    MainThreadExecutor executor = MainThread.executor;
                    task.addOnSuccessListener(executor, consumer);
                    task.addOnFailureListener(executor, new ActivityCallback(this, (byte) 0));

                } else {
                    finishWithError("Invalid usage");
                }

            } else {
                if (getIntent().hasExtra("creation")) {
                    Class fidoCreationClass = FidoCreation.class;
                    FidoCreation fidoCreation = (FidoCreation) IntentExtras.getParcelableExtra(getIntent(), "creation", fidoCreationClass);
                    if (fidoCreation != null) {
                        FidoCreationClient creationClient = WeatherUiUtilKt.createLocationClient(this);
                        RequestBuilder requestBuilder = TaskBuilders.builder();
                        ControllerHolder functionClass = new ControllerHolder(creationClient, fidoCreation);
                        requestBuilder.call = functionClass;
                        requestBuilder.methodKey = '\u151f';
                        TaskHandle task = creationClient.submit(0, requestBuilder.build());
                        RequestHandler onSuccess = new RequestHandler(this, (byte) 1);
                        ListenerAdapter consumer = new ListenerAdapter(onSuccess, (byte) 25);
                        MainThreadExecutor executor = MainThread.executor;
                        task.addOnSuccessListener(executor, consumer);
                        task.addOnFailureListener(executor, new ActivityCallback(this, (byte) 1));

                    } else {
                        finishWithError("Invalid usage");
                    }

                } else {
                    finishWithError("Invalid usage");
                }

            }
            return;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saving this flag is what stops a recreated activity from submitting the same operation a
        // second time.
        outState.putBoolean("awaiting_result", this.awaitingResult);
        super.onSaveInstanceState(outState);
    }

    public final void launchPendingIntent(PendingIntent pendingIntent) {
        // A call that arrives once the activity is finishing or destroyed is ignored: nothing is
        // launched and awaitingResult keeps its old value.
        if (!isFinishing() && !isDestroyed()) {
            // This is set before launching, so any state saved while the external UI is in front
            // already records the pending result.
            this.awaitingResult = true;
            try {
                LaunchRequest launchRequest = new LaunchRequest(pendingIntent.getIntentSender(), null, 0, 0);
                this.intentSenderLauncher.launch(launchRequest);
            } catch (Exception e) {
                String message_ = e.getMessage();
                finishWithError("Failed to launch intent: " + message_);
            }
            return;
        }
    }

    public final void sendErrorResult(String str) {
        // Repeated calls are harmless because only the first error is delivered, whether it came
        // from finish or from finishWithError.
        if (this.resultSent) return;
        ResultReceiver resultReceiver = this.resultReceiver;
        if (resultReceiver != null) {
            Bundle resultData = new Bundle();
            resultData.putBoolean("is_success", false);
            resultData.putString("error_message", str);
            // Errors use result code Integer.MAX_VALUE.
            resultReceiver.send(2147483647, resultData);
        }
        this.resultSent = true;
    }

    public final void finishWithError(String str) {
        // The order matters: recording the error first means the overridden finish sees resultSent
        // and does not add the generic "User left" message.
        sendErrorResult(str);
        finish();
    }
}
