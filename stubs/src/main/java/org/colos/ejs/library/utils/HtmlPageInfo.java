/*
 * Stand-in for the simulation runtime's description page entry: a page's language, title and file.
 */
package org.colos.ejs.library.utils;

public class HtmlPageInfo {
  private final LocaleItem localeItem;
  private final String title, fileName;

  public HtmlPageInfo(LocaleItem localeItem, String title, String fileName) {
    this.localeItem = localeItem;
    this.title = title;
    this.fileName = fileName;
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  public String getTitle() { return title; }

  public String getFileName() { return fileName; }
}
