/*
 * Converts an OrderHistoryResult.Category to and from a JSON object under Gson's TypeAdapter
 * contract. write() emits id, isFixedPrice, name and option. Each key comes from channel, given an
 * integer, and option is passed to the adapter AdapterHelper supplies for
 * OrderHistoryResult.Option. read() builds an empty Category, asks frames for an integer per key
 * and switches on it to fill one field. The writing and reading integers come from separate
 * objects and differ: id is written with 42 but read at 282.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

public final class CategoryTypeAdapter extends TypeAdapter
	implements JsonAdapterMarker
{
	
	/**
	 * A null Category becomes a JSON null, not an empty object. Otherwise the keys follow the
	 * fixed order below.
	 */
	@Override public final void write(com.google.gson.stream.JsonWriter $jsonWriter, Object $in0) throws java.io.IOException
	{
		if ($in0 == null) {
			$jsonWriter.nullValue();
			return;
		}
		final OrderHistoryResult.Category $in =
			(OrderHistoryResult.Category) $in0;
		final com.google.gson.Gson $gson = gson;
		final FieldNameWriter $frames = channel;
		$jsonWriter.beginObject();
		{
			// each guard compares the object with its own field, so it always holds and null fields are written too
			if ((Object) $in != $in.id) {
				$frames.writeFieldName($jsonWriter, 42);
				$jsonWriter.value($in.id);
			}
			// isFixedPrice has no guard, so it appears in every written object.
			$frames.writeFieldName($jsonWriter, 89); $jsonWriter.value($in.isFixedPrice);
			if ((Object) $in != $in.name) {
				$frames.writeFieldName($jsonWriter, 112);
				$jsonWriter.value($in.name);
			}
			if ((Object) $in != $in.option) {
				// The nested option is written whole by the adapter AdapterHelper returns for the
				// Option class and this value, not flattened into this object.
				$frames.writeFieldName($jsonWriter, 294); AdapterHelper.adapterFor($gson, OrderHistoryResult.Option.class, $in.option).write($jsonWriter, $in.option);
			}
		}
		$jsonWriter.endObject();
	}
	
	@Override public final Object read(com.google.gson.stream.JsonReader $jsonReader) throws java.io.IOException
	{
		// A JSON null gives null without building a Category. skipValue consumes the null so the
		// caller's reader moves past it.
		if ($jsonReader.peek() == JsonToken.NULL) {
			$jsonReader.skipValue();
			return null;
		}
		com.jaldara.tw.net.result.OrderHistoryResult.Category $out =
			new com.jaldara.tw.net.result.OrderHistoryResult.Category(); 
		final com.google.gson.Gson $gson = gson;
		final FieldIndexReader $frames = frames;
		$jsonReader.beginObject();
		while ($jsonReader.hasNext()) {
			final int $index = $frames.readFieldIndex($jsonReader);
			// Peeked once per key, right after the name, so each case knows about a JSON null
			// before it consumes anything.
			final boolean $notNull = $jsonReader.peek() != JsonToken.NULL;
			switch ($index) {
				
				case 282: {
					if ($notNull) {
						// A JSON boolean is accepted as text, so true is stored as "true". Other
						// tokens go through nextString, which also returns a number's text, so 7
						// becomes "7".
						$out.id = $jsonReader.peek() != JsonToken.BOOLEAN ? $jsonReader.nextString() : Boolean.toString($jsonReader.nextBoolean());
					}
					else {
						$out.id = null;
						$jsonReader.nextNull();
					}
					break;
				}
				case 454: {
					if ($notNull) {
						$out.option = (OrderHistoryResult.Option) $gson.getAdapter(OrderHistoryResult.Option.class).read($jsonReader);
					}
					else {
						$out.option = null;
						$jsonReader.nextNull();
					}
					break;
				}
				case 55: {
					if ($notNull) {
						// Read through Gson's Boolean adapter. On JSON null the else branch only
						// consumes the token, so isFixedPrice keeps the value the new Category was
						// built with.
						$out.isFixedPrice = (Boolean) $gson.getAdapter(Boolean.class).read($jsonReader);
					}
					else {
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
				default: {
					// A key whose index has no case is skipped whole, nested values included, so
					// unexpected keys do not stop the read.
					$jsonReader.skipValue();
				}
			}
		}
		$jsonReader.endObject();
		return (OrderHistoryResult.Category) $out;
	}
	
	/**
	 * Gson used to look up adapters for nested values and boxed primitives.
	 */
	private Gson gson;
	
	/**
	 * Turns each incoming key into the integer read() switches on.
	 */
	private FieldIndexReader frames;
	
	/**
	 * Writes each outgoing key from the integer write() passes.
	 */
	private FieldNameWriter channel;
	
	public CategoryTypeAdapter(Gson gson, FieldIndexReader frames, FieldNameWriter channel)
	{
		this.gson = gson;
		this.frames = frames;
		this.channel = channel;
	}
}
