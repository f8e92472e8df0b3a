/*
 * A protocol buffers lite message holding a latitude and a longitude as doubles (fields 1 and 2).
 * dynamicMethod is the single entry point the protobuf runtime calls, choosing by the operation's
 * ordinal between merging, parsing, creating instances and builders, and returning the parser.
 * writeTo and getSerializedSize encode the same fields and skip each one that is exactly 0.0, so a
 * zero coordinate cannot be told apart from an unset one.
 */
package app.proto.geo;

import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class Coordinates extends
        GeneratedMessageLite<Coordinates,
        Coordinates.Builder> implements
        CoordinatesOrBuilder {
    /**
     * The shared immutable instance with both fields at zero. Builders start from it, and several
     * dynamicMethod branches return it.
     */
    public static final Coordinates DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Coordinates();
        DEFAULT_INSTANCE.makeImmutable();
    }

    // field 1
    public double latitude_;
    // field 2
    public double longitude_;

    public static final class Builder extends
            GeneratedMessageLite.Builder<Coordinates, Coordinates.Builder> implements
            CoordinatesOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    // dispatches on the ordinal of the requested operation
    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method.ordinal()) {
            // Merge step: visitDouble receives each side's value and whether it is non-zero. A
            // non-zero value in other replaces this one, and a zero in other leaves this one
            // unchanged.
            case 1: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Coordinates other = (Coordinates)
                        arg1;
                latitude_ = visitor.visitDouble(
                        latitude_ != 0D, latitude_,
                        other.latitude_ != 0D, other.latitude_);
                longitude_ = visitor.visitDouble(
                        longitude_ != 0D, longitude_,
                        other.longitude_ != 0D, other.longitude_);
                return this;
            }
            // Reads tags until the input ends. Each tag is the field number shifted left three
            // bits, plus the wire type.
            case 2: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            // tag 0 marks the end of the input
                            case 0:
                                done = true;
                                break;
                            // Unknown fields are skipped, and skipField returning false (on an
                            // end-group tag) stops parsing.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // 9 is field 1 with wire type 1, a fixed 64-bit value: (1 << 3) | 1.
                            case 9: {

                                latitude_ = input.readDouble();
                                break;
                            }
                            // 17 is field 2 with the same 64-bit wire type: (2 << 3) | 1.
                            case 17: {

                                longitude_ = input.readDouble();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse failures surface as unchecked exceptions. A plain IOException is first
                    // wrapped in an InvalidProtocolBufferException carrying its message.
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                }
                break;
            }
            case 7: {
                // Double-checked locking on the volatile PARSER creates the shared parser at most
                // once.
                if (PARSER == null) {
                    synchronized (Coordinates.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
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
                // Both fields are primitives, so unlike Listing there is no list to make immutable
                // here.
                return null;
            }
            case 4: {
                return new Coordinates();
            }
            case 5: {
                return new Builder();
            }
            case 0: {
                return DEFAULT_INSTANCE;
            }
            default:
                throw new UnsupportedOperationException();
        }
        // The branches that break (parsing and case 6) end here and return the default instance.
        return DEFAULT_INSTANCE;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        if (latitude_ != 0D) {
            output.writeDouble(1, latitude_);
        }
        if (longitude_ != 0D) {
            output.writeDouble(2, longitude_);
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size is not yet computed. Otherwise the cached result is
        // returned.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each non-zero double costs a one-byte tag plus eight bytes. So latitude 0.0 with a
        // non-zero longitude gives 9, and both set gives 18.
        if (latitude_ != 0D) {
            size += com.google.protobuf.CodedOutputStream
                    .computeDoubleSize(1, latitude_);
        }
        if (longitude_ != 0D) {
            size += com.google.protobuf.CodedOutputStream
                    .computeDoubleSize(2, longitude_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static volatile Parser<Coordinates> PARSER;
}
