/*
 * Contract for handlers with a prepare step that yields an HttpResult and an execute step;
 * INSTANCE shares one HttpResponseHandler.
 */
package unnamed;

public interface ActionHandler {
    public static final HttpResponseHandler INSTANCE = new HttpResponseHandler();

    HttpResult prepare(HttpRequest rootUrl, HttpResponse header);

    Object execute(HttpRequest rootUrl, HttpResponse header, HttpRequest rootNavRefs, ResourceHolder2 httpRequest, SuspendStepContinuation grandchildRefs);
}
