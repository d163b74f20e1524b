package com.jaldara.tw.net.result;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import support.AddrVOListType;
import support.FieldIdReader;
import support.FieldWriter;
import support.GsonAdapters;

public class QueryAddr extends BaseResult {

	private List<_AddrVO> AddrVO;

	/**
	 * Never returns null. A missing list is replaced by an empty one, which is kept in the field
	 * so later calls share it.
	 */
	public List<_AddrVO> getAddrVOList() {
		if(AddrVO == null){
			AddrVO = new ArrayList<_AddrVO>();
		}
		return AddrVO;
	}
	
	/**
	 * Drops any existing entries. The list always ends with exactly three items: the given address
	 * (added even if null) and two blank placeholders.
	 */
	public void addAddrVOList(_AddrVO addrVO) {
		if(AddrVO == null){
			AddrVO = new ArrayList<_AddrVO>();
		}
		AddrVO.clear();
		AddrVO.add(addrVO);
		AddrVO.add(new _AddrVO());//把後面兩筆空資料加入。
		AddrVO.add(new _AddrVO());
	}

	/**
	 * Everything is written inside one JSON object: the address list first, then the fields
	 * inherited from BaseResult.
	 */
	public final void write(Gson gson, JsonWriter jsonwriter, FieldWriter fieldwriter)
			throws IOException {
		jsonwriter.beginObject();
		if (this != AddrVO) {
			fieldwriter.writeFieldName(jsonwriter, 216);
			AddrVOListType listType = new AddrVOListType();
			List<_AddrVO> list = AddrVO;
			GsonAdapters.adapterForType(gson, listType, list).write(jsonwriter, list);
		}
		writeInheritedFields(jsonwriter, fieldwriter);
		jsonwriter.endObject();
	}

	/**
	 * Fields may arrive in any order. Ids other than 283 are handed to BaseResult. A JSON null
	 * clears the list and is consumed with nextNull so the reader moves on to the next name.
	 */
	public final void read(Gson gson, JsonReader jsonreader, FieldIdReader fieldidreader)
			throws IOException {
		jsonreader.beginObject();
		while (jsonreader.hasNext()) {
			int i = fieldidreader.readFieldId(jsonreader);
			// The peek has to come after readFieldId so that it sees the value token, not the
			// field name.
			boolean flag = jsonreader.peek() != JsonToken.NULL;
			if (i != 283) {
				readInheritedField(jsonreader, i);
				continue;
			}
			if (flag) {
				AddrVO = (List<_AddrVO>) gson.getAdapter(new AddrVOListType()).read(jsonreader);
				continue;
			}
			AddrVO = null;
			jsonreader.nextNull();
		}
		jsonreader.endObject();
	}

	public String getFunctionName() {
		return "queryAddr";
	}
	

	/**
	 * The defaults mean the placeholder rows from addAddrVOList hold 0 and empty strings, never
	 * null.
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
