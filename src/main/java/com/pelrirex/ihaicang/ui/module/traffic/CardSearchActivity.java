/*
 * Reads a card number, queries the card records for it and opens CardInfoActivity with the first
 * card returned. A tap passes the throttle, the request shows a loading dialog while it runs, and
 * the result either toasts or navigates. Empty input is refused with a toast before any request is
 * made.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.manager.BicycleManager;
import com.pelrirex.ihaicang.model.BicycleCard;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.network.ApiException;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class CardSearchActivity extends BaseTitleBarActivity {

    private EditText cardNumInput;
    private Button queryButton;

    @Override
    public View createBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_card_search, null);
    }


    @Override
    public void findView(View view) {
        cardNumInput = (EditText) view.findViewById(R.id.etCardNum);
        queryButton = (Button) view.findViewById(R.id.btnQuery);
    }

    @Override
    public void onTitleBarCreated(TitleBar titleBar) {
        titleBar.setTitle(R.string.traffic_search_card_query);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // Taps within 500 ms of an accepted tap are dropped, so one quick double tap sends one
        // query.
        RxView.clicks(queryButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .subscribe(this::onQueryClick);
    }

    void onQueryClick(Object ignored) {
        // The empty check runs on the text as typed, while the request sends the trimmed text.
        if (!TextUtils.isEmpty(cardNumInput.getText())) {
            BicycleManager.getInstance().fetchBicycleCards(cardNumInput.getText().toString().trim())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ResultSubscriber<ApiResponse<ListData<BicycleCard>>>() {

                        @Override
                        public void onRequestStart() {
                            // The loading dialog opened here is dismissed in both onApiError and
                            // onSuccess.
                            getLoadingHelper().showLoading("", true);
                        }

                        @Override
                        public void onApiError(ApiException error) {
                            ToastUtil.showToast(error.message);
                            getLoadingHelper().dismissLoading();
                        }

                        @Override
                        public void onSuccess(ApiResponse<ListData<BicycleCard>> result) {
                            getLoadingHelper().dismissLoading();
                            // Either a missing data object or a size of 0 counts as no result.
                            if (result.data == null || result.data.size == 0) {
                                ToastUtil.showToast(R.string.traffic_card_noresult);
                            } else {
                                // Only the first card in the list is shown.
                                BicycleCard bicycleCard = result.data.list.get(0);
                                // The number is copied without trimming, so the info screen shows
                                // it exactly as typed.
                                bicycleCard.myCardNum = cardNumInput.getText().toString();
                                NavigationUtil.startActivity(CardSearchActivity.this, CardInfoActivity.class, CardInfoActivity.newArguments(bicycleCard));
                            }
                        }
                    });
        } else {
            ToastUtil.showToast(R.string.traffic_card_not_empty);
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }
}
