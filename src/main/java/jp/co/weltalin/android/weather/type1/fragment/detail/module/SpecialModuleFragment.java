/*
 * Picks one special module for the current area from a delivered list and shows its title, its
 * optional caption and its optional link. setAreaCode must run before matching; it stores the area
 * code as text and its first two characters as a prefix. findMatchingModule prefers a module
 * listing the full code, then one listing the prefix, then one listing "*", taking the first in
 * list order at each level. validateModules and hasMatchingArea let the caller check the data
 * before updateModule, whose tap sends the module URL to the parent fragment through
 * onActivityResult.
 */
package jp.co.weltalin.android.weather.type1.fragment.detail.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherSpecialModuleBean;
import jp.co.weltalin.android.weather.core.bean.WeatherSpecialModuleBean.Module;
import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.type1.R;

/**
 *
 特設モジュール枠。県と地域を紐づかないと表示されない。
 ここでは、特設モジュールの優先順位とその人の場所に該当するかどうかを判定する。

 *
 */
public class SpecialModuleFragment extends ModuleFragment {

    //-------------------------------------------------------------------------
    //	variable.
    //-------------------------------------------------------------------------
    /**
     * Arearを2文字化したエリア文字列。
     */
    private String          areaPrefix;

    /**
     * エリア文字列。
     */
    private String          areaCode;

    /**
     * View.
     */
    private View            rootView;

    //-------------------------------------------------------------------------
    //	life cycle.
    //-------------------------------------------------------------------------

    public SpecialModuleFragment(){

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
            rootView = inflater.inflate(R.layout.fragment_special_module, container, false);
        }catch (InflateException e){
            // レイアウトファイルがないとここにくる
        }
        return rootView;
    }

    //-------------------------------------------------------------------------
    //	method
    //-------------------------------------------------------------------------

    public void hide() {
        // There is no null check, so onCreateView must have produced a view.
        rootView.setVisibility(View.GONE);
    }

    /**
     * 地域設定.
     * @param areaCode 地域
     */
    public void setAreaCode(int areaCode){

        // For 12345, areaCode becomes "12345" and areaPrefix "12". A one-digit value such as 5
        // makes substring throw, so both fields are reset to empty strings, while -1 gives the
        // prefix "-1".
        try {
            this.areaCode = String.valueOf(areaCode);
            this.areaPrefix = this.areaCode.substring(0, 2);      // 1 - 2
        }catch (Exception e){
            this.areaCode = "";
            this.areaPrefix = "";
        }
    }

    /**
     * データ更新.
     * @param dataList 特設モジュール群
     */
    public void updateModule(List<WeatherBean> dataList) {

        // Only the first bean is read, and it must be a WeatherSpecialModuleBean.
        WeatherSpecialModuleBean bean = (WeatherSpecialModuleBean) dataList.get(0);
        final Module module = findMatchingModule(bean.getModuleList());
        // With no match the view is left as it was, including any earlier title, caption and
        // listener.
        if (module == null) {
            // エリアにマッチする特設モジュールはありませんでした
            return;
        }

        // タイトルをセット
        ((TextView)rootView.findViewById(R.id.title_text)).setText(WeatherUtils.formatTitle(module.getTitle()));

        // キャプションをセット
        TextView captionTextView = ((TextView)rootView.findViewById(R.id.caption_text));
        // An empty caption collapses its text view rather than leaving a blank line.
        if (!TextUtils.isEmpty(module.getCaption())) {
            // キャプションが空になればGoneにする
            captionTextView.setVisibility(View.VISIBLE);
            captionTextView.setText(module.getCaption());
        }
        else {
            captionTextView.setVisibility(View.GONE);
        }

        // レイアウトをクリック設定
        if (TextUtils.isEmpty(module.getUrl())) {
            rootView.setEnabled(false);
        }
        else {
            rootView.setEnabled(true);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is checked again at tap time. The intent carries the tag
                    // "SpecialModuleFragment_TAP" and the URL with request code 0 and RESULT_OK,
                    // and it is dropped when there is no parent fragment.
                    if (!WeatherUtils.isEmpty(module.getUrl())) {
                        Intent intent = new Intent();
                        intent.putExtra("tag", "SpecialModuleFragment_TAP");
                        intent.putExtra("url", module.getUrl());

                        Fragment f = getParentFragment();
                        if(f != null){
                            f.onActivityResult(0, Activity.RESULT_OK, intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * 配信されたエリアにマッチする特設モジュールを返します.
     *　フィルター処理あり。エリアの階層化は特になし。
     *
     * @param modules 配信された特設モジュール群(エリア指定は.番区切り(県またはエリア、"*"があるかもしれない))
     * @return マッチするモジュール or null
     */
    private Module findMatchingModule(List<Module> modules) {

        int size = modules.size();

        // Three passes rank by match level before list order. For areaCode "12345" and modules
        // listing ["*"], ["12"] and ["12345"] in that order, the third is returned, and without it
        // the second.
        for(int i=0; i<size; i++){
            // エリアコードが「XXXXX」のとき、優先的に表示する
            if (Arrays.asList(modules.get(i).getArea()).contains(areaCode)){
                return modules.get(i);
            }
        }

        for(int i=0; i<size; i++)
        {
            // エリアコードが「XX」のとき、今「XXXXX」がなかった場合、その次に優先的に表示する
            if (Arrays.asList(modules.get(i).getArea()).contains(areaPrefix)){
                return modules.get(i);
            }
        }

        for(int i=0; i<size; i++) {
            // エリアコードが「*」のとき、この番組はエリア指定がない場合に全部の人に表示する
            if (Arrays.asList(modules.get(i).getArea()).contains("*")){
                return modules.get(i);
            }
        }

        return null;
    }

    /**
     * Validates the Special Module API Response
     *
     * @param dataList same as updateModule
     * @return 0 is valid, -1 otherwise
     */
    public int validateModules(List<WeatherBean> dataList) {
        // Any exception, such as an empty list, a bean of another type or a null area entry, is
        // turned into -1.
        try {
            final List<Module> modules = ((WeatherSpecialModuleBean) dataList.get(0)).getModuleList();
            if (modules == null || modules.size() == 0) {
                return -1;
            }

            for (int index = 0; index < modules.size(); ++index) {
                Module module = modules.get(index);
                if (module.getArea() == null || module.getArea().length == 0) {
                    return -1;
                }

                for (int n = 0; n < module.getArea().length; ++n) {
                    int len = module.getArea()[n].length();
                    // Each area entry must be 5 or 2 characters long or exactly "*", matching the
                    // three levels findMatchingModule tries; the characters themselves are not
                    // checked.
                    if (len != 5 && len != 2 && !"*".equals(module.getArea()[n])) {
                        return -1;
                    }
                }

                // A module without a title fails the whole list, not only itself.
                if (TextUtils.isEmpty(module.getTitle())) {
                    return -1;
                }
            }

            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns true if any modules match my current area code.
     *
     * @param dataList special module data
     * @return true if a module matches
     */
    public boolean hasMatchingArea(List<WeatherBean> dataList) {

        // This expects data that passed validateModules, since a null module list or area array
        // would throw here.
        List<Module> modules = ((WeatherSpecialModuleBean) dataList.get(0)).getModuleList();

        for (int index = 0; index < modules.size(); ++index) {
            Module module = modules.get(index);
            // These are the same three tests findMatchingModule applies, so true here means
            // updateModule finds a module for the same data and area.
            if (Arrays.asList(module.getArea()).contains(areaCode)
                    || Arrays.asList(module.getArea()).contains(areaPrefix)
                    || Arrays.asList(module.getArea()).contains("*")) {
                return true;
            }
        }
        return false;
    }

    /**
     * position is ignored, and the view must already exist.
     */
    public void show(int position) { rootView.setVisibility(View.VISIBLE); }

}
