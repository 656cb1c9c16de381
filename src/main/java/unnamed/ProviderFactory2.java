/*
 * Builds a LoaderService for a context from a WeatherSupport builder. Five lists are made, and
 * only the decoder list gets an entry: an ActionTask that pairs a LazyProvider with the class
 * reference for ParsedUrl. The LazyProvider wraps two nested SwitchingTask layers around the
 * injected dependency, plus a KindedSupplier. The lists are converted with ListHelpers.toList and
 * set together as the builder's tertiary ItemBundle, and buildService produces the result.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ProviderFactory2 implements ServiceFactory
{
  public final DelegateHolder2 dependency;
  
  public ProviderFactory2(DelegateHolder2 dependency) {
    this.dependency = dependency; }
  
  @Override
  public final LoaderService build(Context context) {
    // Throws NullPointerException here for a null context, before anything is built.
    context.getClass();
    WeatherSupport builder = new WeatherSupport(context);
    ArrayList activityInterceptors = new ArrayList();
    ArrayList eventInterceptors = new ArrayList();
    ArrayList fetchInterceptors = new ArrayList();
    ArrayList decoderPairs = new ArrayList();
    ArrayList fetcherPairs = new ArrayList();
    SwitchingTask task = new SwitchingTask(dependency, (byte) 4);
    KindedSupplier supplier = new KindedSupplier((byte) 8);
    LazyProvider provider = new LazyProvider(
            new SwitchingTask(task, (byte) 27), supplier, 12);
    ClassRef urlClass = Reflection2.factory.classOf(ParsedUrl.class);
    decoderPairs.add(new ActionTask(provider, urlClass, (byte) 3));
    builder.tertiary  = new ItemBundle(ListHelpers.toList(activityInterceptors),
            ListHelpers.toList(eventInterceptors), ListHelpers.toList(fetchInterceptors), ListHelpers.toList(decoderPairs), ListHelpers.toList(fetcherPairs));
    return builder.buildService();
  }
}
