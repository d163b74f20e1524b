package com.jaldara.tw.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.request.AddRemoveCardRequest;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.view.CustomEditText;

/**
 * Adds a stored-value card to the member by its number and validation code (the same
 * addRemoveCard request that PayManageFragment removes a card with, action "01"). On success the
 * pay tab reloads its card list and this page closes.
 */
public class PayAddCardFragment extends BaseFragment {
    private CustomEditText cardNoInput;
    private CustomEditText validationCodeInput;

    @Override
    public final String getPageName() {
        return getString(R.string.pay_add_card_title);
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_add_card, container, false);
        cardNoInput = (CustomEditText) view.findViewById(R.id.etCardNo);
        validationCodeInput = (CustomEditText) view.findViewById(R.id.etValidationCode);
        view.findViewById(R.id.btnAddCard).setOnClickListener(v -> addCard());
        return view;
    }

    final void addCard() {
        // All spaces are removed from the card number, so "1234 5678" is sent as "12345678". The
        // code is trimmed only at its ends.
        String cardNo = cardNoInput.getText().toString().replace(" ", "");
        String validationCode = validationCodeInput.getText().toString().trim();
        // Empty fields are reported before the network is checked, and no request is made.
        if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(validationCode)) {
            ((BaseActivity) getActivity()).showMessage(getString(R.string.pay_add_card_empty));
            return;
        }
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            ((BaseActivity) getActivity()).showMessage(getString(R.string.message_network_error));
            return;
        }
        AddRemoveCardRequest request = new AddRemoveCardRequest();
        // The same request type removes cards in PayManageFragment. "01" is the action this page
        // sends to add one.
        request.actionType = "01";
        request.cardNo = cardNo;
        request.validationCode = validationCode;
        // A card added here is not made the default card.
        request.defaultCard = "N";
        ((BaseActivity) getActivity()).showLoading();
        WebServiceModel.getInstance(getActivity()).addRemoveCard(request, new ResponseListener() {
            @Override
            public void onSuccess(Object o) {
                // A late response after the activity is gone is dropped.
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).hideLoading();
                // Set before popping, so the pay tab reloads its cards when it shows again.
                PayV2Fragment.reloadCardsOnShow = true;
                getActivity().getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onFailure(BaseResult result, Throwable error) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).hideLoading();
                // A failure with no result closes the loading indicator and shows nothing.
                if (result != null) {
                    ((BaseActivity) getActivity()).handleError(result, error);
                }
            }
        });
    }
}
