/*
 * Converts OrderHistoryDetailResult.HistoryDetail.Store to and from a JSON object. The Store holds
 * text fields, boolean flags, latitude and longitude doubles, and a list read through a
 * PickupItemTypeToken adapter. write() emits its fifteen fields in alphabetical order of their
 * names, with channel turning an integer into each key. read() loops over keys in any order, maps
 * each to an integer with frames and fills one field per case. Keys absent from the JSON leave the
 * new Store's own values in place. Write and read integers differ for the same field: id is 42
 * when written and 282 when read.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.util.ArrayList;

public final class StoreTypeAdapter extends TypeAdapter
	implements JsonAdapterMarker
{
	
	/**
	 * A null Store becomes a JSON null rather than an empty object.
	 */
	@Override public final void write(com.google.gson.stream.JsonWriter $jsonWriter, Object $in0) throws java.io.IOException
	{
		if ($in0 == null) {
			$jsonWriter.nullValue();
			return;
		}
		final OrderHistoryDetailResult.HistoryDetail.Store $in =
			(OrderHistoryDetailResult.HistoryDetail.Store) $in0;
		final com.google.gson.Gson $gson = gson;
		final FieldNameWriter $frames = channel;
		$jsonWriter.beginObject();
		{
			// each guard compares the object with its own field, so it always holds and null fields are written too
			if ((Object) $in != $in.address) {
				$frames.writeFieldName($jsonWriter, 77);
				$jsonWriter.value($in.address);
			}
			if ((Object) $in != $in.businessTime) {
				$frames.writeFieldName($jsonWriter, 140);
				$jsonWriter.value($in.businessTime);
			}
			// The four boolean flags have no guard, so they appear in every written object.
			$frames.writeFieldName($jsonWriter, 26); $jsonWriter.value($in.enableMOP);
			$frames.writeFieldName($jsonWriter, 73); $jsonWriter.value($in.enableMOPPurchase);
			if ((Object) $in != $in.id) {
				$frames.writeFieldName($jsonWriter, 42);
				$jsonWriter.value($in.id);
			}
			$frames.writeFieldName($jsonWriter, 253); $jsonWriter.value($in.is24Hours);
			$frames.writeFieldName($jsonWriter, 479); $jsonWriter.value($in.isOpen);
			// latitude and longitude are written through the adapter AdapterHelper returns for
			// double.class and the value.
			$frames.writeFieldName($jsonWriter, 207); AdapterHelper.adapterFor($gson, double.class, $in.latitude).write($jsonWriter, $in.latitude);
			$frames.writeFieldName($jsonWriter, 434); AdapterHelper.adapterFor($gson, double.class, $in.longitude).write($jsonWriter, $in.longitude);
			if ((Object) $in != $in.name) {
				$frames.writeFieldName($jsonWriter, 112);
				$jsonWriter.value($in.name);
			}
			if ((Object) $in != $in.phone) {
				$frames.writeFieldName($jsonWriter, 247);
				$jsonWriter.value($in.phone);
			}
			if ((Object) $in != $in.pickupList) {
				// pickupList is written by a list adapter AdapterHelper builds from a new
				// PickupItemTypeToken and the list.
				$frames.writeFieldName($jsonWriter, 224); AdapterHelper.listAdapterFor($gson, new PickupItemTypeToken(), $in.pickupList).write($jsonWriter, $in.pickupList);
			}
			if ((Object) $in != $in.specDescription) {
				$frames.writeFieldName($jsonWriter, 52);
				$jsonWriter.value($in.specDescription);
			}
			if ((Object) $in != $in.specTitle) {
				$frames.writeFieldName($jsonWriter, 154);
				$jsonWriter.value($in.specTitle);
			}
			if ((Object) $in != $in.storeId) {
				$frames.writeFieldName($jsonWriter, 40);
				$jsonWriter.value($in.storeId);
			}
		}
		$jsonWriter.endObject();
	}
	
	@Override public final Object read(com.google.gson.stream.JsonReader $jsonReader) throws java.io.IOException
	{
		// A JSON null gives null, and skipValue consumes the token so the caller's reader moves
		// past it.
		if ($jsonReader.peek() == JsonToken.NULL) {
			$jsonReader.skipValue();
			return null;
		}
		com.jaldara.tw.net.result.OrderHistoryDetailResult.HistoryDetail.Store $out =
			new com.jaldara.tw.net.result.OrderHistoryDetailResult.HistoryDetail.Store(); 
		final com.google.gson.Gson $gson = gson;
		final FieldIndexReader $frames = frames;
		$jsonReader.beginObject();
		while ($jsonReader.hasNext()) {
			final int $index = $frames.readFieldIndex($jsonReader);
			// Peeked right after the name and before any case reads, so each case can pick its
			// null path first.
			final boolean $notNull = $jsonReader.peek() != JsonToken.NULL;
			switch ($index) {
				
				case 191: {
					if ($notNull) {
						// Each string field also accepts a JSON boolean, kept as its text such as
						// "true". A number comes back from nextString as its text, for example 12
						// as "12".
						$out.specTitle = $jsonReader.peek() != JsonToken.BOOLEAN ? $jsonReader.nextString() : Boolean.toString($jsonReader.nextBoolean());
					}
					else {
						$out.specTitle = null;
						$jsonReader.nextNull();
					}
					break;
				}
				case 302: {
					if ($notNull) {
						// storeId and id have separate cases and separate fields, so both may
						// appear and neither overwrites the other.
						$out.storeId = $jsonReader.peek() != JsonToken.BOOLEAN ? $jsonReader.nextString() : Boolean.toString($jsonReader.nextBoolean());
					}
					else {
						$out.storeId = null;
						$jsonReader.nextNull();
					}
					break;
				}
				case 440: {
					if ($notNull) {
						$out.phone = $jsonReader.peek() != JsonToken.BOOLEAN ? $jsonReader.nextString() : Boolean.toString($jsonReader.nextBoolean());
					}
					else {
						$out.phone = null;
						$jsonReader.nextNull();
					}
					break;
				}
				case 362: {
					if ($notNull) {
						// The list adapter's result is cast to ArrayList, so a different list type
						// from that adapter throws ClassCastException.
						$out.pickupList = (ArrayList) $gson.getAdapter(new PickupItemTypeToken()).read($jsonReader);
					}
					else {
						// An explicit null leaves pickupList null, not empty.
						$out.pickupList = null;
						$jsonReader.nextNull();
					}
					break;
				}
				case 370: {
					if ($notNull) {
						$out.name = $jsonReader.peek() != JsonToken.BOOLEAN ? $jsonReader.nextString() : Boolean.toString($jsonReader.nextBoolean());
					}
					else {
						$out.name = null;
						$jsonReader.nextNull();
					}
					break;
				}
				case 151: {
					if ($notNull) {
						// Flags go through Gson's Boolean adapter. A JSON null only consumes the
						// token, so is24Hours keeps its constructed value, whereas the string
						// fields are set to null.
						$out.is24Hours = (Boolean) $gson.getAdapter(Boolean.class).read($jsonReader);
					}
					else {
						$jsonReader.nextNull();
					}
					break;
				}
				case 153: {
					if ($notNull) {
						$out.address = $jsonReader.peek() != JsonToken.BOOLEAN ? $jsonReader.nextString() : Boolean.toString($jsonReader.nextBoolean());
					}
					else {
						$out.address = null;
						$jsonReader.nextNull();
					}
					break;
				}
				case 246: {
					if ($notNull) {
						// Gson's Double adapter returns a boxed value that doubleValue unboxes.
						// The null branch keeps a JSON null from reaching that unboxing.
						$out.latitude = ((Double) $gson.getAdapter(Double.class).read($jsonReader)).doubleValue();
					}
					else {
						$jsonReader.nextNull();
					}
					break;
				}
				case 150: {
					if ($notNull) {
						$out.businessTime = $jsonReader.peek() != JsonToken.BOOLEAN ? $jsonReader.nextString() : Boolean.toString($jsonReader.nextBoolean());
					}
					else {
						$out.businessTime = null;
						$jsonReader.nextNull();
					}
					break;
				}
				case 282: {
					if ($notNull) {
						$out.id = $jsonReader.peek() != JsonToken.BOOLEAN ? $jsonReader.nextString() : Boolean.toString($jsonReader.nextBoolean());
					}
					else {
						$out.id = null;
						$jsonReader.nextNull();
					}
					break;
				}
				case 220: {
					if ($notNull) {
						// enableMOPPurchase and enableMOP are separate keys with separate cases,
						// read the same way.
						$out.enableMOPPurchase = (Boolean) $gson.getAdapter(Boolean.class).read($jsonReader);
					}
					else {
						$jsonReader.nextNull();
					}
					break;
				}
				case 422: {
					if ($notNull) {
						// longitude follows the same rule as latitude: JSON null leaves it as
						// constructed.
						$out.longitude = ((Double) $gson.getAdapter(Double.class).read($jsonReader)).doubleValue();
					}
					else {
						$jsonReader.nextNull();
					}
					break;
				}
				case 384: {
					if ($notNull) {
						$out.isOpen = (Boolean) $gson.getAdapter(Boolean.class).read($jsonReader);
					}
					else {
						$jsonReader.nextNull();
					}
					break;
				}
				case 390: {
					if ($notNull) {
						$out.specDescription = $jsonReader.peek() != JsonToken.BOOLEAN ? $jsonReader.nextString() : Boolean.toString($jsonReader.nextBoolean());
					}
					else {
						$out.specDescription = null;
						$jsonReader.nextNull();
					}
					break;
				}
				case 481: {
					if ($notNull) {
						$out.enableMOP = (Boolean) $gson.getAdapter(Boolean.class).read($jsonReader);
					}
					else {
						$jsonReader.nextNull();
					}
					break;
				}
				default: {
					// A key whose index has no case is skipped whole, nested values included.
					$jsonReader.skipValue();
				}
			}
		}
		$jsonReader.endObject();
		return (OrderHistoryDetailResult.HistoryDetail.Store) $out;
	}
	
	/**
	 * Gson used for the Boolean, Double and list adapters in read() and passed to AdapterHelper in
	 * write().
	 */
	private Gson gson;
	
	/**
	 * Gives read() the integer for each incoming key.
	 */
	private FieldIndexReader frames;
	
	/**
	 * Gives write() each outgoing key from an integer.
	 */
	private FieldNameWriter channel;
	
	/**
	 * Stores the Gson, the read-side index source and the write-side name writer. None of them is
	 * reassigned afterwards.
	 */
	public StoreTypeAdapter(Gson gson, FieldIndexReader frames, FieldNameWriter channel)
	{
		this.gson = gson;
		this.frames = frames;
		this.channel = channel;
	}
}
