/*
 * Immutable pair of library name and version, each rejected if null at construction; equality,
 * hash and text form all derive from the two fields, so instances work as set elements keyed on
 * the pair.
 */
package app.libraries;

import app.attributes.MessageBuilder;

public final class LibraryVersion {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion other = (LibraryVersion) o;
      return libraryName.equals(other.libraryName) && version.equals(other.version);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The name hash is XOR-ed with a constant and multiplied by a prime before the version hash is
    // XOR-ed in, so swapping name and version usually changes the hash.
    int hash = (libraryName.hashCode() ^ 0xf4243) * 1000003;
    return version.hashCode() ^ hash;
  }

  @Override
  public final String toString() {
    return MessageBuilder.appendAndBuild(
        new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="),
        version,
        "}");
  }
}
