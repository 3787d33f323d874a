/*
 * Shows the record of one bicycle card that arrives in the Intent extra "cardInfo". newArguments
 * builds that extra, initData reads it back, and initViews copies its fields into the text views.
 * The card's text fields are shown as received, and only the lease type and status are turned into
 * fixed strings.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.model.BicycleCard;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.util.Bundler;

public class CardInfoActivity extends BaseTitleBarActivity {

    private TextView cardNumView;
    private TextView cardNameView;
    private TextView returnTypeView;
    private TextView balanceView;
    private TextView recentStateView;
    private TextView borrowStationView;
    private TextView returnStationView;
    private TextView bicycleNumView;
    private TextView chargingView;

    private BicycleCard bicycleCard;

    public static Bundle newArguments(BicycleCard bicycleCard) {
        // The key must match the one read in initData.
        return Bundler.of("cardInfo", bicycleCard)
                .build();
    }

    @Override
    public void initData() {
        bicycleCard = (BicycleCard) getIntent().getSerializableExtra("cardInfo");
        if (bicycleCard == null) {
        }
    }

    @Override
    public View createBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_card_info, null);
    }

    @Override
    public void findView(View view) {
        cardNumView = (TextView) view.findViewById(R.id.tvCardNum);
        cardNameView = (TextView) view.findViewById(R.id.tvCardName);
        returnTypeView = (TextView) view.findViewById(R.id.tvReturnCardType);
        balanceView = (TextView) view.findViewById(R.id.tvCardBalance);
        recentStateView = (TextView) view.findViewById(R.id.tvRecentState);
        borrowStationView = (TextView) view.findViewById(R.id.tvBorrowStation);
        returnStationView = (TextView) view.findViewById(R.id.tvReturnStation);
        bicycleNumView = (TextView) view.findViewById(R.id.tvBicycleNum);
        chargingView = (TextView) view.findViewById(R.id.tvCharging);
    }

    @Override
    public void onTitleBarCreated(TitleBar titleBar) {
        titleBar.setTitle(R.string.traffic_card_title);
    }

    @Override
    public void initViews() {

        // myCardNum is the number as the user typed it on the search screen, and the card's own
        // cardId fills the name view.
        cardNumView.setText(bicycleCard.myCardNum);
        cardNameView.setText(bicycleCard.cardId);
        // Two leaseType codes each pick their own string and any other value gets the third;
        // equals is called on leaseType, so it must not be null.
        if (bicycleCard.leaseType.equals("65")){
            returnTypeView.setText(R.string.traffic_card_returnCar_normal);
        }else if (bicycleCard.leaseType.equals("74")){
            returnTypeView.setText(R.string.traffic_card_returnCar_wechat);
        }else {
            returnTypeView.setText(R.string.traffic_card_returnCar_black);
        }
        balanceView.setText(bicycleCard.balance);
        // status is parsed as an int: 1 shows the finished record and any other number the
        // unreturned state. Text that is not a number throws NumberFormatException.
        if (Integer.parseInt(bicycleCard.status)==1){
            recentStateView.setText(R.string.traffic_card_over_record);
        }else {
            recentStateView.setText(R.string.traffic_card_unreturn);
        }
        borrowStationView.setText(bicycleCard.outStationName);
        returnStationView.setText(bicycleCard.inStationName);
        bicycleNumView.setText(bicycleCard.bicycleNo);
        chargingView.setText(bicycleCard.totalSum);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }
}
