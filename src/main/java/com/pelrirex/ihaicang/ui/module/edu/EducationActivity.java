/*
 * Shows three school levels (kindergarten, primary and middle), each a layout holding numbered
 * icons with matching pop panels, and three tabs that switch between the levels. findView binds
 * every view from the inflated body. initViews groups each level's icons and pops into parallel
 * arrays and marks the kindergarten tab as checked. initListeners points every tab, button and pop
 * at this activity's onClick, which turns a view id into either a level number for
 * selectSchoolLevel or a 1-based item number for the matching select method. Each select method
 * resets its whole group first and then highlights one entry, so after a selection exactly one
 * icon and pop in that level are in the pressed, visible state.
 */
package com.pelrirex.ihaicang.ui.module.edu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;

public class EducationActivity extends BaseTitleBarActivity implements View.OnClickListener {
    /**
     * Item icons: six for kindergarten, seven for primary and five for middle school; icon k pairs
     * with the pop and button of the same number.
     */
    private ImageView kindergartenIcon1;
    private ImageView kindergartenIcon2;
    private ImageView kindergartenIcon3;
    private ImageView kindergartenIcon4;
    private ImageView kindergartenIcon5;
    private ImageView kindergartenIcon6;
    private ImageView primarySchoolIcon1;
    private ImageView primarySchoolIcon2;
    private ImageView primarySchoolIcon3;
    private ImageView primarySchoolIcon4;
    private ImageView primarySchoolIcon5;
    private ImageView primarySchoolIcon6;
    private ImageView primarySchoolIcon7;
    private ImageView middleSchoolIcon1;
    private ImageView middleSchoolIcon2;
    private ImageView middleSchoolIcon3;
    private ImageView middleSchoolIcon4;
    private ImageView middleSchoolIcon5;
    /**
     * Panels that belong to the icon of the same number. Only the selected one is made VISIBLE;
     * the rest are INVISIBLE, so they still keep their space in the layout.
     */
    private RelativeLayout kindergartenPop1;
    private RelativeLayout kindergartenPop2;
    private RelativeLayout kindergartenPop3;
    private RelativeLayout kindergartenPop4;
    private RelativeLayout kindergartenPop5;
    private RelativeLayout kindergartenPop6;
    private RelativeLayout primarySchoolPop1;
    private RelativeLayout primarySchoolPop2;
    private RelativeLayout primarySchoolPop3;
    private RelativeLayout primarySchoolPop4;
    private RelativeLayout primarySchoolPop5;
    private RelativeLayout primarySchoolPop6;
    private RelativeLayout primarySchoolPop7;
    private RelativeLayout middleSchoolPop1;
    private RelativeLayout middleSchoolPop2;
    private RelativeLayout middleSchoolPop3;
    private RelativeLayout middleSchoolPop4;
    private RelativeLayout middleSchoolPop5;
    /**
     * Parallel arrays filled in initViews, where index i holds item i+1 of a level. The select
     * methods index both arrays of a level with the same counter, so each icon array and pop array
     * must be the same length.
     */
    private ImageView[] kindergartenIcons;
    private RelativeLayout[] kindergartenPops;
    private ImageView[] primarySchoolIcons;
    private RelativeLayout[] primarySchoolPops;
    private ImageView[] middleSchoolIcons;
    private RelativeLayout[] middleSchoolPops;
    /**
     * Containers for each level's content; selectSchoolLevel keeps at most one of them visible.
     */
    private RelativeLayout kindergartenLayout;
    private RelativeLayout primarySchoolLayout;
    private RelativeLayout middleSchoolLayout;
    /**
     * Level tabs; the selected tab carries the schoolchecked background and the others have none.
     */
    private TextView kindergartenTab;
    private TextView primarySchoolTab;
    private TextView middleSchoolTab;
    /**
     * Click targets for the numbered items; onClick maps their ids to item numbers.
     */
    private View kindergartenButton1;
    private View kindergartenButton2;
    private View kindergartenButton3;
    private View kindergartenButton4;
    private View kindergartenButton5;
    private View kindergartenButton6;
    private View primarySchoolButton1;
    private View primarySchoolButton2;
    private View primarySchoolButton3;
    private View primarySchoolButton4;
    private View primarySchoolButton5;
    private View primarySchoolButton6;
    private View primarySchoolButton7;
    private View middleSchoolButton1;
    private View middleSchoolButton2;
    private View middleSchoolButton3;
    private View middleSchoolButton4;
    private View middleSchoolButton5;

    @Override
    public View createBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_education, null);
    }

    /**
     * Looks up every view by id in the inflated body. If a view's type differs from its cast, this
     * throws ClassCastException here. A missing id leaves the field null, which fails later in
     * initListeners or in the select loops.
     */
    @Override
    public void findView(View bodyView) {
        kindergartenLayout = (RelativeLayout) bodyView.findViewById(R.id.rlKindergarten);
        primarySchoolLayout = (RelativeLayout) bodyView.findViewById(R.id.rlPrimarySchool);
        middleSchoolLayout = (RelativeLayout) bodyView.findViewById(R.id.rlMiddleSchool);
        kindergartenTab = (TextView) bodyView.findViewById(R.id.btnKindergarten);
        primarySchoolTab = (TextView) bodyView.findViewById(R.id.btnPrimarySchool);
        middleSchoolTab = (TextView) bodyView.findViewById(R.id.btnMiddleSchool);
        kindergartenIcon1 = (ImageView) bodyView.findViewById(R.id.ivKindergartenIcon1);
        kindergartenIcon2 = (ImageView) bodyView.findViewById(R.id.ivKindergartenIcon2);
        kindergartenIcon3 = (ImageView) bodyView.findViewById(R.id.ivKindergartenIcon3);
        kindergartenIcon4 = (ImageView) bodyView.findViewById(R.id.ivKindergartenIcon4);
        kindergartenIcon5 = (ImageView) bodyView.findViewById(R.id.ivKindergartenIcon5);
        kindergartenIcon6 = (ImageView) bodyView.findViewById(R.id.ivKindergartenIcon6);
        primarySchoolIcon1 = (ImageView) bodyView.findViewById(R.id.ivPrimarySchoolIcon1);
        primarySchoolIcon2 = (ImageView) bodyView.findViewById(R.id.ivPrimarySchoolIcon2);
        primarySchoolIcon3 = (ImageView) bodyView.findViewById(R.id.ivPrimarySchoolIcon3);
        primarySchoolIcon4 = (ImageView) bodyView.findViewById(R.id.ivPrimarySchoolIcon4);
        primarySchoolIcon5 = (ImageView) bodyView.findViewById(R.id.ivPrimarySchoolIcon5);
        primarySchoolIcon6 = (ImageView) bodyView.findViewById(R.id.ivPrimarySchoolIcon6);
        primarySchoolIcon7 = (ImageView) bodyView.findViewById(R.id.ivPrimarySchoolIcon7);
        middleSchoolIcon1 = (ImageView) bodyView.findViewById(R.id.ivMiddleSchoolIcon1);
        middleSchoolIcon2 = (ImageView) bodyView.findViewById(R.id.ivMiddleSchoolIcon2);
        middleSchoolIcon3 = (ImageView) bodyView.findViewById(R.id.ivMiddleSchoolIcon3);
        middleSchoolIcon4 = (ImageView) bodyView.findViewById(R.id.ivMiddleSchoolIcon4);
        middleSchoolIcon5 = (ImageView) bodyView.findViewById(R.id.ivMiddleSchoolIcon5);
        kindergartenPop1 = (RelativeLayout) bodyView.findViewById(R.id.ivKindergartenPop1);
        kindergartenPop2 = (RelativeLayout) bodyView.findViewById(R.id.ivKindergartenPop2);
        kindergartenPop3 = (RelativeLayout) bodyView.findViewById(R.id.ivKindergartenPop3);
        kindergartenPop4 = (RelativeLayout) bodyView.findViewById(R.id.ivKindergartenPop4);
        kindergartenPop5 = (RelativeLayout) bodyView.findViewById(R.id.ivKindergartenPop5);
        kindergartenPop6 = (RelativeLayout) bodyView.findViewById(R.id.ivKindergartenPop6);
        primarySchoolPop1 = (RelativeLayout) bodyView.findViewById(R.id.ivPrimarySchoolPop1);
        primarySchoolPop2 = (RelativeLayout) bodyView.findViewById(R.id.ivPrimarySchoolPop2);
        primarySchoolPop3 = (RelativeLayout) bodyView.findViewById(R.id.ivPrimarySchoolPop3);
        primarySchoolPop4 = (RelativeLayout) bodyView.findViewById(R.id.ivPrimarySchoolPop4);
        primarySchoolPop5 = (RelativeLayout) bodyView.findViewById(R.id.ivPrimarySchoolPop5);
        primarySchoolPop6 = (RelativeLayout) bodyView.findViewById(R.id.ivPrimarySchoolPop6);
        primarySchoolPop7 = (RelativeLayout) bodyView.findViewById(R.id.ivPrimarySchoolPop7);
        middleSchoolPop1 = (RelativeLayout) bodyView.findViewById(R.id.ivMiddleSchoolPop1);
        middleSchoolPop2 = (RelativeLayout) bodyView.findViewById(R.id.ivMiddleSchoolPop2);
        middleSchoolPop3 = (RelativeLayout) bodyView.findViewById(R.id.ivMiddleSchoolPop3);
        middleSchoolPop4 = (RelativeLayout) bodyView.findViewById(R.id.ivMiddleSchoolPop4);
        middleSchoolPop5 = (RelativeLayout) bodyView.findViewById(R.id.ivMiddleSchoolPop5);
        kindergartenButton1 = bodyView.findViewById(R.id.btnKindergarten1);
        kindergartenButton2 = bodyView.findViewById(R.id.btnKindergarten2);
        kindergartenButton3 = bodyView.findViewById(R.id.btnKindergarten3);
        kindergartenButton4 = bodyView.findViewById(R.id.btnKindergarten4);
        kindergartenButton5 = bodyView.findViewById(R.id.btnKindergarten5);
        kindergartenButton6 = bodyView.findViewById(R.id.btnKindergarten6);
        primarySchoolButton1 = bodyView.findViewById(R.id.btnPrimarySchool1);
        primarySchoolButton2 = bodyView.findViewById(R.id.btnPrimarySchool2);
        primarySchoolButton3 = bodyView.findViewById(R.id.btnPrimarySchool3);
        primarySchoolButton4 = bodyView.findViewById(R.id.btnPrimarySchool4);
        primarySchoolButton5 = bodyView.findViewById(R.id.btnPrimarySchool5);
        primarySchoolButton6 = bodyView.findViewById(R.id.btnPrimarySchool6);
        primarySchoolButton7 = bodyView.findViewById(R.id.btnPrimarySchool7);
        middleSchoolButton1 = bodyView.findViewById(R.id.btnMiddleSchool1);
        middleSchoolButton2 = bodyView.findViewById(R.id.btnMiddleSchool2);
        middleSchoolButton3 = bodyView.findViewById(R.id.btnMiddleSchool3);
        middleSchoolButton4 = bodyView.findViewById(R.id.btnMiddleSchool4);
        middleSchoolButton5 = bodyView.findViewById(R.id.btnMiddleSchool5);

    }

    @Override
    public void onTitleBarCreated(TitleBar titleBar) {
        titleBar.setTitle(R.string.title_bar_text_education);
    }

    /**
     * Builds the arrays from the fields as they stand at this moment, so findView must already
     * have run. Reassigning a field afterwards does not update the arrays.
     */
    @Override
    public void initViews() {

        kindergartenIcons = new ImageView[]{kindergartenIcon1, kindergartenIcon2,
                kindergartenIcon3, kindergartenIcon4, kindergartenIcon5, kindergartenIcon6};

        kindergartenPops = new RelativeLayout[]{kindergartenPop1, kindergartenPop2,
                kindergartenPop3, kindergartenPop4, kindergartenPop5, kindergartenPop6};

        primarySchoolIcons = new ImageView[]{primarySchoolIcon1, primarySchoolIcon2,
                primarySchoolIcon3, primarySchoolIcon4, primarySchoolIcon5, primarySchoolIcon6, primarySchoolIcon7};

        primarySchoolPops = new RelativeLayout[]{primarySchoolPop1, primarySchoolPop2,
                primarySchoolPop3, primarySchoolPop4, primarySchoolPop5, primarySchoolPop6, primarySchoolPop7};

        middleSchoolIcons = new ImageView[]{middleSchoolIcon1, middleSchoolIcon2,
                middleSchoolIcon3, middleSchoolIcon4, middleSchoolIcon5};

        middleSchoolPops = new RelativeLayout[]{middleSchoolPop1, middleSchoolPop2,
                middleSchoolPop3, middleSchoolPop4, middleSchoolPop5};
        // Gives the kindergarten tab the same checked background that selectSchoolLevel(1) would
        // set; layout visibility is not changed here.
        kindergartenTab.setBackgroundResource(R.drawable.schoolchecked);

        initDefaults();
    }

    private void initDefaults() {

    }

    /**
     * Highlights one kindergarten item: every icon is reset to the normal drawable and every pop
     * is hidden, then the chosen item gets the pressed drawable and a visible pop. position is
     * 1-based and must be 1 to 6. For example, position 3 resets all six items and then sets index
     * 2. Position 0 or 7 throws ArrayIndexOutOfBoundsException after the reset, leaving every pop
     * hidden.
     */
    private void selectKindergarten(int position) {
        // The loop bound comes from the icon array and is used for the pop array too, which relies
        // on both arrays having the same length.
        for (int i = 0; i < kindergartenIcons.length; i++) {
            kindergartenIcons[i].setImageResource(R.drawable.ic_kindergarten_normal);
            kindergartenPops[i].setVisibility(View.INVISIBLE);
        }
        kindergartenIcons[position - 1].setImageResource(R.drawable.ic_kindergarten_press);
        kindergartenPops[position - 1].setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same reset-then-select scheme for the seven primary items, with position 1 to 7.
     * Here the pop is shown before the icon is swapped, which ends in the same state.
     */
    private void selectPrimarySchool(int position) {
        for (int i = 0; i < primarySchoolIcons.length; i++) {
            primarySchoolIcons[i].setImageResource(R.drawable.ic_primary_school_normal);
            primarySchoolPops[i].setVisibility(View.INVISIBLE);
        }
        primarySchoolPops[position - 1].setVisibility(View.VISIBLE);
        primarySchoolIcons[position - 1].setImageResource(R.drawable.ic_primary_school_press);
    }

    /**
     * Uses the same scheme for the five middle school items, with position 1 to 5; for example,
     * position 5 maps to index 4, the last element.
     */
    private void selectMiddleSchool(int position) {
        for (int i = 0; i < middleSchoolIcons.length; i++) {
            middleSchoolIcons[i].setImageResource(R.drawable.ic_middleschool_normal);
            middleSchoolPops[i].setVisibility(View.INVISIBLE);
        }
        middleSchoolPops[position - 1].setVisibility(View.VISIBLE);
        middleSchoolIcons[position - 1].setImageResource(R.drawable.ic_middleschool_press);
    }

    /**
     * Hides all three layouts and clears all three tab backgrounds, then shows the layout and
     * checks the tab for level 1 (kindergarten), 2 (primary) or 3 (middle). Any other value leaves
     * every layout hidden and no tab checked. Item selections inside a level are not touched, so
     * returning to a level shows the item that was last selected there.
     */
    private void selectSchoolLevel(int level) {
        primarySchoolLayout.setVisibility(View.INVISIBLE);
        kindergartenLayout.setVisibility(View.INVISIBLE);
        middleSchoolLayout.setVisibility(View.INVISIBLE);
        // Clearing every tab first means the switch below only has to apply the checked background
        // to one tab.
        kindergartenTab.setBackground(null);
        primarySchoolTab.setBackground(null);
        middleSchoolTab.setBackground(null);
        switch (level) {
            case 1:
                kindergartenTab.setBackgroundResource(R.drawable.schoolchecked);
                kindergartenLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                primarySchoolTab.setBackgroundResource(R.drawable.schoolchecked);
                primarySchoolLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                middleSchoolTab.setBackgroundResource(R.drawable.schoolchecked);
                middleSchoolLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The activity itself handles every click, so a view registered here changes nothing unless
     * onClick has a case for its id; unmatched ids fall through to the default branch.
     */
    @Override
    public void initListeners() {
        primarySchoolTab.setOnClickListener(this);
        kindergartenTab.setOnClickListener(this);
        middleSchoolTab.setOnClickListener(this);

        // Both the numbered buttons and the pops of each level are registered.
        kindergartenButton1.setOnClickListener(this);
        kindergartenButton2.setOnClickListener(this);
        kindergartenButton3.setOnClickListener(this);
        kindergartenButton4.setOnClickListener(this);
        kindergartenButton5.setOnClickListener(this);
        kindergartenButton6.setOnClickListener(this);
        kindergartenPop1.setOnClickListener(this);
        kindergartenPop2.setOnClickListener(this);
        kindergartenPop3.setOnClickListener(this);
        kindergartenPop4.setOnClickListener(this);
        kindergartenPop5.setOnClickListener(this);
        kindergartenPop6.setOnClickListener(this);

        primarySchoolButton1.setOnClickListener(this);
        primarySchoolButton2.setOnClickListener(this);
        primarySchoolButton3.setOnClickListener(this);
        primarySchoolButton4.setOnClickListener(this);
        primarySchoolButton5.setOnClickListener(this);
        primarySchoolButton6.setOnClickListener(this);
        primarySchoolButton7.setOnClickListener(this);
        primarySchoolPop1.setOnClickListener(this);
        primarySchoolPop2.setOnClickListener(this);
        primarySchoolPop3.setOnClickListener(this);
        primarySchoolPop4.setOnClickListener(this);
        primarySchoolPop5.setOnClickListener(this);
        primarySchoolPop6.setOnClickListener(this);
        primarySchoolPop7.setOnClickListener(this);

        middleSchoolButton1.setOnClickListener(this);
        middleSchoolButton2.setOnClickListener(this);
        middleSchoolButton3.setOnClickListener(this);
        middleSchoolButton4.setOnClickListener(this);
        middleSchoolButton5.setOnClickListener(this);
        middleSchoolPop1.setOnClickListener(this);
        middleSchoolPop2.setOnClickListener(this);
        middleSchoolPop3.setOnClickListener(this);
        middleSchoolPop4.setOnClickListener(this);
        middleSchoolPop5.setOnClickListener(this);
    }

    /**
     * Turns a clicked view's id into an action: a tab id picks level 1 to 3, and a numbered button
     * id picks the 1-based item passed to the matching select method. For example, a tap on
     * btnPrimarySchool4 calls selectPrimarySchool(4), which shows the primary pop at index 3.
     * Using R.id values as case labels needs them to be compile-time constants, which they are in
     * an application module.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnKindergarten1:
                selectKindergarten(1);
                break;
            case R.id.btnKindergarten2:
                selectKindergarten(2);
                break;
            case R.id.btnKindergarten3:
                selectKindergarten(3);
                break;
            case R.id.btnKindergarten4:
                selectKindergarten(4);
                break;
            case R.id.btnKindergarten5:
                selectKindergarten(5);
                break;
            case R.id.btnKindergarten6:
                selectKindergarten(6);
                break;
            case R.id.btnPrimarySchool1:
                selectPrimarySchool(1);
                break;
            case R.id.btnPrimarySchool2:
                selectPrimarySchool(2);
                break;
            case R.id.btnPrimarySchool3:
                selectPrimarySchool(3);
                break;
            case R.id.btnPrimarySchool4:
                selectPrimarySchool(4);
                break;
            case R.id.btnPrimarySchool5:
                selectPrimarySchool(5);
                break;
            case R.id.btnPrimarySchool6:
                selectPrimarySchool(6);
                break;
            case R.id.btnPrimarySchool7:
                selectPrimarySchool(7);
                break;
            case R.id.btnMiddleSchool1:
                selectMiddleSchool(1);
                break;
            case R.id.btnMiddleSchool2:
                selectMiddleSchool(2);
                break;
            case R.id.btnMiddleSchool3:
                selectMiddleSchool(3);
                break;
            case R.id.btnMiddleSchool4:
                selectMiddleSchool(4);
                break;
            case R.id.btnMiddleSchool5:
                selectMiddleSchool(5);
                break;
            // The level tabs come after the item buttons in this switch; order does not matter
            // because every id is distinct.
            case R.id.btnKindergarten:
                selectSchoolLevel(1);
                break;
            case R.id.btnPrimarySchool:
                selectSchoolLevel(2);
                break;
            case R.id.btnMiddleSchool:
                selectSchoolLevel(3);
                break;
            default:
                break;
        }
    }
}
