/*
 * Implements three six-argument suspend lambdas in one class, picked by label. Label 0 builds
 * MoreUiState for MoreViewModel, 1 builds the menu list for ShortcutMenuViewModel, and any other
 * value builds LoginUiState for LoginViewModel. apply6 makes a fresh instance per call, stores its
 * five data arguments in the shared untyped fields and runs invokeSuspend right away with
 * UnitResult. invokeSuspend reads those fields back with casts that must match how apply6 stored
 * them for the same label.
 */
package unnamed;

import android.app.Application;
import android.content.pm.ShortcutManager;

import java.util.List;

import jp.co.weltalin.yconnect.YJLoginManager;

public final class ShortcutSuspendLambda extends SuspendLambdaBase implements HexaFunction {
   public boolean isFirstRun;
   public boolean isEnabled;
   /**
    * These untyped fields change type with the label. For 0 they hold NotificationStatus,
    * AccountState and ExtraSection. For 1 they hold List, ThemeSelection and DisplaySelection. For
    * 2 they hold List, AccountState and LoginStep.
    */
   public Object shortcutList;
   public Object shortcutState;
   public Object shortcutEntry;
   // Selects which of the three lambda bodies this instance runs
   public final byte label;
   public final ApplicationComponent shortcutContext;

   /**
    * context must be the view model that matches label, because invokeSuspend casts it to
    * MoreViewModel for label 0 and to ShortcutMenuViewModel for label 1.
    */
   public ShortcutSuspendLambda(ApplicationComponent context, CoroutineContinuation continuation, byte label) {
      super(6, continuation);
      this.label = label;
      this.shortcutContext = context;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      byte label = this.label;
      ApplicationComponent context = this.shortcutContext;
      switch (label) {
         case 0: {
            NotificationStatus notificationStatus = (NotificationStatus)this.shortcutList;
            AccountState accountState = (AccountState)this.shortcutState;
            boolean isFirstRun = this.isFirstRun;
            boolean isEnabled = this.isEnabled;
            ExtraSection extraSection = (ExtraSection)this.shortcutEntry;
            AdUtils.throwOnFailure(result);
            NotificationSection notificationSection = new NotificationSection(notificationStatus);
            Application application = ((MoreViewModel)context).application;
            application.getClass();
            YJLoginManager.a.b();
            // Session presence is read from the application, separately from accountState, and
            // both feed AccountSection. The menu items depend only on accountState.isLoggedIn.
            boolean hasSession = LoginHelper.hasSession(application);
            AccountSection accountSection = new AccountSection(accountState, hasSession);
            FirstRunSection firstRunSection = new FirstRunSection(isFirstRun);
            EnabledSection enabledSection = new EnabledSection(isEnabled);
            ItemList menuItems = MoreViewModel.buildMenuItems(accountState.isLoggedIn);
            InformationLinkUiState informationLinks = new InformationLinkUiState(menuItems);
            return new MoreUiState(notificationSection, accountSection, firstRunSection, enabledSection, extraSection, null, null, informationLinks, 96);
         }
         case 1: {
            boolean isFirstRun = this.isFirstRun;
            List entries = (List)this.shortcutList;
            ThemeSelection themeSelection = (ThemeSelection)this.shortcutState;
            DisplaySelection displaySelection = (DisplaySelection)this.shortcutEntry;
            boolean isEnabled = this.isEnabled;
            AdUtils.throwOnFailure(result);
            ShortcutMenuViewModel viewModel = (ShortcutMenuViewModel)context;
            int size = entries.size();
            ThemeMode themeMode = themeSelection.mode;
            DisplayType displayType = displaySelection.type;
            ItemList items = ParcelUtils.newBuffer();
            // The menu is built in this order: two fixed entries, an optional one when isEnabled,
            // another fixed one, a list entry when isFirstRun and entries is not empty, a pin
            // entry when pinning is supported, then the theme and display entries. For example,
            // with isEnabled false, isFirstRun true, no entries and pinning supported, the list
            // has six items.
            items.add(new Menu2(2131231292, 2131886735, 2131886734, PrimaryAction.INSTANCE));
            items.add(new Menu2(2131231299, 2131886750, 2131886749, SecondaryAction.INSTANCE));
            if (isEnabled) {
               items.add(new Menu2(0, 2131886733, 2131886732, OptionalAction.INSTANCE));
            }

            items.add(new Menu2(2131231295, 2131886737, 2131886736, GeneralAction.INSTANCE));
            if (isFirstRun && size > 0) {
               items.add(new Menu2(2131231291, 2131886731, 2131886730, ListAction.INSTANCE));
            }

            ShortcutManager shortcutManager = viewModel.shortcutManager;
            // shortcutManager may be null, so isRequestPinShortcutSupported is asked only when it
            // is present.
            if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
               items.add(new Menu2(2131231296, 2131886739, 2131886738, PinShortcutAction.INSTANCE));
            }

            // Only the first theme option whose mode equals the current mode is ever used, because
            // its body always returns. It adds a theme entry labelled by that option, then looks
            // for the display option of the current type.
            for (ThemeOption themeOption : (List<ThemeOption>)ThemePickerViewModel.themeOptions) {
               if (themeOption.mode != themeMode) {
                  continue;
               }

               items.add(new Menu2(2131231297, 2131886743, themeOption.labelRes, ThemeAction.INSTANCE));

               for (Object entry : (Iterable)DisplayOptions.entries) {
                  DisplayOption displayOption = (DisplayOption)entry;
                  if (displayOption.type == displayType) {
                     items.add(new Menu2(2131231298, 2131886747, displayOption.labelRes, DisplayAction.INSTANCE));
                     // The list goes to markFinished only after the display entry is added, so it
                     // is complete when wrapped in ShortcutMenuUiState.
                     ItemList menu = ParcelUtils.markFinished(items);
                     return new ShortcutMenuUiState(menu);
                  }
               }

               // No display option matched the current type, so the lambda passes on that message
               // and returns null instead of a state.
               com.adjust.sdk.sig.r3.c("Collection contains no element matching the predicate.");
               return null;
            }

            // Reached only when no theme option matches the current mode.
            com.adjust.sdk.sig.r3.c("Collection contains no element matching the predicate.");
            return null;
         }
         default: {
            AccountState accountState = (AccountState)this.shortcutState;
            List entries = (List)this.shortcutList;
            boolean isFirstRun = this.isFirstRun;
            boolean isEnabled = this.isEnabled;
            LoginStep currentStep = (LoginStep)this.shortcutEntry;
            AdUtils.throwOnFailure(result);
            String name = accountState.name;
            boolean loggedIn = accountState.isLoggedIn;
            // An existing step is kept as it is. Without one, a logged-in user gets ReadyStep if
            // entries has a first element, and otherwise EnabledStep(true) or DisabledStep(true)
            // depending on isEnabled. A logged-out user gets IdleStep unless isFirstRun is set,
            // and then EnabledStep(false) or DisabledStep(false). For example, logged in with no
            // entries and isEnabled false gives DisabledStep(true).
            LoginStep step = currentStep == null
                  ? loggedIn ? (AccountEntry)CollectionUtils.firstOrNull(entries) != null ? ReadyStep.INSTANCE : isEnabled ? new EnabledStep(true) : new DisabledStep(true)
                  : !isFirstRun ? IdleStep.INSTANCE : isEnabled ? new EnabledStep(false) : new DisabledStep(false) : currentStep;
            // The last argument records whether the step came from the caller rather than being
            // derived here.
            return new LoginUiState(name, loggedIn, isEnabled, step, currentStep != null);
         }
      }
   }

   @Override
   public final Object apply6(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
      byte label = this.label;
      UnitResult unit = UnitResult.INSTANCE;
      ApplicationComponent context = this.shortcutContext;
      switch (label) {
         case 0: {
            NotificationStatus notificationStatus = (NotificationStatus)p1;
            AccountState accountState = (AccountState)p2;
            boolean isFirstRun = (Boolean)p3;
            boolean isEnabled = (Boolean)p4;
            ExtraSection extraSection = (ExtraSection)p5;
            CoroutineContinuation continuation = (CoroutineContinuation)p6;
            ShortcutSuspendLambda lambda = new ShortcutSuspendLambda((MoreViewModel)context, continuation, (byte)0);
            lambda.shortcutList = notificationStatus;
            lambda.shortcutState = accountState;
            lambda.isFirstRun = isFirstRun;
            lambda.isEnabled = isEnabled;
            lambda.shortcutEntry = extraSection;
            return lambda.invokeSuspend(unit);
         }
         case 1: {
            // The argument order differs by label. For label 1 the boolean comes first and the
            // list second, so the caller must pass arguments in the order these casts expect.
            boolean isFirstRun = (Boolean)p1;
            List entries = (List)p2;
            ThemeSelection themeSelection = (ThemeSelection)p3;
            DisplaySelection displaySelection = (DisplaySelection)p4;
            boolean isEnabled = (Boolean)p5;
            CoroutineContinuation continuation = (CoroutineContinuation)p6;
            ShortcutSuspendLambda lambda = new ShortcutSuspendLambda((ShortcutMenuViewModel)context, continuation, (byte)1);
            lambda.isFirstRun = isFirstRun;
            lambda.shortcutList = entries;
            lambda.shortcutState = themeSelection;
            lambda.shortcutEntry = displaySelection;
            lambda.isEnabled = isEnabled;
            return lambda.invokeSuspend(unit);
         }
         default: {
            AccountState accountState = (AccountState)p1;
            List entries = (List)p2;
            boolean isFirstRun = (Boolean)p3;
            boolean isEnabled = (Boolean)p4;
            LoginStep step = (LoginStep)p5;
            CoroutineContinuation continuation = (CoroutineContinuation)p6;
            ShortcutSuspendLambda lambda = new ShortcutSuspendLambda((LoginViewModel)context, continuation, (byte)2);
            lambda.shortcutState = accountState;
            lambda.shortcutList = entries;
            lambda.isFirstRun = isFirstRun;
            lambda.isEnabled = isEnabled;
            lambda.shortcutEntry = step;
            return lambda.invokeSuspend(unit);
         }
      }
   }
}
