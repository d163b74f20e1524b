/*
 * Holds address rows of zip, city and area. The list is created on first access, and adding an
 * entry resets the list to that entry plus two blank rows.
 */
package com.jaldara.tw.net.result;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


public class QueryAddr extends BaseResult {

	private List<_AddrVO> AddrVO;

	/**
	 * Creates the list lazily, so the result is never null. It returns the live list, so a
	 * caller's edits change this object.
	 */
	public List<_AddrVO> getAddrVOList() {
		if(AddrVO == null){
			AddrVO = new ArrayList<_AddrVO>();
		}
		return AddrVO;
	}
	
	public void addAddrVOList(_AddrVO addrVO) {
		if(AddrVO == null){
			AddrVO = new ArrayList<_AddrVO>();
		}
		// Clearing first means every call leaves exactly three rows, [addrVO, blank, blank],
		// rather than a growing list.
		AddrVO.clear();
		AddrVO.add(addrVO);
		AddrVO.add(new _AddrVO());//把後面兩筆空資料加入。
		AddrVO.add(new _AddrVO());
	}

	public String getFunctionName() {
		return "queryAddr";
	}
	

	/**
	 * The defaults let blank rows be read without null checks: Zip is 0, and City and Area are
	 * empty.
	 */
	public static class _AddrVO {
		public int Zip = 0;
		public String City = "";
		public String Area = "";
		
		public int getZip() {
			return Zip;
		}

		public void setZip(int zip) {
			Zip = zip;
		}

		public String getCity() {
			return City;
		}

		public void setCity(String city) {
			City = city;
		}

		public String getArea() {
			return Area;
		}

		public void setArea(String area) {
			Area = area;
		}

		

	}

}
