/*
 * Bundles two-argument suspend bodies in one class, chosen by type 0 to 9, with any other value
 * running the last body. The bodies cover a session lookup, sign-in status text, two preference
 * writes, a login event, an advertising-ID cookie sync queue, widget configuration UI updates,
 * widget state copies and two compare-and-set state edits. invoke builds a fresh instance through
 * create and runs invokeSuspend on it with n9c.a. create copies payload into the new instance and
 * either stores the incoming argument in value or, for types 3, 4, 8 and 9, keeps the captured
 * value instead. Each body passes result to fm5.C before it casts value and payload.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.glance.session.SessionWorker;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.LinkedBlockingQueue;

public final class TaskSuspendLambda extends ndb implements q44 {
    // selects which of the merged lambda bodies runs
    public final byte type;
    /**
     * For types 0, 1, 2, 5, 6, 7 and the default, this is the lambda argument stored by create;
     * for types 3, 4, 8 and 9, it is an object captured at construction.
     */
    public Object value;
    /**
     * Captured object copied unchanged into every instance that create builds, and each body casts
     * it to its own type.
     */
    public final Object payload;

    /**
     * Used for types 3, 4, 8 and 9, which capture two objects instead of taking the lambda
     * argument.
     */
    public TaskSuspendLambda(Object $value, Object $ui, uw1 $completion, byte type) {
        super(2, $completion);
        this.type = type;
        this.value = $value;
        this.payload = $ui;
    }

    /**
     * Leaves value null, and create fills it with the argument right after construction.
     */
    public TaskSuspendLambda(byte type, uw1 completion, Object payload) {
        super(2, completion);
        this.type = type;
        this.payload = payload;
    }

    /**
     * Builds the instance that invoke actually runs, so a call never overwrites this instance's
     * value; any type outside 0 to 9 becomes type 10.
     */
    @Override
    public final uw1 create(Object value, uw1 completion) {
        // Cases 3, 4, 8 and 9 ignore the value argument and reuse this.value, so their casts run
        // here and a wrong type already fails in create.
        switch (this.type) {
            case 0: {
                TaskSuspendLambda lambda = new TaskSuspendLambda((byte) 0, completion, payload);
                lambda.value = value;
                return lambda;
            }
            case 1: {
                TaskSuspendLambda lambda = new TaskSuspendLambda((byte) 1, completion, payload);
                lambda.value = value;
                return lambda;
            }
            case 2: {
                TaskSuspendLambda lambda = new TaskSuspendLambda((byte) 2, completion, payload);
                lambda.value = value;
                return lambda;
            }
            case 3:
                return new TaskSuspendLambda((LoginViewModel) this.value, (sf7) payload, completion, (byte) 3);
            case 4:
                return new TaskSuspendLambda((CookieSyncManager) this.value, (Context) payload, completion, (byte) 4);
            case 5: {
                TaskSuspendLambda lambda = new TaskSuspendLambda((byte) 5, completion, payload);
                lambda.value = value;
                return lambda;
            }
            case 6: {
                TaskSuspendLambda lambda = new TaskSuspendLambda((byte) 6, completion, payload);
                lambda.value = value;
                return lambda;
            }
            case 7: {
                TaskSuspendLambda lambda = new TaskSuspendLambda((byte) 7, completion, payload);
                lambda.value = value;
                return lambda;
            }
            case 8:
                return new TaskSuspendLambda((QuinaryStateHolder) this.value, (ThemeOption) payload, completion, (byte) 8);
            case 9:
                return new TaskSuspendLambda((QuinaryStateHolder) this.value, (SizeOption) payload, completion, (byte) 9);
            default: {
                TaskSuspendLambda lambda = new TaskSuspendLambda((byte) 10, completion, payload);
                lambda.value = value;
                return lambda;
            }
        }
    }

    /**
     * p2 must be a uw1 completion, and p1 becomes value only for the types that take the argument.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // every branch runs create(p1, p2) and then invokeSuspend; only type 0 returns the body's result
        switch (this.type) {
            case 0: {
                TaskSuspendLambda lambda = (TaskSuspendLambda) create(p1, (uw1) p2);
                return lambda.invokeSuspend(n9c.a);
            }
            case 1: {
                ((TaskSuspendLambda) create(p1, (uw1) p2)).invokeSuspend(n9c.a);
                return n9c.a;
            }
            case 2: {
                ((TaskSuspendLambda) create(p1, (uw1) p2)).invokeSuspend(n9c.a);
                return n9c.a;
            }
            case 3: {
                ((TaskSuspendLambda) create(p1, (uw1) p2)).invokeSuspend(n9c.a);
                return n9c.a;
            }
            case 4: {
                ((TaskSuspendLambda) create(p1, (uw1) p2)).invokeSuspend(n9c.a);
                return n9c.a;
            }
            case 5: {
                ((TaskSuspendLambda) create(p1, (uw1) p2)).invokeSuspend(n9c.a);
                return n9c.a;
            }
            case 6: {
                ((TaskSuspendLambda) create(p1, (uw1) p2)).invokeSuspend(n9c.a);
                return n9c.a;
            }
            case 7: {
                ((TaskSuspendLambda) create(p1, (uw1) p2)).invokeSuspend(n9c.a);
                return n9c.a;
            }
            case 8: {
                ((TaskSuspendLambda) create(p1, (uw1) p2)).invokeSuspend(n9c.a);
                return n9c.a;
            }
            case 9: {
                ((TaskSuspendLambda) create(p1, (uw1) p2)).invokeSuspend(n9c.a);
                return n9c.a;
            }
            default: {
                ((TaskSuspendLambda) create(p1, (uw1) p2)).invokeSuspend(n9c.a);
                return n9c.a;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.type) {
            case 0: {
                fm5.C(result);
                koa state = (koa) this.value;
                SessionWorker sessionWorker2 = (SessionWorker) payload;
                // Reads state.a with the worker's k as the key and casts the entry to tz.
                return (tz) state.a.get(sessionWorker2.k);
            }

            case 1: {
                SignInState uiUpdate = (SignInState) this.value;
                fm5.C(result);
                PlayerBuilder builder = (PlayerBuilder) payload;
                Object binding = ((ActivityBrowserBinding) builder.binding).statusText;
                // signedIn decides the pair: when it is true the status text shows and the empty
                // text hides, and when it is false the reverse.
                boolean visible = uiUpdate.signedIn;
                ((TextView) binding).setVisibility(visible ? View.VISIBLE : View.GONE);
                ((TextView) ((ActivityBrowserBinding) builder.binding).emptyText).setVisibility(!visible ? View.VISIBLE : View.GONE);
                if (visible) {
                    String user = uiUpdate.userName;
                    // A null or empty name falls to the resource without arguments, and any other
                    // name is passed as the format argument to the second resource.
                    boolean empty = user != null && user.length() == 0;
                    if (empty || user == null) {
                        ((TextView) ((ActivityBrowserBinding) builder.binding).statusText).setText(builder.formatString(2131887289));
                    } else {
                        ((TextView) ((ActivityBrowserBinding) builder.binding).statusText).setText(builder.formatString(2131887288, user));
                    }
                }
                return n9c.a;
            }

            case 2: {
                gf7 preferences = (gf7) this.value;
                fm5.C(result);
                an8 settingKey = SettingsRepository2.settingKey;
                // Persists the enum constant by its name() under modeKey, so renaming a
                // ModeSetting constant changes what is stored.
                preferences.e(SettingsRepository2.modeKey, ((ModeSetting) payload).name());
                return n9c.a;
            }

            case 3:
                fm5.C(result);
                ((LoginViewModel) this.value).onEvent(new LoginEvent(((LoginUiState) ((sf7) payload).getValue()).input));
                return n9c.a;

            case 4: {
                fm5.C(result);
                CookieSyncManager holder = (CookieSyncManager) this.value;
                Context ctx = (Context) payload;
                // Every run first adds a forced-update request for the payload context to the
                // shared queue.
                RequestQueueElement initialRequest = new RequestQueueElement(ctx, AdRequestInfo.UPDATE_FORCIBLY, 1);
                BusyFlag busyFlag = (BusyFlag) holder.busyFlag;
                LinkedBlockingQueue queue = (LinkedBlockingQueue) ((PrefHolder) holder.queueHolder).queue;
                QueueConfig queueConfig = (QueueConfig) holder.queueConfig;

                // Only modes up to 1 reach the queue, and the drain loop resets mode to -1 after
                // each element, so this gate passes again afterwards.
                if (queueConfig.mode <= 1) {
                    try { queue.offer(initialRequest); } catch (NullPointerException ignored) {}

                    // When busyFlag is set, this run only enqueues, and the run that is already
                    // draining picks the element up on its next peek.
                    if (!busyFlag.active) {
                        // process queue
                        while ((RequestQueueElement) queue.peek() != null) {
                            // peek and poll are separate steps, so poll can still find the queue
                            // empty if another drainer took the element, which ends this run.
                            RequestQueueElement peek = (RequestQueueElement) queue.poll();
                            if (peek == null) {
                                return n9c.a;
                            }

                            // process this element
                            AdRequestInfo syncType = peek.syncType;
                            Context ctx2 = peek.context;
                            // mode and busyFlag describe the element in progress, with mode 1 for
                            // a reload and 0 otherwise.
                            queueConfig.mode = peek.reload ? 1 : 0;
                            busyFlag.active = true;
                            CookieStore storeInfo = (CookieStore) holder.cookieStore;
                            storeInfo.init(ctx2);
                            CookieStore backupStore = (CookieStore) holder.backupStore;
                            backupStore.init(ctx2);

                            TaggedHolder prefs = (TaggedHolder) holder.prefs;
                            prefs.init(ctx2);

                            GaidChecker gaidChecker2 = (GaidChecker) holder.gaidChecker;

                            // get gaid; stays null when the lookup fails
                            String gaid = null;
                            readGaid: {
                                AdvertisingIdClient.Info aid;
                                try {
                                    aid = AdvertisingIdClient.getAdvertisingIdInfo(ctx2);
                                } catch (Exception e3) {
                                    break readGaid;
                                }
                                gaid = aid.getId();
                            }

                            boolean flag;
                            Boolean checkRes;
                            // flag is true when gaid is null, empty or the fixed zero ID string,
                            // or when isOptedOut returns null; otherwise it takes the checker's
                            // answer, and isOptedOut is not called in the first three cases.
                            if (gaid != null && gaid.length() != 0 && !gaid.equals("00000000-0000-0000-0000-000000000000")
                                    && (checkRes = gaidChecker2.isOptedOut(ctx2)) != null) {
                                flag = checkRes;
                            } else {
                                flag = true;
                            }
                            SharedPreferences pres = storeInfo.prefs;
                            // Stored GAID, OPTOUT and EXPIRE default to null, false and 0 when the
                            // key is absent or prefs is null, and EXPIRE is in seconds to match
                            // currentTimeMillis / 1000.
                            String gaid1 = pres == null ? null : pres.getString("GAID", null);
                            pres = storeInfo.prefs;
                            boolean flag2 = pres == null ? false : pres.getBoolean("OPTOUT", false);
                            SharedPreferences timePref = storeInfo.prefs;
                            long expire = timePref == null ? 0L : timePref.getLong("EXPIRE", 0L);
                            // Ordinals 2, 3 and 4 always send, and any ordinal above 4 reaches
                            // unreachable, so this body returns null.
                            int ord = syncType.ordinal();

                            // types 0 and 1 skip the request while the stored values are current
                            boolean goOn;
                            if (ord != 0) {
                                if (ord != 1) {
                                    if (ord != 2 && ord != 3 && ord != 4) { ErrorHandler.unreachable(); return null; }
                                    goOn = true;
                                } else {
                                    // With stored and current GAID equal, OPTOUT equal and EXPIRE
                                    // 1000 seconds ahead, goOn is false; an EXPIRE of 0 is already
                                    // past, so goOn is true.
                                    goOn = !(fb5.d(gaid1, gaid) && flag2 == flag && System.currentTimeMillis() / 1000L <= expire);
                                }
                            } else {
                                goOn = !(fb5.d(gaid1, gaid) && flag2 == flag && System.currentTimeMillis() / 1000L <= expire);
                            }

                            if (goOn) {
                                boolean expireCleared = true;
                                try {
                                    // EXPIRE is cleared before sending; if that write throws,
                                    // handleError runs and this element is dropped without a
                                    // request, while mode and busyFlag are still reset below.
                                    storeInfo.put("EXPIRE", null);
                                } catch (Exception e6) {
                                    holder.handleError();
                                    expireCleared = false;
                                }
                                if (expireCleared) {
                                    SharedPreferences ainf = storeInfo.prefs;
                                    // Missing cookie values read as empty strings and the pre-ID
                                    // as null, and all three read as null when their prefs is
                                    // null.
                                    String vastVers = ainf == null ? null : ainf.getString("ACOOKIE_VALUE", "");
                                    String csrfBackup = prefs.read();
                                    SharedPreferences ainfo = storeInfo.prefs;
                                    String boltFlag = ainfo == null ? null : ainfo.getString("ACOOKIE_BACKUP_VALUE", "");
                                    SharedPreferences astore = backupStore.prefs;
                                    String optOutCookie = astore == null ? null : astore.getString("ACOOKIE_PRE_ID", null);
                                    // When isRestricted is true no ID is read; otherwise
                                    // readIdFallback runs only after readId throws
                                    // ReflectiveOperationException, and a second such failure
                                    // gives null.
                                    boolean uidFlag = DeviceUtils.isRestricted(ctx2);

                                    String acookie;
                                    if (uidFlag) {
                                        acookie = null;
                                    } else {
                                        try { acookie = DeviceUtils.readId(ctx2); }
                                        catch (ReflectiveOperationException e10) {
                                            try { acookie = DeviceUtils.readIdFallback(ctx2); }
                                            catch (ReflectiveOperationException e11) { acookie = null; }
                                        }
                                    }
                                    SharedPreferences adinf = storeInfo.prefs;
                                    int adType = adinf == null ? 0 : adinf.getInt("TYPE", 0);

                                    // The resolved type is both sent with the request and kept in
                                    // the ResponseCallback, together with the element, gaid and
                                    // flag.
                                    int name_a = RequestParams.resolveType(syncType, gaid, flag, gaid1, flag2, acookie, uidFlag, adType);
                                    ((Requester) holder.requester).send(peek.context, vastVers, csrfBackup, boltFlag, optOutCookie, gaid, flag, acookie, name_a, peek.reload ? 1 : 0,
                                            new ResponseCallback(holder, peek, gaid, flag, name_a, (byte) 2));
                                }
                            }
                            // Reset after every element, whether it was sent or skipped, so the
                            // next iteration and any new run see an idle state.
                            queueConfig.mode = -1;
                            busyFlag.active = false;
                        }
                        return n9c.a;
                    }
                }
                return n9c.a;
            }

            case 5: {
                gf7 preferences = (gf7) this.value;
                fm5.C(result);
                an8 settingKey = AutoPlaySettings.settingKey;
                // Stores the AutoPlayMode constant's name() under autoPlayKey, the same way type 2
                // does.
                preferences.e(AutoPlaySettings.autoPlayKey, ((AutoPlayMode) payload).name());
                return n9c.a;
            }

            case 6: {
                UiStateFive uiUpdate2 = (UiStateFive) this.value;
                fm5.C(result);
                // The whole update is skipped while isPlaceholder is true.
                if (!uiUpdate2.location.isPlaceholder()) {
                    WeugcConfigurationFragment fragment = (WeugcConfigurationFragment) payload;
                    LoginUrlHelper helper = WeugcConfigurationFragment.DEFAULT_ARGS;

                    PreviewPresenter previewPresenter = (PreviewPresenter) fragment.previewPresenterDelegate
                            .getValue(fragment, WeugcConfigurationFragment.PROPERTIES[1]);
                    yf5 imageJob = previewPresenter.job;
                    // The old job is passed to h and also handed to the ThumbnailLoader before the
                    // new launch replaces previewPresenter.job.
                    imageJob.h(null);
                    // launch in the current scope
                    previewPresenter.job = eb5.m(ktd.j(previewPresenter.host.l()), null, null, new ThumbnailLoader(previewPresenter, uiUpdate2, imageJob, null), 3);
                    AreaSelectPresenter areaFragment = (AreaSelectPresenter) fragment.areaSelectPresenterDelegate
                            .getValue(fragment, WeugcConfigurationFragment.PROPERTIES[2]);
                    // Selects the location's id in the area presenter on every update that passes
                    // the check above.
                    areaFragment.select(uiUpdate2.location.id);
                    // The radios are set only on the update that first reveals the options panel,
                    // so later updates leave the checked radios as they are.
                    if (fragment.getBinding9().optionsPanel.getVisibility() != View.VISIBLE) {
                        fragment.getBinding9().optionsPanel.setVisibility(View.VISIBLE);
                        RadioGroup group1 = fragment.getBinding9().themeGroup;
                        int targetRadio;
                        // Theme ordinal 0 maps to the first button, ordinal 2 to the third, and
                        // every other ordinal to the second.
                        switch (uiUpdate2.theme.ordinal()) {
                            case 0: targetRadio = fragment.getBinding9().themeFirstButton.getId(); break;
                            case 2: targetRadio = fragment.getBinding9().themeThirdButton.getId(); break;
                            default: targetRadio = fragment.getBinding9().themeSecondButton.getId(); break;
                        }
                        group1.check(targetRadio);
                        RadioGroup group2 = fragment.getBinding9().sizeGroup;
                        int sizeRadio;
                        switch (uiUpdate2.size.ordinal()) {
                            case 0: sizeRadio = fragment.getBinding9().sizeFirstButton.getId(); break;
                            case 1: sizeRadio = fragment.getBinding9().sizeSecondButton.getId(); break;
                            case 2: sizeRadio = fragment.getBinding9().sizeThirdButton.getId(); break;
                            // A size ordinal outside 0 to 2 returns null before the size group is
                            // touched, after the panel has already been shown.
                            default: ErrorHandler.unreachable(); return null;
                        }
                        group2.check(sizeRadio);
                    }
                }
                return n9c.a;
            }

            case 7: {
                WidgetRefreshState widget = (WidgetRefreshState) this.value;
                fm5.C(result);
                UiStateFive eq = (UiStateFive) payload;
                // Copies the location fields, theme and size from the payload state into the
                // widget state, overwriting all seven fields.
                widget.locationId = eq.location.id;
                widget.locationCode = eq.location.code;
                widget.locationName = eq.location.name;
                widget.area = eq.location.area;
                widget.region = eq.location.region;
                widget.theme = eq.theme;
                widget.size = eq.size;
                return n9c.a;
            }

            case 8: {
                fm5.C(result);
                l7b flow = ((QuinaryStateHolder) this.value).uiState;
                ThemeOption uiUpdate3 = (ThemeOption) payload;
                // Each attempt builds the copy from the freshly read value, so only the theme slot
                // is replaced and changes made to other fields between attempts are kept.
                Object current;
                // retry until the compare-and-set succeeds
                while (!flow.m(current = flow.getValue(), UiStateFive.copy((UiStateFive) current, null, uiUpdate3, null, 5))) {}
                return n9c.a;
            }

            case 9: {
                fm5.C(result);
                l7b flow2 = ((QuinaryStateHolder) this.value).uiState;
                SizeOption uiUpdate2b = (SizeOption) payload;
                Object current2;
                // Uses the same retry as type 8 but replaces only the size slot of the latest
                // value; the loop ends once m accepts the value it was compared against.
                while (!flow2.m(current2 = flow2.getValue(), UiStateFive.copy((UiStateFive) current2, null, null, uiUpdate2b, 3))) {}
                return n9c.a;
            }

            default: {
                WidgetRefreshState pref_wigth = (WidgetRefreshState) this.value;
                fm5.C(result);
                WidgetListState eff = (WidgetListState) payload;
                // entriesEmpty is read from items after the snapshot is taken, not from the
                // snapshot itself.
                pref_wigth.entries = eff.list.snapshot();
                pref_wigth.entriesEmpty = eff.list.items.isEmpty();
                return n9c.a;
            }
        }
    }
}
