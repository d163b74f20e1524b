/*
 * Converts an OrderHistoryResult.PaidCustomization, an id plus a list of categories, to and from a
 * JSON object. write() hands the list to a list adapter from AdapterHelper built with a
 * CategoryTypeToken. read() asks Gson for the adapter of a new CategoryTypeToken and stores its
 * result as an ArrayList. The key integers come from channel when writing and frames when reading,
 * and they differ for the same field: id is 42 on write and 282 on read.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.util.ArrayList;

public final class PaidCustomizationTypeAdapter extends TypeAdapter
	implements JsonAdapterMarker
{
	
	@Override public final void write(com.google.gson.stream.JsonWriter $jsonWriter, Object $in0) throws java.io.IOException
	{
		if ($in0 == null) {
			$jsonWriter.nullValue();
			return;
		}
		final OrderHistoryResult.PaidCustomization $in =
			(OrderHistoryResult.PaidCustomization) $in0;
		final com.google.gson.Gson $gson = gson;
		final FieldNameWriter $frames = channel;
		$jsonWriter.beginObject();
		{
			// each guard compares the object with its own field, so it always holds and null fields are written too
			if ((Object) $in != $in.categories) {
				// categories is written before id. A new CategoryTypeToken is created on every
				// call and given to AdapterHelper with the list itself.
				$frames.writeFieldName($jsonWriter, 202); AdapterHelper.listAdapterFor($gson, new CategoryTypeToken(), $in.categories).write($jsonWriter, $in.categories);
			}
			if ((Object) $in != $in.id) {
				$frames.writeFieldName($jsonWriter, 42);
				$jsonWriter.value($in.id);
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
		com.jaldara.tw.net.result.OrderHistoryResult.PaidCustomization $out =
			new com.jaldara.tw.net.result.OrderHistoryResult.PaidCustomization(); 
		final com.google.gson.Gson $gson = gson;
		final FieldIndexReader $frames = frames;
		$jsonReader.beginObject();
		while ($jsonReader.hasNext()) {
			final int $index = $frames.readFieldIndex($jsonReader);
			final boolean $notNull = $jsonReader.peek() != JsonToken.NULL;
			switch ($index) {
				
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
				case 276: {
					if ($notNull) {
						// The adapter's result is cast to ArrayList, so if it builds any other
						// list type the cast throws ClassCastException.
						$out.categories = (ArrayList) $gson.getAdapter(new CategoryTypeToken()).read($jsonReader);
					}
					else {
						// An explicit JSON null leaves categories null rather than an empty list.
						$out.categories = null;
						$jsonReader.nextNull();
					}
					break;
				}
				default: {
					// Keys with no case are skipped whole, so extra keys are ignored.
					$jsonReader.skipValue();
				}
			}
		}
		$jsonReader.endObject();
		return (OrderHistoryResult.PaidCustomization) $out;
	}
	
	/**
	 * Gson that supplies the list adapter in both directions.
	 */
	private Gson gson;
	
	private FieldIndexReader frames;
	
	private FieldNameWriter channel;
	
	/**
	 * Stores the Gson, the read-side index source and the write-side name writer. None of them is
	 * reassigned afterwards.
	 */
	public PaidCustomizationTypeAdapter(Gson gson, FieldIndexReader frames, FieldNameWriter channel)
	{
		this.gson = gson;
		this.frames = frames;
		this.channel = channel;
	}
}
