/*
 * Builds request parameters for the HTTP helper, either copied from a map or read by reflection
 * from a BaseParam object. Reflection puts each non-null field into a key-sorted map, reading
 * superclass fields first. Fields marked ApiHeader go to a separate header map instead. getReqURL
 * turns the sorted map into a URL-encoded query string, and getReqMap exposes the same map for
 * form bodies.
 */
package com.pc.chbase.api;

import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.annotation.ApiHeader;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 参数工具类
 */
public class ParametersUtils {
	
	/**
	 * Subtracted from the system clock by getExactlyCurrentTime; with a delta of 500, the method
	 * returns a time 500 ms earlier than now.
	 */
	public static long time_delta = 0;
	
	public static long getExactlyCurrentTime() {
		return System.currentTimeMillis() - time_delta;
	}
	
	public static String API_SECRET = BaseConfig.API_SECRET;
	public static String API_KEY = BaseConfig.API_KEY;
	
	/**
	 * Keys are ordered by their string form, so query strings list parameters alphabetically; the
	 * comparator treats a null as equal to any key.
	 */
	public TreeMap<String, String> params = new TreeMap<String, String>(new Comparator<Object>() {
		@Override
		public int compare(Object o1, Object o2) {
			if (null == o1 || null == o2) {
				return 0;
			}
			return String.valueOf(o1).compareTo(String.valueOf(o2));
		}
	});
	
	private Object target;

	private HashMap<String, String> mHeadMap = new HashMap<String, String>();

	public HashMap<String, String> getHeaderMap(){
		return mHeadMap;
	}

	public void addHeader(String key, String value){
		mHeadMap.put(key, value);
	}
	
	/**
	 * Reflection runs only here, so later changes to the target object are not seen.
	 */
	public ParametersUtils(Object _target){
		target = _target;
		parseFromObject();
	}

	public ParametersUtils(Map<String, String> params){
		this.params.putAll(params);
	}
	
	public String getReqURL(){
		
		BaseParam com = new BaseParam();
		
		StringBuilder sb = new StringBuilder();
		Object key, obj;
		for(Map.Entry<String, String> item : params.entrySet()){
			key = item.getKey();
			obj = item.getValue();
			try {
				sb.append("&" + key + "=" + URLEncoder.encode(String.valueOf(obj), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				sb.append("&" + key + "=" + obj);
			}
		}
		// The leading '&' is replaced by '?' to give just the query part; with no parameters an
		// empty string is returned.
		if(!"".equals(sb.toString())){
			sb.replace(0, 1, "?");
			return sb.toString();
		}else{
			return "";
		}
	}

	public Map<String, String> getReqMap(){
		return params;
	}

	public String getReqURL( String absUrl){//公共的get（URL）
		Object key, obj;
		StringBuilder sb = new StringBuilder();
		for(Map.Entry<String, String> item : params.entrySet()){
			key = item.getKey();
			obj = item.getValue();
			try {
				sb.append("&" + key + "=" + URLEncoder.encode(String.valueOf(obj), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				sb.append("&" + key + "=" + obj);
			}
		}
		// Example: params {b=x y, a=1} build "&a=1&b=x+y". For "/list" the result is
		// "/list?a=1&b=x+y", and for "/list?z=0" the '&' is kept to give "/list?z=0&a=1&b=x+y".
		if(!"".equals(sb.toString())){
			if (!absUrl.contains("?")){
				sb.replace(0, 1, "?");
				return absUrl+ sb.toString();
			}else {
				return absUrl+ sb.toString();
			}
		}else{
			return absUrl;
		}
	}
	
	private void parseFromObject(){
		Class<?> cls = target.getClass();
		parseFromObjectAsClass(cls);
	}
	
	private void parseFromObjectAsClass(Class<?> clz){
		// Recursion stops at the first class outside the BaseParam hierarchy, so Object adds
		// nothing. Parents are read first, which lets a subclass field with the same name
		// overwrite the parent's entry.
		if (!BaseParam.class.isAssignableFrom(clz)) {
			return;
		}
		
		/**
		 * 优先接入父类变量
		 */
		Class<?> superCls = clz.getSuperclass();
		parseFromObjectAsClass(superCls);

		// getDeclaredFields returns every field declared by this class, static ones included, and
		// each is made accessible so that private fields can be read.
		Field[] fields = clz.getDeclaredFields();
		
		Field f;
		String value;
		for(int i = 0; i < fields.length; i++){
			f = fields[i];
			f.setAccessible(true);
			value = null;
			try {
				value = String.valueOf(f.get(target));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			// String.valueOf turns a null field into "null", so absent values are skipped; a
			// String field holding the text "null" is skipped too.
			if (!"null".equals(value)) {
				// 如果 Header 则放入Header
				if(f.isAnnotationPresent(ApiHeader.class)){
					mHeadMap.put(f.getName(), value);
				}else {
					params.put(f.getName(), value);
				}
			}
		}
	}
}
