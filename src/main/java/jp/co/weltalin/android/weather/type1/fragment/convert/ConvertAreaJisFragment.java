/*
 * Lists the registered points whose JIS code has a catalog entry, one row per code, and can
 * collapse points that share a code into a single registered point. onCreateView queries the
 * registered points once and splits them into areaList (shown rows) and unregisteredPoints (set
 * aside). mergeRegisteredPoints reads both lists, so it needs onCreateView to have run first. It
 * rewrites each kept point from its catalog entry, moves point records from duplicate points to
 * the kept one, carries over an enabled notification flag, and then deletes each duplicate. Row
 * clicks go to the host through OnAreaSelectedListener, and updateArea edits a row in place and
 * redraws it.
 */
package jp.co.weltalin.android.weather.type1.fragment.convert;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.core.db.AreaJisCatalog;
import jp.co.weltalin.android.weather.core.db.RegisteredPointListDao;
import jp.co.weltalin.android.weather.core.db.RegisteredPointDao;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.ui.adapter.AreaJisAdapter;

/**
 * Lists the registered points whose JIS code has a catalog entry, one row per JIS code. The host context
 * must implement OnAreaSelectedListener, or onAttach throws.
 */
public class ConvertAreaJisFragment extends Fragment{

    /**
     * Host callback, set in onAttach and cleared in onDetach; onCreateView's item click listener
     * calls it.
     */
    private OnAreaSelectedListener listener;

    /**
     * Fragmentの生成
     * @return 新しいFragment
     */
    public static ConvertAreaJisFragment newInstance() {
        return new ConvertAreaJisFragment();
    }
    
    private View rootView;
    
    private ListView listView = null;
    
    /**
     * Rows shown by the adapter, in query order. The adapter gets this same list, so edits made by
     * updateArea show up after the views are redrawn.
     */
    private List<AreaJisCatalog.AreaJisEntry> areaList;
    
    /**
     * Points whose code has no catalog entry, or whose entry was already listed by an earlier
     * point.
     */
    private List<WeatherRegisteredPointBean> unregisteredPoints;
    
    public interface OnAreaSelectedListener {
        /**
         * which is the row index in areaList with the header already removed, and name carries the
         * entry's area id as a string.
         */
        public void onAreaSelected(int which,
                                   String name, String address);
    }
    
    public ConvertAreaJisFragment() {
        // Required empty public constructor
    }

	/**
	 * which must be a valid index into areaList, which only exists after onCreateView.
	 * invalidateViews redraws the visible rows so the changed entry is rebound.
	 */
	public void updateArea(int which, int areaId,
			String address, String subAreaCode, String subAreaName){
		areaList.get(which).setAreaId(areaId);
		areaList.get(which).setAddress(address);
		areaList.get(which).setSubAreaCode(subAreaCode);
		areaList.get(which).setSubAreaName(subAreaName);
		listView.invalidateViews();
	}
	
	/**
	 * Two passes fill deletedPoints, which maps each duplicate point id to the point kept for its
	 * JIS code. The LinkedHashMap keeps the first point seen for each code. Only the kept points
	 * are rewritten with the catalog code, name, latitude and longitude, and saved.
	 */
	public void mergeRegisteredPoints(){
		Map<Integer, WeatherRegisteredPointBean> mergedPoints =
				new LinkedHashMap<Integer, WeatherRegisteredPointBean>();
		Map<Integer, WeatherRegisteredPointBean> deletedPoints =
				new HashMap<Integer, WeatherRegisteredPointBean>();
		RegisteredPointListDao listDao = new RegisteredPointListDao(
				getActivity().getApplicationContext());
		for(AreaJisCatalog.AreaJisEntry item : areaList){
			Map<String, String> where = new HashMap<String, String>();
			where.put("registered_point_id", String.valueOf(item.getRegisteredPointId()));
			// get(0) expects the list row for this id to exist; an empty result throws
			// IndexOutOfBoundsException.
			WeatherRegisteredPointBean bean =
					(WeatherRegisteredPointBean) listDao.query(where).get(0);
			if(!mergedPoints.containsKey(item.getJisCode())){
				mergedPoints.put(item.getJisCode(), bean);
				bean.setJisCode(item.getJisCode());
				bean.setAreaName(item.getAreaName());
				
				bean.setLatitude(item.getLatitude());
				bean.setLongitude(item.getLongitude());
				listDao.save(bean);
			}else{
				deletedPoints.put(item.getRegisteredPointId(),
						mergedPoints.get(item.getJisCode()));
			}
		}
		
		// Example: points 3 and 7 both have code 13101, 3 is listed and 7 is set aside, so
		// deletedPoints gets {7 → point 3}. Set-aside points whose code matches no kept point are
		// left as they are.
		if(unregisteredPoints.size() > 0){
			for(WeatherRegisteredPointBean bean : unregisteredPoints){
				if(mergedPoints.containsKey(bean.getJisCode())){
					deletedPoints.put(bean.getRegisteredPointId(),
							mergedPoints.get(bean.getJisCode()));
				}
			}
		}
		
		RegisteredPointDao pointDao = new RegisteredPointDao(
				getActivity().getApplicationContext());

		// Within each duplicate, the steps run in this order: move its first point record to the
		// kept id, copy its notification flag, then delete its list row. The flag is read from
		// savedRegistered, which was queried before the delete.
		for(Map.Entry<Integer, WeatherRegisteredPointBean> item :
				deletedPoints.entrySet()){
			int deleteId = item.getKey();
			WeatherRegisteredPointBean keepPoint = item.getValue();
			Map<String, String> where = new HashMap<String, String>();
			where.put("registered_point_id", String.valueOf(deleteId));
			List<WeatherBean> savedPoints = pointDao.query(where);
			List<WeatherBean> savedRegistered = listDao.query(where);
			if(savedPoints != null && savedPoints.size() > 0){
				WeatherRegisteredPointBean saveBean = 
						(WeatherRegisteredPointBean) savedPoints.get(0);
				saveBean.setRegisteredPointId(keepPoint.getRegisteredPointId());
				pointDao.update(saveBean);
			}
			
			// The flag can only go from off to on. A kept point that already notifies is never
			// saved again here.
			if(!keepPoint.isNotification()){
				WeatherRegisteredPointBean registeredBean =
						(WeatherRegisteredPointBean) savedRegistered.get(0);
				if(registeredBean.isNotification()){
					keepPoint.setIsNotification(registeredBean.isNotification());
					listDao.save(keepPoint);
				}
			}
			listDao.delete(deleteId);
		}
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// The cast fails when the host context does not implement the interface, and the
			// rethrow names that context.
			listener = (OnAreaSelectedListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
 

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_convert_area_jis, container, false);
        
		// Queries the list table with an empty condition map.
		List<WeatherBean> points = new RegisteredPointListDao(
				getActivity().getApplicationContext()).query(new HashMap<String, String>());
		// The catalog is a SparseArray keyed by JIS code, so a code with no entry yields null.
		SparseArray<AreaJisCatalog.AreaJisEntry> areaEntries =
				WeatherUtils.getAreaJisEntries(getActivity().getApplicationContext());
		areaList = new LinkedList<AreaJisCatalog.AreaJisEntry>();
		unregisteredPoints = new LinkedList<WeatherRegisteredPointBean>();
		// Points are split by catalog lookup. A hit is shown, and the entry is tagged with the
		// point id so mergeRegisteredPoints can find its list row. A miss, or a later point with an
		// already listed code, is kept aside for the merge.
		for(WeatherBean pointBean : points){
			WeatherRegisteredPointBean registeredPoint = 
					(WeatherRegisteredPointBean) pointBean;
			AreaJisCatalog.AreaJisEntry areaEntry =
					areaEntries.get(registeredPoint.getJisCode());
			if(areaEntry != null && !areaList.contains(areaEntry)){
				areaEntry.setRegisteredPointId(
						registeredPoint.getRegisteredPointId());
				areaList.add(areaEntry);
			}else{
				unregisteredPoints.add(registeredPoint);
			}
		}
		
        View headerView = inflater.inflate(
                R.layout.cell_area_jis_header, listView, false);
        // The footer is a plain spacer of margin_xsmall height that carries the footer background.
        View footerView = new View(getActivity().getApplicationContext());
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.margin_xsmall)));
        footerView.setBackgroundResource(R.drawable.detail_weekly_footer);
        
		AreaJisAdapter adapter = new AreaJisAdapter(
				getActivity().getApplicationContext(),
				R.layout.cell_area_jis_name, areaList);
        listView = (ListView) rootView.findViewById(R.id.fragment_convert_jis_list);
        // Header and footer are added as non-selectable, so adapter rows start at list position 1.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// ヘッダー分を除いたリスト位置
				position -= 1;
				if(areaList.size() >= position){
					// The entry's area id is passed in the name argument, as a string.
					listener.onAreaSelected(position,
							String.valueOf(areaList.get(position).getAreaId()),
							areaList.get(position).getAddress());
				}
			}
        });

		// The list gets a fixed height that fits every row. Example: 4 rows × 48 + header 40 +
		// footer 8 = 240 px, so the list is laid out at full content height instead of scrolling
		// inside a shorter box.
		int cellHeight = getResources().getDimensionPixelSize(R.dimen.list_cell_height);
		int footerHeight = getResources().getDimensionPixelSize(R.dimen.margin_xsmall);
		int headerHeight = getResources().getDimensionPixelSize(R.dimen.list_title_height);
		
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (cellHeight * areaList.size()) +
                headerHeight + footerHeight);
        
        rootView.findViewById(R.id.fragment_convert_jis_list).setLayoutParams(params);
        return rootView;
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once the fragment is detached.
        listener = null;
    }
}
