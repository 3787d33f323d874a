/*
 * Robolectric tests that open three education screens through Screens.open and drive them with
 * clicks. They check visibility, the drawable resource, the line limit and label text after each
 * click. Each test opens its own activity, so no state carries between them.
 */
package com.pelrirex.ihaicang.ui.module.edu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EducationScreensTest {

    /**
     * Casts the view found under root to TextView and returns its text; an id that names some
     * other view type fails with a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aLevelTabShowsItsPanelAndAnEntryItsPop() {
        EducationActivity screen = Screens.open(EducationActivity.class, null);
        screen.findViewById(R.id.btnPrimarySchool).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlPrimarySchool).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.rlKindergarten).getVisibility());

        // Within the primary-school panel, clicking the third entry shows only its own pop and
        // swaps its icon to the pressed drawable. The shadow reports that drawable by the resource
        // id it was created from.
        screen.findViewById(R.id.btnPrimarySchool3).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivPrimarySchoolPop3).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ivPrimarySchoolPop1).getVisibility());
        ImageView icon = (ImageView) screen.findViewById(R.id.ivPrimarySchoolIcon3);
        assertEquals(R.drawable.ic_primary_school_press, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theDetailShowsMoreAndLess() {
        Bundle extras = new Bundle();
        // The detail screen is opened with an "id" extra of "1".
        extras.putString("id", "1");
        EducationDetailActivity screen = Screens.open(EducationDetailActivity.class, extras);
        TextView detail = (TextView) screen.findViewById(R.id.tvDetail);
        TextView more = (TextView) screen.findViewById(R.id.btnShowMore);
        // The toggle flips between unlimited lines (Integer.MAX_VALUE) and a five-line cap,
        // changing its label each way. Two clicks bring it back to the collapsed state.
        more.performClick();
        assertEquals(Integer.MAX_VALUE, detail.getMaxLines());
        assertEquals("收起", more.getText().toString());
        more.performClick();
        assertEquals(5, detail.getMaxLines());
        assertEquals("展开", more.getText().toString());
    }

    @Test
    public void theSchoolListOpensWithItsFilterButton() {
        // The title views are looked up from the decor view, so the whole window is searched and
        // not just the content view.
        View window = Screens.open(EduListActivity.class, null).getWindow().getDecorView();
        assertEquals("学校列表", text(window, R.id.title_center));
        assertEquals("筛选", text(window, R.id.title_right));
    }
}
