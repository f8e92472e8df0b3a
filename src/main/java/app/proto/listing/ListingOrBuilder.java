package app.proto.listing;

import b.b.f.z;

/**
 * Read-only view shared by Listing and its Builder.
 */
public interface ListingOrBuilder extends
        z {
}
