/*
 * Adapts QueryAddr for Gson's streaming API by handling JSON null itself and leaving
 * member-by-member work to QueryAddr: writeTo receives the Gson instance and FieldNamer, and
 * readFrom receives the Gson instance and FieldIdReader. A JSON null reads as null, and any other
 * value is read into a new QueryAddr.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.QueryAddr;

import java.io.IOException;

public final class QueryAddrTypeAdapter
extends TypeAdapter
implements JsonAdapterMarker {

  private FieldIdReader fieldIdReader;
  private FieldNamer fieldNamer;
  private Gson gson;

  public QueryAddrTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNamer fieldNamer) {
    this.gson = gson;
    this.fieldIdReader = fieldIdReader;
    this.fieldNamer = fieldNamer;
  }

  @Override
  public final void write(JsonWriter writer, Object addr) throws IOException {
    if (addr == null) {
      writer.nullValue();
    } else {
      ((QueryAddr) addr).writeTo(this.gson, writer, this.fieldNamer);
    }
  }

  @Override
  public final Object read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.skipValue();
      return null;
    }
    QueryAddr qa = new QueryAddr();
    qa.readFrom(this.gson, reader, this.fieldIdReader);
    return qa;
  }
}
