/*
 * Shows the detail page for one payment card. It reads the card from the "cardDetailJson"
 * argument, draws the card's type, balance, nickname, image and default marker, and shows or hides
 * action rows by the card's custom status and by how many valid stored cards exist. Each row
 * handler opens another screen or dialog, or calls WebServiceModel; the callbacks hide the loading
 * indicator, pass errors to BaseActivity.handleError and redraw through refreshCardDetail.
 * currentCard is the state every handler shares, and refreshCardDetail replaces it with the
 * server's copy. Transfers first collect the details of the other cards into otgCardList, then
 * re-read the current card before sending its whole balance.
 */
package com.jaldara.tw.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.SelectCardListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.NickNameDialogBtnListener;
import com.jaldara.tw.listener.PayTransferListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.request.AddRemoveCardRequest;
import com.jaldara.tw.net.request.CardNickNameRequest;
import com.jaldara.tw.net.request.CardTransferRequest;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.EditCardNickNameResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.ReportLostResult;
import com.jaldara.tw.net.result.SetDefaultCardResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.dialog.NickNameDialog;
import com.jaldara.tw.ui.dialog.bottomSheet.OneCardBottomSheetDialog;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import okhttp3.RequestBody;

import retrofit2.Call;

public class PayManageFragment extends BaseFragment {

    private ImageView backButton;

    private ImageView cardImage;

    CollapsingToolbarLayout toolbarLayout;

    private View headerView;



    @Override
    public final String getPageName() { return getString(R.string.GA_Pay_Manage_Card); }

    CustomTextView cardTypeText, statusText;
    CustomEditText nickNameEdit;
    CustomTextView balanceText;




    /**
     * Action rows. onCreateView sets their visibility from the card status and the stored card
     * count. A row that no branch touches keeps the visibility it has in the layout.
     */
    private View detailRow, transferRow, reportLostRow, removeRow, rechargeRow, activateRow, reloadRow, bonusRow;

    /**
     * The card this page shows. It is dereferenced without checks almost everywhere, and
     * refreshCardDetail replaces it with the server's copy, so handlers always act on the latest
     * loaded version.
     */
    QueryCardResult.OTGCard currentCard;

    /**
     * Stored cards offered in the recharge sheet and filtered for transfers. When it is still
     * empty at creation it is replaced by the list from SharedPreferencesHelper, so a fresh
     * instance reads the cached list.
     */
    private ArrayList<QueryCardListResult.SBKCard> sbkCardList = new ArrayList<>();
    /**
     * Receives only the card parsed from the arguments. Nothing else in this class reads it.
     */
    private ArrayList<QueryCardResult.OTGCard> cardList = new ArrayList<>();

    OneCardBottomSheetDialog cardOptionsDialog;

    ImageView notDefaultIcon, defaultIcon;


    /**
     * Recomputed from currentCard on every transfer or bonus click, so a status changed by a
     * refresh is picked up before the next transfer.
     */
    CardUtil.CustomCardStatus cardStatus = null;

    private boolean isConnected = false;

    NickNameDialog nickNameDialog;
    PayTransferListener transferListener;
    /**
     * Cache of card details loaded for the transfer sheet. Each load appends to it and nothing
     * clears it, so a later transfer reuses the details loaded earlier and shows the sheet at
     * once.
     */
    ArrayList<QueryCardResult.OTGCard> otgCardList = new ArrayList<>();


    PayRemoveBottomSheetDialog removeDialog;


    /**
     * The nickname dialog that is open, if any. The click handler checks it so that a second tap
     * while the dialog is visible does not stack another one.
     */
    private NickNameDialog pendingNickNameDialog;


    /**
     * Mirrors which default icon is visible. It is set at creation and again after each
     * set-default reply.
     */
    boolean isDefaultCard;



    public PayManageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_manage, container, false);
        toolbarLayout = view.findViewById(R.id.toolbar_layout);
        headerView = view.findViewById(R.id.include);
        cardImage = view.findViewById(R.id.card_image);
        cardTypeText = view.findViewById(R.id.card_type);
        balanceText = view.findViewById(R.id.card_balance);
        nickNameEdit = view.findViewById(R.id.edit_nickname);
        backButton = view.findViewById(R.id.back_img);
        notDefaultIcon = view.findViewById(R.id.yellow_circle);
        defaultIcon = view.findViewById(R.id.green_circle);
        detailRow = view.findViewById(R.id.detail_row);
        transferRow = view.findViewById(R.id.transfer_row);
        removeRow = view.findViewById(R.id.remove_row);
        rechargeRow = view.findViewById(R.id.recharge_row);
        reportLostRow = view.findViewById(R.id.report_lost_row);
        reloadRow = view.findViewById(R.id.reload_row);
        bonusRow = view.findViewById(R.id.bonus_row);
        activateRow = view.findViewById(R.id.activate_row);
        statusText = view.findViewById(R.id.card_status);

        // The card arrives as JSON under "cardDetailJson". currentCard is read without a null
        // check right after this block, so a caller must always supply a card that parses.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("cardDetailJson"))) {
            String cardDetailJson = getArguments().getString("cardDetailJson");
            QueryCardResult.OTGCard card = new Gson().fromJson(cardDetailJson, QueryCardResult.OTGCard.class);
            // Gson returns null for empty or "null" JSON text; in that case currentCard stays
            // unset.
            if (card != null) {
                currentCard = card;
                cardList.add(currentCard);
            }
        }
        // Passing null makes buildCardTitle fall back to the card's stored nickname.
        String title = buildCardTitle(currentCard, null);

        GlobalClass.setupTopBar(headerView, (BaseActivity) getActivity(), null,
                R.drawable.bg_header_pay, null, null, 0, null);
        GlobalClass.setToolbarTitle(toolbarLayout, title);
        updateCardViews(currentCard, true);

        // The image height is set from CardUtil.computeCardWidth before the first layout pass, so
        // the card keeps the proportions that helper gives for this activity.
        cardImage.getLayoutParams().height  = CardUtil.computeCardWidth(getActivity());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Only the exact value "Y" marks the default card. TextUtils.equals treats null as a
        // mismatch, so a missing flag shows the not-default icon.
        if (TextUtils.equals(currentCard.getDefaultCard(), "Y")) {
            defaultIcon.setVisibility(View.VISIBLE);
            notDefaultIcon.setVisibility(View.GONE);
            isDefaultCard = true;
        } else {
            defaultIcon.setVisibility(View.GONE);
            notDefaultIcon.setVisibility(View.VISIBLE);
            isDefaultCard = false;
        }



        nickNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore taps while the previous dialog is still showing.
                if (pendingNickNameDialog != null && pendingNickNameDialog.isVisible()) {
                    return;
                }
                NickNameDialog dialog = new NickNameDialog();
                dialog.text = nickNameEdit.getText().toString();
                // The dialog wires its confirm button only when the button has a text.
                dialog.actionText = getString(R.string.dialog_confirm);
                // Both fields point at the same dialog. onNickNameEdited dismisses it through
                // nickNameDialog once the server accepts the name.
                pendingNickNameDialog = dialog;
                nickNameDialog = dialog;
                // The confirmed nickname is saved for the card shown.
                dialog.confirmListener = new NickNameDialogBtnListener() {
                    @Override
                    public void onConfirm(String nickName) {
                        editNickName(nickName, currentCard);
                    }
                };
                dialog.show(getFragmentManager(), "AddCard");
            }
        });

        transferRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is taken fresh at each tap. checkTransferAmount then rejects a zero
                // balance before any card list is built.
                cardStatus = CardUtil.getCustomCardStatus(currentCard);
                checkTransferAmount(false, cardStatus);
            }
        });

        removeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion waits for confirmation. The card is removed only when the sheet reports
                // true; any other choice just leaves the sheet to close itself.
                removeDialog = new PayRemoveBottomSheetDialog(null,
                        null);
                removeDialog.setOnFabClickListener(new PayRemoveBottomSheetDialog.OnRemoveListener() {
                    @Override
                    public void onRemove(boolean isRemoveCard) {
                        if (isRemoveCard) {
                            dismissRemoveDialogAndDeleteCard();
                        }
                    }
                });
                removeDialog.show(getFragmentManager(), "BottomSheetDialog");
            }
        });



        rechargeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardOptionsDialog = new OneCardBottomSheetDialog();
                // The sheet lists the stored cards and receives the current card number so it can
                // mark that entry. Choosing a card makes it the default on the server.
                cardOptionsDialog.cards = sbkCardList;
                cardOptionsDialog.cardNo = currentCard.getCardNo();
                cardOptionsDialog.cardSelectListener = new SelectCardListener() {
                            @Override
                            public void onCardSelected(QueryCardListResult.SBKCard card, int position) {
                                // Goes through setDefaultSbkCard, which passes false on, so the
                                // page re-reads its card once the change succeeds.
                                setDefaultSbkCard(card);
                            }

                            @Override
                            public void onCardDetail(QueryCardListResult.SBKCard card, int position) {
                            }
                        };
                cardOptionsDialog.show(getFragmentManager(), "OneCardBottomSheetDialog");
            }
        });

        bonusRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardStatus = CardUtil.getCustomCardStatus(currentCard);
                // Same path as the transfer row, but true selects the bonus check and is passed
                // through to the transfer sheet.
                checkTransferAmount(true, cardStatus);
            }
        });

        reportLostRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportLost();
            }
        });

        reloadRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only re-reads the card from the server and redraws it; nothing is sent.
                refreshCardDetail();
            }
        });

        // Row visibility by status. An unopened card with a code shows activation instead of
        // transfer and reload. An unopened card without a code shows only details and activation.
        // A normal card without a code shows details and removal. A lost card hides transfer and
        // report-lost. Other statuses keep the layout defaults.
        if (CardUtil.getCustomCardStatus(currentCard).equals(CardUtil.CustomCardStatus
                .notOpenCardHaveVerificationCode)) {
            activateRow.setVisibility(View.VISIBLE);
            transferRow.setVisibility(View.GONE);
            reloadRow.setVisibility(View.GONE);
        } else if (CardUtil.getCustomCardStatus(currentCard).equals(CardUtil.CustomCardStatus
                .notOpenCardNoVerificationCode)) {
            detailRow.setVisibility(View.VISIBLE);
            activateRow.setVisibility(View.VISIBLE);
            transferRow.setVisibility(View.GONE);
            removeRow.setVisibility(View.GONE);
            rechargeRow.setVisibility(View.GONE);
            bonusRow.setVisibility(View.GONE);
            reportLostRow.setVisibility(View.GONE);
            reloadRow.setVisibility(View.GONE);
        } else if (CardUtil.getCustomCardStatus(currentCard).equals(CardUtil.CustomCardStatus
                .normalCardNoVerificationCode)) {
            detailRow.setVisibility(View.VISIBLE);
            transferRow.setVisibility(View.GONE);
            rechargeRow.setVisibility(View.GONE);
            bonusRow.setVisibility(View.GONE);
            reportLostRow.setVisibility(View.GONE);
            reloadRow.setVisibility(View.GONE);
        } else if (CardUtil.getCustomCardStatus(currentCard).equals(CardUtil.CustomCardStatus.lostCard)) {
            transferRow.setVisibility(View.GONE);
            reportLostRow.setVisibility(View.GONE);
        }
        // The stored list has to be loaded before the count check below, because countValidCards
        // reads it.
        if (sbkCardList.isEmpty()) {
            sbkCardList = SharedPreferencesHelper.getInstance().getCardList(requireContext());
        }
        // Here && binds tighter than ||. The rows are hidden when the card is normal, or unopened
        // with a code, and in either case at most one valid stored card exists. For example, with
        // one valid card, transfer, recharge, reload and bonus all disappear, since no other card
        // could take part.
        if (CardUtil.getCustomCardStatus(currentCard).equals(CardUtil.CustomCardStatus.normalCard) && CardUtil.countValidCards(sbkCardList) <= 1
                || CardUtil.getCustomCardStatus(currentCard).equals(CardUtil.CustomCardStatus.notOpenCardHaveVerificationCode)
                        && CardUtil.countValidCards(sbkCardList) <= 1) {
            transferRow.setVisibility(View.GONE);
            rechargeRow.setVisibility(View.GONE);
            reloadRow.setVisibility(View.GONE);
            bonusRow.setVisibility(View.GONE);
        }

        // A zero bonus hides the bonus row, whatever the checks above decided.
        if (currentCard.getBonus() == 0) {
            bonusRow.setVisibility(View.GONE);
        }

        detailRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();
                // Both rows open OpenCardFragment for currentCard. This row passes 0 and the
                // activate row passes 1.
                mainActivity.replaceFragment(OpenCardFragment.newInstance(0, currentCard));
            }
        });

        activateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.replaceFragment(OpenCardFragment.newInstance(1, currentCard));
            }
        });

        // The status label is written last, after every row has been set.
        CardUtil.setCardStatusText(statusText, currentCard, getContext());
        return view;
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // trackScreen needs an attached activity, and requireActivity() would throw without one.
        if (!(isAdded() && !isDetached())) {
            return;
        }

        FAManager.trackScreen(requireActivity(), "Pay_Manage_Card");
    }





    final void startCardTransfer(boolean isDetailNotNull, boolean isReloadSuc, boolean isBonus,
                                 CardUtil.CustomCardStatus cardStatus) {
        // The transfer candidates are the valid stored cards other than the current one. With
        // stored cards A (current, valid), B (valid) and C (invalid), only B remains.
        ArrayList<QueryCardListResult.SBKCard> SbkCardList = new ArrayList<>();
        for (int i = 0; i < sbkCardList.size(); i++) {
            QueryCardListResult.SBKCard sbkCard = sbkCardList.get(i);
            if (sbkCard.isValid() && !sbkCard.getCardNo()
                    .equals(currentCard.getCardNo())) {
                SbkCardList.add(sbkCard);
            }
        }
        // With no candidates, control drops to the messages at the end of the method.
        if (!SbkCardList.isEmpty()) {
            // Cached details from an earlier attempt let the sheet open immediately without new
            // requests.
            if (!otgCardList.isEmpty()) {
                DialogUtil.showPayTransferBottomSheet((BaseActivity) getActivity(),
                        SbkCardList,
                        otgCardList,
                        currentCard, false,
                        isBonus, cardStatus, new PayTransferListener() {
                            @Override
                            public void onTransferCardSelected(QueryCardResult.OTGCard card, boolean isLoadCardDetail) {
                                onTransferTargetSelected(false, card, isLoadCardDetail);
                            }

                            @Override
                            public void onTransferComplete(QueryCardResult.OTGCard card, boolean wholeAmount) {
                                // the confirm sheet has moved the amount: the page shows the card as it now stands
                                PayV2Fragment.reloadCardsOnShow = true;
                                refreshCardDetail();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else {
                // The details of every other stored card are loaded, and the sheet opens when the
                // completed count reaches sbkCardList.size() - 1. For three stored cards including
                // the current one, the target is 2, so the sheet opens on the second reply.
                // Because the list holds the current card once, that target is normally the number
                // of loads started.
                AtomicInteger cardCount = new AtomicInteger();
                AtomicInteger cardIteratorCount = new AtomicInteger(sbkCardList.size() - 1);
                for (int i = 0; i < sbkCardList.size(); i++) {
                    QueryCardListResult.SBKCard sbkCard = sbkCardList.get(i);
                    if (!TextUtils.equals(currentCard.getCardNo(), sbkCard.getCardNo())) {
                        // loadCardDetail calls back only on success, so a failed load never adds
                        // to the count. A null card still counts but is not cached.
                        loadCardDetail(sbkCard.getCardNo(), card -> {
                            if (card != null) {
                                otgCardList.add(card);
                            }
                            // the dialog opens once every other card's detail has been loaded
                            if (cardCount.incrementAndGet() == cardIteratorCount.get()
                                    && !SbkCardList.isEmpty()) {
                                DialogUtil.showPayTransferBottomSheet((BaseActivity) getActivity(),
                                        SbkCardList,
                                        otgCardList,
                                        currentCard, false,
                                        isBonus, cardStatus, new PayTransferListener() {
                                            @Override
                                            public void onTransferCardSelected(QueryCardResult.OTGCard otgCard, boolean isLoadCardDetail) {
                                                onTransferTargetSelected(false, otgCard, isLoadCardDetail);
                                            }

                                            @Override
                                            public void onTransferComplete(QueryCardResult.OTGCard otgCard, boolean wholeAmount) {
                                                // the confirm sheet has moved the amount: the page shows the card as it now stands
                                                PayV2Fragment.reloadCardsOnShow = true;
                                                refreshCardDetail();
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            }
                        });
                    }
                }
            }
        } else {
            // The two messages separate two cases: detail entries are cached but no valid other
            // stored card is left, or no candidate exists at all.
            if (SbkCardList.isEmpty() && !otgCardList.isEmpty()) {
                String messageError = getString(R.string.pay_have_not_other_SBK_card);
                if ((BaseActivity) getActivity() != null
                        && !TextUtils.isEmpty(messageError)) {
                    ((BaseActivity) getActivity()).showMessage(messageError);
                }
                return;
            }
            String messageError = getString(R.string.pay_card_transfer_need_sbk_card);
            if ((BaseActivity) getActivity() != null
                    && !TextUtils.isEmpty(messageError)) {
                ((BaseActivity) getActivity()).showMessage(messageError);
            }
        }
    }





    private String buildCardTitle(QueryCardResult.OTGCard currentCard,
                                  String nickName) {
        // Falls back to the card's own nickname, then to the empty string, so the title can begin
        // with the card number alone.
        if (TextUtils.isEmpty(nickName)) {
            if (!TextUtils.isEmpty(currentCard.getCardNickName())) {
                nickName = currentCard.getCardNickName();
            } else {
                nickName = "";
            }
        }
        // The space separates a nickname from the number. It is skipped when there is no nickname,
        // so no leading space appears.
        if (nickName.length() > 0) {
            nickName += " ";
        }
        // Appends the last four digits in parentheses with a trailing space. For nickname "Work"
        // and card number "1234567890" the title is "Work (7890) ", and with no nickname it is
        // "(7890) ". A card number shorter than four characters makes substring throw.
        nickName += "("
                + currentCard.getCardNo().substring(currentCard.getCardNo().length() - 4)
                + ") ";
        return nickName;
    }

    private void updateCardViews(QueryCardResult.OTGCard currentCard, boolean isFirstCreate) {
        cardTypeText.setText(CardUtil.getCardTypeName(currentCard, getContext()));
        String balanceFormat = getString(R.string.otg_remaining_amount);
        // The card's own balance as amount text (the current-time text was passed here by mistake).
        String amount = GlobalClass.formatAmount(currentCard.getBalance());
        // The balance text is built by a literal replace of "%s" rather than String.format, so
        // only that exact placeholder in the resource is filled.
        String newBalance = balanceFormat.replace("%s", amount);
        balanceText.setText(newBalance);

        if (!TextUtils.isEmpty(currentCard.getCardNickName())) {
            nickNameEdit.setText(currentCard.getCardNickName());
        } else {
            nickNameEdit.setText("");
        }
        // Unopened cards get the inactive image. A lost card gets its pattern drawn at 25%
        // opacity, and normal cards get the pattern at full opacity. Any other status leaves the
        // previous image in place.
        if (CardUtil.getCustomCardStatus(currentCard).equals(CardUtil.CustomCardStatus.notOpenCardHaveVerificationCode)
                || CardUtil.getCustomCardStatus(currentCard).equals(CardUtil.CustomCardStatus.notOpenCardNoVerificationCode)) {
            cardImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.card_unactive_small));
        } else if (CardUtil.getCustomCardStatus(currentCard).equals(CardUtil.CustomCardStatus.lostCard)) {
            CardUtil.setCardPattern(currentCard, cardImage);
            GeneralUtils.setAlpha(cardImage, 0.25f);
        } else if (CardUtil.getCustomCardStatus(currentCard).equals(CardUtil.CustomCardStatus.normalCard)
                || CardUtil.getCustomCardStatus(currentCard).equals(CardUtil.CustomCardStatus.normalCardNoVerificationCode)) {
            CardUtil.setCardPattern(currentCard, cardImage);
        }
    }

    private void reportLost() {
        String title = getString(2131755817);
        String message = getString(2131755816)
                .replace("%s", CardUtil.formatCardNo(currentCard.getCardNo()));
        String positive = getString(2131755068);
        String negative = getString(2131755069);
        // The negative button has no listener and only closes the dialog. The positive button
        // sends the lost report.
        MessageDialogUtil.showTwoButtonDialog(getActivity(), title, message, negative, null, positive,
                new MsgDialogBtnListener() {
                    @Override
                    public void onConfirm() {
                        reportOTGCardLost();
                    }
                });
    }

    /**
     * Runs only with a network connection. On success, PayV2Fragment.reloadCardsOnShow is raised and
     * this screen is popped from the back stack.
     */
    private void reportOTGCardLost() {
        // Without a network the request is never built, and the user sees the network error
        // message.
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            String networkError = getString(R.string.message_network_error);
            if ((BaseActivity) getActivity() != null
                    && !TextUtils.isEmpty(networkError)) {
                ((BaseActivity) getActivity()).showMessage(networkError);
            }
            return;
        }
        showLoading();
        WebServiceModel model = WebServiceModel.getInstance(getActivity());
        String cardNo = currentCard.getCardNo();
        // On success the page leaves itself, popping the back stack, because this card view is no
        // longer current.
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(Object o) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                    PayV2Fragment.reloadCardsOnShow = true;
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }

            @Override
            public void onFailure(BaseResult reportLostResult, Throwable t) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                // A failure with a null result and only a Throwable just hides the loading
                // indicator and shows nothing.
                if (reportLostResult != null) {
                    try {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).handleError(reportLostResult, t);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // The listener reaches the response through APICustomObject. GeneralCallBack parses the
        // body as ReportLostResult and hands it to that listener.
        APICustomObject customObject = new APICustomObject();
        customObject.listener = listener;
        RequestBody body = JsonHelper.buildCardNoBody(cardNo);
        Call call = model.apiService.lost(body);
        BaseCallBack callBack = new GeneralCallBack<>(ReportLostResult.class);
        callBack.customObject = customObject;
        call.enqueue(callBack);
    }

    /**
     * showEditNickName is passed through to onDefaultCardSet, where true skips refreshCardDetail.
     */
    final void setDefaultCard(QueryCardResult.OTGCard entityCard, boolean showEditNickName) {
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            ((MainActivity) getActivity()).showMessage(getString(R.string.message_network_error));
            return;
        }
        showLoading();
        WebServiceModel.getInstance(getActivity()).setDefaultCard(entityCard.getCardNo(),
                new ResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        SetDefaultCardResult setDefaultCardResult = (SetDefaultCardResult) o;
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                            // onDefaultCardSet is reached only while attached, since it touches
                            // the views and the toast.
                            onDefaultCardSet(showEditNickName, setDefaultCardResult);
                        }
                    }

                    @Override
                    public void onFailure(BaseResult setDefaultCardResult, Throwable t) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        if (setDefaultCardResult != null) {
                            try {
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).handleError(setDefaultCardResult, t);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void setDefaultSbkCard(QueryCardListResult.SBKCard sbkCard) {
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            ((MainActivity) getActivity()).showMessage(getString(R.string.message_network_error));
            return;
        }
        showLoading();
        WebServiceModel.getInstance(getActivity()).setDefaultCard(sbkCard.getCardNo(),
                new ResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        SetDefaultCardResult setDefaultCardResult = (SetDefaultCardResult) o;
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                            // false here means onDefaultCardSet always re-reads the current card
                            // after the sbk default changes.
                            onDefaultCardSet(false, setDefaultCardResult);
                        }
                    }

                    @Override
                    public void onFailure(BaseResult setDefaultCardResult, Throwable t) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        if (setDefaultCardResult != null) {
                            try {
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).handleError(setDefaultCardResult, t);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    void onDefaultCardSet(boolean showEditNickName, SetDefaultCardResult setDefaultCardResult) {
        if (getActivity() != null) {
            // The refresh is skipped when the caller asked for it, but the icons below are still
            // updated from the reply.
            if (!showEditNickName) {
                refreshCardDetail();
            }
            PayV2Fragment.reloadCardsOnShow = true;
            if (cardOptionsDialog != null) {
                cardOptionsDialog.dismiss();
            }
            // The reply says which card is now the default. If it names this card, the icon, the
            // flag and currentCard's "Y" marker all switch on and any transfer listener is told. A
            // different card number switches them off. A reply without a card number throws inside
            // the try and is only logged.
            if (setDefaultCardResult != null) {
                try {
                    if (setDefaultCardResult.getCardNo().equalsIgnoreCase(currentCard.getCardNo())) {
                        defaultIcon.setVisibility(View.VISIBLE);
                        notDefaultIcon.setVisibility(View.GONE);
                        isDefaultCard = true;
                        currentCard.setDefaultCard("Y");
                        if (transferListener != null) {
                            transferListener.onTransferCardSelected(currentCard, true);
                        }
                    } else {
                        defaultIcon.setVisibility(View.GONE);
                        notDefaultIcon.setVisibility(View.VISIBLE);
                        isDefaultCard = false;
                    }
                } catch (Exception e) {
                    LogUtil.trace();
                }
            }
            ((MainActivity) getActivity())
                    .showToast(getString(R.string.successfully_set_to_default_card_card));
        }
    }

    private void editNickName(String nickName, QueryCardResult.OTGCard card) {
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            ((MainActivity) getActivity()).showMessage(getString(R.string.message_network_error));
            return;
        }
        CardNickNameRequest request = new CardNickNameRequest();
        // The request object is kept so onNickNameEdited can reuse the confirmed name after the
        // reply, without reading the view again.
        request.cardNo = card.getCardNo();
        request.nickName = nickName;
        showLoading();
        WebServiceModel model = WebServiceModel.getInstance(getActivity());
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(Object o) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                // Called even when detached; onNickNameEdited checks the activity itself.
                onNickNameEdited(request);
            }

            @Override
            public void onFailure(BaseResult nickNameResult, Throwable t) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                if (nickNameResult != null) {
                    try {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).handleError(nickNameResult, t);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        APICustomObject customObject = new APICustomObject();
        customObject.listener = listener;
        RequestBody body = JsonHelper.buildNickNameBody(request.cardNo, request.nickName);
        Call call = model.apiService.updateCardNickname(body);
        BaseCallBack callBack = new GeneralCallBack<>(EditCardNickNameResult.class);
        callBack.customObject = customObject;
        call.enqueue(callBack);
    }

    void onNickNameEdited(CardNickNameRequest request) {
        if (getActivity() != null) {
            // The local card is also updated below, so the title and field show the new name at
            // once, without waiting for the refresh reply.
            refreshCardDetail();
            PayV2Fragment.reloadCardsOnShow = true;
            if (nickNameDialog != null) {
                nickNameDialog.dismiss();
            }
            currentCard.setCardNickName(request.nickName);
            // Built with null after setCardNickName, so the title uses the name just saved.
            String title = buildCardTitle(currentCard, null);
            nickNameEdit.setText(currentCard.getCardNickName());
            GlobalClass.setToolbarTitle(toolbarLayout, title);
            ((MainActivity) getActivity()).showToast(getString(2131755812));
        }
    }

    void onTransferTargetSelected(boolean isDetailNotNull, QueryCardResult.OTGCard targetCard,
                                          boolean isLoadCardDetail) {
        // Returns at once when the fragment is no longer added, because loadCardDetail also needs
        // an attached context.
        if (!(isAdded() && !isDetached())) {
            return;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentActivity activity = (MainActivity) getActivity();
            try {
                FragmentManager manager = activity.getSupportFragmentManager();
                // Whatever fragment sits in R.id.container, unless it is this page, is removed
                // before the transfer starts. Failures are only traced.
                Fragment lastFragment = manager.findFragmentById(R.id.container);
                if (lastFragment != null
                        && lastFragment != PayManageFragment.this) {
                    manager.beginTransaction()
                            .remove(lastFragment)
                            .commit();
                }
            } catch (Exception e) {
                LogUtil.trace();
            }
        }
        // The current card is re-read so the transfer uses its latest balance and validation code.
        // A null detail means no transfer is sent.
        loadCardDetail(currentCard.getCardNo(), cardDetail -> {
            if (cardDetail != null) {
                transferCard(cardDetail, targetCard);
            }
        });
    }

    private void transferCard(QueryCardResult.OTGCard fromCard, QueryCardResult.OTGCard toCard) {
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            ((MainActivity) getActivity()).showMessage(getString(R.string.message_network_error));
            return;
        }
        ((MainActivity) getActivity()).showLoading();
        CardTransferRequest request = new CardTransferRequest();
        request.fromCardNo = fromCard.getCardNo();
        request.fromValidationCode = fromCard.getValidationCode();
        request.toCardNo = toCard.getCardNo();
        request.toValidationCode = toCard.getValidationCode();
        // The status is sent with a leading zero, so a status of 3 is sent as "03".
        request.fromCardStatus = "0" + fromCard.getStatus();
        // The full balance of the source card is moved, not an amount entered by the user.
        request.transferBalance = fromCard.getBalance();
        WebServiceModel.getInstance(getActivity()).transferCard(request, new ResponseListener() {
            @Override
            public void onSuccess(Object o) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                // After a transfer the page reloads the source card to show its new balance.
                PayV2Fragment.reloadCardsOnShow = true;
                refreshCardDetail();
            }

            @Override
            public void onFailure(BaseResult transferResult, Throwable t) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                if (transferResult != null) {
                    try {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).handleError(transferResult, t);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void refreshCardDetail() {
        if (getActivity() == null) {
            return;
        }
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            String networkError = getString(R.string.message_network_error);
            if ((BaseActivity) getActivity() != null
                    && !TextUtils.isEmpty(networkError)) {
                ((BaseActivity) getActivity()).showMessage(networkError);
            }
            return;
        }
        showLoading();
        // Queries by the current card number and, on success, swaps in the returned card and
        // redraws.
        WebServiceModel.getInstance(getActivity()).queryCardDetail(currentCard.getCardNo(),
                new ResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        QueryCardDetailResult queryCardDetailResult = (QueryCardDetailResult) o;
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        // A reply without a card object leaves the old currentCard and views
                        // untouched.
                        if (queryCardDetailResult.getCardVO() != null) {
                            currentCard = queryCardDetailResult.getCardVO();
                            updateCardViews(currentCard, true);
                        }
                    }

                    @Override
                    public void onFailure(BaseResult cardDetailResult, Throwable t) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        if (cardDetailResult != null) {
                            try {
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).handleError(cardDetailResult, t);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    void checkTransferAmount(boolean isBonus, CardUtil.CustomCardStatus status) {
        if (isBonus) {
            // Bonus transfers need a non-zero bonus, and plain transfers need a non-zero balance;
            // each failed check shows its own message and stops.
            if (currentCard.getBonus() == 0) {
                String messageError = getString(2131755907);
                if (getActivity() != null && !TextUtils.isEmpty(messageError)) {
                    ((BaseActivity) getActivity()).showMessage(messageError);
                }
                return;
            }
            startCardTransfer(false, false, isBonus, status);
            return;
        }
        if (currentCard.getBalance() == 0) {
            String messageError = getString(2131755908);
            if (getActivity() != null && !TextUtils.isEmpty(messageError)) {
                ((BaseActivity) getActivity()).showMessage(messageError);
            }
            return;
        }
        startCardTransfer(false, false, isBonus, status);
    }

    private void dismissRemoveDialogAndDeleteCard() {
        // The sheet is closed before the request, so the loading indicator shows over the page.
        removeDialog.dismiss();
        deleteCard();
    }


    final  void deleteCard() {
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            String networkError = getString(R.string.message_network_error);
            if ((BaseActivity) getActivity() != null
                    && !TextUtils.isEmpty(networkError)) {
                ((BaseActivity) getActivity()).showMessage(networkError);
            }
            return;
        }
        AddRemoveCardRequest requestBody = new AddRemoveCardRequest();
        requestBody.actionType = "02";
        requestBody.cardNo = currentCard.getCardNo();
        requestBody.validationCode = currentCard.getValidationCode();
        // The card's validation code and default flag are sent with its number so the server can
        // check and handle the removal.
        requestBody.defaultCard = currentCard.getDefaultCard();
        showLoading();
        WebServiceModel.getInstance(getActivity()).addRemoveCard(requestBody, new ResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        // The flag is raised before the activity check, so it is set even if the
                        // page has already detached.
                        PayV2Fragment.reloadCardsOnShow = true;
                        MainActivity mainActivity = (MainActivity) getActivity();
                        if (mainActivity == null) {
                            return;
                        }
                        // After removal this page has nothing to show, so it is swapped for a
                        // fresh PayV2Fragment and the bottom bar is shown again. The toast names
                        // the removed card from the local currentCard.
                        mainActivity.replaceFragment(new PayV2Fragment());
                        View bottomBar = mainActivity.bottomBar;
                        if (bottomBar != null) {
                            bottomBar.setVisibility(View.VISIBLE);
                        }
                        ((MainActivity) getActivity())
                                .showToast(getString(R.string.card_interface_message_delete_card)
                                        .replace("%s",
                                CardUtil.getCardDisplayName(currentCard)));
                    }

                    @Override
                    public void onFailure(BaseResult registerCardResult, Throwable t) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        if (registerCardResult != null) {
                            try {
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).handleError(registerCardResult, t);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentCard == null) {
            return;
        }
        LogUtil.trace();


        // Every status except normalCard hides the main activity's title view. This runs on each
        // resume, so returning from another screen applies it again.
        if (!CardUtil.getCustomCardStatus(currentCard)
                .equals(CardUtil.CustomCardStatus.normalCard)) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity.titleTextViewRef.getVisibility()
                    != View.GONE) {
                mainActivity.titleTextViewRef.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return new MainButtonListener() {
            @Override
            public void onButtonClick() {
                // With no card loaded, the button does nothing. Otherwise it logs an analytics
                // event and opens the reload rules page for the current card through
                // CardUtil.showPayWebReloadTnc.
                if (currentCard != null) {
                    FAManager.logItemEvent(FAEvent.payLabel, "Reload_rule");
                    CardUtil.showPayWebReloadTnc(getContext().getString(R.string.card_reload_rule),
                            "https://cardservice.example/MemberAPI/AppReloadRule.html",
                            false, true, (MainActivity) getActivity(),
                            currentCard, null, null, true);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadCardDetail(String cardNo, final CardDetailCallback cardDetailCallback) {
        // The same attachment test runs before the request and again in the reply, because the
        // page may detach while the query is in flight.
        if (!(isAdded() && !isDetached())) {
            return;
        }
        showLoading();
        WebServiceModel.getInstance(requireContext()).queryCardDetail(cardNo,
                new ResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        final QueryCardDetailResult queryCardDetailResult = (QueryCardDetailResult) o;
                        if ((BaseActivity) getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        if (!(isAdded() && !isDetached())) {
                            return;
                        }
                        Gson gson = new Gson();
                        // The payment type list and name from the reply are stored as JSON in
                        // SharedPreferences. Each is written only when present, so a missing one
                        // leaves the earlier value.
                        if (queryCardDetailResult.getPaymentTypeList() != null) {
                            String jsonCurrentPaymentTypeItemName =
                                    gson.toJson(queryCardDetailResult.getPaymentTypeList());
                            SharedPreferencesHelper.getInstance().setPaymentTypeList(jsonCurrentPaymentTypeItemName);

                        }
                        if (queryCardDetailResult.getPaymentTypeName() != null) {
                            String jsonCurrentPaymentTypeItem =
                                    gson.toJson(queryCardDetailResult.getPaymentTypeName());
                            SharedPreferencesHelper.getInstance().setPaymentTypeName(jsonCurrentPaymentTypeItem);
                        }
                        // The card object may be null here. Both callers handle that,
                        // onTransferTargetSelected by skipping the transfer.
                        cardDetailCallback.onCardDetail(queryCardDetailResult.getCardVO());
                    }

                    @Override
                    public void onFailure(BaseResult cardDetailResult, Throwable t) {
                        if ((BaseActivity) getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        if (cardDetailResult != null) {
                            try {
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).handleError(cardDetailResult, t);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
