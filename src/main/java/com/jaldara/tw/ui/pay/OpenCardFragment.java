package com.jaldara.tw.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.ValidateGoldCardResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

/**
 * A card's detail (mode MODE_DETAIL) or its opening (MODE_OPEN): the card number, expiry date,
 * balance and status, and when opening, the validation code field and button, which validate the
 * card with the server (validateGoldCard) and go back to the pay tab.
 */
public class OpenCardFragment extends BaseFragment {
    /**
     * Passed under "mode" in the arguments. A missing value means MODE_DETAIL.
     */
    public static final int MODE_DETAIL = 0;
    public static final int MODE_OPEN = 1;

    private int mode;
    QueryCardResult.OTGCard card;
    private CustomEditText validationCodeInput;

    /**
     * The card travels as JSON in the arguments. The page therefore works on a parsed copy, not on
     * the object passed in.
     */
    public static OpenCardFragment newInstance(int mode, QueryCardResult.OTGCard card) {
        OpenCardFragment fragment = new OpenCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putString("card", new Gson().toJson(card));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mode = getArguments().getInt("mode", MODE_DETAIL);
            // The card stays null if the argument does not parse to a card.
            card = new Gson().fromJson(getArguments().getString("card", ""), QueryCardResult.OTGCard.class);
        }
        View view = inflater.inflate(R.layout.fragment_open_card, container, false);
        View openSection = view.findViewById(R.id.llOpenSection);
        validationCodeInput = (CustomEditText) view.findViewById(R.id.etValidationCode);
        // Without a card, the card fields keep what the layout gives them.
        if (card != null) {
            CardUtil.setCardPattern(card, (ImageView) view.findViewById(R.id.ivCard));
            ((CustomTextView) view.findViewById(R.id.tvCardNo)).setText(CardUtil.formatCardNo(card.getCardNo()));
            ((CustomTextView) view.findViewById(R.id.tvExpireDate)).setText(card.getCardExpireDate());
            ((CustomTextView) view.findViewById(R.id.tvBalance)).setText(CardUtil.getBalanceText(card, getContext()));
            CardUtil.setCardStatusText((CustomTextView) view.findViewById(R.id.tvStatus), card, getContext());
        }
        openSection.setVisibility(mode == MODE_OPEN ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btnOpenCard).setOnClickListener(v -> openCard());
        return view;
    }

    /**
     * Returns with no message when there is no card or the trimmed code is blank.
     */
    final void openCard() {
        String code = validationCodeInput.getText().toString().trim();
        if (card == null || TextUtils.isEmpty(code)) {
            return;
        }
        ((BaseActivity) getActivity()).showLoading();
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // A response that comes after the activity is gone is dropped, loading indicator
                // included.
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).hideLoading();
                // The flag is set before popping, so the pay tab reloads its card list when it
                // shows again.
                PayV2Fragment.reloadCardsOnShow = true;
                getActivity().getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onFailure(BaseResult result, Throwable error) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).hideLoading();
                // A failure without a result hides the loading indicator and shows no message.
                if (result != null) {
                    ((BaseActivity) getActivity()).handleError(result, error);
                }
            }
        };
        // The listener reaches the callback only through customObject.
        APICustomObject customObject = new APICustomObject();
        customObject.listener = listener;
        BaseCallBack callBack = new GeneralCallBack<>(ValidateGoldCardResult.class);
        callBack.customObject = customObject;
        WebServiceModel.getInstance(getActivity()).apiService
                .validateGoldCard(JsonHelper.createValidateGoldCardBody(card.getCardNo(), code)).enqueue(callBack);
    }
}
