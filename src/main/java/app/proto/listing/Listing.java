/*
 * A protocol buffers lite message with an int32 code (field 1), a string label (field 2) and a
 * repeated list of Any messages (field 3). dynamicMethod serves the protobuf runtime's operations
 * by ordinal: merging via a visitor, parsing from a stream, freezing the list, and creating
 * instances, builders and the parser. writeTo and getSerializedSize walk the fields in the same
 * order. They omit a zero code and an empty label, but write every list element.
 */
package app.proto.listing;

import com.google.protobuf.Parser;
import com.google.protobuf.Internal;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class Listing extends
        GeneratedMessageLite<Listing,
        Listing.Builder> implements
        ListingOrBuilder {
    public static final Listing DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Listing();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * These bits are only ever combined with other's bits, and only during a merge-from visit.
     */
    public int bitField0;
    // field 1
    public int code_;

    // field 2
    public String label_ = "";

    // field 3
    public Internal.ProtobufList<Any> items_ = emptyProtobufList();

    public static final class Builder extends
            GeneratedMessageLite.Builder<Listing, Listing.Builder> implements
            ListingOrBuilder {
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
            case 1: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Listing other = (Listing) arg1;
                code_ = visitor.visitInt(
                        code_ != 0, code_,
                        other.code_ != 0, other.code_);
                label_ = visitor.visitString(
                        !label_.isEmpty(), label_,
                        !other.label_.isEmpty(), other.label_);
                // For a merge, visitList appends the elements of other to this list.
                items_ = visitor.visitList(items_, other.items_);
                // The check compares by identity, so only the shared merge-from visitor instance
                // ORs in the other message's bits.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;
                }
                return this;
            }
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
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // 8 is field 1 as a varint: (1 << 3) | 0.
                            case 8: {

                                code_ = input.readInt32();
                                break;
                            }
                            // 18 is field 2, length-delimited: (2 << 3) | 2. readStringRequireUtf8
                            // throws InvalidProtocolBufferException on malformed UTF-8.
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                label_ = s;
                                break;
                            }
                            // 26 is field 3, length-delimited: (3 << 3) | 2. Each occurrence
                            // appends one Any.
                            case 26: {
                                // The list may be the shared empty list or a frozen one, so it is
                                // copied into a modifiable list before the first add.
                                if (!items_.isModifiable()) {
                                    items_ = mutableCopy(items_);
                                }
                                items_.add(
                                        input.readMessage(Any.getDefaultInstance().getParserForType(),
                                                extensionRegistry));
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors become unchecked. A bare IOException is first turned into an
                    // InvalidProtocolBufferException with its message.
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                }
                break;
            }
            case 7: {
                // The volatile PARSER is created at most once, using double-checked locking on the
                // class.
                if (PARSER == null) {
                    synchronized (Listing.class) {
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
                // Freezes the list. Parsing later copies it again through mutableCopy because it
                // is no longer modifiable.
                items_.makeImmutable();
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
        // The cases that break (parsing and case 6) return the default instance here.
        return DEFAULT_INSTANCE;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        if (code_ != 0) {
            output.writeInt32(1, code_);
        }
        if (!label_.isEmpty()) {
            output.writeString(2, label_);
        }
        // Each element is written as a separate field-3 entry, in list order.
        for (int i = 0; i < items_.size(); i++) {
            output.writeMessage(3, items_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A value of -1 means the size is not yet computed. Otherwise the cached size is returned
        // without recomputing.
        if (size != -1) return size;

        size = 0;
        if (code_ != 0) {
            // A code of 5 costs 2 bytes: the tag plus one varint byte. A negative code costs 11,
            // since int32 is sign-extended to a 10-byte varint.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, code_);
        }
        if (!label_.isEmpty()) {
            // A label "ab" costs 4 bytes: the tag, the length and two UTF-8 bytes.
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, label_);
        }
        for (int i = 0; i < items_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, items_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static volatile Parser<Listing> PARSER;
}
