/*
 * Converts a store's pickup item between its Java object and JSON for Gson, following the same
 * scheme as the history-detail adapter. write emits the five fields in a fixed order, naming each
 * by an integer index. read switches on the integer FieldIndexReader returns for each key and
 * skips unknown keys. The pickup-point list is the only field written or read through another
 * adapter, using a token that carries its generic element type.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;
import com.jaldara.tw.net.result.StoreInfoResult;

import java.io.IOException;
import java.util.ArrayList;

public final class PickupItemTypeAdapter extends TypeAdapter
	implements JsonTypeMarker
{

	private Gson gson;
	private FieldIndexReader frames;
	private FieldNameWriter fieldNameWriter;

	public PickupItemTypeAdapter(Gson gson, FieldIndexReader fieldindexreader, FieldNameWriter fieldnamewriter)
	{
		this.gson = gson;
		frames = fieldindexreader;
		fieldNameWriter = fieldnamewriter;
	}

	@Override
	public final void write(JsonWriter jsonwriter, Object obj)
		throws IOException
	{
		if (obj == null)
		{
			jsonwriter.nullValue();
			return;
		}
		OrderHistoryDetailResult.HistoryDetail.Store.pickupItem pickupitem = (OrderHistoryDetailResult.HistoryDetail.Store.pickupItem)obj;
		Gson gson1 = gson;
		FieldNameWriter fieldnamewriter = fieldNameWriter;
		jsonwriter.beginObject();
		fieldnamewriter.writeFieldName(jsonwriter, 491);
		// Int fields have no null state, so they are always written, as 0 when unset.
		jsonwriter.value(Integer.valueOf(pickupitem.parkingQty));
		// obj is pickupitem itself, so these checks always pass and null fields are written as well
		if (obj != pickupitem.pickupName)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 275);
			jsonwriter.value(pickupitem.pickupName);
		}
		if (obj != pickupitem.pickupPoint)
		{
			fieldnamewriter.writeFieldName(jsonwriter, 209);
			PickupPointListTypeToken pickuppointlisttypetoken = new PickupPointListTypeToken();
			// The element type comes from StoreInfoResult even though this item belongs to
			// OrderHistoryDetailResult, so both results carry the same pickup-point model.
			ArrayList<StoreInfoResult.pickupItem.pickupPointList> pickuppoint = pickupitem.pickupPoint;
			AdapterFactories.listAdapterFor(gson1, pickuppointlisttypetoken, pickuppoint).write(jsonwriter, pickuppoint);
		}
		fieldnamewriter.writeFieldName(jsonwriter, 433);
		jsonwriter.value(Integer.valueOf(pickupitem.pickupStatus));
		fieldnamewriter.writeFieldName(jsonwriter, 204);
		jsonwriter.value(Integer.valueOf(pickupitem.pickupType));
		jsonwriter.endObject();
	}

	/**
	 * Returns null for a JSON null after consuming it; otherwise it builds a fresh pickupItem
	 * whose absent keys keep their defaults.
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
		OrderHistoryDetailResult.HistoryDetail.Store.pickupItem pickupitem = new OrderHistoryDetailResult.HistoryDetail.Store.pickupItem();
		Gson gson1 = gson;
		FieldIndexReader fieldindexreader = frames;
		jsonreader.beginObject();
		do
		{
			if (!jsonreader.hasNext())
			{
				break;
			}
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
			case 113: 
				if (flag)
				{
					try
					{
						// nextInt takes 4 or "4" but rejects 4.5, which is rethrown as
						// JsonSyntaxException; a null leaves parkingQty untouched and is consumed
						// after the switch.
						pickupitem.parkingQty = jsonreader.nextInt();
						continue;
					}
					catch (NumberFormatException numberformatexception)
					{
						throw new JsonSyntaxException(numberformatexception);
					}
				}
				break;

			case 118: 
				if (flag)
				{
					try
					{
						pickupitem.pickupStatus = jsonreader.nextInt();
						continue;
					}
					catch (NumberFormatException numberformatexception1)
					{
						throw new JsonSyntaxException(numberformatexception1);
					}
				}
				break;

			case 342: 
				if (flag)
				{
					if (jsonreader.peek() != JsonToken.BOOLEAN)
					{
						pickupitem.pickupName = jsonreader.nextString();
					} else
					{
						pickupitem.pickupName = Boolean.toString(jsonreader.nextBoolean());
					}
					continue;
				}
				pickupitem.pickupName = null;
				break;

			case 59: 
				if (flag)
				{
					// A non-null value goes to the list adapter Gson caches for the token's type;
					// a JSON null stores null.
					pickupitem.pickupPoint = (ArrayList)gson1.getAdapter(new PickupPointListTypeToken()).read(jsonreader);
					continue;
				}
				pickupitem.pickupPoint = null;
				break;

			case 330: 
				if (flag)
				{
					try
					{
						pickupitem.pickupType = jsonreader.nextInt();
						continue;
					}
					catch (NumberFormatException numberformatexception2)
					{
						throw new JsonSyntaxException(numberformatexception2);
					}
				}
				break;

			default:
				// Skips unknown keys with their entire value and moves on to the next key.
				jsonreader.skipValue();
				continue;
			}
			// the value was a JSON null, consume it
			jsonreader.nextNull();
		} while (true);
		jsonreader.endObject();
		return pickupitem;
	}

}
