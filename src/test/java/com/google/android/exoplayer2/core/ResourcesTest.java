/*
 * Robolectric tests that check the app's compiled resources: the manifest's label, icons and
 * banner, the window flags each launcher theme sets, how the RecyclerView styleable reads
 * XML-style attributes, and the item touch helper's dimensions and tag id.
 */
package com.google.android.exoplayer2.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;
import com.google.android.exoplayer2.source.dash.R.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * A fresh test instance is built per test method, so each test gets the application context
     * Robolectric sets up for that run.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void manifestUsesTheAppIdentity() {
        ApplicationInfo info = context.getApplicationInfo();
        // The label is read both as text and as the resource id the manifest points at.
        assertEquals("Program", context.getString(string.app_name));
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.app_icon, info.icon);
        assertEquals(mipmap.app_icon_round, info.roundIconRes);
        assertEquals(drawable.app_banner, info.banner);
    }

    @Test
    public void themesGiveFullScreenWindowsWithoutTitle() {
        assertEquals(R.style.UnityThemeSelector, context.getApplicationInfo().theme);
        for (int theme : new int[] {style.UnityThemeSelector, R.style.BaseUnityTheme, style.UnityThemeSelector_Translucent}) {
            // The attributes are resolved against the theme wrapper, and the TypedArray indices
            // follow this array's order: 0 background, 1 no-title, 2 translucent, 3 fullscreen.
            TypedArray a = new ContextThemeWrapper(context, theme).obtainStyledAttributes(new int[] {android.R.attr.windowBackground,
                    android.R.attr.windowNoTitle, android.R.attr.windowIsTranslucent, android.R.attr.windowFullscreen});
            // Every theme in the loop must give both a titleless and a fullscreen window.
            assertEquals(true, a.getBoolean(1, false) && a.getBoolean(3, false));
            // Translucency needs both the flag and a transparent background, and only the
            // translucent theme is expected to have it.
            assertEquals(theme == R.style.UnityThemeSelector_Translucent, a.getBoolean(2, false) && a.getColor(0, 0) == Color.TRANSPARENT);
        }
    }

    @Test
    public void recyclerViewReadsItsAttributes() {
        TypedArray a = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layoutManager, "GridLayoutManager").addAttribute(attr.spanCount, "3")
                .addAttribute(R.attr.reverseLayout, "true").addAttribute(attr.stackFromEnd, "false")
                .addAttribute(android.R.attr.orientation, "vertical")
                .addAttribute(android.R.attr.descendantFocusability, "blocksDescendants").build(), styleable.RecyclerView);
        assertEquals("GridLayoutManager", a.getString(R.styleable.RecyclerView_layoutManager));
        // The default of 1 is returned only if spanCount was not parsed, so a result of 3 shows
        // the string "3" was read as an integer.
        assertEquals(3, a.getInt(styleable.RecyclerView_spanCount, 1));
        assertEquals(true, a.getBoolean(R.styleable.RecyclerView_reverseLayout, false));
        assertEquals(false, a.getBoolean(styleable.RecyclerView_stackFromEnd, true));
        // Enum attributes come back as their declared values: "vertical" is 1, while horizontal is
        // 0.
        assertEquals(1, a.getInt(R.styleable.RecyclerView_android_orientation, 0));
        // For descendantFocusability, "blocksDescendants" is 2, after beforeDescendants 0 and
        // afterDescendants 1.
        assertEquals(2, a.getInt(styleable.RecyclerView_android_descendantFocusability, 0));
    }

    @Test
    public void itemTouchHelperGetsItsDimensionsAndTagKey() {
        Resources resources = context.getResources();
        // getDimensionPixelSize converts to pixels at the runner's default density.
        assertEquals(20, resources.getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame));
        assertEquals(800, resources.getDimensionPixelSize(dimen.item_touch_helper_swipe_escape_max_velocity));
        assertEquals(120, resources.getDimensionPixelSize(R.dimen.item_touch_helper_swipe_escape_velocity));
        assertEquals("item_touch_helper_previous_elevation", resources.getResourceEntryName(id.item_touch_helper_previous_elevation));
        View view = new View(context);
        // A keyed tag needs a resource id as its key, and the value is boxed as a Float, which
        // compares equal to the boxed 4f below.
        view.setTag(R.id.item_touch_helper_previous_elevation, 4f);
        assertEquals(4f, view.getTag(R.id.item_touch_helper_previous_elevation));
    }
}
