/*
 * Robolectric tests check that the app's manifest entries and packaged resources (label, icons,
 * themes, splash and dev-server values, raw files and every generated R id) resolve as expected.
 * All tests read through one Application and its Resources, which the runner creates before each
 * test instance, so the tests share no state and need no call order.
 */
package com.calrodor.fieldops;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void hostLoadsAppFromManifest() {
        var info = app.getApplicationInfo();
        assertEquals("FieldOps", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void launcherIconsAreAdaptive() {
        for (int id : new int[] {R.mipmap.ic_launcher, R.mipmap.ic_launcher_round}) {
            // The cast throws ClassCastException, failing the test, if either launcher icon is not
            // an adaptive icon.
            var icon = (AdaptiveIconDrawable) res.getDrawable(id, null);
            assertEquals(res.getColor(R.color.iconBackground, null), ((ColorDrawable) icon.getBackground()).getColor());
        }
    }

    @Test
    public void splashThemeExtendsAppTheme() {
        var theme = res.newTheme();
        // Passing true lets the splash style's values overwrite any already set on the fresh
        // theme.
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        var value = new TypedValue();
        // resolveAttribute follows the style's parent chain, so this passes whether the splash
        // style or one of its ancestors sets the attribute.
        theme.resolveAttribute(android.R.attr.editTextBackground, value, true);
        assertEquals(R.drawable.rn_edit_text_material, value.resourceId);
        theme.resolveAttribute(android.R.attr.windowSplashScreenAnimatedIcon, value, true);
        assertEquals(R.drawable.splashscreen_logo, value.resourceId);
        assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
        assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    }

    @Test
    public void devServerIsThisMachine() {
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    }

    @Test
    public void iconFontsAreKeptRawFiles() throws Exception {
        var value = new TypedValue();
        // Every field in R.raw must map to a file named after it, for example field keep to
        // res/raw/keep.xml; any other extension fails.
        for (var field : R.raw.class.getFields()) {
            res.getValue(field.getInt(null), value, true);
            assertTrue(value.string.toString().matches("res/raw/" + field.getName() + "\\.(ttf|xml)"));
        }
        var keep = new String(res.openRawResource(R.raw.keep).readAllBytes());
        assertTrue(keep.contains("tools:keep=\"@raw/node_modules_expo_vectoricons_*\""));
    }

    @Test
    public void everyIdResolvesToItsTypeAndName() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (var field : type.getFields()) {
                // Style names use dots where R fields use underscores, so Theme_App_SplashScreen
                // is compared as Theme.App.SplashScreen.
                var name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                // getResourceName returns "package:type/name", and splitting on the colon keeps
                // only "type/name".
                assertEquals(type.getSimpleName() + "/" + name, res.getResourceName(field.getInt(null)).split(":")[1]);
            }
        }
    }
}
