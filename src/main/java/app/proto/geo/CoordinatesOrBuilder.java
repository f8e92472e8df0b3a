package app.proto.geo;

import b.b.f.z;

/**
 * Read-only view shared by Coordinates and its Builder.
 */
public interface CoordinatesOrBuilder extends
        z {
}
