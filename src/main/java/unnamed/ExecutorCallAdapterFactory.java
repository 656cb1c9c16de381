/*
 * Supplies call adapters for parameterized Call return types. The adapter carries the configured
 * callback executor, or null when the method bears RuntimeAnnotation2.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class ExecutorCallAdapterFactory extends CompletableFutureCallAdapterFactory
{
    public final Executor callbackExecutor;
    
    public ExecutorCallAdapterFactory(final Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final CallAdapter getCallAdapter(final Type type, final Annotation[] array) {
        // This factory returns null for any other raw return type.
        if (CommonUtils2.toRawClass(type) != Call.class) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            // Type argument 0 is the response type, for example Foo in Call<Foo>.
            return new AdCallback(CommonUtils2.getTypeArgument(0, (ParameterizedType)type), CommonUtils2.hasAnnotation(array, RuntimeAnnotation2.class) ? null : this.callbackExecutor);
        }
        ThrowHelper.throwError("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        return null;
    }
}
