package com.jaldara.tw.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.jaldara.tw.backend.BackendStandIn;
import com.jaldara.tw.items.OrderItem;
import com.jaldara.tw.net.api.APIUtil;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.AccessTokenCallBack;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.CakesCallBack;
import com.jaldara.tw.net.callback.CakesCategoryCallBack;
import com.jaldara.tw.net.callback.DrinksCallBack;
import com.jaldara.tw.net.callback.DrinksCategoryCallBack;
import com.jaldara.tw.net.request.CardTransferRequest;
import com.jaldara.tw.net.request.RequestOrderCalculate;
import com.jaldara.tw.net.request.RequestOrderItemDetail;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.LoginResult;
import com.jaldara.tw.net.result.OrderCalculateResult;
import com.jaldara.tw.net.result.OrderItemResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.function.Consumer;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * WebServiceModel's call families against the backend stand-in on loopback, and BaseCallBack's
 * token paths.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceModelTest {
    private static final String EMAIL = "mei.lin@example.test";
    private static final String MAIN_CARD = "6102000000000011";
    private static final String SECOND_CARD = "6102000000000029";

    private BackendStandIn server;
    private WebServiceModel model;

    /** What a listener was handed. */
    private static final class Outcome {
        volatile boolean done;
        Object result;
        BaseResult failure;
        Throwable error;
    }

    @Before
    public void setUp() throws Exception {
        server = new BackendStandIn(0);
        server.start();
        WebServiceModel.apiHost = server.baseUrl();
        NetUtil.saveTokens("", "");
        model = WebServiceModel.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        WebServiceModel.apiHost = "";
        server.stop();
    }

    private Outcome await(Consumer<ResponseListener> call) throws InterruptedException {
        final Outcome outcome = new Outcome();
        call.accept(new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                outcome.result = result;
                outcome.done = true;
            }

            @Override
            public void onFailure(BaseResult result, Throwable t) {
                outcome.failure = result;
                outcome.error = t;
                outcome.done = true;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no answer", outcome.done);
        return outcome;
    }

    private LoginResult signIn() throws InterruptedException {
        LoginResult login = (LoginResult) await(l -> model.login(EMAIL, "Latte2026", l)).result;
        NetUtil.saveTokens(login.AccessToken, login.RefreshToken);
        return login;
    }

    @Test
    public void signInGivesTokensAndFailuresReachTheListener() throws Exception {
        LoginResult login = signIn();
        assertNotNull(login.AccessToken);
        assertEquals(login.AccessToken, SharedPreferencesHelper.getInstance().getAccessToken());

        Outcome wrong = await(l -> model.login(EMAIL, "wrong", l));
        assertNotNull(wrong.failure);
        // a mistyped password, not a lost session
        assertFalse(wrong.failure.isLoginFail());

        server.stop();
        Outcome unreachable = await(l -> model.queryCardList(l));
        assertNull(unreachable.result);
        assertNotNull(unreachable.error);
    }

    @Test
    public void cardListAndDetail() throws Exception {
        signIn();
        QueryCardListResult list = (QueryCardListResult) await(l -> model.queryCardList(l)).result;
        assertEquals(2, list.getCardList().size());
        QueryCardDetailResult detail = (QueryCardDetailResult) await(l -> model.queryCardDetail(MAIN_CARD, l)).result;
        assertEquals(850, detail.getCardVO().getBalance());
    }

    @Test
    public void transferMovesTheBalance() throws Exception {
        signIn();
        CardTransferRequest request = new CardTransferRequest();
        request.fromCardNo = SECOND_CARD;
        request.fromValidationCode = "55667788";
        request.toCardNo = MAIN_CARD;
        request.toValidationCode = "11223344";
        request.fromCardStatus = "03";
        request.transferBalance = 300;
        Outcome transfer = await(l -> model.transferCard(request, l));
        assertNotNull(transfer.result);
        QueryCardDetailResult to = (QueryCardDetailResult) await(l -> model.queryCardDetail(MAIN_CARD, l)).result;
        QueryCardDetailResult from = (QueryCardDetailResult) await(l -> model.queryCardDetail(SECOND_CARD, l)).result;
        assertEquals(1150, to.getCardVO().getBalance());
        assertEquals(0, from.getCardVO().getBalance());
    }

    @Test
    public void orderCalculateTotalsTheCartFromTheMenu() throws Exception {
        RequestOrderItemDetail detailRequest = new RequestOrderItemDetail();
        detailRequest.storeId = "S002";
        detailRequest.itemId = "201";
        OrderItem croissant = new OrderItem();
        croissant.id = "201";
        croissant.type = "food";
        croissant.quantity = 2;
        croissant.itemResult = (OrderItemResult) await(l -> model.getFoodDetail(detailRequest, l)).result;
        RequestOrderCalculate request = new RequestOrderCalculate();
        request.storeId = "S002";
        request.items = new ArrayList<>();
        request.items.add(croissant);
        request.rewards = new ArrayList<>();
        OrderCalculateResult calculate = (OrderCalculateResult) await(l -> model.orderCalculate(request, l)).result;
        assertEquals(130, calculate.getResult().getTotalAmount(), 0.001);
    }

    @Test
    public void transactionHistory() throws Exception {
        signIn();
        QueryTransactionHistoryResult history = (QueryTransactionHistoryResult) await(l -> model.queryTransactionHistory(l)).result;
        assertFalse(history.getQueryList().isEmpty());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallReplayed() throws Exception {
        LoginResult login = signIn();
        server.expireAccessTokens();
        Outcome list = await(l -> model.queryCardList(l));
        assertTrue(list.result instanceof QueryCardListResult);
        assertNotEquals(login.AccessToken, SharedPreferencesHelper.getInstance().getAccessToken());
    }

    @Test
    public void revokedSessionResetsStateAndFailsToTheListener() throws Exception {
        signIn();
        server.revokeSessions();
        Outcome list = await(l -> model.queryCardList(l));
        assertEquals("1003", list.failure.getCodeId());
        assertTrue(TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getAccessToken()));
    }

    @Test
    public void aFailedRefreshDoesNotHoldTheNextExpiredCall() throws Exception {
        LoginResult login = signIn();
        server.expireAccessTokens();
        // the refresh token this device holds is no longer honoured: the refresh fails
        NetUtil.saveTokens(login.AccessToken, "stale");
        model.queryCardList(new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(BaseResult result, Throwable t) {
            }
        });
        boolean refreshing = false;
        long end = System.currentTimeMillis() + 10000;
        while (!(refreshing && !APIUtil.tokenRefreshing) && System.currentTimeMillis() < end) {
            refreshing |= APIUtil.tokenRefreshing;
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // signed in again, and once more the access token expires: this call refreshes it
        signIn();
        server.expireAccessTokens();
        Outcome list = await(l -> model.queryCardList(l));
        assertTrue(list.result instanceof QueryCardListResult);
    }

    @Test
    public void tokenEndpointErrorStatusFailsToTheListener() throws Exception {
        AccessTokenCallBack callBack = new AccessTokenCallBack();
        callBack.customObject = new APICustomObject();
        Outcome refresh = await(l -> {
            callBack.customObject.listener = l;
            callBack.onResponse(null, Response.error(503, ResponseBody.create("", null)));
        });
        assertNull(refresh.result);
    }

    @Test
    public void menuReplyThatIsNoListFailsToTheListener() throws Exception {
        for (BaseCallBack callBack : new BaseCallBack[]{new DrinksCategoryCallBack(), new CakesCategoryCallBack(),
                new DrinksCallBack(), new CakesCallBack()}) {
            callBack.customObject = new APICustomObject();
            Outcome menu = await(l -> {
                callBack.customObject.listener = l;
                callBack.onResponse(null, Response.success(JsonParser.parseString("{\"CodeId\": \"99\", \"CodeDescription\": \"Busy\"}")));
            });
            assertNull(menu.result);
            assertNotNull(menu.error);
        }
    }
}
