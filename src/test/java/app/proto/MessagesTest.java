/*
 * Builds protobuf wire bytes by hand and checks two things: that the generated Coordinates and
 * Listing parsers read them into the right fields, and that toByteArray writes the same bytes
 * back. This includes the case where fields at their default value are left out. A last test
 * checks the fixed answers of the binary format and the message of its null checks.
 */
package app.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.proto.geo.Coordinates;
import app.proto.listing.Listing;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;

import io.opencensus.trace.SpanContext;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The generated messages on the protobuf runtime, and OpenCensus's no-op binary format.
 */
public class MessagesTest {

    /**
     * One key byte followed by the double in little-endian order, which is the layout of a
     * protobuf 64-bit field, nine bytes in all; a single key byte only covers keys below 128.
     */
    private static byte[] fixed64(int tag, double value) {
        return ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN).put((byte) tag).putDouble(value).array();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static byte[] lengthDelimited(int tag, byte[] payload) {
        // The length is written as one byte, which is a valid varint only for payloads shorter
        // than 128 bytes.
        return concat(new byte[] {(byte) tag, (byte) payload.length}, payload);
    }

    @Test
    public void coordinatesParseAndWriteBack() throws Exception {
        // Key 9 is field 1 with wire type 1 (9 = 1 << 3 | 1), and key 17 is field 2 with the same
        // type.
        byte[] bytes = concat(fixed64(9, 12.97), fixed64(17, 77.59));
        Coordinates coordinates = Coordinates.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
        assertEquals(12.97, coordinates.latitude_, 0);
        assertEquals(77.59, coordinates.longitude_, 0);
        // The byte-for-byte check needs the fields written in field-number order, which is how
        // they were built here.
        assertArrayEquals(bytes, coordinates.toByteArray());

        // A latitude of 0 is the default: it is not written.
        byte[] longitudeOnly = fixed64(17, -3.5);
        Coordinates onlyLongitude = Coordinates.DEFAULT_INSTANCE.getParserForType().parseFrom(longitudeOnly);
        assertEquals(0, onlyLongitude.latitude_, 0);
        assertArrayEquals(longitudeOnly, onlyLongitude.toByteArray());
    }

    @Test
    public void listingWithTwoAnyItemsParsesAndWritesBack() throws Exception {
        Any first = Any.newBuilder().setTypeUrl("type.googleapis.com/app.House").setValue(ByteString.copyFromUtf8("12")).build();
        Any second = Any.newBuilder().setTypeUrl("type.googleapis.com/app.Area").build();
        // Key 8 is field 1 as a varint holding 7, key 18 is field 2 length-delimited, and key 26
        // is field 3 length-delimited; key 26 is given twice so the repeated field gets two items.
        byte[] bytes = concat(new byte[] {8, 7},
                lengthDelimited(18, "North".getBytes(StandardCharsets.UTF_8)),
                lengthDelimited(26, first.toByteArray()),
                lengthDelimited(26, second.toByteArray()));

        Listing listing = Listing.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
        assertEquals(7, listing.code_);
        assertEquals("North", listing.label_);
        assertEquals(2, listing.items_.size());
        assertEquals(first, listing.items_.get(0));
        assertEquals(second, listing.items_.get(1));
        assertArrayEquals(bytes, listing.toByteArray());

        // The code at its default (0) and no items: only the label is written.
        byte[] labelOnly = lengthDelimited(18, "S".getBytes(StandardCharsets.UTF_8));
        assertArrayEquals(labelOnly, Listing.DEFAULT_INSTANCE.getParserForType().parseFrom(labelOnly).toByteArray());
    }

    @Test
    public void noopBinaryFormatGivesInvalidContextAndNoBytes() {
        c.b.e.v.a_2 format = c.b.e.v.b_2.a.a();
        // assertSame means any input must give back the very INVALID instance, not an equal copy.
        assertSame(SpanContext.INVALID, format.a(new byte[] {1, 2, 3}));
        assertEquals(0, format.a(SpanContext.INVALID).length);
        try {
            format.a((byte[]) null);
            fail();
        } catch (NullPointerException e) {
            // The NullPointerException message must be exactly the parameter name.
            assertEquals("bytes", e.getMessage());
        }
        try {
            format.a((SpanContext) null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("spanContext", e.getMessage());
        }
    }
}
