/*
 * An empty interface implemented by Coordinates and its Builder; it adds nothing to
 * MessageLiteOrBuilder.
 */
package app.proto.geo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CoordinatesOrBuilder extends
        MessageLiteOrBuilder {
}
