/*
 * Stand-in for the simulation runtime's language item: the default one, or a language that Java
 * knows. Two items are equal when their languages are.
 */
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.Locale;

public class LocaleItem {
  private static final String DEFAULT = "_default_";
  private final String language;

  private LocaleItem(String language) {
    this.language = language;
  }

  /**
   * The item of "_default_" or of a language code that Java knows; null for any other name
   */
  public static LocaleItem getLocaleItem(String language) {
    if (DEFAULT.equals(language)) return new LocaleItem(DEFAULT);
    if (language==null || !Arrays.asList(Locale.getISOLanguages()).contains(language)) return null;
    return new LocaleItem(language);
  }

  public boolean isDefaultItem() { return DEFAULT.equals(language); }

  public boolean equals(Object object) {
    return object instanceof LocaleItem && ((LocaleItem) object).language.equals(language);
  }

  public int hashCode() { return language.hashCode(); }
}
