/*
 * Checks under Robolectric that the ids reflected from R.string resolve in the application's
 * resources: each id must map back to its own entry name and to non-empty text, and each group of
 * names must have an exact count. The three name filters split every field into disjoint groups,
 * so together the tests pin the total at 53.
 */
package com.lt.plugin.imei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {

    private static final List<String> DIALOG = List.of("rationale_ask", "rationale_ask_again", "title_settings_dialog");

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    /**
     * Reads each static int field by reflection with a null receiver, so adding or removing a
     * matching string breaks the count.
     */
    private void assertFound(Predicate<String> job, int count) throws IllegalAccessException {
        int found = 0;
        for (Field field : R.string.class.getFields()) {
            if (job.test(field.getName())) {
                int id = field.getInt(null);
                assertEquals(field.getName(), resources.getResourceEntryName(id));
                assertFalse(field.getName(), resources.getString(id).isEmpty());
                found++;
            }
        }
        assertEquals(count, found);
    }

    @Test
    public void pluginStrings() throws IllegalAccessException {
        assertFound(name -> name.startsWith("plugin_"), 9);
        assertEquals("Permission denied", resources.getString(R.string.plugin_no_perm));
        // A raw id with no string behind it must throw NotFoundException instead of returning
        // text.
        assertThrows(Resources.NotFoundException.class, () -> resources.getString(0x7f0e0027));
    }

    @Test
    public void permissionDialogStrings() throws IllegalAccessException {
        assertFound(DIALOG::contains, 3);
        assertEquals("Permissions Required", resources.getString(R.string.title_settings_dialog));
    }

    @Test
    public void appCompatStrings() throws IllegalAccessException {
        // Takes every name left over from the other two groups.
        assertFound(name -> !name.startsWith("plugin_") && !DIALOG.contains(name), 41);
        assertEquals("Done", resources.getString(R.string.abc_action_mode_done));
    }
}
