/*
 * Builder for a log map that holds an optional module under "_cl_module" and a list of link maps
 * under "links"; each link map has a "name" and optional "params". Every mutator returns this for
 * chaining, ignores a name that CustomLogUtil.isNotEmpty rejects, and reports failures instead of
 * throwing them. get() attaches the link list and returns the builder's own map, so later calls
 * keep changing that same object.
 */
package jp.co.weltalin.android.customlog;

/** 
 * このクラスは、カスタムログのモジュールとリンクをわかりやすく構築させる為のクラスです。
 */
public class CustomLogLinkModuleCreator{
	
	/**
	 * Gets "_cl_module" from setModule and "links" from get(); get() returns this map directly.
	 */
	private CustomLogMap customLogMap;
	
	/**
	 * Collects one map per accepted addLinks call; it is put into customLogMap only when get()
	 * runs.
	 */
	private CustomLogList<CustomLogMap> customLogList;

	/**
	 * コンストラクタです。モジュール名は設定しなくても問題ありません。
	 */
	public CustomLogLinkModuleCreator(){
		customLogMap = new CustomLogMap();
		customLogList = new CustomLogList<CustomLogMap>();
	}
	
	/**
	 * コンストラクタです。モジュール名のみ設定する場合に使用します。
	 * @param modulename モジュール名
	 */
	public CustomLogLinkModuleCreator(String modulename){
		this();
		setModule(modulename);
	}
	
	/**
	 * コンストラクタです。モジュール名の設定を行い、かつそのパラメータを設定する場合に使用します。
	 * @param modulename モジュール名
	 * @param params 特別計測用パラメータ
	 */
	public CustomLogLinkModuleCreator(String modulename, CustomLogMap params){
		this();
		setModule(modulename, params);
	}
	
	/**
	 * モジュール名を設定します。
	 * 内部では_cl_moduleという名称で格納されます。
	 * 
	 * @param modulename モジュール名
	 */
	public CustomLogLinkModuleCreator setModule(String modulename){
		try{
			if (!CustomLogUtil.isNotEmpty(modulename)){
				return this;
			}
			customLogMap.put("_cl_module", modulename);
		}catch(Throwable e){
	    	CustomLogUtil.reportException("CustomLogLinkModuleCreator.setModule", e);
	    }
		return this;
	}
	
	/**
	 * モジュール名を設定します。
	 * 特別計測用のパラメータを設定する場合はこちらを使用します。
	 * 内部では_cl_moduleという名称で格納されます。
	 * 
	 * @param modulename モジュール名
	 * @param params 特別計測用パラメータ
	 */
	public CustomLogLinkModuleCreator setModule(String modulename, CustomLogMap params){
		try{
			if (!CustomLogUtil.isNotEmpty(modulename)){
				return this;
			}
			// Without params, the module is stored as the plain name string. With params, it
			// becomes a nested map: setModule("header", p) gives _cl_module = {name: "header",
			// params: p}.
			if(params == null){
				customLogMap.put("_cl_module", modulename);
			}else{
				CustomLogMap modulemap = new CustomLogMap();
				modulemap.put("name", modulename);
				modulemap.put("params", params);
				customLogMap.put("_cl_module", modulemap);
			}
		}catch(Throwable e){
	    	CustomLogUtil.reportException("CustomLogLinkModuleCreator.setModule", e);
	    }
		return this;
	}
	
	
	/**
	 * リンクを追加します。
	 * linkのname属性のみを設定する場合に使うメソッドです。
	 * 内部では"links"として格納されます。
	 * @param linkname リンク先name属性に記載する文字列を指定します。
	 */
	public CustomLogLinkModuleCreator addLinks(String linkname){
		try{
			if (!CustomLogUtil.isNotEmpty(linkname)){
				return this;
			}else{
				CustomLogMap items = new CustomLogMap();
				items.put("name", linkname);
				customLogList.add(items);
			}
		}catch(Throwable e){
	    	CustomLogUtil.reportException("CustomLogLinkModuleCreator.addLinks", e);
	    }
		return this;
	}
	
	/**
	 * リンクを追加します。
	 * linkのname属性と特別計測パラメータを設定する場合に使うメソッドです。
	 * 内部では"links"として格納されます。
	 * @param linkname リンク先name属性に記載する文字列を指定します。
	 * @param params 特別計測パラメータのCustomLogMapを設定します。
	 */
	public CustomLogLinkModuleCreator addLinks(String linkname, CustomLogMap params){
		try{
			if (!CustomLogUtil.isNotEmpty(linkname)){
				return this;
			}else{
				CustomLogMap items = new CustomLogMap();
				items.put("name", linkname);
				if (params != null){
					items.put("params", params);
				}
				customLogList.add(items);
			}
		}catch(Throwable e){
	    	CustomLogUtil.reportException("CustomLogLinkModuleCreator.addLinks", e);
	    }
		return this;
	}
	
	/**
	 * リンクを追加します。
	 * linkのname属性と参照箇所を設定する場合に使うメソッドです。
	 * 内部では"links"として格納されます。
	 * @param linkname リンク先name属性に記載する文字列を指定します。
	 * @param position 参照箇所に記載する文字列を指定します。
	 */
	public CustomLogLinkModuleCreator addLinks(String linkname, String position){
		try{
			if (!CustomLogUtil.isNotEmpty(linkname)){
				return this;
			}else{
				CustomLogMap items = new CustomLogMap();
				items.put("name", linkname);
					// With an empty position, the link is just {name}; a non-empty position adds
					// params {_cl_position: position}.
					if (CustomLogUtil.isNotEmpty(position)){
					CustomLogMap paramsitem = new CustomLogMap();
					paramsitem.put("_cl_position", position);
					items.put("params", paramsitem);
				}
				customLogList.add(items);
			}
		}catch(Throwable e){
	    	CustomLogUtil.reportException("CustomLogLinkModuleCreator.addLinks", e);
	    }
		return this;
	}

	/**
	 * リンクを追加します。
	 * linkのname属性と参照箇所と特別計測パラメータを設定する場合に使うメソッドです。
	 * 内部では"links"として格納されます。
	 * @param linkname リンク先name属性に記載する文字列を指定します。
	 * @param position 参照箇所に記載する文字列を指定します。
	 * @param params 特別計測パラメータのCustomLogMapを設定します。
	 */
	public CustomLogLinkModuleCreator addLinks(String linkname, String position, CustomLogMap params){
		try{
			if (!CustomLogUtil.isNotEmpty(linkname)){
				return this;
			}else{
				CustomLogMap items = new CustomLogMap();
				items.put("name", linkname);
				// Unlike the two-argument forms, this one always stores "params". A null params
				// becomes a new empty map; a non-null params is the caller's own map, and
				// "_cl_position" is added to it. So addLinks("top", "", null) yields {name: "top",
				// params: {}}.
				if (params == null){
					params = new CustomLogMap();
				}
				if (CustomLogUtil.isNotEmpty(position)){
					params.put("_cl_position", position);
				}
				items.put("params", params);
				customLogList.add(items);
			}
			
		}catch(Throwable e){
	    	CustomLogUtil.reportException("CustomLogLinkModuleCreator.addLinks", e);
	    }
		return this;
	}
	
	/**
	 * 本クラスでフォーマットされたログを取得します。
	 * @return CustomLogMap
	 */
	public CustomLogMap get(){
		try{
			// The list is put into the map only here, and again on each call to get().
			customLogMap.put("links", customLogList);
		}catch(Throwable e){
			CustomLogUtil.reportException("CustomLogLinkModuleCreator.get", e);
	    }
		return customLogMap;
	}
	
	
}
