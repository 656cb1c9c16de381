/*
 * Shows the first tsunami bean: an optional image, the issue time, and a title, text and
 * background frame chosen by warning level. The host must implement WebviewListener; onAttach
 * enforces this and onDetach drops it, and a tap opens a fixed tsunami page through it.
 * updateTsunami writes into the inflated view, so onCreateView must have succeeded first.
 */
package jp.co.weltalin.android.weather.type1.fragment.detail.module;

import android.content.Context;
import android.content.res.ColorStateList;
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
import jp.co.weltalin.android.weather.core.bean.WeatherTsunamiBean;
import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.fragment.BaseFragment.WebviewListener;

public class TsunamiFragment extends ModuleFragment {
    //-------------------------------------------------------------------------
    //	variable.
    //-------------------------------------------------------------------------
    /**
     * View.
     */
    private View rootView;

    private WebviewListener listener;

    /**
     * The last bean passed to updateTsunami.
     */
    private WeatherTsunamiBean tsunami;

    /**
     * The title's original colors, captured once on the first update before any level recolors the
     * title, so a lower level shown later can restore them.
     */
    private ColorStateList titleDefaultColors;

    //-------------------------------------------------------------------------
    //	life cycle.
    //-------------------------------------------------------------------------

    public TsunamiFragment(){

    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);

        try {
            // Failing here names the host in the message, rather than failing later at a tap.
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
            rootView = inflater.inflate(R.layout.fragment_tsunami, container, false);

        }catch (InflateException e){
            // レイアウトファイルがないとここにくる

        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the host after detach.
        listener = null;
    }

    //-------------------------------------------------------------------------
    //	method
    //-------------------------------------------------------------------------

    public void hide() {
        setRootVisibility(View.GONE);
    }

    public void show(int position) { setRootVisibility(View.VISIBLE); }

    private void setRootVisibility(int visibility){
        // There is no null check, so hide and show need the view to have been inflated.
        rootView.setVisibility(visibility);
    }

    public void updateTsunami(List<WeatherBean> dataList) {

        // A null or empty list leaves the view unchanged.
        if (dataList == null || dataList.isEmpty()) {

            return;

        }
        // Only the first bean is used, and it must be a WeatherTsunamiBean or the cast throws.
        this.tsunami = (WeatherTsunamiBean) dataList.get(0);

        // An image URL is passed with the context and the image view through the t chain, and the
        // image and its spacer are made visible.
        if (!WeatherUtils.isEmpty(tsunami.getImgUrl())) {
            t.a(getContext())
                    .a(tsunami.getImgUrl())
                    .a((ImageView)rootView.findViewById(R.id.tsunami_image));
            rootView.findViewById(R.id.tsunami_image).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tsunami_image_space).setVisibility(View.VISIBLE);
        }
        ((TextView) rootView.findViewById(R.id.tsunami_time)).setText(
                WeatherUtils.formatDate(
                        tsunami.getRefDatetime(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy年M月d日 H時m分発表"
                )
        );


        // Read before the branches below so the captured colors are the layout's own and not the
        // purple set for a major warning.
        if (titleDefaultColors == null) {
            titleDefaultColors = ((TextView) rootView.findViewById(R.id.tsunami_title)).getTextColors();
        }
        // Levels are checked from most severe down, and only the first true one applies. A major
        // warning uses the purple title and the emergency frame, while a warning or an advisory
        // restores the saved title colors and uses its own frame. When none is true, title, text
        // and frame keep what the layout or an earlier update set.
        if (tsunami.isMajorTsunamiWarning()) {
            ((TextView) rootView.findViewById(R.id.tsunami_title)).setText(getResources().getString(R.string.detail_tsunami_title_emg_warn));
            ((TextView) rootView.findViewById(R.id.tsunami_title)).setTextColor(getResources().getColor(R.color.emg_purple));
            ((TextView) rootView.findViewById(R.id.tsunami_text)).setText(getResources().getString(R.string.detail_tsunami_text_emg_warn));
            rootView.setBackgroundResource(R.drawable.tap_tsunami_emg_warn_frame);
        } else if (tsunami.isTsunamiWarning()) {
            ((TextView) rootView.findViewById(R.id.tsunami_title)).setText(getResources().getString(R.string.detail_tsunami_title_warn));
            ((TextView) rootView.findViewById(R.id.tsunami_title)).setTextColor(titleDefaultColors);
            ((TextView) rootView.findViewById(R.id.tsunami_text)).setText(getResources().getString(R.string.detail_tsunami_text_warn));
            rootView.setBackgroundResource(R.drawable.tap_tsunami_warn_frame);
        } else if (tsunami.isTsunamiAdvisory()) {
            ((TextView) rootView.findViewById(R.id.tsunami_title)).setText(getResources().getString(R.string.detail_tsunami_title_advisory));
            ((TextView) rootView.findViewById(R.id.tsunami_title)).setTextColor(titleDefaultColors);
            ((TextView) rootView.findViewById(R.id.tsunami_text)).setText(getResources().getString(R.string.detail_tsunami_text_advisory));
            rootView.setBackgroundResource(R.drawable.tap_information_frame);
        }

        // Replaced on each update; the target page does not depend on the bean, and title is
        // passed as the page title.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openUrl("http://weather.example/weather/jp/tsunami/", title);
            }
        });
    }

}
