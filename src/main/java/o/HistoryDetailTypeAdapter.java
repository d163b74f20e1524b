/*
 * Converts an order history detail between its Java object and a JSON object for Gson, by hand.
 * write emits every field in one fixed order. It names each field by an integer index handed to
 * FieldNameWriter, and sends the doubles, the item and payment lists and the nested store to
 * adapters obtained through the shared Gson. read walks the incoming object key by key, turns each
 * key into an integer with FieldIndexReader and switches on it. The read-side and write-side
 * indices are therefore two separate sets that must both change when a field is added. Keys the
 * switch does not know are skipped.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.io.IOException;
import java.util.List;

public final class HistoryDetailTypeAdapter extends TypeAdapter
	implements JsonTypeMarker
{

	/**
	 * Shared Gson that supplies the Double, list and store adapters in both directions; it is
	 * assigned only in the constructor.
	 */
	private Gson gson;
	/**
	 * Turns each JSON property name into the integer that read switches on; read needs it to
	 * consume the name so the following peek sees the value token.
	 */
	private FieldIndexReader frames;
	/**
	 * Writes a property name chosen by integer index; the indices write passes differ from the
	 * ones read matches, so amount goes out as 61 but comes back through case 84.
	 */
	private FieldNameWriter fieldNameWriter;

	/**
	 * Stores the three collaborators exactly as given, with no null checks, and every write and
	 * read in this class uses them.
	 */
	public HistoryDetailTypeAdapter(Gson gson, FieldIndexReader fieldindexreader, FieldNameWriter fieldnamewriter)
	{
		this.gson = gson;
		frames = fieldindexreader;
		fieldNameWriter = fieldnamewriter;
	}

	/**
	 * Writes a JSON null for a null obj; any object that is not a HistoryDetail fails the cast
	 * below with ClassCastException before anything is written. Primitive fields have no null
	 * state and are written unconditionally, so a never-set quantity appears as 0 and a never-set
	 * amount as 0.0.
	 */
	@Override
	public final void write(JsonWriter jsonwriter, Object obj)
		throws IOException
	{
		if (obj == null)
		{
			jsonwriter.nullValue();
			return;
		}
		OrderHistoryDetailResult.HistoryDetail historydetail = (OrderHistoryDetailResult.HistoryDetail)obj;
		Gson gson1 = gson;
		FieldNameWriter fieldnamewriter = fieldNameWriter;
		// The object opened here is closed only after totalQuantity; an exception thrown by a
		// nested adapter part-way leaves the writer inside an unfinished object.
		jsonwriter.beginObject();
		fieldnamewriter.writeFieldName(jsonwriter, 61);
		// The double is boxed once so the same Double goes to both the adapter lookup and that
		// adapter's write; every other double field below follows this pattern.
		Double amount = Double.valueOf(historydetail.amount);
		AdapterFactories.adapterFor(gson1, double.class, amount).write(jsonwriter, amount);
		// obj is historydetail itself, so these checks always pass and null fields are written as well
		if (obj != historydetail.cardImage)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 476);
			jsonwriter.value(historydetail.cardImage);
		}
		if (obj != historydetail.cardName)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 220);
			jsonwriter.value(historydetail.cardName);
		}
		if (obj != historydetail.cardNo)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 201);
			jsonwriter.value(historydetail.cardNo);
		}
		fieldnamewriter.writeFieldName(jsonwriter, 133);
		// Int fields are boxed and written straight through JsonWriter.value(Number), bypassing
		// Gson adapters, so a daysAgo of 3 becomes the bare number 3.
		jsonwriter.value(Integer.valueOf(historydetail.daysAgo));
		fieldnamewriter.writeFieldName(jsonwriter, 432);
		Double discountamount = Double.valueOf(historydetail.discountAmount);
		AdapterFactories.adapterFor(gson1, double.class, discountamount).write(jsonwriter, discountamount);
		if (obj != historydetail.discountName)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 102);
			jsonwriter.value(historydetail.discountName);
		}
		fieldnamewriter.writeFieldName(jsonwriter, 356);
		Double giftbagamount = Double.valueOf(historydetail.giftbagAmount);
		AdapterFactories.adapterFor(gson1, double.class, giftbagamount).write(jsonwriter, giftbagamount);
		if (obj != historydetail.giftbagName)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 302);
			jsonwriter.value(historydetail.giftbagName);
		}
		fieldnamewriter.writeFieldName(jsonwriter, 429);
		jsonwriter.value(Integer.valueOf(historydetail.giftbagQuantity));
		fieldnamewriter.writeFieldName(jsonwriter, 470);
		Double giftbagunitprice = Double.valueOf(historydetail.giftbagUnitPrice);
		AdapterFactories.adapterFor(gson1, double.class, giftbagunitprice).write(jsonwriter, giftbagunitprice);
		if (obj != historydetail.itemList)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 28);
			// The token carries the full generic List element type, which a plain Class cannot
			// express after erasure, so the list adapter knows to write each element as an
			// ItemList.
			ItemListTypeToken itemlisttypetoken = new ItemListTypeToken();
			List<OrderHistoryDetailResult.HistoryDetail.ItemList> itemlist = historydetail.itemList;
			AdapterFactories.listAdapterFor(gson1, itemlisttypetoken, itemlist).write(jsonwriter, itemlist);
		}
		if (obj != historydetail.orderDate)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 340);
			jsonwriter.value(historydetail.orderDate);
		}
		if (obj != historydetail.orderNo)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 23);
			jsonwriter.value(historydetail.orderNo);
		}
		fieldnamewriter.writeFieldName(jsonwriter, 50);
		jsonwriter.value(Integer.valueOf(historydetail.orderType));
		if (obj != historydetail.paymnetList)
		{
			// Serialized like itemList above, but with the PaymentList element type.
			fieldnamewriter.writeFieldName(jsonwriter, 426);
			PaymentListTypeToken paymentlisttypetoken = new PaymentListTypeToken();
			List<OrderHistoryDetailResult.HistoryDetail.PaymentList> paymnetlist = historydetail.paymnetList;
			AdapterFactories.listAdapterFor(gson1, paymentlisttypetoken, paymnetlist).write(jsonwriter, paymnetlist);
		}
		if (obj != historydetail.pickupDateTime)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 131);
			jsonwriter.value(historydetail.pickupDateTime);
		}
		if (obj != historydetail.pickupTime)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 394);
			jsonwriter.value(historydetail.pickupTime);
		}
		// pickupType is written as 204 and read as 330, the same pair PickupItemTypeAdapter uses
		// for its own pickupType field.
		fieldnamewriter.writeFieldName(jsonwriter, 204);
		jsonwriter.value(Integer.valueOf(historydetail.pickupType));
		fieldnamewriter.writeFieldName(jsonwriter, 344);
		Double plasticbagamount2in = Double.valueOf(historydetail.plasticbagAmount_2in);
		AdapterFactories.adapterFor(gson1, double.class, plasticbagamount2in).write(jsonwriter, plasticbagamount2in);
		fieldnamewriter.writeFieldName(jsonwriter, 142);
		Double plasticbagamount4in = Double.valueOf(historydetail.plasticbagAmount_4in);
		AdapterFactories.adapterFor(gson1, double.class, plasticbagamount4in).write(jsonwriter, plasticbagamount4in);
		if (obj != historydetail.plasticbagName_2in)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 418);
			jsonwriter.value(historydetail.plasticbagName_2in);
		}
		if (obj != historydetail.plasticbagName_4in)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 362);
			jsonwriter.value(historydetail.plasticbagName_4in);
		}
		fieldnamewriter.writeFieldName(jsonwriter, 230);
		jsonwriter.value(Integer.valueOf(historydetail.plasticbagQuantity_2in));
		fieldnamewriter.writeFieldName(jsonwriter, 280);
		jsonwriter.value(Integer.valueOf(historydetail.plasticbagQuantity_4in));
		fieldnamewriter.writeFieldName(jsonwriter, 318);
		Double plasticbagunitprice2in = Double.valueOf(historydetail.plasticbagUnitPrice_2in);
		AdapterFactories.adapterFor(gson1, double.class, plasticbagunitprice2in).write(jsonwriter, plasticbagunitprice2in);
		fieldnamewriter.writeFieldName(jsonwriter, 297);
		Double plasticbagunitprice4in = Double.valueOf(historydetail.plasticbagUnitPrice_4in);
		AdapterFactories.adapterFor(gson1, double.class, plasticbagunitprice4in).write(jsonwriter, plasticbagunitprice4in);
		if (obj != historydetail.pointName)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 237);
			jsonwriter.value(historydetail.pointName);
		}
		if (obj != historydetail.receiptNo)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 321);
			jsonwriter.value(historydetail.receiptNo);
		}
		if (obj != historydetail.starEarned)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 447);
			jsonwriter.value(historydetail.starEarned);
		}
		if (obj != historydetail.status)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 457);
			jsonwriter.value(historydetail.status);
		}
		if (obj != historydetail.store)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 213);
			OrderHistoryDetailResult.HistoryDetail.Store store = historydetail.store;
			// The nested store's JSON shape is decided by the Store adapter looked up here, not by
			// this class.
			AdapterFactories.adapterFor(gson1, OrderHistoryDetailResult.HistoryDetail.Store.class, store).write(jsonwriter, store);
		}
		if (obj != historydetail.taxId)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 383);
			jsonwriter.value(historydetail.taxId);
		}
		fieldnamewriter.writeFieldName(jsonwriter, 251);
		jsonwriter.value(Integer.valueOf(historydetail.totalQuantity));
		jsonwriter.endObject();
	}

	/**
	 * Returns null for a JSON null after consuming it, so the caller's reader still advances.
	 * Otherwise it fills a freshly constructed HistoryDetail, and keys absent from the JSON keep
	 * that object's defaults. Any value that is neither null nor an object makes beginObject throw
	 * IllegalStateException.
	 */
	@Override
	public final Object read(JsonReader jsonreader)
		throws IOException
	{
		if (jsonreader.peek() == JsonToken.NULL)
		{
			jsonreader.skipValue();
			return null;
		}
		OrderHistoryDetailResult.HistoryDetail historydetail = new OrderHistoryDetailResult.HistoryDetail();
		Gson gson1 = gson;
		FieldIndexReader fieldindexreader = frames;
		jsonreader.beginObject();
		// Each pass handles one name and value pair. Inside the switch, continue starts the next
		// pass because the value was already consumed. break falls through to the nextNull below,
		// and that happens only for a JSON null.
		do
		{
			if (!jsonreader.hasNext())
			{
				break;
			}
			// If a key repeats, each occurrence is processed in turn, so the last non-null value
			// wins; a later null resets string, list and store fields but not primitive ones.
			int i = fieldindexreader.readFieldIndex(jsonreader);
			boolean flag;
			if (jsonreader.peek() != JsonToken.NULL)
			{
				flag = true;
			} else
			{
				flag = false;
			}
			switch (i)
			{
			case 84: 
				if (flag)
				{
					// The Double adapter never sees a null here because of the flag guard, so the
					// unboxing cannot fail; a null amount leaves the field at its default.
					historydetail.amount = ((Double)gson1.getAdapter(Double.class).read(jsonreader)).doubleValue();
					continue;
				}
				break;

			case 292: 
				if (flag)
				{
					// Booleans are stored as text, so true becomes "true". Numbers also arrive as
					// text because nextString accepts a number token, while an object or array
					// makes it throw IllegalStateException.
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.cardImage = jsonreader.nextString();
					} else
					{
						historydetail.cardImage = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				// For object-typed fields a JSON null is stored explicitly, overriding any earlier
				// value from a repeated key, and the null token itself is consumed after the
				// switch.
				historydetail.cardImage = null;
				break;

			case 48: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.cardName = jsonreader.nextString();
					} else
					{
						historydetail.cardName = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				historydetail.cardName = null;
				break;

			case 435: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.cardNo = jsonreader.nextString();
					} else
					{
						historydetail.cardNo = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				historydetail.cardNo = null;
				break;

			case 443: 
				if (flag)
				{
					try
					{
						// nextInt accepts 5 or the quoted "5", but 2.5, "abc" or 3000000000 throw
						// NumberFormatException. That exception is rethrown as JsonSyntaxException
						// so callers get Gson's usual parse error type.
						historydetail.daysAgo = jsonreader.nextInt();
						continue;
					}
					catch (NumberFormatException numberformatexception)
					{
						throw new JsonSyntaxException(numberformatexception);
					}
				}
				// A null int, like a null double, reaches nextNull without touching the field,
				// which keeps its default.
				break;

			case 480: 
				if (flag)
				{
					historydetail.discountAmount = ((Double)gson1.getAdapter(Double.class).read(jsonreader)).doubleValue();
					continue;
				}
				break;

			case 128: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.discountName = jsonreader.nextString();
					} else
					{
						historydetail.discountName = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				historydetail.discountName = null;
				break;

			case 485: 
				if (flag)
				{
					historydetail.giftbagAmount = ((Double)gson1.getAdapter(Double.class).read(jsonreader)).doubleValue();
					continue;
				}
				break;

			case 460: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.giftbagName = jsonreader.nextString();
					} else
					{
						historydetail.giftbagName = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				historydetail.giftbagName = null;
				break;

			case 6: 
				if (flag)
				{
					try
					{
						historydetail.giftbagQuantity = jsonreader.nextInt();
						continue;
					}
					catch (NumberFormatException numberformatexception1)
					{
						throw new JsonSyntaxException(numberformatexception1);
					}
				}
				break;

			case 76: 
				if (flag)
				{
					historydetail.giftbagUnitPrice = ((Double)gson1.getAdapter(Double.class).read(jsonreader)).doubleValue();
					continue;
				}
				break;

			case 453: 
				if (flag)
				{
					// A fresh token on each read still reuses one list adapter, because Gson
					// caches adapters keyed by the token's type.
					historydetail.itemList = (List)gson1.getAdapter(new ItemListTypeToken()).read(jsonreader);
					continue;
				}
				historydetail.itemList = null;
				break;

			case 315: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.orderDate = jsonreader.nextString();
					} else
					{
						historydetail.orderDate = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				historydetail.orderDate = null;
				break;

			case 195: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.orderNo = jsonreader.nextString();
					} else
					{
						historydetail.orderNo = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				historydetail.orderNo = null;
				break;

			case 300: 
				if (flag)
				{
					try
					{
						historydetail.orderType = jsonreader.nextInt();
						continue;
					}
					catch (NumberFormatException numberformatexception2)
					{
						throw new JsonSyntaxException(numberformatexception2);
					}
				}
				break;

			case 439: 
				if (flag)
				{
					// Read with the PaymentList token in the same way as itemList; a JSON null
					// leaves the list null rather than empty.
					historydetail.paymnetList = (List)gson1.getAdapter(new PaymentListTypeToken()).read(jsonreader);
					continue;
				}
				historydetail.paymnetList = null;
				break;

			case 353: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.pickupDateTime = jsonreader.nextString();
					} else
					{
						historydetail.pickupDateTime = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				historydetail.pickupDateTime = null;
				break;

			case 363: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.pickupTime = jsonreader.nextString();
					} else
					{
						historydetail.pickupTime = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				historydetail.pickupTime = null;
				break;

			case 330: 
				if (flag)
				{
					try
					{
						historydetail.pickupType = jsonreader.nextInt();
						continue;
					}
					catch (NumberFormatException numberformatexception3)
					{
						throw new JsonSyntaxException(numberformatexception3);
					}
				}
				break;

			case 466: 
				if (flag)
				{
					historydetail.plasticbagAmount_2in = ((Double)gson1.getAdapter(Double.class).read(jsonreader)).doubleValue();
					continue;
				}
				break;

			case 434: 
				if (flag)
				{
					historydetail.plasticbagAmount_4in = ((Double)gson1.getAdapter(Double.class).read(jsonreader)).doubleValue();
					continue;
				}
				break;

			case 149: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.plasticbagName_2in = jsonreader.nextString();
					} else
					{
						historydetail.plasticbagName_2in = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				historydetail.plasticbagName_2in = null;
				break;

			case 17: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.plasticbagName_4in = jsonreader.nextString();
					} else
					{
						historydetail.plasticbagName_4in = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				historydetail.plasticbagName_4in = null;
				break;

			case 25: 
				if (flag)
				{
					historydetail.plasticbagUnitPrice_2in = ((Double)gson1.getAdapter(Double.class).read(jsonreader)).doubleValue();
					continue;
				}
				break;

			case 456: 
				if (flag)
				{
					historydetail.plasticbagUnitPrice_4in = ((Double)gson1.getAdapter(Double.class).read(jsonreader)).doubleValue();
					continue;
				}
				break;

			case 127: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.pointName = jsonreader.nextString();
					} else
					{
						historydetail.pointName = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				historydetail.pointName = null;
				break;

			case 168: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.receiptNo = jsonreader.nextString();
					} else
					{
						historydetail.receiptNo = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				historydetail.receiptNo = null;
				break;

			case 32: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.taxId = jsonreader.nextString();
					} else
					{
						historydetail.taxId = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				historydetail.taxId = null;
				break;

			case 71: 
				if (flag)
				{
					try
					{
						historydetail.totalQuantity = jsonreader.nextInt();
						continue;
					}
					catch (NumberFormatException numberformatexception4)
					{
						throw new JsonSyntaxException(numberformatexception4);
					}
				}
				break;

			case 383: 
				if (flag)
				{
					try
					{
						historydetail.plasticbagQuantity_2in = jsonreader.nextInt();
						continue;
					}
					catch (NumberFormatException numberformatexception5)
					{
						throw new JsonSyntaxException(numberformatexception5);
					}
				}
				break;

			case 16: 
				if (flag)
				{
					try
					{
						historydetail.plasticbagQuantity_4in = jsonreader.nextInt();
						continue;
					}
					catch (NumberFormatException numberformatexception6)
					{
						throw new JsonSyntaxException(numberformatexception6);
					}
				}
				break;

			case 280: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.starEarned = jsonreader.nextString();
					} else
					{
						historydetail.starEarned = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				historydetail.starEarned = null;
				break;

			case 359: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						historydetail.status = jsonreader.nextString();
					} else
					{
						historydetail.status = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				historydetail.status = null;
				break;

			case 219: 
				if (flag)
				{
					// The nested store is read by the Store adapter the shared Gson holds; a null
					// store is set to null explicitly.
					historydetail.store = (OrderHistoryDetailResult.HistoryDetail.Store)gson1.getAdapter(OrderHistoryDetailResult.HistoryDetail.Store.class).read(jsonreader);
					continue;
				}
				historydetail.store = null;
				break;

			default:
				// Unknown keys are skipped together with their whole value, nested objects
				// included, so extra fields do not break parsing; skipValue also consumes a null,
				// which is why this path continues past nextNull.
				jsonreader.skipValue();
				continue;
			}
			// the value was a JSON null, consume it
			jsonreader.nextNull();
		} while (true);
		// The loop exits only when hasNext is false, so the reader is positioned on the closing
		// brace that endObject consumes.
		jsonreader.endObject();
		return historydetail;
	}

}
