/*
 * Adapts OrderHistoryResult.HistoryDetail to Gson's TypeAdapter contract but leaves the field work
 * to the model. write() opens a JSON object and lets writeFields emit its entries using the shared
 * Gson and channel. read() calls readField once per key, passing the integer frames produced for
 * that key.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

public final class HistoryDetailTypeAdapter extends TypeAdapter
	implements JsonAdapterMarker
{
	
	@Override public final void write(com.google.gson.stream.JsonWriter $jsonWriter, Object $in0) throws java.io.IOException
	{
		if ($in0 == null) {
			$jsonWriter.nullValue();
			return;
		}
		final OrderHistoryResult.HistoryDetail $in =
			(OrderHistoryResult.HistoryDetail) $in0;
		final com.google.gson.Gson $gson = gson;
		final FieldNameWriter $frames = channel;
		$jsonWriter.beginObject();
		{
			$in.writeFields($gson, $jsonWriter, $frames);
		}
		$jsonWriter.endObject();
	}
	
	@Override public final Object read(com.google.gson.stream.JsonReader $jsonReader) throws java.io.IOException
	{
		if ($jsonReader.peek() == JsonToken.NULL) {
			$jsonReader.skipValue();
			return null;
		}
		com.jaldara.tw.net.result.OrderHistoryResult.HistoryDetail $out =
			new com.jaldara.tw.net.result.OrderHistoryResult.HistoryDetail(); 
		final com.google.gson.Gson $gson = gson;
		final FieldIndexReader $frames = frames;
		$jsonReader.beginObject();
		while ($jsonReader.hasNext()) {
			// readField must consume the value for every index it is given, including ones it
			// ignores, because the next turn reads a name and JsonReader rejects a name while a
			// value is pending.
			$out.readField($gson, $jsonReader, $frames.readFieldIndex($jsonReader));
		}
		$jsonReader.endObject();
		return (OrderHistoryResult.HistoryDetail) $out;
	}
	
	/**
	 * Passed through to the model's own writeFields and readField.
	 */
	private Gson gson;
	
	private FieldIndexReader frames;
	
	private FieldNameWriter channel;
	
	public HistoryDetailTypeAdapter(Gson gson, FieldIndexReader frames, FieldNameWriter channel)
	{
		this.gson = gson;
		this.frames = frames;
		this.channel = channel;
	}
}
