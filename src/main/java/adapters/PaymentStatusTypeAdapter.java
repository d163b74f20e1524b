/*
 * Encodes GlobalClass.PaymentStatus as one integer symbol value and decodes it back. write picks
 * an id by identity comparison with SUCCESS and FAIL and hands it to the channel writer. read maps
 * the id it gets from frames to a constant.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.GlobalClass;

import java.io.IOException;

public final class PaymentStatusTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private JsonSymbolReader frames;
    private Gson gson;
    private JsonSymbolWriter channel;

    public PaymentStatusTypeAdapter(Gson gson, JsonSymbolReader frames, JsonSymbolWriter channel) {
        this.gson = gson;
        this.frames = frames;
        this.channel = channel;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        int i;
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        JsonSymbolWriter channel = this.channel;
        // Each payment status is written as its symbol id; unknown values map to -1
        if (value == GlobalClass.PaymentStatus.SUCCESS) {
            i = 336;
        } else {
            // FAIL writes 436, and any other non-null value writes -1.
            i = value == GlobalClass.PaymentStatus.FAIL ? 436 : -1;
        }
        channel.writeValue(jsonWriter, i);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        int id = this.frames.readValue(jsonReader);
        // Id 65 reads as FAIL and 270 as SUCCESS; every other id, such as -1, returns null.
        if (id != 65) {
            if (id != 270) {
                return null;
            }
            return GlobalClass.PaymentStatus.SUCCESS;
        }
        return GlobalClass.PaymentStatus.FAIL;
    }
}
