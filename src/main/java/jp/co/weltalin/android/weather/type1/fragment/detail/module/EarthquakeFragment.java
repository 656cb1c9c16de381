/*
 * Shows the first entry of a domestic earthquake list: an optional image, the issue time, the
 * epicenter, the maximum seismic intensity with its point, and an observation-point intensity when
 * one is present. The hosting context must implement WebviewListener; onAttach enforces this and
 * onDetach drops the reference. updateEarthquake fills the inflated view and installs a click
 * listener that opens a page built from the event code through that listener, so onCreateView must
 * have produced a view first.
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
import jp.co.weltalin.android.weather.core.bean.WeatherEarthquakeBean;
import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.fragment.BaseFragment.WebviewListener;

public class EarthquakeFragment extends ModuleFragment {

    //-------------------------------------------------------------------------
    //	variable.
    //-------------------------------------------------------------------------
    /**
     * View.
     */
    private View rootView;

    private WebviewListener listener;

    /**
     * Holds the last bean passed to updateEarthquake; the click listener reads its event code only
     * at tap time.
     */
    private WeatherEarthquakeBean earthquake;

    //-------------------------------------------------------------------------
    //	life cycle.
    //-------------------------------------------------------------------------

    public EarthquakeFragment(){

    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);

        try {
            // Casting here makes a host that lacks WebviewListener fail at attach time with a
            // message naming the host, rather than at the first tap.
            listener = (WebviewListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement WebviewListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // すでに生成済みのViewがないかチェックする.
        if(rootView != null){

            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null){

                parent.removeView(rootView);
            }
        }
        try {
            // On InflateException rootView keeps its earlier value, and the update and visibility
            // methods use it without a null check, so they need a successful inflation first.
            rootView = inflater.inflate(R.layout.fragment_earthquake, container, false);

        }catch (InflateException e){
            // レイアウトファイルがないとここにくる

        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the host once it is detached.
        listener = null;
    }

    //-------------------------------------------------------------------------
    //	method
    //-------------------------------------------------------------------------

    public void hide() {
        setRootVisibility(View.GONE);
    }

    public void show(int position) { setRootVisibility(View.VISIBLE); }

    /**
     * Unlike the Amedas module, this has no null check, so hide and show require onCreateView to
     * have run.
     */
    private void setRootVisibility(int visibility){
        rootView.setVisibility(visibility);
    }

    /**
     * 国内地震情報をセット.
     * @param dataList 地震情報
     */
    public void updateEarthquake(List<WeatherBean> dataList) {

        // A null or empty list leaves the view unchanged.
        if (dataList == null || dataList.isEmpty()) {
            return;

        }

        // Only the first element is used, and it must be a WeatherEarthquakeBean or the cast
        // throws.
        this.earthquake = (WeatherEarthquakeBean) dataList.get(0);

        // With an image URL, the URL, the context and the image view go through the t chain, and
        // both the image and its spacer become visible; without one, both collapse so no blank
        // area stays.
        if (!WeatherUtils.isEmpty(earthquake.getImgUrl())) {
            t.a(getContext())
                    .a(earthquake.getImgUrl())
                    .a((ImageView)rootView.findViewById(R.id.earthquake_image));
            rootView.findViewById(R.id.earthquake_image).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.earthquake_image_space).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.earthquake_image).setVisibility(View.GONE);
            rootView.findViewById(R.id.earthquake_image_space).setVisibility(View.GONE);
        }

        ((TextView) rootView.findViewById(R.id.earthquake_time)).setText(
                WeatherUtils.formatDate(
                        earthquake.getRefDatetime(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy年M月d日 H時m分発表"
                )
        );

        ((TextView) rootView.findViewById(R.id.earthquake_epicenter_name_text)).setText(
                "震源地：" + earthquake.getEpicenterName()
        );

        ((TextView) rootView.findViewById(R.id.earthquake_max_seismicIntensity_text)).setText(
                "最大震度" + earthquake.getMaxSeismicIntensity() + "：" + earthquake.getMaxSeismicIntensityPointName()
        );

        // The observation line appears only when this intensity is non-empty, as "震度" + value +
        // "：" + point name; otherwise its view is collapsed.
        String observationSeismicIntensity = earthquake.getObservationSeismicIntensity();
        if (!WeatherUtils.isEmpty(observationSeismicIntensity)) {
            rootView.findViewById(R.id.earthquake_text_my).setVisibility(View.VISIBLE);
            (
                    (TextView) rootView.findViewById(R.id.earthquake_text_my))
                    .setText(
                            "震度"+ observationSeismicIntensity +"："+ earthquake.getObservationPointName()
                    );
        } else {
            rootView.findViewById(R.id.earthquake_text_my).setVisibility(View.GONE);
        }

        // Replaced on every update; title is passed along with the page address built from the
        // event code.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.openUrl("http://weather.example/weather/jp/earthquake/" + earthquake.getEventCode() + ".html",
                        title);
            }
        });
    }
}
