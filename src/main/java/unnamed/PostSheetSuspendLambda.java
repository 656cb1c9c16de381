/*
 * Coroutine bodies for the post sheet, one per state index, each reacting to a value emitted to
 * the MainFragment. create copies the lambda with the same index and stores the received value.
 * invoke builds such a copy and runs its invokeSuspend with Unit. invokeSuspend then switches on
 * the index to update views or dialogs, store post parameters, or close the sheet. Index 0 handles
 * warning results; 1, 3, 4 and 5 handle category changes; 2 handles address and category pairs; 6
 * handles addresses; 7 handles submission outcomes; any other index handles post status changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PostSheetSuspendLambda extends SuspendLambdaBase implements Function2 {
    /**
     * The value received by create. Each invokeSuspend branch casts it to the type its index
     * expects.
     */
    public Object value;
    /**
     * Selects the branch in create, invoke and invokeSuspend. Every value outside 0 to 7 uses the
     * post-status branch.
     */
    public final byte $stateIndex;
    public final MainFragment postSheet;

    public PostSheetSuspendLambda(final MainFragment postSheet, final Continuation continuation, final byte b) {
        this.$stateIndex = b;
        this.postSheet = postSheet;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        switch ($stateIndex) {
            default: {
                // An index outside 0 to 7 is copied as 8, which still falls into the default
                // branch in all three methods.
                final PostSheetSuspendLambda postSheetSuspendLambda = new PostSheetSuspendLambda(postSheet, continuation, (byte)8);
                postSheetSuspendLambda.value = value;
                return postSheetSuspendLambda;
            }
            case 7: {
                final PostSheetSuspendLambda postSheetSuspendLambda2 = new PostSheetSuspendLambda(postSheet, continuation, (byte)7);
                postSheetSuspendLambda2.value = value;
                return postSheetSuspendLambda2;
            }
            case 6: {
                final PostSheetSuspendLambda postSheetSuspendLambda3 = new PostSheetSuspendLambda(postSheet, continuation, (byte)6);
                postSheetSuspendLambda3.value = value;
                return postSheetSuspendLambda3;
            }
            case 5: {
                final PostSheetSuspendLambda postSheetSuspendLambda4 = new PostSheetSuspendLambda(postSheet, continuation, (byte)5);
                postSheetSuspendLambda4.value = value;
                return postSheetSuspendLambda4;
            }
            case 4: {
                final PostSheetSuspendLambda postSheetSuspendLambda5 = new PostSheetSuspendLambda(postSheet, continuation, (byte)4);
                postSheetSuspendLambda5.value = value;
                return postSheetSuspendLambda5;
            }
            case 3: {
                final PostSheetSuspendLambda postSheetSuspendLambda6 = new PostSheetSuspendLambda(postSheet, continuation, (byte)3);
                postSheetSuspendLambda6.value = value;
                return postSheetSuspendLambda6;
            }
            case 2: {
                final PostSheetSuspendLambda postSheetSuspendLambda7 = new PostSheetSuspendLambda(postSheet, continuation, (byte)2);
                postSheetSuspendLambda7.value = value;
                return postSheetSuspendLambda7;
            }
            case 1: {
                final PostSheetSuspendLambda postSheetSuspendLambda8 = new PostSheetSuspendLambda(postSheet, continuation, (byte)1);
                postSheetSuspendLambda8.value = value;
                return postSheetSuspendLambda8;
            }
            case 0: {
                final PostSheetSuspendLambda postSheetSuspendLambda9 = new PostSheetSuspendLambda(postSheet, continuation, (byte)0);
                postSheetSuspendLambda9.value = value;
                return postSheetSuspendLambda9;
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each call builds a new instance holding only this emission's value. The result of
        // invokeSuspend is discarded and Unit is returned.
        switch ($stateIndex) {
            default: {
                ((PostSheetSuspendLambda)this.create((PostStatus)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 7: {
                ((PostSheetSuspendLambda)this.create((RadarEvent)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 6: {
                ((PostSheetSuspendLambda)this.create((AddressInfo)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 5: {
                ((PostSheetSuspendLambda)this.create((ThemeCategory)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 4: {
                ((PostSheetSuspendLambda)this.create((ThemeCategory)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                ((PostSheetSuspendLambda)this.create((ThemeCategory)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                ((PostSheetSuspendLambda)this.create((AnalyticsParam)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                ((PostSheetSuspendLambda)this.create((ThemeCategory)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 0: {
                ((PostSheetSuspendLambda)this.create((WarningResult)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final MainFragment postSheet = this.postSheet;
        final Unit unit = Unit.INSTANCE;
        switch ($stateIndex) {
            default: {
                final PostStatus postStatus = (PostStatus)this.value;
                AdUtils.throwOnFailure(o);
                // Ordinals 0 to 3 close the sheet with SUCCESS, UNACCEPTABLE_LOCATION,
                // UNKNOWN_LOCATION and FAKED_LOCATION in that order. Ordinal 4 asks for
                // confirmation, and any other ordinal reaches noWhenBranchMatched.
                switch (postStatus.ordinal()) {
                    default: {
                        ErrorHandler.noWhenBranchMatched();
                        return null;
                    }
                    case 4: {
                        final FragmentManager fragmentManager = postSheet.getChildFragmentManager();
                        // No dialog is shown once the manager has saved its state, because showing
                        // one then would fail. None is shown either while a dialog with this tag
                        // already exists, so repeated emissions show at most one.
                        if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag("PostCloseConfirmDialog") != null) {
                            return unit;
                        }
                        final ConfirmCloseDialogFragment dialog = new ConfirmCloseDialogFragment();
                        // The dialog is given a result key and the sheet's close-confirm request
                        // key as its arguments.
                        dialog.setArguments(AbstractDataEncoder.createArguments("KEY_CONFIRMED_TO_CLOSE_REQUEST", "PostSheetFragment:REQUEST_CLOSE_CONFIRM"));
                        dialog.show(fragmentManager, "PostCloseConfirmDialog");
                        return unit;
                    }
                    case 3: {
                        postSheet.closeSheet(LoadState.FAKED_LOCATION);
                        return unit;
                    }
                    case 2: {
                        postSheet.closeSheet(LoadState.UNKNOWN_LOCATION);
                        return unit;
                    }
                    case 1: {
                        postSheet.closeSheet(LoadState.UNACCEPTABLE_LOCATION);
                        return unit;
                    }
                    case 0: {
                        postSheet.closeSheet(LoadState.SUCCESS);
                        return unit;
                    }
                }
            }
            case 7: {
                final RadarEvent radarEvent = (RadarEvent)this.value;
                AdUtils.throwOnFailure(o);
                // Cleared before the outcome is inspected, so every outcome ends the in-progress
                // submission.
                postSheet.isSubmitting = false;
                handled: {
                    if (radarEvent instanceof SuccessResult2) {
                        // Success records SUCCESS as the pending state and logs the post. The
                        // sheet is not closed in this branch.
                        postSheet.getWeugcViewModel().pendingState.setValue(PostStatus.SUCCESS);
                        final Event eventLogger = postSheet.getChoiceViewModel().eventLogger;
                        final SuccessResult2 successResult2 = (SuccessResult2)radarEvent;
                        final Request request = successResult2.request;
                        // The last two flags record whether a comment and a photo were given. For
                        // example, comment "" and photo path "a.jpg" log false and true.
                        eventLogger.sendLocationEvent(successResult2.postId, request.categoryId, request.choiceId, request.detail, request.comment.length() > 0, request.photoPath.length() > 0);
                        return unit;
                    }
                    if (radarEvent instanceof ErrorResult3) {
                        postSheet.showErrorDialog(((ErrorResult3)radarEvent).message);
                        return unit;
                    }
                    if (Intrinsics.areEqual(radarEvent, AbuseReportEvent.INSTANCE)) {
                        final FragmentManager fragmentManager3 = postSheet.getChildFragmentManager();
                        // Same guard as the close confirmation: skip when state is saved or a
                        // dialog with this tag is already shown.
                        if (!fragmentManager3.isStateSaved() && fragmentManager3.findFragmentByTag("AbuseUserDialog") == null) {
                            new ConfirmDialogFragment6().show(fragmentManager3, "AbuseUserDialog");
                        }
                        break handled;
                    }
                    if (Intrinsics.areEqual(radarEvent, OtherResult.INSTANCE)) {
                        final String t = postSheet.getString(2131887269);
                        postSheet.showErrorDialog(t);
                        return unit;
                    }
                    if (Intrinsics.areEqual(radarEvent, IntervalErrorEvent.INSTANCE)) {
                        // A fragment without a context gets no toast, and the branch just returns
                        // Unit.
                        final Context context4 = postSheet.getContext();
                        if (context4 != null) {
                            ColorMath.showToast(context4, 2131887209, context4, 1);
                            return unit;
                        }
                        break handled;
                    }
                    else {
                        if (Intrinsics.areEqual(radarEvent, MissingResult.INSTANCE)) {
                            final FragmentManager fragmentManager5 = postSheet.getChildFragmentManager();
                            if (!fragmentManager5.isStateSaved() && fragmentManager5.findFragmentByTag("UserIdErrorDialog") == null) {
                                new AlertDialogFragment4().show(fragmentManager5, "UserIdErrorDialog");
                            }
                            break handled;
                        }
                        // A rate-limit outcome is accepted silently, with no user feedback.
                        if (Intrinsics.areEqual(radarEvent, RateLimitEvent.INSTANCE)) {
                            break handled;
                        }
                    }
                    // Reached only for an outcome not matched above.
                    ErrorHandler.noWhenBranchMatched();
                    return null;
                }
                return unit;
            }
            case 6: {
                final AddressInfo addressInfo = (AddressInfo)this.value;
                AdUtils.throwOnFailure(o);
                // The empty address is ignored entirely, including the submit-button refresh.
                if (!Intrinsics.areEqual(addressInfo, AddressInfo.EMPTY)) {
                    if (!Intrinsics.areEqual(addressInfo, AddressInfo.EMPTY)) {
                        final MapConfig lifecycleOwner = postSheet.getViewLifecycleOwner();
                        lifecycleOwner.initialize();
                        // The follow-up task is launched in a coroutine scope taken from the view
                        // lifecycle owner's registry.
                        CoroutineLauncher.launch(LifecycleScopes.coroutineScope(lifecycleOwner.lifecycleRegistry), null, null, new CoroutineTask3(postSheet, addressInfo, null, (byte)1), 3);
                    }
                    // The submit button is refreshed right after the launch, without waiting for
                    // the task.
                    postSheet.updateSubmitButton();
                }
                return unit;
            }
            case 5: {
                final ThemeCategory themeCategory = (ThemeCategory)this.value;
                AdUtils.throwOnFailure(o);
                final SearchViewModel weugcViewModel = postSheet.getWeugcViewModel();
                // The post parameters are rebuilt with Request.copy from the current ones, using
                // the new category id, and stored back under KEY_POST_PARAMS.
                weugcViewModel.storage.put("KEY_POST_PARAMS", Request.copy(weugcViewModel.getPostParams(), themeCategory.id, null, null, null, null, null, null, null, null, 510));
                postSheet.getBinding15().categoryText.setText(postSheet.getString(2131887259, themeCategory.name));
                return unit;
            }
            case 4: {
                final ThemeCategory themeCategory2 = (ThemeCategory)this.value;
                AdUtils.throwOnFailure(o);
                int intValue;
                // One specific category id gets a hint picked at random from three strings, with a
                // fresh pick on each emission. Every other category gets a single fixed hint.
                if (Intrinsics.areEqual(themeCategory2.id, "f35e848e")) {
                    final List listOf = CollectionUtils2.listOf(new Integer[] { 2131887249, 2131887250, 2131887251 });
                    intValue = ((Number)CollectionUtils.random(listOf)).intValue();
                }
                else {
                    intValue = 2131887248;
                }
                postSheet.getBinding15().commentInput.setHint((CharSequence)postSheet.getString(intValue));
                return unit;
            }
            case 3: {
                final ThemeCategory themeCategory3 = (ThemeCategory)this.value;
                AdUtils.throwOnFailure(o);
                // The selected choice id is read before the rows are rebuilt, so the matching row
                // can be marked selected and restored afterwards.
                final String selectedId = postSheet.getWeugcViewModel().getPostParams().choiceId;
                final MainChoicePresenter presenter = (MainChoicePresenter)postSheet.mainChoicePresenterProperty.getValue(postSheet, MainFragment.propertyDelegates[1]);
                final ViewGroup container = presenter.container;
                // Old rows are removed first, so each emission rebuilds the list from scratch.
                presenter.clear();
                for (final MainChoice mainChoice : (ArrayList<MainChoice>)themeCategory3.choices) {
                    final View inflate = presenter.inflater.inflate(2131494299, container, false);
                    final ImageView imageView = (ImageView)ViewBindings.findChildViewById(inflate, 2131296661);
                    // Both child views are required. If either is missing, an exception naming the
                    // missing resource is thrown and the rest of the list is not built.
                    if (imageView != null) {
                        final TextView textView = (TextView)ViewBindings.findChildViewById(inflate, 2131296662);
                        if (textView != null) {
                            final LinearLayout linearLayout = (LinearLayout)inflate;
                            // A generated id is needed because the flow helper references rows by
                            // id, and a row with id -1 would be skipped below.
                            linearLayout.setId(View.generateViewId());
                            final ThumbnailLoader2 thumbnails = presenter.thumbnails;
                            final boolean simpleIcon = mainChoice.simpleIcon;
                            final int color = mainChoice.color;
                            Drawable drawable;
                            // A simple choice shows only its colored background. Other choices
                            // stack the background, a fixed drawable and the choice icon.
                            if (simpleIcon) {
                                drawable = thumbnails.createBackground(color);
                            }
                            else {
                                final LayerDrawable layers = ThumbnailLoader2.layer(thumbnails.createBackground(color), thumbnails.getDrawable(2131231523), thumbnails.createIcon(mainChoice.icon));
                                drawable = layers;
                                // Every layer is sized to the loader's icon size.
                                final int size = thumbnails.iconSize;
                                final int numberOfLayers = layers.getNumberOfLayers();
                                for (int i = 0; i < numberOfLayers; i++) {
                                    layers.setLayerSize(i, size, size);
                                }
                            }
                            imageView.setImageDrawable(drawable);
                            textView.setText((CharSequence)mainChoice.displayName);
                            // Only the row whose id equals the stored choice id is shown as
                            // selected.
                            linearLayout.setSelected(Intrinsics.areEqual(mainChoice.id, selectedId));
                            linearLayout.setOnClickListener(new ChoiceClickListener(presenter, themeCategory3, mainChoice, (byte)4));
                            container.addView((View)linearLayout);
                            final FlowHelper flow = presenter.flow;
                            // The row is added to the flow's references only after addView has
                            // given it a parent.
                            if (linearLayout != flow && linearLayout.getId() != -1 && linearLayout.getParent() != null) {
                                flow.referenceIds = null;
                                flow.addReferenceId(linearLayout.getId());
                                flow.requestLayout();
                            }
                            presenter.views.add(linearLayout);
                        }
                        else {
                            final String resName = inflate.getResources().getResourceName(2131296662);
                            NullChecks.throwNullPointer("Missing required view with ID: ".concat(resName));
                            return null;
                        }
                    }
                    else {
                        final String resName2 = inflate.getResources().getResourceName(2131296661);
                        NullChecks.throwNullPointer("Missing required view with ID: ".concat(resName2));
                        return null;
                    }
                }
                // Finds the first choice whose id equals the selected id. For example, with
                // choices a, b and c and selected id b, selectArea is called for b with false.
                final Iterator iterator2 = themeCategory3.choices.iterator();
                Object next;
                while (true) {
                    final boolean hasNext = iterator2.hasNext();
                    next = null;
                    if (!hasNext) {
                        break;
                    }
                    final Object next2 = iterator2.next();
                    if (Intrinsics.areEqual(((MainChoice)next2).id, selectedId)) {
                        next = next2;
                        break;
                    }
                }
                final MainChoice mainChoice2 = (MainChoice)next;
                // If no choice matches, as when the new category lacks the stored id, nothing is
                // selected.
                if (mainChoice2 != null) {
                    postSheet.selectArea(themeCategory3, mainChoice2, false);
                    return unit;
                }
                return unit;
            }
            case 2: {
                final AnalyticsParam analyticsParam = (AnalyticsParam)this.value;
                AdUtils.throwOnFailure(o);
                final AddressInfo addressInfo2 = (AddressInfo)analyticsParam.first;
                final ThemeCategory themeCategory4 = (ThemeCategory)analyticsParam.second;
                // The pair's first element is the address and its second is the category. Both
                // fill the address line's format string.
                postSheet.getBinding15().addressText.setText(postSheet.getString(2131887264, addressInfo2.address, themeCategory4.label));
                return unit;
            }
            case 1: {
                final ThemeCategory themeCategory5 = (ThemeCategory)this.value;
                AdUtils.throwOnFailure(o);
                // When the notice is visible and one specific category id arrives, the notice is
                // hidden (8, GONE).
                if (postSheet.getBinding15().noticeView.getVisibility() == 0 && Intrinsics.areEqual(themeCategory5.id, "202511v6")) {
                    postSheet.getBinding15().noticeView.setVisibility(8);
                }
                int visibility = 8;
                // The special theme view is visible (0) only for that same id. Any other id leaves
                // it at 8.
                if (Intrinsics.areEqual(themeCategory5.id, "202511v6")) {
                    visibility = 0;
                }
                postSheet.getBinding15().specialThemeView.setVisibility(visibility);
                return unit;
            }
            case 0: {
                final WarningResult warningResult = (WarningResult)this.value;
                AdUtils.throwOnFailure(o);
                // An unconfirmed warning closes the sheet with CANCEL, but the notice check below
                // still runs.
                if (!warningResult.confirmed) {
                    postSheet.closeSheet(LoadState.CANCEL);
                }
                // The notice is only hidden here, never shown. It goes from visible (0) to gone
                // (8) when showNotice is false.
                if (postSheet.getBinding15().noticeView.getVisibility() == 0 && !warningResult.showNotice) {
                    postSheet.getBinding15().noticeView.setVisibility(8);
                    return unit;
                }
                return unit;
            }
        }
    }
}
