/*
 * Lists emergency warning categories from a list of warning beans, grouping category labels into
 * rows of five. The module shows only when at least one bean carries a non-zero emergency announce
 * code. updateWarnings stores the list and hides the root, then populateWarnings rebuilds the
 * category container and decides visibility. After that, updateWarnings points the click listener
 * at a page built from the first bean's prefecture code. As in the other modules, the host must
 * implement WebviewListener, which onAttach checks and onDetach releases.
 */
package jp.co.weltalin.android.weather.type1.fragment.detail.module;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherWarnBean;
import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.fragment.BaseFragment.WebviewListener;

public class EmgWarnFragment extends ModuleFragment {


    //-------------------------------------------------------------------------
    //	variable.
    //-------------------------------------------------------------------------
    /**
     * View.
     */
    private View 			rootView;
    /**
     * The last list given to updateWarnings, stored by reference.
     */
    private List<WeatherBean> warnings;
    private WebviewListener listener;

    //-------------------------------------------------------------------------
    //	life cycle.
    //-------------------------------------------------------------------------

    public EmgWarnFragment(){

    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);

        try {
            // A host without WebviewListener fails here at attach time, with the host named in the
            // message.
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
            rootView = inflater.inflate(R.layout.fragment_emg_warn, container, false);
        }catch (InflateException e){
            // レイアウトファイルがないとここにくる

        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    //-------------------------------------------------------------------------
    //	method
    //-------------------------------------------------------------------------

    /**
     * 緊急警報の区分を表示する.
     * @return 緊急警報があればtrue
     */
    private boolean populateWarnings(List<WeatherBean> warnings) {
        // Ends as the issue time of the last bean that has an emergency code, since each such bean
        // overwrites it.
        String lastUpdateTimeString = "";
        boolean validEmgWarn= false;
        Resources res = getResources();
        LinearLayout layout = (LinearLayout)rootView.findViewById(R.id.emg_warn_categories_text_layout);

        // Clearing first makes repeated updates rebuild the list instead of appending to it.
        layout.removeAllViews();

        for (int warningIndex = 0; warningIndex < warnings.size(); ++warningIndex) {
            WeatherWarnBean emgWarn = (WeatherWarnBean) warnings.get(warningIndex);
            List<Map<String, String>> categories = emgWarn.getEmergencyCategory();

            // 緊急注意報があるときだけ。
            if (emgWarn.getEmergencyAnnounceCode() == 0) {
                continue;
            }

            validEmgWarn = true;
            String secondAreaName = emgWarn.getSecondAreaName();
            lastUpdateTimeString = WeatherUtils.formatDate(emgWarn.getRefDatetime(),
                    "yyyy-MM-dd'T'HH:mm:ss", "yyyy年M月d日 H時m分発表");

            int categoriesCount = categories.size();
            //２つ以上の警報データがあるとき、地域名をテキスト表示させる。
            if (warnings.size() >= 2) {
                TextView textView = new TextView(getActivity());
                textView.setText(secondAreaName);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_medium_fixed));
                textView.setTextColor(res.getColor(R.color.default_text));
                textView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.margin_screen_text_height));
                layout.addView(textView);
            }
            LayoutInflater inflater= (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // ll only serves as a holder until the first category, where modular is 0 and a
            // freshly inflated row replaces it.
            LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.cell_emg_warn, null);

            for (int i = 0; i < categoriesCount; i++) {
                Map<String, String> categoryText = categories.get(i);
                for (Map.Entry<String, String> entry : categoryText.entrySet()) {
                    // Rows hold five labels: category indexes 0 to 4 share a row and index 5
                    // starts a new one. The row is chosen per category index, so at an index that
                    // is a multiple of five, each entry of that map starts its own row.
                    final int modular = i % 5;
                    if (modular == 0) {
                        ll = (LinearLayout) inflater.inflate(R.layout.infrate_warn_categories, null);
                        layout.addView(ll);
                        ll.removeAllViews();
                    }

                    TextView categoryTextView = (TextView) inflater.inflate(R.layout.infrate_emg_warn_category, null);
                    categoryTextView.setText(entry.getValue());
                    ll.addView(categoryTextView);

                    // These params exist because addView gave the label its row's default
                    // LinearLayout params. The first label in a row gets only a bottom margin,
                    // while later labels also get a left margin that spaces them horizontally.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) categoryTextView.getLayoutParams();
                    if (modular == 0) {
                        lp.setMargins(0, 0, 0, res.getDimensionPixelSize(R.dimen.margin_screen));
                    }
                    else if (modular != 0) {
                        lp.setMargins(res.getDimensionPixelSize(R.dimen.margin_screen), 0,
                                0, res.getDimensionPixelSize(R.dimen.margin_screen_text_height));
                    }
                    // Every label gets the same fixed width and height from dimension resources.
                    lp.width = res.getDimensionPixelSize(R.dimen.warn_category_width);
                    lp.height = res.getDimensionPixelSize(R.dimen.warn_category_height);
                    categoryTextView.setLayoutParams(lp);
                }
            }
        }

        // Visibility is decided here from the emergency codes and overrides the GONE that
        // updateWarnings set.
        if (validEmgWarn) {
            ((TextView)rootView.findViewById(R.id.emg_warn_time)).setText(lastUpdateTimeString);
            this.rootView.setVisibility(View.VISIBLE);
            return true;
        } else {
            this.rootView.setVisibility(View.GONE);
            return false;
        }
    }

    public void hide() {
        setRootVisibility(View.GONE);
    }

    public void show(int position) {
        setRootVisibility(View.VISIBLE);
    }

    private void setRootVisibility(int visibility){
        // There is no null check, so the view must already be inflated.
        rootView.setVisibility(visibility);
    }

    public void updateWarnings(List<WeatherBean> dataList) {

        // A null list leaves the view and any earlier click listener unchanged.
        if (dataList == null) {
            return;
        }
        this.warnings = dataList;

        setRootVisibility(View.GONE);
        populateWarnings(warnings);
        // An empty list has already been hidden by populateWarnings, and any earlier click
        // listener is kept.
        if (warnings.isEmpty()) {
            return;
        }

        // The link uses the first bean's prefecture code even when only a later bean carried an
        // emergency.
        final WeatherWarnBean warn = (WeatherWarnBean)warnings.get(0);
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openUrl("http://weather.example/weather/jp/warn/" + warn.getPrefCode() + "/", title);
            }
        });
    }
}
