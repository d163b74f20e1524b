/*
 * Serializes and parses a ReloadResultItem field by field. Plain strings are written directly. The
 * nested card, payment status, reload output and confirmation result are passed to adapters
 * resolved from the same Gson, so their JSON shape depends on what is registered there. Field
 * names come from number lookups: FieldWriter when writing and FieldIndexReader when reading, and
 * one field's write number and read number are different values. The reader accepts properties in
 * any order and skips unknown ones.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.items.ReloadResultItem;
import com.jaldara.tw.net.result.MultipleConfirmResult;
import com.jaldara.tw.net.result.QueryCardResult;

import java.io.IOException;

public final class ReloadResultItemAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader indexReader;
    private FieldWriter fieldWriter;

    public ReloadResultItemAdapter(final Gson gson, final FieldIndexReader indexReader, final FieldWriter fieldWriter) {
        this.gson = gson;
        this.indexReader = indexReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(final JsonWriter out, final Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            final ReloadResultItem src = (ReloadResultItem) value;
            // Gson is kept in a local because every nested value below is written through an
            // adapter found from it.
            @SuppressWarnings("UnnecessaryLocalVariable") final Gson gson = this.gson;
            @SuppressWarnings("UnnecessaryLocalVariable") final FieldWriter fieldWriter = this.fieldWriter;
            out.beginObject();
            // Each guard compares the item itself with one of its fields. A String can never be
            // the item, so for every string field the guard passes whether the field is null or
            // not.
            if ((Object) src != src.reference) {
                fieldWriter.writeName(out, 450);
                out.value(src.reference);
            }
            if ((Object) src != src.reloadNumber) {
                fieldWriter.writeName(out, 439);
                out.value(src.reloadNumber);
            }
            if ((Object) src != src.otgCard) {
                fieldWriter.writeName(out, 352);
                // AdapterProvider.adapterFor is given the Gson, the declared card type and the
                // card itself. The adapter it returns writes the card as the value of the property
                // just named.
                AdapterProvider.adapterFor(gson, QueryCardResult.OTGCard.class, src.otgCard).write(out, src.otgCard);
            }
            if ((Object) src != src.status) {
                fieldWriter.writeName(out, 465);
                out.value(src.status);
            }
            if ((Object) src != src.remark) {
                fieldWriter.writeName(out, 377);
                out.value(src.remark);
            }
            if ((Object) src != src.serial) {
                fieldWriter.writeName(out, 34);
                out.value(src.serial);
            }
            if ((Object) src != src.batch) {
                fieldWriter.writeName(out, 90);
                out.value(src.batch);
            }
            if ((Object) src != src.paymentStatus) {
                fieldWriter.writeName(out, 233);
                // Payment status goes through an adapter from AdapterProvider rather than
                // out.value, so that adapter decides its JSON form.
                AdapterProvider.adapterFor(gson, GlobalClass.PaymentStatus.class, src.paymentStatus).write(out, src.paymentStatus);
            }
            if ((Object) src != src.createdAt) {
                fieldWriter.writeName(out, 430);
                out.value(src.createdAt);
            }
            // amount is a primitive double, so it has no guard, and its name and value are written
            // on every call, 0.0 included.
            fieldWriter.writeName(out, 266);
            AdapterProvider.adapterFor(gson, double.class, src.amount).write(out, src.amount);
            if ((Object) src != src.reloadOutput) {
                fieldWriter.writeName(out, 461);
                AdapterProvider.adapterFor(gson, ReloadResultItem.ReloadOutput.class, src.reloadOutput).write(out, src.reloadOutput);
            }
            if ((Object) src != src.confirmResult) {
                fieldWriter.writeName(out, 87);
                // The confirmation result is written by the adapter chosen for
                // MultipleConfirmResult and the value, which ties its JSON shape to that adapter.
                AdapterProvider.adapterFor(gson, MultipleConfirmResult.class, src.confirmResult).write(out, src.confirmResult);
            }
            out.endObject();
        }
    }

    @Override
    public final Object read(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        } else {
            @SuppressWarnings("UnnecessaryLocalVariable") final ReloadResultItem dest = new ReloadResultItem();
            @SuppressWarnings("UnnecessaryLocalVariable") final Gson gson = this.gson;
            @SuppressWarnings("UnnecessaryLocalVariable") final FieldIndexReader indexReader = this.indexReader;
            in.beginObject();
            while (in.hasNext()) {
                final int index = indexReader.readIndex(in);
                final boolean assigned = in.peek() != JsonToken.NULL;
                switch (index) {
                    case 40: {
                        if (assigned) {
                            // Booleans are kept as "true" or "false" and numbers as their text, so
                            // a reload number sent as 1001 is stored as "1001".
                            dest.reloadNumber = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        } else {
                            dest.reloadNumber = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 325: {
                        if (assigned) {
                            // The Double returned by Gson's adapter is unboxed into the primitive
                            // field.
                            dest.amount = gson.getAdapter(Double.class).read(in);
                        } else {
                            // A JSON null cannot be stored in a double, so it is only consumed,
                            // and amount keeps the value the new ReloadResultItem started with.
                            in.nextNull();
                        }
                        break;
                    }
                    case 95: {
                        if (assigned) {
                            // Payment status is read by the Gson adapter for
                            // GlobalClass.PaymentStatus, so the JSON it accepts is whatever that
                            // adapter accepts.
                            dest.paymentStatus = gson.getAdapter(GlobalClass.PaymentStatus.class).read(in);
                        } else {
                            dest.paymentStatus = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 141: {
                        if (assigned) {
                            dest.status = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        } else {
                            dest.status = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 320: {
                        if (assigned) {
                            // Nested objects are read by the adapter Gson resolves for the field's
                            // type, which leaves the reader just past the nested value so the loop
                            // can take the next name.
                            dest.otgCard = gson.getAdapter(QueryCardResult.OTGCard.class).read(in);
                        } else {
                            dest.otgCard = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 180: {
                        if (assigned) {
                            dest.reloadOutput = gson.getAdapter(ReloadResultItem.ReloadOutput.class).read(in);
                        } else {
                            dest.reloadOutput = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 136: {
                        if (assigned) {
                            dest.remark = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        } else {
                            dest.remark = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 395: {
                        if (assigned) {
                            dest.serial = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        } else {
                            dest.serial = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 376: {
                        if (assigned) {
                            dest.batch = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        } else {
                            dest.batch = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 295: {
                        if (assigned) {
                            dest.reference = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        } else {
                            dest.reference = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 60: {
                        if (assigned) {
                            dest.confirmResult = gson.getAdapter(MultipleConfirmResult.class).read(in);
                        } else {
                            dest.confirmResult = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 41: {
                        if (assigned) {
                            dest.createdAt = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        } else {
                            dest.createdAt = null;
                            in.nextNull();
                        }
                        break;
                    }
                    // Unrecognised names have their whole value skipped, nested objects included,
                    // and a repeated key overwrites the earlier value.
                    default: {
                        in.skipValue();
                    }
                }
            }
            in.endObject();
            return dest;
        }
    }
}
