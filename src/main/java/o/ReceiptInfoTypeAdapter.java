/*
 * Serializes ReceiptInfoResult.InfoResult.ReceiptInfo as a JSON object with dateRange and
 * sourceRange strings and a receiptList array. write names each property through the
 * FieldNameWriter by numeric key and writes the list with an adapter built from
 * ReceiptListTypeToken. read maps names to indices with the FieldIndexer, reads the list through
 * the Gson adapter for the same token and skips anything else. The three collaborators are set
 * once in the constructor and declared at the end of the class.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.ReceiptInfoResult;

import java.io.IOException;
import java.util.List;

public final class ReceiptInfoTypeAdapter extends TypeAdapter implements AdapterMarker {

    public ReceiptInfoTypeAdapter(Gson paramGson, FieldIndexer paramFieldIndexer, FieldNameWriter paramFieldNameWriter) {
        gson = paramGson;
        fieldIndexer = paramFieldIndexer;
        fieldNameWriter = paramFieldNameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        final ReceiptInfoResult.InfoResult.ReceiptInfo o = (ReceiptInfoResult.InfoResult.ReceiptInfo) value;
        final Gson gson = this.gson;
        final FieldNameWriter fieldNameWriter = this.fieldNameWriter;
        out.beginObject();
        // Passes for any dateRange other than the object itself, so a null value is still sent to
        // the writer.
        if ((Object) o != o.dateRange) {
            fieldNameWriter.writeFieldName(out, 480);
            out.value(o.dateRange);
        }
        if ((Object) o != o.receiptList) {
            fieldNameWriter.writeFieldName(out, 217);

            // The token supplies the list's element type, which the list object cannot give at run
            // time.
            final ReceiptListTypeToken typeToken = new ReceiptListTypeToken();
            final List<ReceiptInfoResult.InfoResult.ReceiptList> arrayListT = o.receiptList;
            // AdapterSupport picks the adapter from the shared Gson, the token and the list value.
            final TypeAdapter typeAdapter = AdapterSupport.listTypeAdapter(gson, typeToken, arrayListT);
            typeAdapter.write(out, arrayListT);
        }
        if ((Object) o != o.sourceRange) {
            fieldNameWriter.writeFieldName(out, 307);
            out.value(o.sourceRange);
        }
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        ReceiptInfoResult.InfoResult.ReceiptInfo o = new ReceiptInfoResult.InfoResult.ReceiptInfo();
        final Gson gson = this.gson;
        final FieldIndexer fieldIndexer = this.fieldIndexer;
        in.beginObject();
        while (in.hasNext()) {
            final int i = fieldIndexer.readFieldIndex(in);
            // Recorded before any branch reads, so null tokens can be consumed with nextNull.
            final boolean b = in.peek() != JsonToken.NULL;
            final int n = i;
            switch (n) {
                case 386:
                    if (!b) {
                        o.dateRange = null;
                        in.nextNull();
                        break;
                    }
                    o.dateRange = ((in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean()));
                    break;
                case 57:
                    if (!b) {
                        // A null list is stored as null, not as an empty list, so code that uses
                        // receiptList must check for it.
                        o.receiptList = null;
                        in.nextNull();
                        break;
                    }
                    // Read with the same token type that write uses, so both directions agree on
                    // the element format.
                    o.receiptList = (List<ReceiptInfoResult.InfoResult.ReceiptList>) gson.getAdapter(new ReceiptListTypeToken()).read(in);
                    break;
                case 335:
                    if (!b) {
                        o.sourceRange = null;
                        in.nextNull();
                        break;
                    }
                    o.sourceRange = ((in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean()));
                    break;
                default:
                    // Unknown properties are skipped along with any nested content.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return o;
    }


    /**
     * Set only by the constructor; write uses it for the list adapter and read uses it for the
     * token adapter.
     */
    private Gson gson;
    private FieldIndexer fieldIndexer;
    private FieldNameWriter fieldNameWriter;
}
