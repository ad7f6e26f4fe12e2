/*
 * Checks that the constants in DrawableIds, IconIds and ImageIds name the expected drawable
 * resources of this package and that each one loads. The two arrays are parallel: ids[i] must be
 * named names[i], so a new id needs its name at the same index.
 */
package com.calratro.class11thmathssolnhindi;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import drawableres.DrawableIds;
import iconres.IconIds;
import imageres.ImageIds;

@RunWith(RobolectricTestRunner.class)
public class DrawableIdsTest {

    @Test
    public void eachFixedIdIsItsDrawable() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int[] ids = {DrawableIds.firstDrawableRes, DrawableIds.secondDrawableRes, DrawableIds.thirdDrawableRes,
                DrawableIds.fourthDrawableRes, IconIds.firstIconRes, IconIds.secondIconRes, IconIds.thirdIconRes,
                ImageIds.bannerImageRes};
        String[] names = {"first_drawable_res", "second_drawable_res", "third_drawable_res", "fourth_drawable_res",
                "first_icon_res", "second_icon_res", "third_icon_res", "banner_image_res"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(StartActivityTest.PACKAGE + ":drawable/" + names[i], resources.getResourceName(ids[i]));
            // The result is dropped because the call itself is the check: Resources throws
            // NotFoundException for an id it cannot load.
            resources.getDrawable(ids[i], null);
        }
    }
}
