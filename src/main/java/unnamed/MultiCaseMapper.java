/*
 * Single function object whose byte kind, fixed at construction, selects one of many small
 * unrelated mappings inside invoke. Some kinds build view models from creation extras. Others
 * format strings, check argument types, notify observers or update a toggle. The switch sits on
 * the argument's type, so a caller must pair each kind with the parameter type its branch casts
 * to, or invoke throws ClassCastException.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class MultiCaseMapper implements Function1 {


	/**
	 * Chosen once in the constructor; it decides which branch of invoke runs on every call.
	 */
	public final byte kind;

	public MultiCaseMapper(byte kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(final Object param) {
		switch (this.kind) {
			// Kinds 0 and 1 cast the argument and then always throw ClassCastException, so they
			// never return normally.
			case 0:
				((PlaceholderValue) param).getClass();
				throw new ClassCastException();
			case 1:
				((PlaceholderValue) param).getClass();
				throw new ClassCastException();
			// Each dependency is read from the extras under a key held in a static field of the
			// class being built. getClass on a lookup result throws NullPointerException if that
			// key is absent, before any construction happens.
			case 2:
				final CreationExtras args = (CreationExtras) param;
				args.getClass();
				final Object key0 = jp.co.weltalin.yconnect.sso.chrome.b.i;
				Object dep = args.get(jp.co.weltalin.yconnect.sso.chrome.b.i);
				dep.getClass();
				final jp.co.weltalin.yconnect.domain.usecase.a sLoginUseCase = (jp.co.weltalin.yconnect.domain.usecase.a) dep;
				dep = args.get(jp.co.weltalin.yconnect.sso.chrome.b.j);
				dep.getClass();
				final jp.co.weltalin.yconnect.infrastructure.nativesession.a nativeSessionRepository = (jp.co.weltalin.yconnect.infrastructure.nativesession.a) dep;
				dep = args.get(jp.co.weltalin.yconnect.sso.chrome.b.k);
				dep.getClass();
				final jp.co.weltalin.yconnect.infrastructure.userinfo.a userInfoRepository = (jp.co.weltalin.yconnect.infrastructure.userinfo.a) dep;
				dep = args.get(jp.co.weltalin.yconnect.sso.chrome.b.l);
				dep.getClass();
				return new jp.co.weltalin.yconnect.sso.chrome.b(sLoginUseCase, nativeSessionRepository, userInfoRepository, (SharedDataConnector) dep);
			// Kind 3 and most kinds below that return Unit only check the argument's type. A wrong
			// type throws ClassCastException, and a null throws NullPointerException where
			// getClass is called.
			case 3:
				((Long) param).getClass();
				return Unit.INSTANCE;
			// Logs an error only when the argument is a ComposeRuntime with its deactivated flag
			// set. Any other CompositionLocals passes silently.
			case 4:
				final CompositionLocals firstElement = (CompositionLocals) param;
				Object cn = null;
				if (firstElement instanceof ComposeRuntime) {
					cn = firstElement;
				}
				if (cn != null) if (((ComposeRuntime) cn).deactivated) {
					Logger3.error("Apply is called on deactivated node " + firstElement);
				}
				return Unit.INSTANCE;
			// True for every transform except a TerminalTransform.
			case 5:
				return !((SuspendableTransform) param instanceof TerminalTransform);
			// Joins a placement code and a size code with an underscore; for example placement
			// ordinal 3 and size ordinal 4 give "6_14". An ordinal with no case is reported
			// through noWhenBranchMatched, and the branch then returns null.
			case 6:
				final WidgetRequest request = (WidgetRequest) param;
				request.getClass();
				String placement;
				switch (request.placement.ordinal()) {
					case 0:
						placement = "1";
						break;
					case 1:
						placement = "2";
						break;
					case 2:
						placement = "3";
						break;
					case 3:
						placement = "6";
						break;
					case 4:
						placement = "7";
						break;
					default:
						ErrorHandler.noWhenBranchMatched();
						return null;
				}
				String type;
				switch (request.size.ordinal()) {
					case 0:
						type = "0";
						break;
					case 1:
						type = "1";
						break;
					case 2:
						type = "7";
						break;
					case 3:
						type = "8";
						break;
					case 4:
						type = "14";
						break;
					case 5:
						type = "15";
						break;
					default:
						ErrorHandler.noWhenBranchMatched();
						return null;
				}
				return StringBuilders.concat(placement, "_", type);
			case 7:
				final Area area = (Area) param;
				area.getClass();
				return area.jisCode;
			case 8:
				final Area landmarkArea = (Area) param;
				landmarkArea.getClass();
				// Areas that are not landmarks map to a single space, not an empty string.
				return landmarkArea.isLandmark ? landmarkArea.displayName : " ";
			case 9:
				((String) param).getClass();
				return AnalyticsParams.normalizeArea((String) param);
			// Formats an entry as "key : value" and expands object arrays with Arrays.toString, so
			// key "a" with the array {1, 2} gives "a : [1, 2]". The key must be a String.
			case 10:
				final Map.Entry entry = (Map.Entry) param;
				entry.getClass();
				final String key = (String) entry.getKey();
				Object value = entry.getValue();
				if (value instanceof Object[]) {
					value = Arrays.toString((Object[]) value);
					value.getClass();
				}
				return key + " : " + value;
			// Same lookup pattern as kind 2, but with a single use-case dependency read from under
			// the JSON_CONFIG key.
			case 11:
				final CreationExtras arguments = (CreationExtras) param;
				arguments.getClass();
				final Object key2 = DeepLinkLoginHandler2.JSON_CONFIG;
				Object loginUseCase = arguments.get(DeepLinkLoginHandler2.JSON_CONFIG);
				loginUseCase.getClass();
				final jp.co.weltalin.yconnect.domain.usecase.a useCase = (jp.co.weltalin.yconnect.domain.usecase.a) loginUseCase;
				return new DeepLinkLoginHandler2(useCase);
			case 12:
				Handles.release((Handle) param);
				return Unit.INSTANCE;
			case 13:
				return CardConstants.convert(param);
			// Kinds 14 and 19 to 22 only cast the argument and return Unit.
			case 14:
				final Painter painter = (Painter) param;
				return Unit.INSTANCE;
			case 15:
				((PlayerState) param).getClass();
				return Unit.INSTANCE;
			case 16:
				((Integer) param).getClass();
				return Unit.INSTANCE;
			case 17:
				((ViewEvent) param).getClass();
				return Unit.INSTANCE;
			case 18:
				((ErrorInfo2) param).getClass();
				return Unit.INSTANCE;
			case 19:
				final Painter otherPainter = (Painter) param;
				return Unit.INSTANCE;
			case 20:
				final Painter lastPainter = (Painter) param;
				return Unit.INSTANCE;
			case 21:
				final Signal signal = (Signal) param;
				return Unit.INSTANCE;
			case 22:
				final Signal otherSignal = (Signal) param;
				return Unit.INSTANCE;
			case 23:
				((AbortException) param).getClass();
				return SharedUtils.createTrueMutableMap();
			case 24:
				((CreationExtras) param).getClass();
				return new StateHost.HostViewModel();
			case 25:
				return new ValueWrapper((MutableValue) param);
			case 26:
				((Boolean) param).getClass();
				return Unit.INSTANCE;
			case 27:
				((Boolean) param).getClass();
				return Unit.INSTANCE;
			// Each registered observer receives the argument while SnapshotRegistry.lock is held.
			// The size is read once before the loop.
			case 28:
				synchronized (SnapshotRegistry.lock) {
					final List observers = SnapshotRegistry.observers;
					for (int i = 0, length = observers.size(); i < length; i++) {
						((Function1) observers.get(i)).invoke(param);
					}
				}
				return Unit.INSTANCE;
			// Any kind from 29 upward, and any negative kind, clears pending and sets active on a
			// ToggleState.
			default:
				((ToggleState) param).getClass();
				((ToggleState) param).pending = false;
				((ToggleState) param).active = true;
				return Unit.INSTANCE;
		}
	}

	/**
	 * The AnalyticsParams argument is not stored; only kind is kept.
	 */
	public MultiCaseMapper(AnalyticsParams analyticsParams, byte kind) {
		this.kind = kind;
	}

}
