/*
 * Displays one typhoon entry as an optional image, a reference-time line and a one-sentence
 * summary, and opens a detail page on tap. The hosting context must implement WebviewListener.
 * onAttach checks this and onDetach clears the reference. bindWeather reads only the first bean of
 * its list and expects onCreateView to have set rootView already. buildTyphoonText and the click
 * listener both work from the typhoonBean that bindWeather stores, and hide and show switch
 * rootView between GONE and VISIBLE.
 */
package jp.co.weltalin.android.weather.type1.fragment.detail.module;

import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.t;

import java.util.List;

import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherTyphoonBean;
import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.fragment.listener.WebviewListener;

public class TyphoonFragment extends ModuleFragment {

    private View rootView;

    private WebviewListener listener;
    /**
     * Set by bindWeather and read later by buildTyphoonText and the click listener, so both use
     * the most recently bound typhoon.
     */
    private WeatherTyphoonBean typhoonBean;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement WebviewListener fails here at attach time, with a
        // message naming the context, rather than later when a tap calls openUrl.
        try {
            this.listener = (WebviewListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement WebviewListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps the detached fragment from holding on to the host context.
        this.listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A rootView left from an earlier onCreateView is removed from its old parent before a
        // fresh layout is inflated into the field.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            rootView = inflater.inflate(R.layout.fragment_typhoon, container, false);
        } catch (InflateException e) {
        }

        return rootView;
    }

    private void setViewVisibility(final int visibility) {
        rootView.setVisibility(visibility);
    }

    /**
     * Returns an empty string when the number, the location or the direction carries the 999
     * marker. For example, number 5, location "沖縄の南" and direction "北" give "台風5号は沖縄の南を北に移動中".
     */
    private String buildTyphoonText() {
        int typhoonNumber = typhoonBean.getDisplayTyphoonNumber();
        String location = typhoonBean.getTyphoonLocation();
        String moving = typhoonBean.getMovingDirection();

        String typhoonText = "";

        // 999 marks a value that is not available
        if (typhoonNumber == 999 || "999".equals(location) || "999".equals(moving)) {
            typhoonText = "";
        } else {
            typhoonText += "台風" + typhoonNumber + "号は" + location;

            // The nearly-stationary wording takes "に" and no movement suffix, giving
            // "台風5号は…にほとんど停滞".
            if (moving.equals("ほとんど停滞")) {
                typhoonText += "に" + moving;
            } else {
                typhoonText += "を" + moving + "に移動中";
            }
        }

        return typhoonText;
    }

    public void hide() {
        setViewVisibility(View.GONE);
    }

    public void show(int viewPosition) {
        setViewVisibility(View.VISIBLE);
    }

    public void bindWeather(List<WeatherBean> typhoonList) {
        // A null or empty list leaves every view as it was.
        if (typhoonList != null && !typhoonList.isEmpty()) {
            // Only the first element is read, a WeatherTyphoonBean.
            typhoonBean = (WeatherTyphoonBean) typhoonList.get(0);
            // The image views are made visible only when a URL exists and hidden otherwise.
            if (!WeatherUtils.isEmpty(typhoonBean.getImgUrl())) {
                t.a(getContext()).a(typhoonBean.getImgUrl()).a((ImageView) rootView.findViewById(R.id.typhoon_image));
                rootView.findViewById(R.id.typhoon_image).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.typhoon_image_space).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.typhoon_image).setVisibility(View.GONE);
                rootView.findViewById(R.id.typhoon_image_space).setVisibility(View.GONE);
            }

            ((TextView) rootView.findViewById(R.id.typhoon_time)).setText(WeatherUtils.formatDate(typhoonBean.getRefDatetime(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy年M月d日 H時m分現在"));
            ((TextView) rootView.findViewById(R.id.typhoon_text)).setText(buildTyphoonText());
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link uses getTyphoonNumber rather than the display number shown in the
                    // text. It also passes moduleName to openUrl along with the URL.
                    listener.openUrl("http://typhoon.weltalin.co.jp/weather/jp/typhoon/" + typhoonBean.getTyphoonNumber() + ".html", moduleName);
                }
            });
        }
    }

}
