/*
 * Shows a full-width bottom dialog for choosing one card. Tapping the input opens a card list
 * dialog, and the chosen card's detail is bound into the input text, hint and image. Cards come
 * from the public cards field or, when that is empty, from the list stored in
 * SharedPreferencesHelper, and otgCards caches details already fetched. During setup the first
 * card is bound and its detail is refreshed from the web service, but the refresh replaces
 * selectedCard only while cardSelectedByUser is still false. Callers must set the public fields
 * before the view is created, because config reads them then.
 */
package com.jaldara.tw.ui.dialog.bottomSheet;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.SelectCardListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class OneCardBottomSheetDialog extends BaseDialogFragment {
    public String title;
    public String confirmText;

    private View contentView;
    private CustomTextView titleView;
    private View closeButton;
    private CustomTextView clearButton;
    private View clearContainer;
    private CustomTextView confirmButton;
    private ImageView cardImage;
    private CustomEditText cardInput;
    private TextInputLayout cardInputLayout;
    private View cancelButton;
    public String cardNo;
    /**
     * The list shown in the picker. When it is empty, config replaces it with the stored list, so
     * afterwards it can be a different object, and it can be null if the helper returns null.
     */
    public ArrayList<QueryCardListResult.SBKCard> cards = new ArrayList<>();
    /**
     * Card details already fetched, searched by card number through CardUtil.findCardByNo. Each
     * successful queryCard made from this class appends to it.
     */
    public ArrayList<QueryCardResult.OTGCard> otgCards = new ArrayList<>();
    public SelectCardListener cardSelectListener;

    private String tag = getClass().getSimpleName();

    private int screenWidth;
    private int maxHeight;

    /**
     * The card currently bound to the input. Confirm does nothing while it is null, and
     * fetchCardDetail reads its number, so it must be bound before that call.
     */
    private QueryCardResult.OTGCard selectedCard;
    /**
     * Set when the input is tapped and never reset here. It stops a late default-card detail from
     * replacing the user's choice.
     */
    private boolean cardSelectedByUser = false;

    private boolean enabled = true;
    /**
     * Index handed to the list dialog as the current selection. It changes only after the picked
     * card's detail has been bound.
     */
    private int selectedPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = (float) 0.7;//去背景的暗度

        // With MATCH_PARENT width and height plus bottom gravity, the window covers the screen and
        // the content sits at its bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM|Gravity.FILL_HORIZONTAL;

        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The display size is read once. screenWidth later forces the width of contentView, and
        // maxHeight is 80% of the height, so a 2000 px height gives 1600.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight(); //螢幕的高度
        screenWidth = width;//螢幕的寬度
        maxHeight = (int) (height*0.8);//最高高度比例

        View v = inflater.inflate(R.layout.fragment_dialog_get_one_card, null);

        contentView = v.findViewById(R.id.contentView);
        titleView = (CustomTextView) v.findViewById(R.id.titleView);
        closeButton = v.findViewById(R.id.closeButton);
        clearButton = (CustomTextView) v.findViewById(R.id.clearButton);
        clearContainer = v.findViewById(R.id.clearContainer);
        cancelButton = v.findViewById(R.id.cancelButton);
        cardImage = (ImageView) v.findViewById(R.id.cardImage);
        cardInput = (CustomEditText) v.findViewById(R.id.cardInput);
        cardInputLayout = (TextInputLayout) v.findViewById(R.id.cardInputLayout);
        confirmButton = (CustomTextView) v.findViewById(R.id.confirmButton);

        // config runs only after every view has been looked up, because it dereferences them. It
        // may start network requests before the view is returned.
        config();
        return v;
    }

    @Override
    public void config() {
        super.config();
        contentView.getLayoutParams().width = this.screenWidth;

        // The clear row is shown only when a card number was supplied.
        if (TextUtils.isEmpty(cardNo)) {
            clearContainer.setVisibility(View.GONE);
        } else {
            clearContainer.setVisibility(View.VISIBLE);
            clearButton.setText(null);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        cardInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the picker opens, so even a pick the user abandons blocks
                // the default-detail overwrite.
                cardSelectedByUser = true;
                DialogUtil.showCardListDialog(
                        (BaseActivity) getActivity(), cards, otgCards, selectedPosition, new SelectCardListener() {
                            @Override
                            public void onCardSelected(QueryCardListResult.SBKCard sbkCard, int position) {
                                // A cached detail is bound directly. Otherwise the detail is
                                // fetched, appended to otgCards for later picks, and then bound.
                                // If the query fails, selectedPosition keeps its old value.
                                QueryCardResult.OTGCard otgCard = CardUtil.findCardByNo(sbkCard.getCardNo(), otgCards);
                                if (otgCard  != null) {
                                    bindCard(otgCard, true);
                                    selectedPosition = position;
                                } else {
                                    queryCard(sbkCard.getCardNo(), new CardDetailCallback() {
                                        @Override
                                        public void onCardDetail(QueryCardResult.OTGCard otgCard) {
                                            otgCards.add(otgCard);
                                            OneCardBottomSheetDialog.this.bindCard(otgCard, true);
                                            selectedPosition = position;
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCardDetail(QueryCardListResult.SBKCard sbkCard, int position) {
                            }
                        }
                );
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener or a bound card, confirm is ignored.
                if (cardSelectListener == null || selectedCard == null) {
                    return;
                }
                // Each card whose number matches the bound card is reported with position 0, so
                // duplicates in cards produce several callbacks.
                for (QueryCardListResult.SBKCard card: cards) {
                    if (card != null && TextUtils.equals(card.getCardNo(), selectedCard.getCardNo())) {
                        cardSelectListener.onCardSelected(card, 0);
                    }
                }
            }
        });

        // The stored list is used only when the caller supplied no cards.
        if (cards.isEmpty()) {
            cards = SharedPreferencesHelper
                    .getInstance()
                    .getCardList(requireContext());
        }

        if (cards == null || cards.isEmpty()) {
            return;
        }

        // The first card is the default. Its detail comes from the cache or from a query, and
        // fetchCardDetail runs after binding because it reads selectedCard's number.
        QueryCardListResult.SBKCard card = cards.get(0);
        QueryCardResult.OTGCard otgCard = CardUtil.findCardByNo(card.getCardNo(), otgCards);
        if (otgCard != null) {
            bindCard(otgCard, true);
            fetchCardDetail();
        } else {
            queryCard(card.getCardNo(), new CardDetailCallback() {
                @Override
                public void onCardDetail(QueryCardResult.OTGCard otgCard) {
                    otgCards.add(otgCard);
                    OneCardBottomSheetDialog.this.bindCard(otgCard, true);
                    fetchCardDetail();
                }
            });
        }
    }

    /**
     * The hint and the text use the same display name, and the text is set only while a context is
     * attached. With bindImage false the current card image is kept, as in the refresh path.
     */
    public final void bindCard(QueryCardResult.OTGCard card, boolean bindImage) {
        if (getContext() != null) {
            this.cardInput.setText(CardUtil.getCardDisplayName(card));
        }
        this.cardInputLayout.setHint(CardUtil.getCardDisplayName(card));
        if (bindImage) {
            CardUtil.setCardPattern(card, cardImage);
        }
        this.selectedCard = card;
    }

    /**
     * Requests fresh detail for the bound card. With no network it shows a message and returns
     * without calling the service.
     */
    final void fetchCardDetail() {
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            ((MainActivity) getActivity()).showMessage(getString(R.string.network_error_check_network));
            return;
        }
        WebServiceModel
                .getInstance(getActivity())
                .queryCardDetail(selectedCard.getCardNo(), new ResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        QueryCardDetailResult result = (QueryCardDetailResult)response;
                        // A response that arrives after the fragment has lost its activity is
                        // dropped before anything is bound.
                        if (getActivity() == null) return;

                        // For example, with no user pick and a non-null CardVO, selectedCard
                        // becomes the server copy and is rebound with bindImage false, so the text
                        // and hint update but the image is not redrawn.
                        if (!cardSelectedByUser && result.getCardVO() != null) {
                            selectedCard = result.getCardVO();
                        }

                        QueryCardResult.OTGCard otgCard = result.getCardVO();
                        // The default-card detail can arrive after the user has already picked a
                        // card. Then selectedCard, the input text and hint are all left as the
                        // user chose.
                        if (!cardSelectedByUser){ // 如果使用者手選卡片, 就不使用預設第一張卡的資訊
                            bindCard(selectedCard, false);
                        }

                        ((MainActivity) getActivity()).hideLoading();
                    }

                    @Override
                    public void onFailure(BaseResult apiResult, Throwable t) {
                        // Loading is hidden only while an activity is still attached. The API
                        // message is shown either way.
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).hideLoading();
                        }
                        showMessageForApi(apiResult, t);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Fetches detail for any card number. When present, it also stores the payment type list and
     * the payment type name as JSON through SharedPreferencesHelper. The callback runs only while
     * the fragment is added and the response carries a card.
     */
    private void queryCard(String cardNo, CardDetailCallback callback) {
        // If the fragment is not attached, no request is made and the callback never runs.
        if (!isAdded() || isDetached()) {
            return;
        }

        WebServiceModel
                .getInstance(requireContext())
                .queryCardDetail(cardNo, new ResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        QueryCardDetailResult result = (QueryCardDetailResult)response;
                        // The fragment may have been removed while the request was in flight.
                        // Returning here skips both the preference writes and the callback.
                        if (!isAdded() || isDetached()) {
                            return;
                        }

                        Gson gson = new Gson();
                        if (result.getPaymentTypeList() != null) {
                            String json = gson.toJson(result.getPaymentTypeList());
                            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                            requireContext();
                            helper.setPaymentTypeList(json);
                        }

                        if (result.getPaymentTypeName() != null) {
                            String json = gson.toJson(result.getPaymentTypeName());
                            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                            requireContext();
                            helper.setPaymentTypeName(json);
                        }

                        QueryCardResult.OTGCard OTGCard = result.getCardVO();
                        // A response without a card detail ends here, so the caller's callback
                        // never runs and nothing is added to otgCards.
                        if (OTGCard == null) {
                            return;
                        }
                        callback.onCardDetail(OTGCard);
                    }

                    @Override
                    public void onFailure(BaseResult apiResult, Throwable t) {
                        // Failures only show the API message. The callback is not called, so the
                        // caller's state is left as it was.
                        showMessageForApi(apiResult, t);
                    }
                });
    }
}
