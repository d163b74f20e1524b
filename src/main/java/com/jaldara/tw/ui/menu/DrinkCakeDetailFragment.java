package com.jaldara.tw.ui.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.adapter.MenuDetailHorizontalAdapter;
import com.jaldara.tw.items.ItemInfo;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.CakesInfoCallBack;
import com.jaldara.tw.net.callback.DrinksInfoCallBack;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.CakesInfo;
import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.net.result.DrinksInfo;
import com.jaldara.tw.net.result.DrinksResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

/**
 * Menu item detail. The arguments carry the item as JSON ("DrinkItem" or "CakeItem", picked by
 * "isDrink"); its sizes or variants with their nutrition come from getProductInfo / getCakeInfo
 * (DrinksInfoCallBack / CakesInfoCallBack) and are picked in a horizontal list.
 */
public class DrinkCakeDetailFragment extends BaseFragment {

    private boolean isDrink;
    private DrinksResult drink;
    private CakesResult cake;
    private ArrayList<ItemInfo> infos = new ArrayList<>();
    private MenuDetailHorizontalAdapter infoAdapter;

    private ImageView imageView;
    private CustomTextView nameText;
    private CustomTextView nameEngText;
    private CustomTextView contentText;
    private CustomTextView priceText;
    private CustomTextView caloriesText;
    private CustomTextView fatText;
    private CustomTextView sugarText;
    private CustomTextView sodiumText;
    private CustomTextView proteinText;
    private CustomTextView caffeineText;
    private RecyclerView infoRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drink_cake_detail, container, false);
        ImageView backButton = view.findViewById(R.id.backButton);
        imageView = view.findViewById(R.id.detail_image);
        nameText = view.findViewById(R.id.detail_name);
        nameEngText = view.findViewById(R.id.detail_name_eng);
        contentText = view.findViewById(R.id.detail_content);
        infoRecyclerView = view.findViewById(R.id.detail_info_list);
        priceText = view.findViewById(R.id.detail_price);
        caloriesText = view.findViewById(R.id.detail_calories);
        fatText = view.findViewById(R.id.detail_total_fat);
        sugarText = view.findViewById(R.id.detail_sugar);
        sodiumText = view.findViewById(R.id.detail_sodium);
        proteinText = view.findViewById(R.id.detail_protein);
        caffeineText = view.findViewById(R.id.detail_caffeine);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });

        Bundle args = getArguments();
        String id = null;
        String imageUrl = null;
        if (args != null) {
            // A missing flag counts as false, so only "CakeItem" is read.
            isDrink = args.getBoolean("isDrink", false);
            if (isDrink) {
                drink = new Gson().fromJson(args.getString("DrinkItem"), DrinksResult.class);
            } else {
                cake = new Gson().fromJson(args.getString("CakeItem"), CakesResult.class);
            }
        }
        // If neither item parses, the text keeps the layout's values, id stays null and no info is
        // requested.
        if (drink != null) {
            id = drink.getId();
            imageUrl = drink.getAppPicUrl();
            nameText.setText(drink.getProdNameCht());
            nameEngText.setText(drink.getProdNameEng());
            contentText.setText(drink.getProdContent());
        } else if (cake != null) {
            id = cake.getId();
            imageUrl = cake.getAppPicUrl();
            nameText.setText(cake.getCakeNameCht());
            nameEngText.setText(cake.getCakeNameEng());
            contentText.setText(cake.getCakeContent());
        }
        // Only drinks show caffeine, because cake variants set no caffeine text.
        caffeineText.setVisibility(isDrink ? View.VISIBLE : View.GONE);
        // A null or empty URL leaves the image as laid out.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(this).load(imageUrl).into(imageView);
        }

        infoAdapter = new MenuDetailHorizontalAdapter(false, getActivity(), new MenuDetailHorizontalAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectInfo(position);
            }
        }, "");
        // The adapter shares infos. The response updates it with clear and addAll, so infos must
        // not be reassigned.
        infoAdapter.items = infos;
        infoRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        infoRecyclerView.setAdapter(infoAdapter);

        if (id != null) {
            requestInfo(id);
        }
        return view;
    }

    private void requestInfo(String id) {
        // Loading is hidden again in both callbacks, before any other check.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showLoading();
        APICustomObject object = new APICustomObject();
        object.listener = new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).hideLoading();
                // A response that arrives after the fragment is removed is dropped, with the
                // loading indicator already hidden.
                if (!isAdded() || result == null)
                    return;
                infos.clear();
                // The drink and cake callbacks both deliver an ArrayList of ItemInfo.
                infos.addAll((ArrayList<ItemInfo>) result);
                // The item's default size or variant is shown first, else the first one.
                int selected = 0;
                for (int i = 0; i < infos.size(); i++) {
                    if (isDefault(infos.get(i))) {
                        selected = i;
                        break;
                    }
                }
                selectInfo(selected);
            }

            @Override
            public void onFailure(BaseResult baseResult, Throwable throwable) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                    // A failure without a result only hides loading and shows no message.
                    if (baseResult != null)
                        ((BaseActivity) getActivity()).handleError(baseResult, throwable);
                }
            }
        };
        WebServiceModel model = WebServiceModel.getInstance(getActivity());
        // The callback type must match the endpoint below, DrinksInfoCallBack for getProductInfo
        // and CakesInfoCallBack for getCakeInfo.
        BaseCallBack callBack = isDrink ? new DrinksInfoCallBack() : new CakesInfoCallBack();
        callBack.customObject = object;
        if (isDrink) {
            model.apiService.getProductInfo(id).enqueue(callBack);
        } else {
            model.apiService.getCakeInfo(id).enqueue(callBack);
        }
    }

    /**
     * Drinks use isDefault(), and cakes count as default only when isDefault is the string "1". A
     * cake with "0" or null is not default.
     */
    private static boolean isDefault(ItemInfo info) {
        if (info instanceof DrinksInfo)
            return ((DrinksInfo) info).isDefault();
        return info instanceof CakesInfo && "1".equals(((CakesInfo) info).isDefault);
    }

    /**
     * Marks the size or variant at position in the list and shows its price and nutrition.
     */
    private void selectInfo(int position) {
        // An out-of-range position, including 0 on an empty list, only redraws the list. The price
        // and nutrition text keep their previous values.
        if (position < 0 || position >= infos.size()) {
            infoAdapter.notifyDataSetChanged();
            return;
        }
        ItemInfo info = infos.get(position);
        if (info instanceof DrinksInfo) {
            DrinksInfo d = (DrinksInfo) info;
            // The adapter is given the selected entry's title, not its position.
            infoAdapter.selectedTitle = d.getTitle();
            priceText.setText(d.getPrice());
            caloriesText.setText(getString(R.string.detail_calories, d.getCalories()));
            fatText.setText(getString(R.string.detail_total_fat, d.getTotalFat()));
            sugarText.setText(getString(R.string.detail_sugar, d.getSugar()));
            sodiumText.setText(getString(R.string.detail_sodium, d.getSodium()));
            proteinText.setText(getString(R.string.detail_protein, d.getProtein()));
            caffeineText.setText(getString(R.string.detail_caffeine, d.getCaffeine()));
        } else if (info instanceof CakesInfo) {
            CakesInfo c = (CakesInfo) info;
            infoAdapter.selectedTitle = c.getTitle();
            priceText.setText(c.getPrice());
            caloriesText.setText(getString(R.string.detail_calories, c.getCalories()));
            fatText.setText(getString(R.string.detail_total_fat, c.getTotalFat()));
            sugarText.setText(getString(R.string.detail_sugar, c.getSugar()));
            sodiumText.setText(getString(R.string.detail_sodium, c.getSodium()));
            proteinText.setText(getString(R.string.detail_protein, c.getProtein()));
        }
        infoAdapter.notifyDataSetChanged();
    }

    @Override
    public final String getPageName() {
        // These are final, so subclasses cannot give this screen a page name or button listener.
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }
}
