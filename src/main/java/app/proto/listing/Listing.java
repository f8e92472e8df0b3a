package app.proto.listing;

import b.b.f.a0;
import b.b.f.b0;
import b.b.f.l;
import b.b.f.n;
import b.b.f.r;
import b.b.f.s;

import java.io.IOException;

/**
 * Message with an int code (field 1), a string label (field 2) and a repeated list of items (field
 * 3). Fields that hold their default value are never written.
 */
public final class Listing extends
        n<Listing,
        Listing.Builder> implements
        ListingOrBuilder {
    /**
     * Shared empty instance. The Builder starts from it, and the parser factory is built from it.
     */
    public static final Listing DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Listing();
        // Called once, right after construction, before the instance is published through the
        // static field.
        DEFAULT_INSTANCE.f();
    }

    /**
     * Merged with OR during a merge, so bits set on either side survive.
     */
    public int bitField0;
    // field 1
    public int code_;

    // field 2
    public String label_ = "";

    // field 3
    public r.c_2<b.b.f.d_2> items_ = (r.c_2<b.b.f.d_2>) (r.c_2) b0.d;

    public static final class Builder extends
            n.b_2<Listing, Listing.Builder> implements
            ListingOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    // dispatches on the ordinal of the requested operation
    @Override
    public final Object a(
            n.j method,
            Object arg0, Object arg1) {
        // Each case number is an operation ordinal. Reordering the cases is harmless, but
        // renumbering them breaks the dispatch.
        switch (method.ordinal()) {
            case 1: {
                n.k visitor = (n.k) arg0;
                Listing other = (Listing) arg1;
                // Zero and the empty string count as "not set", so a merge only takes the other
                // value when that value is non-default.
                code_ = visitor.a(
                        code_ != 0, code_,
                        other.code_ != 0, other.code_);
                label_ = visitor.a(
                        !label_.isEmpty(), label_,
                        !other.label_.isEmpty(), other.label_);
                items_ = visitor.a(items_, other.items_);
                // Presence bits are combined only for this one visitor. Other visitors leave
                // bitField0 untouched.
                if (visitor == n.i.a) {
                    bitField0 |= other.bitField0;
                }
                return this;
            }
            case 2: {
                b.b.f.i input =
                        (b.b.f.i) arg0;
                l extensionRegistry =
                        (l) arg1;
                boolean done = false;
                try {
                    while (!done) {
                        // Each tag is (fieldNumber << 3) | wireType. For example 8 = (1 << 3) | 0
                        // is a varint for field 1, and 26 = (3 << 3) | 2 is length-delimited field
                        // 3.
                        int tag = input.l();
                        switch (tag) {
                            // tag 0 marks the end of the input
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown tags are skipped. A false return stops the loop just
                                // like tag 0.
                                if (!input.e(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {

                                code_ = input.h();
                                break;
                            }
                            case 18: {
                                String s = input.k();

                                label_ = s;
                                break;
                            }
                            case 26: {
                                // The shared empty list starts out unmodifiable, so it is replaced
                                // with a copy before the first add.
                                if (!((b.b.f.c_2) items_).b) {
                                    items_ = n.a(items_);
                                }
                                items_.add(
                                        input.a(b.b.f.d_2.g.e(),
                                                extensionRegistry));
                                break;
                            }
                        }
                    }
                } catch (s e) {
                    // Parse failures are wrapped unchecked. The cause is the original exception,
                    // or a new one built from the IO message.
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(new s(e.getMessage()));
                }
                break;
            }
            case 7: {
                // Double-checked lazy init. It relies on PARSER being volatile so that other
                // threads see a fully built parser.
                if (PARSER == null) {
                    synchronized (Listing.class) {
                        if (PARSER == null) {
                            PARSER = new n.c_2<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            case 6: {
                break;
            }
            case 3: {
                ((b.b.f.c_2) items_).b = false;
                return null;
            }
            case 4: {
                return new Listing();
            }
            case 5: {
                return new Listing.Builder();
            }
            case 0: {
                return DEFAULT_INSTANCE;
            }
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public void a(b.b.f.j output)
            throws IOException {
        // The write order follows field numbers, and each default-valued field is omitted, so an
        // all-default message encodes to zero bytes.
        if (code_ != 0) {
            output.a(1, code_);
        }
        if (!label_.isEmpty()) {
            output.a(2, label_);
        }
        for (int i = 0; i < items_.size(); i++) {
            output.a(3, items_.get(i));
        }
    }

    @Override
    public int c() {
        // d caches the encoded size, with -1 meaning not yet computed. A field changed after the
        // first call is not reflected.
        int size = d;
        if (size != -1) return size;

        size = 0;
        if (code_ != 0) {
            size += b.b.f.j
                    .d(1, code_);
        }
        if (!label_.isEmpty()) {
            size += b.b.f.j
                    .b(2, label_);
        }
        // Each item adds its tag, a length prefix and its payload.
        for (int i = 0; i < items_.size(); i++) {
            size += b.b.f.j
                    .b(3, items_.get(i));
        }
        d = size;
        return size;
    }

    public static volatile a0<Listing> PARSER;
}
