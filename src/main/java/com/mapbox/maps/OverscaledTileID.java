/*
 * Immutable value identifying a tile by overscaled zoom, wrap and a canonical tile id, created
 * only through its Builder. equals and hashCode compare the same three fields, so equal ids hash
 * alike and can serve as hash-map keys. Loading the class first runs the Mapbox maps initializer
 * through the static block.
 */
package com.mapbox.maps;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.BaseMapboxInitializer;
import com.mapbox.maps.loader.MapboxMapsInitializerImpl;

import java.io.Serializable;
import java.util.Objects;

import unnamed.ThrowHelpers;

public final class OverscaledTileID implements Serializable {

  static {
    // Runs once on class load, before any instance can be created.
    BaseMapboxInitializer.init(MapboxMapsInitializerImpl.class);
  }

  private final byte overscaledZ;
  private final short wrap;
  private final CanonicalTileID canonical;

  private OverscaledTileID(
    byte overscaledZ, short wrap, CanonicalTileID canonical
  ) {
    this.overscaledZ = overscaledZ;
    this.wrap = wrap;
    this.canonical = canonical;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    OverscaledTileID that = (OverscaledTileID) o;
    if (overscaledZ != that.overscaledZ) return false;
    if (wrap != that.wrap) return false;
    if (!Objects.equals(canonical, that.canonical)) return false;
    return true;
  }

  public CanonicalTileID getCanonical() {
    return canonical;
  }

  public byte getOverscaledZ() {
    return overscaledZ;
  }

  public short getWrap() {
    return wrap;
  }

  @Override
  public int hashCode() {
    return Objects.hash(
      overscaledZ,
      wrap,
      canonical
    );
  }

  /**
   * Copies all three fields into a fresh Builder so that one field can be changed and a new id
   * built.
   */
  public Builder toBuilder() {
    return new Builder().overscaledZ(overscaledZ).wrap(wrap).canonical(canonical);
  }

  @Override
  public String toString() {
    return "[" +
      "overscaledZ: " + RecordUtils.fieldToString(overscaledZ) + ", " +
      "wrap: " + RecordUtils.fieldToString(wrap) + ", " +
      "canonical: " + RecordUtils.fieldToString(canonical) +
      "]";
  }

  public static final class Builder {
    private byte overscaledZ;
    private short wrap;
    private CanonicalTileID canonical;

    /**
     * An unset overscaledZ or wrap defaults to 0, but a missing canonical is refused: build passes
     * a message to ThrowHelpers.throwNullPointer instead of constructing.
     */
    public OverscaledTileID build() {
      if (canonical == null) {
        ThrowHelpers.throwNullPointer("canonical shouldn't be null");
        return null;
      }
      return new OverscaledTileID(overscaledZ, wrap, canonical);
    }

    public Builder canonical(CanonicalTileID canonical) {
      this.canonical = canonical;
      return this;
    }

    public Builder overscaledZ(byte overscaledZ) {
      this.overscaledZ = overscaledZ;
      return this;
    }

    public Builder wrap(short wrap) {
      this.wrap = wrap;
      return this;
    }
  }
}
