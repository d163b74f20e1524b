/*
 * Converts an OrderHistoryResult.Option, a flat record of doubles, ints, booleans and strings, to
 * and from a JSON object. write() emits all twelve fields in alphabetical order of their names,
 * with channel producing each key from an integer. read() accepts keys in any order: it asks
 * frames for an integer per key, switches on it and skips keys it does not know. The write and
 * read numbers are separate tables, so 261 writes the isDisplayOnly key in write() while 261 fills
 * quantity in read().
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;
import com.jaldara.tw.net.result.OrderHistoryResult;

public final class OptionTypeAdapter extends TypeAdapter
	implements JsonAdapterMarker
{
	
	/**
	 * A null Option becomes a JSON null. amount, discountedAmount and unitPrice are written
	 * through the adapter AdapterHelper returns for double.class and the value.
	 */
	@Override public final void write(com.google.gson.stream.JsonWriter $jsonWriter, Object $in0) throws java.io.IOException
	{
		if ($in0 == null) {
			$jsonWriter.nullValue();
			return;
		}
		final OrderHistoryResult.Option $in =
			(OrderHistoryResult.Option) $in0;
		final com.google.gson.Gson $gson = gson;
		final FieldNameWriter $frames = channel;
		$jsonWriter.beginObject();
		{
			$frames.writeFieldName($jsonWriter, 61); AdapterHelper.adapterFor($gson, double.class, $in.amount).write($jsonWriter, $in.amount);
			// each guard compares the object with its own field, so it always holds and null fields are written too
			if ((Object) $in != $in.dataType) {
				$frames.writeFieldName($jsonWriter, 229);
				$jsonWriter.value($in.dataType);
			}
			// Integer.valueOf boxes the int so JsonWriter writes it as a number, so 3 is written
			// as 3.
			$frames.writeFieldName($jsonWriter, 137); $jsonWriter.value(Integer.valueOf($in.defaultValue));
			if ((Object) $in != $in.discountName) {
				$frames.writeFieldName($jsonWriter, 102);
				$jsonWriter.value($in.discountName);
			}
			$frames.writeFieldName($jsonWriter, 17); AdapterHelper.adapterFor($gson, double.class, $in.discountedAmount).write($jsonWriter, $in.discountedAmount);
			// hasDefault and isDisplayOnly are written on every call, with no guard.
			$frames.writeFieldName($jsonWriter, 101); $jsonWriter.value($in.hasDefault);
			if ((Object) $in != $in.id) {
				$frames.writeFieldName($jsonWriter, 42);
				$jsonWriter.value($in.id);
			}
			$frames.writeFieldName($jsonWriter, 261); $jsonWriter.value($in.isDisplayOnly);
			if ((Object) $in != $in.name) {
				$frames.writeFieldName($jsonWriter, 112);
				$jsonWriter.value($in.name);
			}
			// quantity is boxed the same way as defaultValue.
			$frames.writeFieldName($jsonWriter, 116); $jsonWriter.value(Integer.valueOf($in.quantity));
			if ((Object) $in != $in.unitName) {
				$frames.writeFieldName($jsonWriter, 291);
				$jsonWriter.value($in.unitName);
			}
			$frames.writeFieldName($jsonWriter, 7); AdapterHelper.adapterFor($gson, double.class, $in.unitPrice).write($jsonWriter, $in.unitPrice);
		}
		$jsonWriter.endObject();
	}
	
	@Override public final Object read(com.google.gson.stream.JsonReader $jsonReader) throws java.io.IOException
	{
		// A JSON null gives null, and skipValue consumes it so the caller's reader moves past it.
		if ($jsonReader.peek() == JsonToken.NULL) {
			$jsonReader.skipValue();
			return null;
		}
		com.jaldara.tw.net.result.OrderHistoryResult.Option $out =
			new com.jaldara.tw.net.result.OrderHistoryResult.Option(); 
		final com.google.gson.Gson $gson = gson;
		final FieldIndexReader $frames = frames;
		$jsonReader.beginObject();
		while ($jsonReader.hasNext()) {
			final int $index = $frames.readFieldIndex($jsonReader);
			// Checked before any case consumes the value, so each branch can take either the null
			// path or the value path.
			final boolean $notNull = $jsonReader.peek() != JsonToken.NULL;
			switch ($index) {
				
				case 241: {
					if ($notNull) {
						// A boolean token is kept as its text, so false becomes "false". Numbers
						// come back from nextString as their text.
						$out.dataType = $jsonReader.peek() != JsonToken.BOOLEAN ? $jsonReader.nextString() : Boolean.toString($jsonReader.nextBoolean());
					}
					else {
						$out.dataType = null;
						$jsonReader.nextNull();
					}
					break;
				}
				case 115: {
					if ($notNull) {
						// Read through Gson's Boolean adapter. A JSON null leaves isDisplayOnly as
						// constructed, while the string fields are set to null.
						$out.isDisplayOnly = (Boolean) $gson.getAdapter(Boolean.class).read($jsonReader);
					}
					else {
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
				case 128: {
					if ($notNull) {
						$out.discountName = $jsonReader.peek() != JsonToken.BOOLEAN ? $jsonReader.nextString() : Boolean.toString($jsonReader.nextBoolean());
					}
					else {
						$out.discountName = null;
						$jsonReader.nextNull();
					}
					break;
				}
				case 261: {
					if ($notNull) {
						try {
							// nextInt also takes a quoted number such as "5". A value like 2.5, or
							// one outside int range, throws NumberFormatException, which is
							// rethrown as JsonSyntaxException. A boolean or object here throws
							// IllegalStateException, which is not wrapped.
							$out.quantity = $jsonReader.nextInt();
						}
						catch (java.lang.NumberFormatException $nfe) {
							throw new JsonSyntaxException($nfe);
						}
					}
					else {
						// A JSON null leaves quantity at its constructed value instead of zeroing
						// it.
						$jsonReader.nextNull();
					}
					break;
				}
				case 446: {
					if ($notNull) {
						try {
							// Same parsing and error rule as quantity: 4 is stored as 4, and 4.5
							// fails with JsonSyntaxException.
							$out.defaultValue = $jsonReader.nextInt();
						}
						catch (java.lang.NumberFormatException $nfe) {
							throw new JsonSyntaxException($nfe);
						}
					}
					else {
						$jsonReader.nextNull();
					}
					break;
				}
				case 419: {
					if ($notNull) {
						// Gson's Double adapter returns a boxed value and doubleValue unboxes it.
						// The null branch below means a JSON null is never unboxed, which would
						// throw NullPointerException.
						$out.unitPrice = ((Double) $gson.getAdapter(Double.class).read($jsonReader)).doubleValue();
					}
					else {
						$jsonReader.nextNull();
					}
					break;
				}
				case 75: {
					if ($notNull) {
						$out.discountedAmount = ((Double) $gson.getAdapter(Double.class).read($jsonReader)).doubleValue();
					}
					else {
						$jsonReader.nextNull();
					}
					break;
				}
				case 145: {
					if ($notNull) {
						// hasDefault follows the same rule as isDisplayOnly: a JSON null consumes
						// the token and leaves the field untouched.
						$out.hasDefault = (Boolean) $gson.getAdapter(Boolean.class).read($jsonReader);
					}
					else {
						$jsonReader.nextNull();
					}
					break;
				}
				case 84: {
					if ($notNull) {
						$out.amount = ((Double) $gson.getAdapter(Double.class).read($jsonReader)).doubleValue();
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
				case 121: {
					if ($notNull) {
						$out.unitName = $jsonReader.peek() != JsonToken.BOOLEAN ? $jsonReader.nextString() : Boolean.toString($jsonReader.nextBoolean());
					}
					else {
						$out.unitName = null;
						$jsonReader.nextNull();
					}
					break;
				}
				default: {
					// Keys with no matching index are skipped whole, nested values included.
					$jsonReader.skipValue();
				}
			}
		}
		$jsonReader.endObject();
		return (OrderHistoryResult.Option) $out;
	}
	
	/**
	 * Gson used for the Double and Boolean adapters in read() and handed to AdapterHelper in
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
	
	public OptionTypeAdapter(Gson gson, FieldIndexReader frames, FieldNameWriter channel)
	{
		this.gson = gson;
		this.frames = frames;
		this.channel = channel;
	}
}
