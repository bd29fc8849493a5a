/*
 * Robolectric tests check the app's generated resource table, its launch path and its bundled
 * fonts, sharing only the application's Resources. One test walks every R inner class and checks
 * that each id maps back to its own name and loads. Another launches through the package's launch
 * intent and checks the switch from the splash theme to the app theme. The third parses each raw
 * resource as a TrueType font.
 */
package fr.gartebex.app;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.EditText;
import java.awt.Font;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Resources resources = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyIdNamesItsOwnResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        String name = type.getSimpleName() + "/" + field.getName();
        // Style fields use underscores where the style names use dots, so only styles are compared
        // after mapping '_' to '.', e.g. Theme_App_SplashScreen expects
        // style/Theme.App.SplashScreen.
        assertEquals("fr.gartebex.app:" + (type == R.style.class ? name.replace('_', '.') : name),
            resources.getResourceName(id));
        if (type == R.string.class) {
          assertFalse(resources.getString(id).isEmpty());
        } else if (type == R.color.class) {
          // There is no assertion here; the call fails the test by throwing if the color cannot be
          // resolved.
          resources.getColor(id, null);
        } else if (type == R.integer.class) {
          // Every integer resource is expected to hold this same value.
          assertEquals(8081, resources.getInteger(id));
        } else if (type == R.drawable.class || type == R.mipmap.class) {
          assertNotNull(resources.getDrawable(id, null));
        }
      }
    }
  }

  @Test
  public void launcherOpensMainActivityUnderAppTheme() {
    var intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("fr.gartebex.app");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("Gartebex", activity.getTitle());
    var splash = activity.obtainStyledAttributes(R.style.Theme_App_SplashScreen,
        new int[] {android.R.attr.windowBackground, android.R.attr.windowSplashScreenAnimatedIcon});
    assertEquals(R.color.splashscreen_background, splash.getResourceId(0, 0));
    assertEquals(R.drawable.splashscreen_logo, splash.getResourceId(1, 0));
    TypedValue value = new TypedValue();
    activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
    // onCreate calls setTheme before super, so the window background no longer resolves to the
    // splash color.
    assertNotEquals(R.color.splashscreen_background, value.resourceId);
    // With resolve set to false, value.data keeps the referenced style id instead of following it.
    activity.getTheme().resolveAttribute(android.R.attr.editTextStyle, value, false);
    assertEquals(R.style.ResetEditText, value.data);
    assertEquals(0, new EditText(activity).getPaddingTop());
  }

  @Test
  public void everyRawIdOpensTheFontItNames() throws Exception {
    var families = new HashMap<String, String>();
    for (Field field : R.raw.class.getFields()) {
      Font font = Font.createFont(Font.TRUETYPE_FONT, resources.openRawResource(field.getInt(null)));
      // The greedy pattern strips everything up to the last "_fonts_", e.g. a field ending in
      // "_fonts_zocial" gives the key "zocial".
      families.put(field.getName().replaceAll(".*_fonts_", ""), font.getFamily());
    }
    // Fonts sharing a family collapse in the set, so this counts distinct families, not files.
    assertEquals(19, new HashSet<>(families.values()).size());
    assertEquals("anticon", families.get("antdesign"));
    assertEquals("zocial", families.get("zocial"));
  }
}
