/*
 * Gson deserializer that builds a WeatherAmedasBean from a JSON object: "latest" is always handed
 * to the context as a Detail, while "nearby" is read as a Nearby only when it is an object.
 */
package jp.co.weltalin.android.weather.type1.core.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import jp.co.weltalin.android.weather.type1.core.bean.WeatherAmedasBean;

public class WeatherAmedasDeserializer implements JsonDeserializer<WeatherAmedasBean> {

    @Override
    public WeatherAmedasBean deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {

        WeatherAmedasBean bean = new WeatherAmedasBean();

        // The cast throws ClassCastException if the root is not a JSON object.
        JsonObject root = (JsonObject) json;

        bean.latest = context.deserialize(root.get("latest"), WeatherAmedasBean.Detail.class);

        final JsonElement nearbyElement = root.get("nearby");

        // A missing key, JSON null, array or primitive leaves nearby null rather than failing the
        // whole bean.
        if (nearbyElement != null && nearbyElement.isJsonObject()) {
            // 最寄りはJsonObjectの場合のみ読み込む
            bean.nearby = context.deserialize(nearbyElement, WeatherAmedasBean.Nearby.class);
        } else {
            bean.nearby = null;
        }

        return bean;
    }

}
