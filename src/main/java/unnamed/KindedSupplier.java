/*
 * Produces a value on demand, with kind choosing among fixed log message text, a polymorphic
 * serializer for AnalyticsEvent, a random integer, a compiled name pattern, the current time,
 * reflective lookups of SQLite session methods and wrapped singleton elements. Nothing is cached
 * here, so kinds that build objects build a new one on each call.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.regex.Pattern;

import jp.co.weltalin.yconnect.YJLoginManager;

public final class KindedSupplier implements Supplier {
    public final byte kind;

    public KindedSupplier(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0, 6, 7, 11 and 12 return fixed log message text.
                return "ACookieRepository: Failed to get A-Cookie from YJACookieLibrary.";
            case 1:
                return new PolymorphicSerializer(Reflection2.factory.getOrCreateKotlinClass(AnalyticsEvent.class), new Annotation[0]);
            case 2:
                return YJLoginManager.a.b();
            case 3:
                return Unit.INSTANCE;
            case 4:
                // If nextInt(n) yields 0 through n-1, the result spans 65536 to 2147418111 + 65536
                // = 2147483647 (Integer.MAX_VALUE), so it never falls below 65536 and the addition
                // cannot overflow.
                return Integer.valueOf(RandomSource.DEFAULT.nextInt(2147418112) + 65536);
            case 5:
                // Matches a whole string of one to 32 letters, digits, dots, underscores or
                // hyphens; a new Pattern is compiled on each call.
                return Pattern.compile("^[a-zA-Z0-9._-]{1,32}$");
            case 6:
                return "AdvertisingInfoRepository: Failed to get advertising ID info.";
            case 7:
                return "LogSender: App is in background, flushing immediately after log registration";
            case 8:
                return new InitialState();
            case 9:
                return Boolean.TRUE;
            case 10:
                // Wall-clock time in milliseconds since the epoch, boxed as a Long.
                return Long.valueOf(new Date().getTime());
            case 11:
                return "EICookieRepository: Failed to get EICookie from CustomLogEICookieManager. Retrying with CustomLogPvRequest.";
            case 12:
                return "EICookieRepository: Failed to get EICookie from CustomLogPvRequest.";
            case 13:
                // Kinds 13 to 17, 20 to 28 and any other value wrap a distinct singleton element
                // in a new ProvidedValueWrapper.
                return new ProvidedValueWrapper(WrappedElement13.INSTANCE);
            case 14:
                return new ProvidedValueWrapper(WrappedElement14.INSTANCE);
            case 15:
                return new ProvidedValueWrapper(WrappedElement15.INSTANCE);
            case 16:
                return new ProvidedValueWrapper(WrappedElement16.INSTANCE);
            case 17:
                return new ProvidedValueWrapper(WrappedElement17.INSTANCE);
            case 18:
                try {
                    // getThreadSession is looked up reflectively and made accessible; any failure,
                    // such as a missing method or refused access, yields null instead of an
                    // exception.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable ignored) {
                    return null;
                }
            case 19:
                try {
                    // Depends on the Method held by DatabaseConnection.threadSessionMethod:
                    // beginTransaction is looked up on that method's return type with parameters
                    // int, SQLiteTransactionListener, int and CancellationSignal. A null method or
                    // any failed lookup returns null.
                    Method method = (Method) DatabaseConnection.threadSessionMethod.getValue();
                    Class<?> returnType = method != null ? method.getReturnType() : null;
                    if (returnType != null) {
                        return returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                    }
                } catch (Throwable ignored) {
                }
                return null;
            case 20:
                return new ProvidedValueWrapper(WrappedElement20.INSTANCE);
            case 21:
                return new ProvidedValueWrapper(WrappedElement21.INSTANCE);
            case 22:
                return new ProvidedValueWrapper(WrappedElement22.INSTANCE);
            case 23:
                return new ProvidedValueWrapper(WrappedElement23.INSTANCE);
            case 24:
                return new ProvidedValueWrapper(WrappedElement24.INSTANCE);
            case 25:
                return new ProvidedValueWrapper(WrappedElement25.INSTANCE);
            case 26:
                return new ProvidedValueWrapper(WrappedElement26.INSTANCE);
            case 27:
                return new ProvidedValueWrapper(WrappedElement27.INSTANCE);
            case 28:
                return new ProvidedValueWrapper(WrappedElement28.INSTANCE);
            default:
                return new ProvidedValueWrapper(WrappedElementDefault.INSTANCE);
        }
    }
}
