/*
 * Sends ad impression and view-event reports as fire-and-forget coroutines on a shared application
 * scope. Both track methods read their endpoint from the task's wrapper and do nothing when that
 * URL is blank. trackEvent builds a payload in which the id, duration and value are each included
 * only when the event's matching flag is set. It turns the payload into JSON with the events
 * config's own converter and launches the post. trackEvent$default sets an omitted value or id to
 * null before delegating.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONObject;

public final class AnalyticsTracker {

	public static final CoroutineScope appScope;

	public static void trackImpression(WrapperLoadTask task) {
		Cell loadAd = new Cell();
		AdRequest adRequest = task.wrapper.adRequest;
		String url = adRequest.url;

		if (StringUtils.isBlank(url)) {
			return;
		}

		UriFetcher builder = new UriFetcher(url, adRequest, loadAd, null, (byte) 5);
		BuildersKt.launch(AnalyticsTracker.appScope, null, null, builder, 3);
	}

	public static void trackEvent(WrapperLoadTask task, ViewEvent event, Double value, Long id) {
		EventsConfig eventsRequest = task.wrapper.eventsRequest;
		String url = eventsRequest.url;
		if (StringUtils.isBlank(url)) {
			return;
		}

		String name = event.name;
		Long reportedId = !event.includeId ? null : id;
		// Duration is rounded half-up to three decimals before narrowing to float, so a value of
		// 0.0625 becomes 0.063.
		Float duration = new BigDecimal(task.duration).setScale(3, RoundingMode.HALF_UP).floatValue();
		Float reportedDuration = !event.includeDuration ? null : duration;
		Double reportedValue = !event.includeValue ? null : value;
		EventPayload payloadBuilder = new EventPayload(name, reportedId, reportedDuration, reportedValue);
		String body = ((JSONObject) eventsRequest.toJson.invoke(payloadBuilder)).toString();
		SearchTaskContinuation builder = new SearchTaskContinuation(url, eventsRequest, body, null, (byte) 5);
		BuildersKt.launch(AnalyticsTracker.appScope, null, null, builder, 3);
	}

	public static void trackEvent$default(WrapperLoadTask task, ViewEvent event, Double value, Long id, int MASK) {

		if ((MASK & 4) != 0) {
			value = null;
		}

		if ((MASK & 8) != 0) {
			id = null;
		}

		AnalyticsTracker.trackEvent(task, event, value, id);
	}

	static {
		SuppressingHandler ioDispatcher = JobFactory.newJob();
		DefaultOptions handler = Defaults5.DEFAULT_OPTIONS;
		appScope = MessageUtils.createScope(ContextUtils.plus(ioDispatcher, DispatcherHolder.INSTANCE));
	}
}
