/*
 * Shows a grid of design choices for one widget type and reports the user's pick to the host.
 * newInstance packs the widget type and current design into arguments. onCreateView takes row
 * widgetType − 1 of the image, name, stored-type and selection tables, builds one bean per image,
 * and gives them to the adapter along with a preselected position. A click unchecks the adapter's
 * previous radio, checks the clicked one and sends the mapped design type to the listener.
 * onAttach takes the listener from the host context, and onDetach clears it.
 */
package jp.co.weltalin.android.weather.type1.fragment.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import jp.co.weltalin.android.weather.type1.R;

import common.WidgetDesignAdapter;

public class SettingWidgetDesignFragment extends Fragment {

    private static final String TAG = SettingWidgetDesignFragment.class.getSimpleName();

    private View rootView;
    /**
     * Set in onAttach from the host context and cleared in onDetach.
     */
    WidgetDesignListener listener;

    /**
     * The values go into arguments so that they come back when the system recreates the fragment.
     */
    public static SettingWidgetDesignFragment newInstance(int widgetType, int widgetDesign) {

        SettingWidgetDesignFragment fragment = new SettingWidgetDesignFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_KEY_WIDGET_DESIGN_TYPE", widgetDesign);
        args.putInt("EXTRA_KEY_WIDGET_TYPE", widgetType);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getArguments().getInt("EXTRA_KEY_WIDGET_TYPE");

        rootView = inflater.inflate(R.layout.fragment_setting_widget_design, container, false);

        // ウィジットデザインごとの画像id
        TypedArray typedArrayImages[] = {getResources().obtainTypedArray(R.array.widget_design_img_1_1),
                getResources().obtainTypedArray(R.array.widget_design_img_1_2),
                getResources().obtainTypedArray(R.array.widget_design_img_1_4),
                getResources().obtainTypedArray(R.array.widget_design_img_1_3),
                getResources().obtainTypedArray(R.array.widget_design_img_1_5),
                getResources().obtainTypedArray(R.array.widget_design_img_1_6),
                getResources().obtainTypedArray(R.array.widget_design_img_1_7),
                getResources().obtainTypedArray(R.array.widget_design_img_1_8),
                getResources().obtainTypedArray(R.array.widget_design_img_1_9),
                getResources().obtainTypedArray(R.array.widget_design_img_1_10),
                getResources().obtainTypedArray(R.array.widget_design_img_1_11),
        };

        // ウィジットデザインごとの名前(discription)
        String widgetDesignNames[][] = new String[][]{getResources().getStringArray(R.array.widget_design_name_1_1),
                getResources().getStringArray(R.array.widget_design_name_1_2),
                getResources().getStringArray(R.array.widget_design_name_1_4),
                getResources().getStringArray(R.array.widget_design_name_1_3),
                getResources().getStringArray(R.array.widget_design_name_1_5),
                getResources().getStringArray(R.array.widget_design_name_1_6),
                getResources().getStringArray(R.array.widget_design_name_1_7),
                getResources().getStringArray(R.array.widget_design_name_1_8),
                getResources().getStringArray(R.array.widget_design_name_1_9),
                getResources().getStringArray(R.array.widget_design_name_1_10),
                getResources().getStringArray(R.array.widget_design_name_1_11),
        };

        // 保存するwidget design type
        final int[][] widgetDesignType = new int[][]{
                {0x05, 0x06, 0x07, 0x08, 0x09, 0x0A, 0x00, 0x01, 0x02, 0x03, 0x04},
                {0x05, 0x06, 0x07, 0x08, 0x09, 0x0A, 0x00, 0x01, 0x02, 0x03, 0x04},
                {0x05, 0x06, 0x07, 0x08, 0x09, 0x0A, 0x00, 0x01, 0x02, 0x03, 0x04},
                {0x00}, {0x00}, {0x00, 0x01},
                {0x00, 0x01}, {0x00, 0x01}, {0x00, 0x01}, {0x00, 0x01, 0x02, 0x03, 0x04},
                {0x00, 0x01, 0x02, 0x03, 0x04}};
        // 選択済み項目
        int selectedListIndexes[][] = new int[][]{{0x06, 0x07, 0x08, 0x09, 0x0A, 0x00, 0x01, 0x02, 0x03, 0x04, 0x05},
                {0x06, 0x07, 0x08, 0x09, 0x0A, 0x00, 0x01, 0x02, 0x03, 0x04, 0x05},
                {0x06, 0x07, 0x08, 0x09, 0x0A, 0x00, 0x01, 0x02, 0x03, 0x04, 0x05},
                {0}, {0}, {0, 1}, {0, 1}, {0, 1}, {0, 1}, {0, 1, 2, 3, 4},
                {0, 1, 2, 3, 4}};

        // 現在の設定取得
        int selectedDesignIndex =
                getArguments().getInt("EXTRA_KEY_WIDGET_DESIGN_TYPE", 0);

        // The stored design value indexes the selection table, and the click table maps positions
        // back to stored values, so the two rows are inverses. For type 1, a stored 0 preselects
        // position 6, and clicking position 6 reports 0x00. Types 4 to 11 map one to one.
        final int widgetType = getArguments().getInt("EXTRA_KEY_WIDGET_TYPE");
        // adapter に渡すwidgetデータを用意
        List<WidgetDesignBean> beans = new LinkedList<>();
        // widgetType is 1-based, so type 1 reads row 0. The loop length comes from the image
        // array, so the matching name array needs at least as many entries.
        for (int i = 0, l = typedArrayImages[widgetType - 1].length(); i < l; i++) {
            WidgetDesignBean bean = new WidgetDesignBean();
            bean.name = widgetDesignNames[widgetType - 1][i];
            // 0 is the fallback id when entry i is not a resource reference.
            bean.resourceId = typedArrayImages[widgetType - 1].getResourceId(i, 0);
            bean.position = i;
            beans.add(bean);
        }
        // Every image array is recycled once its ids are copied into beans, so none may be read
        // after this loop.
        for (TypedArray typedArray : typedArrayImages) {
            typedArray.recycle();
        }
        int layoutId = R.layout.cell_setting_widget_design_item_2_column;
        // Type 1 keeps the layout's column count with the two-column cell; every other type forces
        // one column and uses the one-column cell.
        if (widgetType != 1) {
            GridView gridView = (GridView) rootView.findViewById(R.id.setting_design_grid);
            gridView.setNumColumns(1);
            layoutId = R.layout.cell_setting_widget_design_item_1_column;
        }
        // adapter のインスタンス化
        final WidgetDesignAdapter adapter = new WidgetDesignAdapter(getActivity().getApplicationContext(),
                layoutId, beans, selectedListIndexes[widgetType - 1][selectedDesignIndex]);

        GridView gridView = (GridView) rootView.findViewById(R.id.setting_design_grid);

        // クリックイベント
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                RadioButton button = (RadioButton) view.findViewById(R.id.setting_widget_design_radio);
                // Unchecking the adapter's remembered radio before checking the new one keeps a
                // single selection visible.
                if (adapter.checkedButton != null) {
                    adapter.checkedButton.setChecked(false);
                }
                adapter.checkedButton = button;

                RadioButton clickedRadio = (RadioButton) view.findViewById(R.id.setting_widget_design_radio);
                // 選択された項目をチェックし、対応する widget design type を通知
                clickedRadio.setChecked(true);
                // position is the grid index, which is mapped through the row to the value the
                // host stores; for type 2, position 0 reports 0x05.
                listener.onDesignTypeSelected(widgetDesignType[widgetType - 1][position]);

            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        try {
            // The host must implement WidgetDesignListener; otherwise attaching fails with a
            // ClassCastException naming the context.
            listener = (WidgetDesignListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Widget" +
                    "DesignFragmentListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * ウィジェットデザインを格納するBean
     */
    public class WidgetDesignBean implements Serializable {

        private static final long serialVersionUID = -4072718023622342146L;
        public int resourceId;
        public String name;
        int position;

    }

    /**
     * The host receives the stored design type value, not the grid position.
     */
    public interface WidgetDesignListener {
        void onDesignTypeSelected(int index);
    }
}
