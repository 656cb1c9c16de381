/*
 * Chooses a response adapter for methods declared to return CompletableFuture by inspecting the
 * generic type arguments of the return type.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

public abstract class FutureCallAdapterFactory {

    public ResponseAdapter getCallAdapter(Type returnType, Annotation[] annotations) {
        Type interceptedType = CommonUtils2.toRawClass(returnType);
        // Any other raw return type yields null, so this factory offers no adapter for it.
        if (interceptedType != CompletableFuture.class) {
            return null;
        }

        if (returnType instanceof ParameterizedType) {
            Type type = CommonUtils2.getTypeArgument(0, (ParameterizedType) returnType);

            Class responseRawType = CommonUtils2.toRawClass(type);
            // For CompletableFuture<Foo> where Foo is not a CallResponse, the adapter is built
            // around Foo itself.
            if (responseRawType != CallResponse.class) {
                return new DelegateHolder3(type);
            }

            // For CompletableFuture<CallResponse<User>>, the inner User type is unwrapped and
            // given to a TaggedWrapper; a raw CallResponse is reported instead.
            if (type instanceof ParameterizedType) {
                Type requestBodyType = CommonUtils2.getTypeArgument(0, (ParameterizedType) type);
                return new TaggedWrapper(requestBodyType, (byte) 11);
            } else {
                ThrowHelper.report("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
                return null;
            }
        } else {
            // A raw CompletableFuture has no element type to adapt, so it is reported instead.
            ThrowHelper.report("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
            return null;
        }
    }
}
