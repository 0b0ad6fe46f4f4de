package valvadex.ai_sagordigitalit.DSDC;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the screen web in Robolectric: mvn -q test -Dtest=Start -Dstart=ADDRESS */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() {
    // With no start property the screen opens without a start value and loads about:blank.
    web screen = open(System.getProperty("start"));
    System.out.println(screen.getTitle());
    System.out.println(shadowOf(view(screen)).getLastLoadedUrl());
  }

  /** Opens the screen with the start value, or none when it is null. */
  static web open(String start) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), web.class);
    if (start != null) {
      intent.putExtra("APP_INVENTOR_START", start);
    }
    // setup() takes the activity through creation and resume, so $define and the Initialize
    // handler have already run.
    return Robolectric.buildActivity(web.class, intent).setup().get();
  }

  /** The WebView that WebViewer1 shows. */
  static WebView view(web screen) {
    ViewGroup content = screen.findViewById(android.R.id.content);
    // This relies on the screen's layout being content's first child and WebViewer1's view being
    // that layout's first child.
    return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
  }
}
