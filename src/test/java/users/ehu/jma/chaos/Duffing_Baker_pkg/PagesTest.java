/*
 * Opens each description page from the popup menu of the Sections panel and reads the text its
 * window shows, in the default language and in Spanish. JUnit makes a new instance, and so a new
 * model, for each test, and close disposes the page windows opened.
 */
package users.ehu.jma.chaos.Duffing_Baker_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PagesTest {
  private final Duffing_Baker model = Gui.start();

  @AfterEach
  void close() { Gui.disposeWindows(); }

  // Chooses the page in the menu of the Sections panel and gives the text of the window it opens
  private String open(String page) throws Exception {
    JPopupMenu menu = model._view.Sections.getComponentPopupMenu();
    Gui.run(() -> menu.show(model._view.Sections, 10, 10));
    assertEquals(List.of("Introduction", "Activities", "Author"),
      Gui.find(menu, JMenuItem.class).stream().map(JMenuItem::getText).collect(Collectors.toList()));
    // Clicks every item with that text. If none matches, nothing opens and the search below throws
    // NoSuchElementException.
    for (JMenuItem item : Gui.find(menu, JMenuItem.class)) if (item.getText().equals(page)) Gui.click(item);
    // Pages opened earlier stay open, so the window is picked by its title, which is the page
    // name. Its size must be the one registered for the page.
    JFrame window = (JFrame) Gui.shownWindows().stream().filter(shown -> page.equals(((JFrame) shown).getTitle())).findFirst().get();
    assertEquals(new Dimension(989, 563), window.getSize());
    JEditorPane text = Gui.find(window, JEditorPane.class).get(0);
    // Reads on the event thread. The document text is the page without its HTML tags.
    return Gui.get(() -> text.getDocument().getText(0, text.getDocument().getLength()));
  }

  @Test
  void thePagesOpenFromTheMenu() throws Exception {
    assertTrue(open("Introduction").contains("Duffing oscillator"));
    assertTrue(open("Activities").contains("Press the start button"));
    assertTrue(open("Author").contains("users.ehu.jma"));
  }

  @Test
  void anotherLanguageGetsTheDefaultPage() throws Exception {
    // With showDialog false no dialog appears, and the Spanish Author page must still give the
    // default text.
    model._simulation.setLocaleItem(LocaleItem.getLocaleItem("es"), false);
    assertTrue(open("Author").contains("users.ehu.jma"));
  }
}
