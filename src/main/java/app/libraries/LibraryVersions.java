/*
 * Builds a space-separated list of name/version pairs: a fixed part joined once from the
 * constructor's set, then the entries currently in the registry, whose wrapped object must be a
 * Set of LibraryVersion and is locked while read.
 */
package app.libraries;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions {
  public final String versionString;
  public final ObjectWrapper registry;

  public LibraryVersions(Set initialVersions, ObjectWrapper registry) {
    versionString = joinVersions(initialVersions);
    this.registry = registry;
  }

  public final String buildVersionString() {
    ObjectWrapper registry = this.registry;
    Set registered;
    synchronized ((Set) registry.wrapped) {
      registered = Collections.unmodifiableSet((Set) registry.wrapped);
    }
    // With an empty registry the fixed part is returned alone, so no trailing space is added.
    if (registered.isEmpty()) {
      return versionString;
    }
    StringBuilder builder = new StringBuilder().append(versionString).append(' ');
    String current;
    synchronized ((Set) registry.wrapped) {
      current = joinVersions(Collections.unmodifiableSet((Set) registry.wrapped));
    }
    return builder.append(current).toString();
  }

  /**
   * Each entry becomes name/version with one space between entries, in the set's iteration order;
   * e.g. a 1.0 and b 2 give "a/1.0 b/2", and an empty set gives an empty string.
   */
  public static String joinVersions(Set versions) {
    StringBuilder builder = new StringBuilder();
    Iterator iterator = versions.iterator();
    while (iterator.hasNext()) {
      LibraryVersion version = (LibraryVersion) iterator.next();
      builder.append(version.libraryName).append('/').append(version.version);
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }
}
