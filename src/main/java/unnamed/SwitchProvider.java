/*
 * invoke returns one of many fixed values, chosen by the kind byte set at construction. Most kinds
 * wrap a serializer singleton in a new ProvidedValueWrapper. Other kinds build per-provider lists,
 * gather service providers, return the shared n9c.a value, read Build fields, return a fixed
 * message, or assemble a BuiltFormat. The wrapper, list and format kinds create a new object on
 * every call.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView;

public final class SwitchProvider implements a44 {
    /**
     * Selects the case in invoke. Values 0 to 28 each pick a case, and any other value, negative
     * ones included, falls through to the default format.
     */
    public final byte kind;

    public SwitchProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object result;
        final byte localKind = kind;
        final n9c unitInstance = n9c.a;
        switch (localKind) {
            case 0:
                result = new ProvidedValueWrapper(RadarWeatherSerializer.INSTANCE);
                break;
            case 1:
                result = new ProvidedValueWrapper(ListEntrySerializer.INSTANCE);
                break;
            case 2:
                result = new ProvidedValueWrapper(g95.a);
                break;
            case 3: {
                List<PrimaryServiceProvider> providers = (List<PrimaryServiceProvider>) ServiceProviders.primary.getValue();
                // The provider list from ServiceProviders.primary is copied in ProviderComparator
                // tag 6 order. Each provider yields one new AnalyticsParam, built from a fresh
                // BufferPool, a SerializerStrategy and the ParsedUrl class reference, so three
                // providers give three entries.
                List sorted = CollectionUtils2.sortedCopy(providers, new ProviderComparator((byte) 6));

                List accumulator = new ArrayList();
                int size = sorted.size();
                for (int i = 0; i < size; i++) {
                    PrimaryServiceProvider provider = (PrimaryServiceProvider) sorted.get(i);
                    // getClass throws NullPointerException on a null element, so a single null
                    // provider fails the whole call.
                    provider.getClass();
                    BufferPool pool = new BufferPool((byte) 24);
                    SerializerStrategy strategy = new SerializerStrategy(pool, null, 14);
                    ClassReference qualifier = Reflection2.instance.classOf(ParsedUrl.class);
                    AnalyticsParam param = new AnalyticsParam(strategy, qualifier);
                    accumulator.add(param);
                }
                result = accumulator;
                break;
            }
            case 4: {
                List<SecondaryServiceProvider> providers = (List<SecondaryServiceProvider>) ServiceProviders.secondary.getValue();
                // Same shape as kind 3, but uses ServiceProviders.secondary, tag 7 ordering, and
                // adds one ProviderEntry per provider.
                List sorted = CollectionUtils2.sortedCopy(providers, new ProviderComparator((byte) 7));

                List accumulator = new ArrayList();
                int size = sorted.size();
                for (int i = 0; i < size; i++) {
                    SecondaryServiceProvider provider = (SecondaryServiceProvider) sorted.get(i);
                    provider.getClass();
                    accumulator.add(new ProviderEntry());
                }
                result = accumulator;
                break;
            }
            case 5:
                result = new ProvidedValueWrapper(ReportsCountSerializer.INSTANCE);
                break;
            case 6:
                result = new ProvidedValueWrapper(ReportsCountCommentSerializer.INSTANCE);
                break;
            case 7:
                result = new ProvidedValueWrapper(ReportEntrySerializer.INSTANCE);
                break;
            case 8:
                result = new ProvidedValueWrapper(ReportItemSerializer.INSTANCE);
                break;
            case 9: {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new PrimaryServiceProvider[]{new PrimaryServiceProvider()}).iterator();
                } catch (Throwable failure) {
                    // Any failure while building the iterator is rethrown as a
                    // ServiceConfigurationError that keeps the same message and cause.
                    throw new ServiceConfigurationError(failure.getMessage(), failure);
                }
                // The single-element sequence is passed through SequenceUtil.distinct before ej1.F
                // receives it.
                result = ej1.F(SequenceUtil.distinct(SequenceUtil.asSequence(iterator)));
                break;
            }
            case 10: {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new SecondaryServiceProvider[]{new SecondaryServiceProvider()}).iterator();
                } catch (Throwable failure) {
                    throw new ServiceConfigurationError(failure.getMessage(), failure);
                }
                result = ej1.F(SequenceUtil.distinct(SequenceUtil.asSequence(iterator)));
                break;
            }
            case 11:
                // Builds a new KeyValueMapSerializer over w9b.a and MapValueSerializer on each
                // call.
                result = new KeyValueMapSerializer(w9b.a, MapValueSerializer.INSTANCE);
                break;
            case 12:
                // Kinds 12, 16, 17 and 18 all return the same n9c.a instance.
                result = unitInstance;
                break;
            case 13:
                result = new ProvidedValueWrapper(ChoiceEntrySerializer.INSTANCE);
                break;
            case 14:
                result = new ProvidedValueWrapper(SubChoiceSerializer.INSTANCE);
                break;
            case 15:
                result = new ProvidedValueWrapper(ChoiceSerializer.INSTANCE);
                break;
            case 16: {
                int nestedScrollDeltaY = TimeSeekScrollView.P;
                result = unitInstance;
                break;
            }
            case 17: {
                int nestedScrollDeltaY = TimeSeekScrollView.P;
                result = unitInstance;
                break;
            }
            case 18:
                result = unitInstance;
                break;
            case 19:
                result = InstanceFactory.create();
                break;
            case 20:
                result = new ProvidedValueWrapper(ValueEntrySerializer.INSTANCE);
                break;
            case 21:
                result = new ProvidedValueWrapper(w9b.a);
                break;
            case 22:
                result = new ProvidedValueWrapper(g95.a);
                break;
            case 23:
                // SDK_INT is boxed to an Integer, so this kind returns an Integer while kinds 24
                // and 25 return Strings.
                result = Build.VERSION.SDK_INT;
                break;
            case 24:
                result = Build.VERSION.RELEASE;
                break;
            case 25:
                result = Build.MODEL;
                break;
            case 26:
                // Returns a fixed message string rather than reading any device value.
                result = "UserAgentRepository: Failed to get the UserAgent.";
                break;
            case 27: {
                StateContainer store = new StateContainer((byte) 1);
                // Builds on a StateContainer tagged 1 through a SharedStateHolder.
                // FormatBuilders.withAlternatives receives StoreDefaults tag 24 as the only array
                // element and tag 25 as its last argument, and the built result is wrapped in a
                // BuiltFormat.
                DispatchingBuilder builder = new SharedStateHolder(store);

                StoreDefaults b = new StoreDefaults((byte) 24);
                StoreDefaults a = new StoreDefaults((byte) 25);
                FormatBuilders.withAlternatives(builder, new BuilderStep[]{b}, a);

                result = new BuiltFormat(builder.build());
                break;
            }
            case 28: {
                BridgeFunction b = new BridgeFunction((byte) 5);
                StateContainer store = new StateContainer((byte) 1);
                DispatchingBuilder builder = new SharedStateHolder(store);

                // For kind 28, BridgeFunction tag 5 configures the builder before it is built.
                b.invoke(builder);

                result = new BuiltFormat(builder.build());
                break;
            }
            default: {
                StateContainer store = new StateContainer((byte) 1);

                // The separator, wrapped in a WrappedStructure, is added first and the padded
                // field second. Both use the ZERO style, and store.items is then wrapped in a
                // StateSnapshot.
                WrappedStructure wrapped = new WrappedStructure(new mo0(new SeparatorToken(PlaceholderStyle.ZERO)));
                store.add(wrapped);

                mo0 basic = new mo0(new PaddedFieldToken(PlaceholderStyle.ZERO));
                store.add(basic);

                StateSnapshot stateSnapshot = new StateSnapshot(store.items);
                result = new BuiltFormat(stateSnapshot);
                break;
            }
        }
        return result;
    }
}
