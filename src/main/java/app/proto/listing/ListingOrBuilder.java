/*
 * An empty interface implemented by Listing and its Builder; it adds nothing to
 * MessageLiteOrBuilder.
 */
package app.proto.listing;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ListingOrBuilder extends
        MessageLiteOrBuilder {
}
