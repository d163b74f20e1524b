/*
 * Handles the reply to the promotion-image request that onResume sends when no images are stored.
 * On success it stores the images on the fragment. On either outcome it marks the promotion
 * request finished and asks the fragment to refresh.
 */
package com.jaldara.tw.ui.reward;

import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.RewardPromotionImageResult;
import com.jaldara.tw.util.LogUtil;

import java.util.AbstractCollection;

class PromotionResponseListener implements ResponseListener {
    private RewardMainV1Fragment fragment;

    PromotionResponseListener(RewardMainV1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.jaldara.tw.net.ResponseListener
    public final void onSuccess(Object result) {
        RewardPromotionImageResult imageResult = (RewardPromotionImageResult) result;
        AbstractCollection imageInfos = imageResult.getImageInfos();
        String str = this.fragment.className;
        LogUtil.trace();
        String str1 = this.fragment.className;
        imageInfos.size();
        LogUtil.trace();
        // Once images are stored, onResume stops requesting them and updateViews builds the
        // promotion pager from them.
        RewardMainV1Fragment.setPromotionImages(this.fragment, imageResult);
        RewardMainV1Fragment.markPromotionLoaded(this.fragment);
        RewardMainV1Fragment.refreshIfReady(this.fragment);
    }

    @Override // com.jaldara.tw.net.ResponseListener
    public final void onFailure(BaseResult result, Throwable r) {
        // Nothing is stored on failure, so the next onResume sends the request again.
        RewardMainV1Fragment.markPromotionLoaded(this.fragment);
        RewardMainV1Fragment.refreshIfReady(this.fragment);
        // handleError is tried only for a non-null result, and any exception it throws is printed
        // rather than passed on.
        if (result != null) {
            try {
                if (this.fragment.getActivity() != null) {
                    ((BaseActivity) this.fragment.getActivity()).handleError(result, r);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
