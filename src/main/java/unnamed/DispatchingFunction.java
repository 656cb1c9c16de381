/*
 * Function reference whose invoke runs one behaviour per kind value from 0 to 12, each casting the
 * bound receiver to its own type and treating params as that behaviour's single argument. Most
 * kinds forward straight to one receiver method; others notify listeners, map a number to a label
 * or conditionally refresh a view model.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class DispatchingFunction extends FunctionReference implements Function1
{
	public final byte kind;

	public DispatchingFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind)
	{
		super(arity, receiver, owner, name, signature, flags);
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object params)
	{
		switch(kind)
		{
			case 0: return (FieldValueResult) ((FieldValueSetter) receiver).requireField(params);
			case 1:
			{
				Set set = (Set) params;
				ListenerRegistry registry = (ListenerRegistry) receiver;
				ReentrantLock lock = registry.lock;
				lock.lock();
				Iterable data;
				// The listener values are copied under the registry lock and notified after
				// unlocking, so callbacks run without the lock held and changes to the map during
				// notification do not alter this pass.
				try { data = CollectionUtils2.toList(registry.listeners.values()); } 
				finally { lock.unlock(); }
				for(Object o : data) ((Listener) o).onChanged(set);
				return Unit.INSTANCE;
			}
			case 2: return ((AreaListRepository) receiver).getHolder2((Continuation3) params);
			case 3:
			{
				KeyedLabels spec = (KeyedLabels) receiver;
				LabelSpec v = spec.spec;
				int value = ((Number) v.converter.convert(params)).intValue();
				// offsetByOne shifts the lookup down one place: value 3 reads labels[2] when set
				// and labels[3] otherwise. An index with no entry yields an explanatory message
				// string instead of a label.
				String label = (String) CollectionUtils2.getOrNull(spec.labels, value - (v.offsetByOne ? 1 : 0));
				if(label == null)
				{
					StringBuilder builder = StringBuilders.begin("The value ", value, " of ");
					label = StringBuilders.finish(v.label, " does not have a corresponding string representation", builder);
				}
				return label;
			}
			case 4: return ((SuspendLoader) receiver).load((Continuation3) params);
			case 5: return ((FieldValueSetter) receiver).map.get(params);
			case 6: return ((KeyMatcher) receiver).test(params);
			case 7: return Boolean.TRUE;
			case 8:
			{
				RadarActivity callback = (RadarActivity) receiver;
				int defaultValue = RadarActivity.DEFAULT_VALUE;
				return callback.resolveInitialLocation((Continuation3) params);
			}
			case 9:
			{
				TyphoonObservation value = (TyphoonObservation) params;
				RadarMapViewModel viewModel = (RadarMapViewModel) receiver;
				// The radar refreshes only when isSameBand accepts the unwrapped pointFlow value
				// together with the new observation.
				if(AbstractDataEncoder.isSameBand((RainLayerSet) CollectionUtils.unwrap(viewModel.pointFlow), value))
				{
					viewModel.refreshRadar();
				}
				return Unit.INSTANCE;
			}
			case 10: return (Integer) ((FieldValueSetter) receiver).requireField(params);
			case 11: return (Integer) ((FieldValueSetter) receiver).requireField(params);
			case 12:
			{
				String param = (String) params;
				((AiChoiceViewHolder) receiver).setSubChoiceIcon2(param);
				return Unit.INSTANCE;
			}
			// Any other kind throws NullPointerException, since that is what throwing null does.
			default: throw null;
		}
	}
}
