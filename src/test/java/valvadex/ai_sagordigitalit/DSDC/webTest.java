package valvadex.ai_sagordigitalit.DSDC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import com.google.appinventor.components.runtime.EventDispatcher;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class webTest {
  @Test
  public void opensTheStartPage() throws Throwable {
    web screen = Start.open("https://a.test/one");
    assertEquals("DSDC", screen.getTitle());
    assertEquals("https://a.test/one", Start.view(screen).getUrl());
    assertSame(screen.WebViewer1, screen.lookup$Mnin$Mnform$Mnenvironment.applyN(Symbol.valueOf("WebViewer1")));
    assertSame(screen, screen.lookup$Mnin$Mnform$Mnenvironment.applyN(Symbol.valueOf("web")));
    assertEquals("https://a.test/one", screen.globalVarEnvironment.get(Symbol.valueOf("g$url")));
    // Opened without a start value, g$url is "", so Initialize falls back to g$home.
    assertEquals("about:blank", Start.view(Start.open(null)).getUrl());
  }

  @Test
  public void backGoesBackInThePageThenCloses() {
    web screen = Start.open("https://a.test/one");
    // Two history entries let the first back step return to "one". The second back step finds
    // nothing earlier, so BackPressed finishes the screen.
    shadowOf(Start.view(screen)).pushEntryToHistory("https://a.test/one");
    shadowOf(Start.view(screen)).pushEntryToHistory("https://a.test/two");
    screen.onBackPressed();
    assertEquals("https://a.test/one", Start.view(screen).getUrl());
    assertFalse(screen.isFinishing());
    screen.onBackPressed();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void failingHandlerShowsRuntimeError() throws Throwable {
    web screen = Start.open("https://a.test/one");
    // get-simple-name needs one argument but the BackPressed handler gets none, so applyN throws
    // "wrong number of arguments to get-simple-name". applyHandler turns that into the dialog, and
    // the screen stays open.
    screen.add$Mnto$Mnform$Mnenvironment.applyN(Symbol.valueOf("web$BackPressed"), screen.get$Mnsimple$Mnname);
    screen.onBackPressed();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Runtime Error", shadowOf(dialog).getTitle());
    assertEquals("wrong number of arguments to get-simple-name", shadowOf(dialog).getMessage());
    assertFalse(screen.isFinishing());
    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    // Lets the main looper run its pending work, so the button's finish call has happened before
    // the check.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void formEnvironmentProcedures() throws Throwable {
    web screen = Start.open("https://a.test/one");
    ModuleMethod lookup = screen.lookup$Mnin$Mnform$Mnenvironment;
    Symbol name = Symbol.valueOf("x");
    // An unbound name gives false, the lookup default.
    assertEquals(false, lookup.applyN(name));
    assertEquals(false, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(name));
    screen.add$Mnto$Mnform$Mnenvironment.applyN(name, "v");
    assertEquals("v", lookup.applyN(name));
    assertEquals("d", lookup.applyN(Symbol.valueOf("y"), "d"));
    assertEquals(true, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(name));
    assertSame(screen.web$BackPressed, screen.lookup$Mnhandler.applyN("web", "BackPressed"));
    // A String where a Symbol is expected fails matching as argument 1, with WrongType.
    assertEquals("argument 1 of lookup-in-form-environment has the wrong type: x",
        assertThrows(WrongType.class, () -> lookup.applyN("x")).getMessage());
    assertEquals("web", screen.get$Mnsimple$Mnname.applyN(screen));
  }

  @Test
  public void dispatchOffersOnlyTheBoundComponent() throws Throwable {
    web screen = Start.open("https://a.test/one");
    // add-to-events serves as a probe: bound as the screen's generic BackPressed handler, it
    // appends its two arguments, the component and notAlreadyHandled, to events.
    screen.add$Mnto$Mnform$Mnenvironment.applyN(Symbol.valueOf("any$web$BackPressed"), screen.add$Mnto$Mnevents);
    // With "web" bound to another object, dispatchEvent declines, so the generic handler sees
    // notAlreadyHandled as true.
    screen.add$Mnto$Mnform$Mnenvironment.applyN(Symbol.valueOf("web"), "another");
    assertFalse(EventDispatcher.dispatchEvent(screen, "BackPressed"));
    assertArrayEquals(new Object[] {screen, true}, screen.events.get(screen.events.size() - 1));
    // Once "web" is unbound, dispatch removes the screen's BackPressed delegation. The rebinding
    // below does not restore it, so the handler never runs and the screen does not finish.
    screen.formEnvironment.remove(Symbol.valueOf("web"));
    assertFalse(EventDispatcher.dispatchEvent(screen, "BackPressed"));
    screen.add$Mnto$Mnform$Mnenvironment.applyN(Symbol.valueOf("web"), screen);
    assertFalse(EventDispatcher.dispatchEvent(screen, "BackPressed"));
    assertFalse(screen.isFinishing());
  }
}
