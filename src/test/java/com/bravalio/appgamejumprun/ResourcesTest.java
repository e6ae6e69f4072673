/*
 * Loads the app under Robolectric at SDK 35 and checks, by reflection over R's nested classes,
 * that every generated id resolves to a resource of the matching type and name, that every view id
 * appears in some inflated screen or menu, and that the manifest points at the expected label,
 * theme and icon.
 */
package com.bravalio.appgamejumprun;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.res.Resources;
import android.view.*;
import java.lang.reflect.Field;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdReachesItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Entry names may contain dots while R field names use underscores, so entry X.Y
                // must match field X_Y.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                switch (type.getSimpleName()) {
                    case "string": assertFalse(res.getString(id).isEmpty()); break;
                    case "dimen": assertTrue(res.getDimension(id) > 0); break;
                    case "drawable": assertNotNull(res.getDrawable(id, null)); break;
                    // Only the first byte of each raw file is read; it must be the character R.
                    case "raw": assertEquals('R', res.openRawResource(id).read()); break;
                    // No assertion here: the check passes as long as applying the style does not
                    // throw.
                    case "style": app.getTheme().applyStyle(id, true); break;
                    case "layout": case "menu": assertNotNull(res.getXml(id)); break;
                }
            }
        }
        // Relies on the id right after R.string.desc being unassigned, so that looking it up must
        // fail.
        assertThrows(Resources.NotFoundException.class, () -> res.getString(R.string.desc + 1));
    }

    @Test
    public void screensAndMenusHoldEveryViewId() throws Exception {
        List<View> screens = new ArrayList<>();
        // Each layout inflates with no parent, giving its own detached view tree to search.
        for (Field field : R.layout.class.getFields()) screens.add(LayoutInflater.from(app).inflate(field.getInt(null), null));
        RoboMenu menu = new RoboMenu(app);
        for (Field field : R.menu.class.getFields()) new MenuInflater(app).inflate(field.getInt(null), menu);
        for (Field field : R.id.class.getFields()) {
            int id = field.getInt(null);
            boolean found = menu.findItem(id) != null;
            // An id counts as used if any screen or the shared menu holds it.
            for (View screen : screens) found |= screen.findViewById(id) != null;
            assertTrue(field.getName(), found);
        }
    }

    @Test
    public void appLoadsFromTheManifest() {
        assertEquals("com.bravalio.appgamejumprun", app.getPackageName());
        assertEquals(R.string.app_name, app.getApplicationInfo().labelRes);
        assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);
        assertEquals(R.drawable.ic_launcher, app.getApplicationInfo().icon);
    }
}
