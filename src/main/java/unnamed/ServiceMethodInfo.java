/*
 * Immutable record of a parsed service method. The builder's target class, reflected method, HTTP
 * method, path, headers, return type, encoding flags and per-parameter handlers are copied into
 * final fields in one step.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ServiceMethodInfo {
    public final Class targetClass;
    public final ResponseParser responseParser;
    public final Method method;
    public final String path;
    public final boolean isMultipart;
    public final TypeInfo returnType;
    public final boolean isSuspend;
    public final boolean isBodyless;
    public final boolean isFormEncoded;
    public final CollectionUtils[] parameterHandlers;
    public final String httpMethod;
    public final SourceResource headers;

    public ServiceMethodInfo(ServiceMethodBuilder builder) {
        this.targetClass = builder.targetClass;
        this.method = builder.method;
        // The factory's parser is cast here, so a factory holding another parser type fails at
        // construction. The parameterHandlers array is assigned directly, so it is the same array
        // the builder holds.
        this.responseParser = (ResponseParser) builder.factory.parser;
        this.path = builder.path;
        this.httpMethod = builder.httpMethod;
        this.headers = builder.headers;
        this.returnType = builder.returnType;
        this.isSuspend = builder.isSuspend;
        this.isBodyless = builder.isBodyless;
        this.isFormEncoded = builder.isFormEncoded;
        this.parameterHandlers = builder.parameterHandlers;
        this.isMultipart = builder.isMultipart;
    }
}
