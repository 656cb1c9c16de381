/*
 * Returns one default value per id fixed at construction, as a no-argument function. invoke
 * switches on kidId and returns a reflected method, a fresh random id, a shared singleton, a
 * serializer wrapper, a new state holder or a frame dispatcher. Ids 4 to 8 report a missing
 * composition local instead of returning. Ids without a case of their own fall back to the shared
 * unit value.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Method;
import java.util.UUID;

import jp.co.weltalin.android.ads.acookie.YJACookieLibrary;

public final class DefaultValueProvider2 implements NoArgFunction {

   public DefaultValueProvider2(byte kidId) {
      this.kidId = kidId;
   }

   /**
    * Selects which branch of invoke runs, so each instance yields the same kind of value on every
    * call.
    */
   public final byte kidId;

   @Override
   public Object invoke() {
      switch (this.kidId) {
         case 0:
            Object method;
            // Any failure while loading the class or looking up the method is captured as an
            // ErrorResult instead of being thrown.
            try {
               // reading a field loads the cookie library class before the lookup
               int cookieLibraryValue = YJACookieLibrary.a;
               method = YJACookieLibrary.class.getMethod("getValueWithName", null);
            } catch (Throwable e) {
               method = new ErrorResult(e);
            }

            // An ErrorResult becomes null, so callers see null rather than an exception when the
            // method can't be found.
            return (Method) (!(method instanceof ErrorResult) ? method : null);
         case 1:
            // Unlike case 9, which returns the UUID object, this returns its string form.
            return UUID.randomUUID().toString();
         case 2:
            DefaultEntry entry = ProviderDefaults.entry;
            return EmptyDefault.INSTANCE;
         case 3:
         case 12:
         case 13:
         case 14:
         case 17:
         case 22:
         case 23:
         case 24:
         case 26:
            return UnitValue.INSTANCE;
         // Ids 4 to 8 have no usable default. Each reports the named local as missing, and the
         // throw after the call ends the branch so it never falls through.
         case 4:
            ProviderManager.throwMissingLocal("LocalConfiguration");
            throw null;
         case 5:
            ProviderManager.throwMissingLocal("LocalContext");
            throw null;
         case 6:
            ProviderManager.throwMissingLocal("LocalImageVectorCache");
            throw null;
         case 7:
            ProviderManager.throwMissingLocal("LocalResourceIdCache");
            throw null;
         case 8:
            ProviderManager.throwMissingLocal("LocalView");
            throw null;
         case 9:
            return UUID.randomUUID();
         case 10:
            return "DEFAULT_TEST_TAG";
         case 11:
            Object lock = FrameDispatcher.LOCK;
            Choreographer choreographer;
            // Choreographer.getInstance is bound to the calling thread's looper. On the main
            // thread it is used directly; on any other thread, that thread blocks until a
            // Choreographer is obtained through the main dispatcher.
            if (Looper.myLooper() == Looper.getMainLooper()) {
               choreographer = Choreographer.getInstance();
            } else {
               DispatcherBase dispatcher = DispatcherProvider.dispatcher;
               choreographer = (Choreographer) KotlinSupport.runBlocking(MainDispatcherHolder.mainDispatcher, new DefaultValueProvider1(2, null, (byte) 0));
            }

            // Messages from an async handler are not held back by synchronization barriers on the
            // main looper.
            Handler handler = Handler.createAsync(Looper.getMainLooper());
            FrameDispatcher frameDispatcher = new FrameDispatcher(choreographer, handler);
            return frameDispatcher.plus(frameDispatcher.frameCallback);
         case 15: {
            LocalScopeType scope = ComposeUtils.localScope;
            return DefaultScopeHolder.defaultKeyboardScope;
         }
         case 16: {
            LocalScopeType scope = ComposeUtils.localScope;
            return EnhancedString.ENHANCED_TYPE;
         }
         case 18: {
            AppealSerializer serializer = AppealSerializer.INSTANCE;
            return new DefaultProvidedValue(serializer);
         }
         case 19: {
            IntValueSerializer serializer = IntValueSerializer.INSTANCE;
            return new DefaultProvidedValue(serializer);
         }
         case 20: {
            IntValueSerializer serializer = IntValueSerializer.INSTANCE;
            return new DefaultProvidedValue(serializer);
         }
         case 21: {
            AppealButtonSerializer serializer = AppealButtonSerializer.INSTANCE;
            return new DefaultProvidedValue(serializer);
         }
         case 25:
            return ComposeUtilsKt.createState(InitialStateValue.INSTANCE);
         case 27:
            return ComposeUtilsKt.createState(AlternateStateValue.INSTANCE);
         case 28:
            return null;
      }

      // Ids outside every case, including negative bytes, also get the unit value.
      return UnitValue.INSTANCE;
   }
}
